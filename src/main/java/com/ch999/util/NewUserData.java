/*
 * The nested DataBean exposes a user's id, name, mobile number and token through getters only.
 * Nothing in the class assigns these fields.
 */
package com.ch999.util;

/**
 * 登录结果
 */
public class NewUserData {

    /** 登录用户：编号、名称、手机号和登录凭证 */
    public static class DataBean {
        private String userId;
        private String userName;
        private String mobile;
        private String token;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getToken() {
            return token;
        }
    }
}
