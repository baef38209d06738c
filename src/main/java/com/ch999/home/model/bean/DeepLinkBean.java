package com.ch999.home.model.bean;

/**
 * The page the app was installed for (a deferred deep link), with an optional promotion popup.
 */
public class DeepLinkBean {
    private String appLink;
    private PopupInfo popupInfo;

    public String getAppLink() {
        return appLink;
    }

    public PopupInfo getPopupInfo() {
        return popupInfo;
    }

    public static class PopupInfo {
        private UserDialogInfo userDialogInfo;

        public UserDialogInfo getUserDialogInfo() {
            return userDialogInfo;
        }
    }

    public static class UserDialogInfo {
        private String bgImage;

        public String getBgImage() {
            return bgImage;
        }
    }
}
