/*
 * Carries two read-only lists for the my-orders screen: menu entries, each with an image path,
 * title and link, and in-progress order items. Each getter returns its field as is, so an unset
 * list comes back null.
 */
package com.ch999.order.model.bean;

import java.util.List;

/**
 * “我的订单”：订单类型菜单和进行中的订单
 */
public class NewMyOrderData {
    private List<MenusBean> menus;
    private List<IngOrderInfoItem> ingOrders;

    public List<MenusBean> getMenus() {
        return menus;
    }

    public List<IngOrderInfoItem> getIngOrders() {
        return ingOrders;
    }

    public static class MenusBean {
        private String imagePath;
        private String title;
        private String link;

        public String getImagePath() {
            return imagePath;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }
}
