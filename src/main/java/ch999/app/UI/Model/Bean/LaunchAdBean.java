/*
 * Launch ad result: image and video addresses, the tap address, and time, which MainPresenter
 * passes on as display seconds.
 */
package ch999.app.UI.Model.Bean;

/**
 * 启动广告：图片（或 wifi 下的视频）、点击地址与展示秒数
 */
public class LaunchAdBean {
    private String imgUrl;
    private String videoUrl;
    private String link;
    private int time;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getLink() {
        return link;
    }

    public int getTime() {
        return time;
    }
}
