/*
 * Models an order's products and their stock status as nested read-only beans. Each product
 * carries an image, a name, specifications and a stock-status object, which holds a single-product
 * flag, a current status text and a list of status nodes. The outer class has no fields of its own
 * and only groups these types.
 */
package com.ch999.order.model.bean;

import java.util.List;

/**
 * 订单商品及其库存状态
 */
public class NewOrderData {

    public static class ProductListBean {
        private String image;
        private String name;
        private String specifications;
        private MkcInfoNew mkcInfoNew;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getSpecifications() {
            return specifications;
        }

        public MkcInfoNew getMkcInfoNew() {
            return mkcInfoNew;
        }
    }

    /** 库存状态：单件商品时有当前状态，节点为状态流转 */
    public static class MkcInfoNew {
        private boolean isSinglePro;
        private String status;
        private List<MkcNode> mkcNodes;

        /**
         * True when there is anything to show: a non-empty status or at least one node. For
         * example, status "" with one node gives true, while a null status with a null or empty
         * node list gives false.
         */
        public boolean isNotEmpty() {
            return (status != null && !status.isEmpty()) || (mkcNodes != null && !mkcNodes.isEmpty());
        }

        public boolean isSinglePro() {
            return isSinglePro;
        }

        public String getStatus() {
            return status;
        }

        public List<MkcNode> getMkcNodes() {
            return mkcNodes;
        }
    }

    /** 状态节点：名称、时间、是否已到达 */
    public static class MkcNode {
        private String title;
        private String time;
        private boolean done;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public boolean isDone() {
            return done;
        }
    }
}
