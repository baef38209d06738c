package ch999.app.UI.View;

import ch999.app.UI.Model.Bean.FloatingWindowBean;

import com.ch999.home.model.bean.HomeLoginBannerBean;

/**
 * 主界面：MainPresenter 的请求结果回到这里
 */
public interface MainView {
    /**
     * 启动广告
     *
     * @param imgUrl    图片地址（带 size=宽,高 且宽大于高时横向滚动展示）
     * @param videoUrl  视频地址（wifi 下播放）
     * @param detailUrl 点击打开的地址
     * @param time      展示秒数
     */
    void showAdvertisement(String imgUrl, String videoUrl, String detailUrl, int time);

    /** 没有广告或请求失败 */
    void onFail(String msg);

    /** 首次启动上报的结果 */
    void onSucc(Object obj);

    void setUp();

    /** 通用配置已更新 */
    void onDataRefreshed();

    /** 未登录时首页的登录引导条 */
    void onLoginBannerLoaded(HomeLoginBannerBean bannerBean);

    /** 广告结束后初始化首页 */
    void scheduleHomeInit(boolean isDelayed);

    /** 首页悬浮窗，没有时为 null */
    void showFloatingWindow(FloatingWindowBean entity);
}
