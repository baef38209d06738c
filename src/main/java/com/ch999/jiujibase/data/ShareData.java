/*
 * Describes one share action as a Serializable holder. SetupParams, SetupText and ProductInfo are
 * Serializable too, and so is ShareLabelBean in the label list, because Java serialization needs
 * every reachable field to be serializable. Most fields are read-only. Only imagerUrl, dialogType
 * and localImg have setters, so a caller can change the image or the sheet layout after the data
 * is loaded.
 */
package com.ch999.jiujibase.data;

import java.io.Serializable;
import java.util.List;

/**
 * What the share sheet shares: the link, its texts and image, and how the sheet shows (dialogType,
 * sort, poster). Filled from JSON; productInfo is never null so the poster can read it directly.
 */
public class ShareData implements Serializable {
    private String url;
    private String imagerUrl;
    private String title;
    private String description;
    /** Mini program page path. */
    private String path;
    private String fileName;
    /** 4 = a document to share as a file. */
    private int sort;
    /** 0/3 = link sheet, 1 = dialog layout, 2 = image sheet, 4 = short sheet. */
    private int dialogType;
    private boolean localImg;
    private boolean hasPoster;
    private boolean defaultImgUrl;
    private String lotteryId;
    private SetupParams setupParams;
    private String copyURl;
    private String smscontent;
    private String combineShareText;
    private String subLabel;
    private List<ShareLabelBean> label;
    /**
     * Created along with the object, so getProductInfo returns non-null unless the filler replaces
     * it with null. Its own fields stay null or 0 until they are filled.
     */
    private ProductInfo productInfo = new ProductInfo();

    public String getUrl() {
        return url;
    }

    public String getImagerUrl() {
        return imagerUrl;
    }

    /**
     * One of only three setters. It replaces the image URL while keeping all other shared content.
     */
    public void setImagerUrl(String imagerUrl) {
        this.imagerUrl = imagerUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public int getSort() {
        return sort;
    }

    public int getDialogType() {
        return dialogType;
    }

    /**
     * Overrides the loaded layout choice. For example, setting 2 shows the image sheet for the
     * same data.
     */
    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public boolean isLocalImg() {
        return localImg;
    }

    /**
     * Marks whether imagerUrl should be read as a local image rather than a remote one.
     */
    public void setLocalImg(boolean localImg) {
        this.localImg = localImg;
    }

    public boolean isHasPoster() {
        return hasPoster;
    }

    public boolean isDefaultImgUrl() {
        return defaultImgUrl;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public SetupParams getSetupParams() {
        return setupParams;
    }

    public String getCopyURl() {
        return copyURl;
    }

    public String getSmscontent() {
        return smscontent;
    }

    public String getCombineShareText() {
        return combineShareText;
    }

    public String getSubLabel() {
        return subLabel;
    }

    public List<ShareLabelBean> getLabel() {
        return label;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    /** Texts that replace the defaults of the copy and SMS items. */
    public static class SetupParams implements Serializable {
        /**
         * Each stays null unless filled, so readers must check for null before calling getText.
         */
        private SetupText copy;
        private SetupText sms;

        public SetupText getCopy() {
            return copy;
        }

        public SetupText getSms() {
            return sms;
        }
    }

    public static class SetupText implements Serializable {
        private String text;

        public String getText() {
            return text;
        }
    }

    /** The product shown on the staff/product poster. */
    public static class ProductInfo implements Serializable {
        private String productTag;
        private String name;
        /**
         * An int resource id rather than a string. It defaults to 0 when unfilled, and 0 is never
         * a valid Android resource id.
         */
        private int tagImgResId;
        private String price;
        private String originalPrice;
        private String staffName;
        private String areaName;
        private String qwQrCode;

        public String getProductTag() {
            return productTag;
        }

        public String getName() {
            return name;
        }

        public int getTagImgResId() {
            return tagImgResId;
        }

        public String getPrice() {
            return price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getStaffName() {
            return staffName;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getQwQrCode() {
            return qwQrCode;
        }
    }
}
