/*
 * The home page's floating icon: the image to show and the address a tap opens.
 */
package ch999.app.UI.Model.Bean;

/**
 * 首页悬浮窗：图标与点击打开的地址
 */
public class FloatingWindowBean {
    private String icon;
    private String link;

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }
}
