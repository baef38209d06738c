/*
 * User info from the server; MainPresenter copies name and mobile into BaseInfo and saves the
 * level through UserInfoConfig.
 */
package ch999.app.UI.Model.Bean;

/**
 * 用户信息
 */
public class UserInfoBean {
    private String userId;
    private String userName;
    private String mobile;
    private String userLevel;

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserLevel() {
        return userLevel;
    }
}
