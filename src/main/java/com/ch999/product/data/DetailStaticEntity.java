package com.ch999.product.data;

import java.util.List;

/**
 * The cached part of the product detail: name, price, pictures, video and the service notes.
 */
public class DetailStaticEntity {
    public String ppid;
    public String name;
    public String price;
    public String textPpid;
    public String video;
    public String closeUpPic;
    /** The image of the tag before the name (e.g. a brand or new-product mark). */
    public String tagImgLink;
    public String threeDimensionalPicture;
    public List<ServiceContentBean> serviceContent;

    /** A price tag of another way to buy the product (integral exchange, first or second hand). */
    public static class ProTagBean {
        public String priceText;
        public int proType;
        public double price;
        public String tag;
    }

    /** One service note; its links open on tap. */
    public static class ServiceContentBean {
        public String title;
        public String description;
        public String jumpLinks;
    }
}
