/*
 * Holds the background content of the scan-to-login confirmation page: head text, title, image
 * path, explanation and a list of buttons, each of which carries only text. It has getters only,
 * and the class itself never assigns a field, so each getter returns null until something fills
 * the fields.
 */
package com.ch999.user.authorization.model;

import java.util.List;

/**
 * 扫码登录确认页的背景：标题、说明、图片和按钮文字
 */
public class ScanningBackgroundData {
    private String headContent;
    private String title;
    private String imagePath;
    private String explain;
    private List<BtnsBean> btns;

    public String getHeadContent() {
        return headContent;
    }

    public String getTitle() {
        return title;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getExplain() {
        return explain;
    }

    /**
     * May be null rather than empty.
     */
    public List<BtnsBean> getBtns() {
        return btns;
    }

    public static class BtnsBean {
        private String text;

        public String getText() {
            return text;
        }
    }
}
