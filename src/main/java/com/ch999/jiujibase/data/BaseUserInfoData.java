package com.ch999.jiujibase.data;

import java.io.Serializable;
import java.util.List;

/**
 * 用户基础信息
 */
public class BaseUserInfoData implements Serializable {
    private String crowdIds;
    private boolean androidPad;
    private boolean recommend;
    private String nickname;
    private String userName;
    private String levelIconV2;
    private int starCount;
    private List<String> searchHints;
    private int cartCount;
    private String userLevel;

    public String getCrowdIds() {
        return crowdIds;
    }

    public void setCrowdIds(String crowdIds) {
        this.crowdIds = crowdIds;
    }

    public boolean isAndroidPad() {
        return androidPad;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLevelIconV2() {
        return levelIconV2;
    }

    public void setLevelIconV2(String levelIconV2) {
        this.levelIconV2 = levelIconV2;
    }

    public int getStarCount() {
        return starCount;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public List<String> getSearchHints() {
        return searchHints;
    }

    public int getCartCount() {
        return cartCount;
    }

    public String getUserLevel() {
        return userLevel;
    }
}
