/*
 * Holds the text and look of a free-shipping-count prompt within the order-dynamics data: a top
 * image, a title, content with its icon, a description, button text and colour strings. The outer
 * class has no fields and only groups this bean. Every field is a string exposed through a getter
 * alone and returned as is, null when absent.
 */
package com.ch999.order.model.bean;

/**
 * 订单动态
 */
public class OrderDynamicsEntity {

    /** 免运费次数提示 */
    public static class ExpressFreeInfoBean {
        private String topImageUrl;
        private String title;
        private String contentIconUrl;
        private String content;
        private String description;
        private String buttonText;
        private String primaryColor;
        /**
         * The background and the button colours each come as a start and end pair, both plain
         * strings with no parsing here.
         */
        private String bgStartColor;
        private String bgEndColor;
        private String buttonStartColor;
        private String buttonEndColor;

        public String getTopImageUrl() {
            return topImageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getContentIconUrl() {
            return contentIconUrl;
        }

        public String getContent() {
            return content;
        }

        public String getDescription() {
            return description;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getPrimaryColor() {
            return primaryColor;
        }

        public String getBgStartColor() {
            return bgStartColor;
        }

        public String getBgEndColor() {
            return bgEndColor;
        }

        public String getButtonStartColor() {
            return buttonStartColor;
        }

        public String getButtonEndColor() {
            return buttonEndColor;
        }
    }
}
