/*
 * Reply of user/center/v1 shown by NewUserCenterFragment; userName replaces the local name only
 * when non-empty, and an empty levelName hides the level.
 */
package com.ch999.user.model;

import com.ch999.order.model.bean.NewMyOrderData;

/**
 * “我的” tab：用户信息和订单入口
 */
public class UserCenterData {
    private String userName;
    private String levelName;
    private NewMyOrderData orders;

    public String getUserName() {
        return userName;
    }

    public String getLevelName() {
        return levelName;
    }

    public NewMyOrderData getOrders() {
        return orders;
    }
}
