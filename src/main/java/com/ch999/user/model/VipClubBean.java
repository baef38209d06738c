/*
 * Holds the more-welfare button shown as the vipSale row; isEmpty is true when either name or url
 * is null or empty.
 */
package com.ch999.user.model;

/**
 * 会员俱乐部
 */
public class VipClubBean {

    /** “更多福利”按钮 */
    public static class MoreWelfareButton {
        private String name;
        private String url;

        public boolean isEmpty() {
            return name == null || name.isEmpty() || url == null || url.isEmpty();
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
