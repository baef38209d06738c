/*
 * Sends the main screen's startup requests and hands each result to MainView or to a shared store.
 * Every URL is the current server base URL from ServerConfig plus a fixed path. The city and user
 * ids are read from BaseInfo when each request is built. Most requests carry the constructor's
 * context as their tag; refreshUserInfo and uploadDemoMachineRecord set no tag. Results go to the
 * view, to BaseInfo and UserInfoConfig, to TabLoginChecker or to UpgradeManager.
 */
package ch999.app.UI.Presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.config.ServerConfig;
import app.config.UserInfoConfig;
import app.device.AppInfo;

import ch999.app.UI.Model.Bean.CommonConfigBean;
import ch999.app.UI.Model.Bean.FirstStartBean;
import ch999.app.UI.Model.Bean.FloatingWindowBean;
import ch999.app.UI.Model.Bean.LaunchAdBean;
import ch999.app.UI.Model.Bean.UserInfoBean;
import ch999.app.UI.Model.Bean.VersionBean;
import ch999.app.UI.Request.DeviceInfo;
import ch999.app.UI.View.MainView;

import com.ch999.home.model.bean.HomeLoginBannerBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.helper.TabLoginChecker;
import com.ch999.jiujibase.util.AppSwitchUtil;
import com.ch999.lib.jiujihttp.JiujiHttp;
import com.ch999.lib.jiujihttp.callback.EmptyCallback;
import com.ch999.lib.jiujihttp.callback.ResultCallback;
import com.ch999.upgrade.UpgradeManager;

/**
 * 主界面的请求：启动广告、登录引导条、首次启动、通用配置、版本红点、首页悬浮窗
 * （回调主界面的请求带主界面的 tag，页面销毁时取消）
 */
public class MainPresenter {
    /**
     * Serves both as the tag on most requests and as the key for reaching BaseInfo.
     */
    private final Context context;
    private final MainView view;

    public MainPresenter(Context context, MainView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Reads the base URL on every call, so a change made through ServerConfig.setBaseUrl applies
     * to the next request; setBaseUrl keeps a trailing slash, so paths here start without one,
     * e.g. the base URL followed by app/launchAd/v1.
     */
    private static String url(String path) {
        return ServerConfig.getBaseUrl() + path;
    }

    /**
     * Looked up on each call rather than kept, so ids changed elsewhere, such as by CityActivity's
     * city pick, are picked up by the next request.
     */
    private BaseInfo.Info info() {
        return BaseInfo.getInstance(context).getInfo();
    }

    /**
     * 启动广告，按城市和屏幕尺寸取；没有广告时 onFail，并同样安排首页的启动
     */
    public void requestAdvertisement(Activity activity) {
        // The display's pixel size lets the server pick an image for this screen, e.g. width 1080
        // and height 2340 on a tall phone.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        JiujiHttp.get(LaunchAdBean.class, url("app/launchAd/v1"))
                .tag(context)
                .addParam("cityId", info().getCityId())
                .addParam("width", metrics.widthPixels)
                .addParam("height", metrics.heightPixels)
                .enqueue(new ResultCallback<LaunchAdBean>() {
                    @Override
                    public void onSuccess(LaunchAdBean ad) {
                        // A null body or an empty image address counts as no ad. The view gets
                        // onFail and then scheduleHomeInit(true), the same two calls as on a
                        // network error, so startup goes on either way.
                        if (ad == null || TextUtils.isEmpty(ad.getImgUrl())) {
                            view.onFail("没有启动广告");
                            view.scheduleHomeInit(true);
                            return;
                        }
                        // Only the image address is checked; video and link may still be empty.
                        view.showAdvertisement(ad.getImgUrl(), ad.getVideoUrl(), ad.getLink(), ad.getTime());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail(e.getMessage());
                        view.scheduleHomeInit(true);
                    }
                });
    }

    /**
     * 首页登录引导条，已登录时服务端不返回
     */
    public void requestLoginBanner(Activity activity) {
        // Sends the current user id, which is empty for a logged-out user, and passes the banner
        // to the view without checking it.
        JiujiHttp.get(HomeLoginBannerBean.class, url("app/loginBanner/v1"))
                .tag(context)
                .addParam("userId", info().getUserId())
                .enqueue(new ResultCallback<HomeLoginBannerBean>() {
                    @Override
                    public void onSuccess(HomeLoginBannerBean banner) {
                        view.onLoginBannerLoaded(banner);
                    }
                });
    }

    /**
     * 重新取登录用户的信息存入 BaseInfo
     */
    public void refreshUserInfo() {
        // TextUtils.isEmpty covers both null and empty, so nothing is sent when no one is logged
        // in.
        String userId = info().getUserId();
        if (TextUtils.isEmpty(userId)) return;
        // This request sets no tag, so it is not cancelled with the tagged ones and its callback
        // still writes to the shared BaseInfo.
        JiujiHttp.get(UserInfoBean.class, url("user/info/v1"))
                .addParam("userId", userId)
                .enqueue(new ResultCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean user) {
                        if (user == null) return;
                        // Name and mobile are stored in BaseInfo under the keys username and
                        // usermobile, while the level goes to UserInfoConfig.
                        BaseInfo.getInstance(context).update("username", user.getUserName());
                        BaseInfo.getInstance(context).update("usermobile", user.getMobile());
                        UserInfoConfig.saveUserLevel(user.getUserLevel());
                    }
                });
    }

    /**
     * 本次进程第一次启动时上报设备
     */
    public void requestOnFirstStart(Activity activity) {
        // The device id comes from DeviceInfo and stays the same across launches; model is sent as
        // brand, a slash, then model.
        JiujiHttp.post(FirstStartBean.class, url("app/firstStart/v1"))
                .tag(context)
                .addParam("deviceId", DeviceInfo.getDeviceId())
                .addParam("version", AppSwitchUtil.getVersionName(activity))
                .addParam("model", Build.BRAND + "/" + Build.MODEL)
                .enqueue(new ResultCallback<FirstStartBean>() {
                    @Override
                    public void onSuccess(FirstStartBean result) {
                        // Passed on as a plain Object, which matches MainView.onSucc's parameter.
                        view.onSucc(result);
                    }
                });
    }

    /**
     * 通用配置：需要登录的 tab
     */
    public void requestCommonConfig() {
        JiujiHttp.get(CommonConfigBean.class, url("app/commonConfig/v1"))
                .tag(context)
                .enqueue(new ResultCallback<CommonConfigBean>() {
                    @Override
                    public void onSuccess(CommonConfigBean config) {
                        // A null body keeps the previous login-tab list in TabLoginChecker and
                        // sends the view no refresh.
                        if (config == null) return;
                        // The checker is updated before the view is told, so onDataRefreshed
                        // already sees the new list.
                        TabLoginChecker.INSTANCE.update(config.getLoginTabs());
                        view.onDataRefreshed();
                    }
                });
    }

    /**
     * “我的” tab 的红点：有新版本时显示
     */
    public void requestUserRedDot() {
        JiujiHttp.get(VersionBean.class, url("app/checkVersion/v1"))
                .tag(context)
                .addParam("versionCode", AppInfo.INSTANCE.getVersionCode(context))
                .enqueue(new ResultCallback<VersionBean>() {
                    @Override
                    public void onSuccess(VersionBean version) {
                        if (version == null) return;
                        UpgradeManager.INSTANCE.onChecked(version.isHasNewVersion());
                    }
                });
    }

    /**
     * 首页悬浮窗，没有时回调 null
     */
    public void requestFloatingWindow() {
        JiujiHttp.get(FloatingWindowBean.class, url("app/floatingWindow/v1"))
                .tag(context)
                .addParam("cityId", info().getCityId())
                .addParam("userId", info().getUserId())
                .enqueue(new ResultCallback<FloatingWindowBean>() {
                    @Override
                    public void onSuccess(FloatingWindowBean bean) {
                        view.showFloatingWindow(bean);
                    }
                });
    }

    /**
     * 上报演示机的展播时长
     */
    public void uploadDemoMachineRecord(String ppid, String deviceId, String shopid, String minutes, String date) {
        // The five values are sent as the caller passes them, EmptyCallback drops the reply, and
        // no tag ties the upload to the page.
        JiujiHttp.post(Object.class, url("app/demoMachine/record/v1"))
                .addParam("ppid", ppid)
                .addParam("deviceId", deviceId)
                .addParam("shopid", shopid)
                .addParam("minutes", minutes)
                .addParam("date", date)
                .enqueue(new EmptyCallback());
    }
}
