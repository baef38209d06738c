/*
 * Holds the home login prompt's HTML text and its image; unset fields read as null.
 */
package com.ch999.home.model.bean;

/**
 * 首页未登录时的登录引导条：文案（html）与图片
 */
public class HomeLoginBannerBean {
    private String content;
    private String image;

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }
}
