package ch999.app.UI.View;

import routing.Module;
import routing.RoutePath;

import android.animation.Animator;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ch999.app.UI.Model.Bean.FloatingWindowBean;
import ch999.app.UI.Presenter.MainPresenter;
import ch999.app.UI.R;
import ch999.app.UI.Request.DeviceInfo;
import ch999.app.UI.WebSessionHelper;
import ch999.app.UI.helper.FloatingWindowHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvinor.bauhinia.db.GroupMessageDB;
import com.torvinor.bauhinia.db.IMessage;
import com.torvinor.bauhinia.db.PeerMessageDB;
import com.torvinor.bauhinia.db.message.EBEvaluate;
import com.torvinor.bauhinia.db.message.Text;
import com.torvinor.bauhinia.db.model.Conversation;
import com.torvinor.bauhinia.db.model.ConversationDB;
import com.torvinor.bauhinia.helper.IMHelper;
import com.torvinor.bauhinia.tools.IMTimeUtil;
import com.torvinor.im.GroupMessageObserver;
import com.torvinor.im.IMMessage;
import com.torvinor.im.IMService;
import com.torvinor.im.IMServiceObserver;
import com.torvinor.im.PeerMessageObserver;
import com.torvinor.im.RTMessage;
import com.torvinor.im.RTMessageObserver;
import com.torvinor.im.SystemMessageObserver;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.request.transition.Transition;
import com.ch999.cart.view.CartInfoFragment;
import com.ch999.commonUI.CommonDialog;
import com.ch999.commonUI.ToastUtils;
import com.ch999.home.helper.HookAnchorProvider;
import com.ch999.home.model.bean.HomeLoginBannerBean;
import com.ch999.home.view.HomeFragment;
import com.ch999.im.util.IMLogger;
import com.ch999.imjiuji.activity.IMGlobalDialogActivity;
import com.ch999.imjiuji.activity.view.helper.IMSensitiveWordsHelper;
import com.ch999.imjiuji.helper.IMLogReporter;
import com.ch999.imjiuji.model.IMMyMessageHelper;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.imjiuji.utils.SystemMessageHandler;
import com.ch999.jiujibase.JiujiBaseApplication;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.ModelMachineRecordEntity;
import com.ch999.jiujibase.data.ThemeSettingBean;
import com.ch999.jiujibase.helper.JiujiPageConfigHelper;
import com.ch999.jiujibase.helper.LoginHelper;
import com.ch999.jiujibase.helper.TabLoginChecker;
import com.ch999.jiujibase.model.AppThemeBean;
import com.ch999.jiujibase.model.BuriedParameterValue;
import com.ch999.jiujibase.service.IMChatService;
import com.ch999.jiujibase.util.AdvDetailRouter;
import com.ch999.jiujibase.util.AppSwitchUtil;
import com.ch999.jiujibase.util.ColorUtils;
import com.ch999.jiujibase.util.DarkModeUtil;
import com.ch999.jiujibase.util.DemoMachineRecorder;
import com.ch999.jiujibase.util.IMManager;
import com.ch999.jiujibase.util.ImConfigUtil;
import com.ch999.jiujibase.util.PrivacyHelper;
import com.ch999.jiujibase.util.PushRegister;
import com.ch999.jiujibase.util.SessionUtil;
import com.ch999.jiujibase.util.floatUtil.FloatWindow;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.lib.mqtt.util.MqttHelper;
import com.ch999.lib.statistics.StatisticsTracker;
import com.ch999.lib.view.swipeback.SwipeBackManager;
import com.ch999.product.helper.ShowPlayHelper;
import com.ch999.product.view.ShowService;
import com.ch999.product.view.baseview.BaseViewSearchNewListFragment;
import com.ch999.product.view.fragment.ProductCategoryFragment;
import com.ch999.product.view.fragment.ProductSearchListFragment;
import com.ch999.statistics.Statistics;
import com.ch999.topic.view.fragment.ZxingScanActivity;
import com.ch999.upgrade.UpgradeManager;
import com.ch999.user.helper.UserRedDotHelper;
import com.ch999.user.view.NewUserCenterFragment;
import com.ch999.user.view.fragment.MemberCenterFragment;
import com.ch999.util.CookieTools;
import com.ch999.util.FullScreenUtils;
import com.github.mmin18.widget.RealtimeBlurView;
import com.github.mzule.activityrouter.router.Routers;
import com.github.mzule.activityrouter.router.a0_2;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.scorpio.baselib.http.HttpHelper;
import com.scorpio.mylib.Routers.PageRouter;
import com.scorpio.mylib.Tools.EmptyCheckKt;
import com.scorpio.mylib.Tools.LogUtil;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.scorpio.mylib.utils.CacheStore;
import com.scorpio.mylib.utils.ImageLoader;
import com.squareup.otto.Subscribe;
import com.umeng.message.PushAgent;

import config.AppConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import deeplink.DeepLinkHandler;

import imcache.IMUserCache;

import prefs.KvStore;

import routes.RouteConstants;

import settings.SettingsStore;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * 主界面，负责底部tab切换、启动广告展示以及IM消息的监听。
 */
@Module("app")
@RoutePath(value = {"main", "https://m.shop.example/category", "https://m.shop.example/member/user-center"}, intParams = {"index", "addorder", "tab", "tabid"}, stringParams = "from")
public class MainActivity extends JiujiBaseActivity implements View.OnClickListener, MainView, IMServiceObserver, PeerMessageObserver, GroupMessageObserver, RTMessageObserver, SystemMessageObserver, HookAnchorProvider {

    public static int currentTabIndex;

    private View fakeNavigationBar;
    private LinearLayout tabRadioGroup;
    private RealtimeBlurView blurView;
    private ViewGroup mainContent;
    private FragmentManager fragmentManager;
    private MainPresenter presenter;

    //首页、分类、会员中心、购物车、用户中心
    private ImageView[] tabIcons;
    private List<ImageView> tabIconList;
    private int[] selectedTabIcons = new int[]{
            R.drawable.tab_01_selected,
            R.drawable.tab_02_selected,
            R.drawable.tab_member_center_selected,
            R.drawable.tab_04_selected,
            R.drawable.tab_05_selected
    };
    private int[] unselectedTabIcons = new int[]{
            R.drawable.tab_01_unselected,
            R.drawable.tab_02_unselected,
            R.drawable.tab_member_center_unselected,
            R.drawable.tab_04_unselected,
            R.drawable.tab_05_unselected
    };
    private List<String> unselectedTabUrls = new ArrayList<>();
    private List<String> selectedTabUrls = new ArrayList<>();
    private Map<Integer, String> tabLottieUrls = new HashMap<>();
    private AppThemeBean.TabBarBean tabBarTheme;
    private AppThemeBean.FileBean.TabBarBean cachedFileTabBar;

    //首页、分类、会员中心、购物车、用户中心
    private TextView[] tabTexts;
    private LottieAnimationView[] tabLottieViews;

    //购物车数量显示
    private RoundButton cartCountView;

    private HomeFragment homeFragment;
    private ProductSearchListFragment productSearchFragment;
    private ProductCategoryFragment categoryFragment;
    private CartInfoFragment cartFragment;
    private NewUserCenterFragment userCenterFragment;
    private MemberCenterFragment memberCenterFragment;

    private FrameLayout videoAdvContainer;
    private MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private AdvLeadView advLeadView;
    private ImageView advImage;
    private ImageView advImageScroll;
    private HorizontalScrollView advScrollView;
    private View skipView;
    private TextView skipTimerText;
    private Fragment currentFragment;
    private HomeLoginBannerBean loginBanner;
    private CountDownTimer countDownTimer;
    private final int advTimeoutMessage = 0x1001;
    private MessageHandler messageHandler;
    private View userRedDot;
    private boolean showUserRedDot = true;
    private int previousTab = -1;
    private int sourceType;
    private int currentTab;
    private boolean needsAdvCheck = true;
    private boolean advFinished = false;
    private boolean isPrivacyAgreed = false;
    private ShortcutManager shortcutManager;
    private static boolean isFirstInit = true;
    private MqttHelper mqttClient;
    private FloatingWindowHelper floatingWindowHelper;
    private boolean isInStoreMode;
    private boolean isFirstResume = true;

    public static String IS_ALIVE_KEY = "isAlive";

    /**
     * app是否存活
     */
    public static boolean isAppAlive;

    private boolean isHomeAtTop = false;
    private LoginHelper loginHelper = new LoginHelper(this);

    private void handleIncomingMessage(IMMessage imMsg, boolean isSyncing, int msgType) {
        if (IMManager.getInstance().isPaused()) {
            return;
        }
        IMessage msg = new IMessage();
        msg.timestamp = IMTimeUtil.now();
        msg.msgLocalID = imMsg.msgLocalID;
        msg.sender = imMsg.sender;
        msg.receiver = imMsg.receiver;
        msg.setContent(imMsg.content);
        long uid = msgType == 1 ? msg.sender : msg.receiver;
        Conversation conversation = ConversationDB.getInstance().getConversation(uid, msgType);
        Conversation newConversation;
        if (conversation == null) {
            if (msgType == 1) {
                newConversation = IMManager.getInstance().newPeerConversation(msg.sender, 1);
            } else {
                newConversation = IMManager.getInstance().newGroupConversation(msg.receiver);
            }
            ConversationDB.getInstance().setNewCount(newConversation.rowid, 1);
        } else {
            IMManager.getInstance().changeConversationState(conversation);
            int count = conversation.getUnreadCount();
            ConversationDB.getInstance().setNewCount(conversation.rowid, count + 1);
        }
        KvStore.putInt("UnReadMsgCount", KvStore.getInt("UnReadMsgCount") + 1);
        //未读消息显示
        updateUnreadBadge();
        //处理 离线消息
        if (isSyncing) {
            LogUtil.logTag(IMHelper.IMOA_LOG_TAG, "syncing：" + msg);
            IMHelper.offlineMessage.add(msg);
        } else {
            boolean alertEnabled = (Boolean) CacheStore.get(context).getAsObject("isAlertDialog");
            if (JiujiBaseApplication.isForeground() && alertEnabled) {
                AppSwitchUtil.playNotifySound(context);
                if (IMUserCache.getInstance().getUser(imMsg.sender, "") == null) {
                    IMMyMessageHelper.requestImUserInfo(context, imMsg.sender + "", (v) -> showNewMessageDialog(msg, msgType, v));
                } else {
                    IMGlobalDialogActivity.start(context.getApplicationContext(), "温馨提示", "查看", "我知道了", msg, msgType);
                }

            } else if (JiujiBaseApplication.isForeground()) {
                AppSwitchUtil.playNotifySound(context);
            }
            //更新未读状态
            BusEvent event = new BusEvent();
            event.setAction(10071);
            event.setObject(msg);
            event.setContent("true");
            BusProvider.getInstance().post(event);
            if (Text.checkIsTextAndExtraNotNull(msg) && Text.parserExtras(msg) instanceof EBEvaluate) {
                IMLogger.log("MainActivity 收到 EBEvaluate，存入 showWelcomeInfo=true");
                ImConfigUtil.setShowWelcomeInfo(Boolean.TRUE);
            }
        }
    }

    private void onUpgradeChecked(boolean hasUpgrade) {
        this.updateUserRedDot();
        BusProvider.getInstance().post(new BusEvent(10012));
    }

    private void hideAdvWithAnimation() {
        // 创建渐隐动画
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(1000);
        advImage.startAnimation(fadeOut);
        advLeadView.setVisibility(View.GONE);
        setHomeVisible(true);
    }

    /**
     * 更新页面全屏状态
     */
    private void updateFullScreenState() {
        if (mainContent.getVisibility() == View.VISIBLE) {
            if (currentTab == 0 && homeFragment != null) {
                homeFragment.applyStatusBarStyle();
                return;
            }
            if (currentTab != 2) {
                boolean isTransparent = (currentTab == 1 || currentTab == 3 || currentTab == 4) && !DarkModeUtil.isDarkMode(context);
                FullScreenUtils.setFullScreenDefault(this, null, isTransparent);
            }
        }
    }

    private void dealUnreadStatusAndRecall() {
        IMChatService.start(context, IMChatService.Action.DEAL_MSG_UNREAD_STATUS_AND_RECALL_STATS);
    }

    private void showNewMessageDialog(IMessage msg, int msgType, IMUserInfo info) {
        IMGlobalDialogActivity.start(context.getApplicationContext(), "温馨提示", "查看", "我知道了", msg, msgType);
    }

    private Unit handleLoginCheckResult(int tabIndex, Boolean isAllowed) {
        if (isAllowed) {
            switchToTab(tabIndex);
        } else if (tabIndex == 2 && isUserCenterUrl(getIntent().getStringExtra(Routers.KEY_RAW_URL))) {
            // 取消后 不处理此参数
            getIntent().removeExtra(Routers.KEY_RAW_URL);
        }
        return null;
    }

    private void showTabBar() {
        tabRadioGroup.setVisibility(View.VISIBLE);
    }

    /**
     * 更新导航栏高度
     */
    private void updateNavigationBarHeight() {
        int navigationBarHeight = ColorUtils.getNavigationBarHeight(fakeNavigationBar);
        // 无法获取导航栏高度，兜底处理
        if (navigationBarHeight < 0) {
            navigationBarHeight = fakeNavigationBar.getPaddingBottom();
        }
        if (navigationBarHeight != ColorUtils.navigationBarHeight) {
            ColorUtils.navigationBarHeight = navigationBarHeight;
            BusProvider.getInstance().post(new BusEvent(10040));
        }
        ViewGroup.LayoutParams lp = fakeNavigationBar.getLayoutParams();
        if (lp.height == navigationBarHeight) {
            return;
        }
        lp.height = navigationBarHeight;
        fakeNavigationBar.setVisibility(navigationBarHeight > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 应用主题
     */
    private Unit applyThemeTabBar(
            AppThemeBean.FileBean.TabBarBean fileTabBar,
            AppThemeBean.TabBarBean hookTabBar,
            Drawable drawable
    ) {
        tabRadioGroup.setBackground(drawable);
        tabLottieUrls.clear();
        unselectedTabUrls.clear();
        selectedTabUrls.clear();
        if (hookTabBar == null || hookTabBar.isDataEmpty()) {
            // 使用临时缓存数据
            if (cachedFileTabBar != null && !cachedFileTabBar.isDataEmpty()) {
                applyFileTabBarLottie(cachedFileTabBar);
            }
            if (tabBarTheme != null && !tabBarTheme.isDataEmpty()) {
                applyTabBarTheme(tabBarTheme);
            } else {
                for (int i = 0; i < tabIconList.size(); i++) {
                    ImageLoader.loadResource(i == currentTab ? selectedTabIcons[i] : unselectedTabIcons[i], tabIconList.get(i));
                }
            }
        } else {
            applyTabBarTheme(hookTabBar);
            if (fileTabBar != null && !fileTabBar.isDataEmpty()) {
                applyFileTabBarLottie(fileTabBar);
            }
        }
        return null;
    }

    private Unit applyTabTextColors(Integer selectedColor, Integer unselectedColor) {
        for (int i = 0; i < tabTexts.length; i++) {
            TextView view = tabTexts[i];
            if (view != null) {
                view.setTextColor(i == currentTab ? selectedColor : unselectedColor);
            }
        }
        return null;
    }

    private void trackTabClick(int tabIndex) {
        if (!PrivacyHelper.isAgreed()) {
            return;
        }
        String text = tabTexts[tabIndex].getText().toString();
        StatisticsTracker.Companion.trackClick("tabBar", text, "首页底部tab点击");
    }

    private void handleRTMessage(RTMessage rt, int rtType) {
        LogUtil.logTag(IMHelper.IMOA_LOG_TAG, "rt消息内容：" + rt.content);
        JSONObject json = JSON.parseObject(rt.content);
        if (json == null || !json.containsKey("cmd")) {
            return;
        }
        String command = json.getString("cmd");
        if ("read".equals(command)) {
            String args = json.getString("args");
            if (EmptyCheckKt.isEmpty(args)) {
                return;
            }
            String[] readUuids = null;
            if (args != null && args.contains(",")) {
                readUuids = args.split(",");
            } else {
                readUuids = new String[]{args};
            }
            if (readUuids != null) {
                for (String uuid : readUuids) {
                    if (rtType == 2) {
                        GroupMessageDB.getInstance().setMessageReadStatsForUUID(uuid, 1);
                    } else {
                        PeerMessageDB.getInstance().setMessageReadStatsForUUID(uuid, 1);
                    }
                }
            }
        } else if ("recall".equals(command)) {
            String args = json.getString("args");
            if (EmptyCheckKt.isEmpty(args)) {
                return;
            }
            String[] recallUuids = null;
            if (args != null && args.contains(",")) {
                recallUuids = args.split(",");
            } else {
                recallUuids = new String[]{args};
            }
            if (recallUuids != null) {
                for (String uuid : recallUuids) {
                    if (rtType == 2) {
                        int stats = GroupMessageDB.getInstance().getMessageStatsForUUID(uuid);
                        //已读消息不处理撤回
                        if (stats != 1) {
                            GroupMessageDB.getInstance().setMessageStatsForUUID(uuid, 2);
                        }
                    } else {
                        int stats = PeerMessageDB.getInstance().getMessageStatsForUUID(uuid);
                        if (stats != 1) {
                            PeerMessageDB.getInstance().setMessageStatsForUUID(uuid, 2);
                        }
                    }
                }
                BusEvent event = new BusEvent();
                event.setAction(10078);
                BusProvider.getInstance().post(event);
                recalcUnreadCount();
            }
        } else if ("reportLog".equals(command)) {
            IMLogReporter.report(json);
        }
    }

    /**
     * 更新侧滑返回状态
     */
    private void updateSwipeBackState() {
        if (isInStoreMode) {
            SwipeBackManager.INSTANCE.reset();
        } else {
            SwipeBackManager.INSTANCE.setForceEnabled(false);
        }
    }

    /**
     * 更新用户红点显示状态
     */
    private void updateUserRedDot() {
        boolean isUpgrade = UpgradeManager.INSTANCE.hasNewVersion();
        boolean isUserRedDot = UserRedDotHelper.hasRedDot();
        userRedDot.setVisibility(((showUserRedDot && isUpgrade) || isUserRedDot) ? View.VISIBLE : View.GONE);
    }

    /**
     * 绑定Fragment的来源记录（refer），用于区分用户是从哪个槽位进入当前Fragment的。
     */
    private void bindFragmentRefer(Fragment targetFragment) {
        Bundle arguments = targetFragment.getArguments();
        if (getIntent().hasExtra(a0_2.b)) {
            if (currentFragment != null && currentFragment != targetFragment) {
                Bundle args = currentFragment.getArguments();
                if (args == null) {
                    args = new Bundle();
                    currentFragment.setArguments(args);
                }
                // 标记 currentFragment 不统计
                args.putBoolean("StatisticNotResume", true);
            }
            currentFragment = targetFragment;
            if (arguments == null) {
                arguments = new Bundle();
                targetFragment.setArguments(arguments);
            }
            arguments.putString(a0_2.b, getIntent().getStringExtra(a0_2.b));
            getIntent().removeExtra(a0_2.b);
            return;
        }
        if (arguments != null && arguments.containsKey(a0_2.b)) {
            if (!targetFragment.isVisible()) {
                // targetFragment当前不可见时，移除固定的Refer
                arguments.remove(a0_2.b);
            }
        }
        currentFragment = targetFragment;
    }

    private void refreshStatusBarState() {
    }


    private void finishAdvAndShowHome() {
        advFinished = true;
        videoAdvContainer.setVisibility(View.GONE);
        setHomeVisible(true);
        skipView.setVisibility(View.GONE);
        setStatusBarStyle(true);
    }

    private void loadThemeAndApply() {
        loadTabTextColors();
        JiujiPageConfigHelper.provideTabBarStyle((file, hook, drawable) -> applyThemeTabBar(file, hook, drawable));
    }

    private void recalcUnreadCount() {
        try {
            List<Conversation> conversations = ConversationDB.getInstance().getConversations();
            List<Conversation> list = new ArrayList<>();
            for (Conversation e : conversations) {
                if (e.type == 1) {
                    IMessage lastMessage = PeerMessageDB.getInstance().getLastMessage(e.cid);
                    e.setMessage(lastMessage);
                } else if (e.type == 2) {
                    IMessage lastMessage = GroupMessageDB.getInstance().getLastMessage(e.cid);
                    e.setMessage(lastMessage);
                }
                list.add(e);
            }
            int unreadCount = 0;
            for (Conversation e : list) {
                unreadCount += e.getUnreadCount();
            }
            KvStore.putInt("UnReadMsgCount", unreadCount);
            //未读消息显示
            updateUnreadBadge();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateHomeTabIcon() {
        if (com.blankj.utilcode.util.CollectionUtils.isEmpty(tabIconList)) {
            return;
        }
        ImageView view = tabIconList.get(0);
        tabTexts[0].setText("首页");
        if (currentTab != 0) {
            if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(unselectedTabUrls)) {
                ImageLoader.load(unselectedTabUrls.get(0), view);
            } else {
                view.setImageResource(unselectedTabIcons[0]);
            }
            return;
        }
        if (isHomeAtTop) {
            tabTexts[0].setText("返回顶部");
            ThemeSettingBean.SkinBean skin = JiujiPageConfigHelper.getUserSkin();
            if (skin != null && skin.getTheme() != null && !TextUtils.isEmpty(skin.getTheme().getTopImage(this))) {
                ImageLoader.loadWithPlaceholder(
                        skin.getTheme().getTopImage(this),
                        view,
                        R.mipmap.ic_home_tab_btn_up
                );
            } else {
                view.setImageResource(R.mipmap.ic_home_tab_btn_up);
            }
        } else {
            if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(selectedTabUrls)) {
                ImageLoader.load(selectedTabUrls.get(0), view);
            } else {
                view.setImageResource(selectedTabIcons[0]);
            }
        }
    }

    private void openAdvDetail(String detialUrl) {
        // 广告详情
        AdvDetailRouter.INSTANCE.open(this, detialUrl);
        advLeadView.setVisibility(View.GONE);
        advFinished = true;
        setHomeVisible(true);
        setStatusBarStyle(true);
    }

    private void updateThirdTabLayout() {
        // 门店模式下第三个tab显示为【本店现货】
        ImageView thirdTabIcon = findViewById(R.id.iv_tab_3);
        TextView thirdTabText = findViewById(R.id.tv_tab_3);
        View bigTabIcon = findViewById(R.id.iv_tab_3_big);
        int topPadding;
        if (SessionUtil.isStoreMode()) {
            thirdTabIcon.setVisibility(View.INVISIBLE);
            bigTabIcon.setVisibility(View.VISIBLE);
            topPadding = CommonDialog.dip2px(context, 34.0F);
            thirdTabText.setText("本店现货");
        } else {
            thirdTabIcon.setVisibility(View.VISIBLE);
            bigTabIcon.setVisibility(View.GONE);
            thirdTabText.setText("会员中心");
            topPadding = 0;
        }
        View iconContainer = (View) thirdTabIcon.getParent();
        iconContainer.setPadding(0, topPadding, 0, 0);
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) transaction.hide(homeFragment);
        if (cartFragment != null) transaction.hide(cartFragment);
        if (categoryFragment != null) transaction.hide(categoryFragment);
        if (userCenterFragment != null) transaction.hide(userCenterFragment);
        if (memberCenterFragment != null) transaction.hide(memberCenterFragment);
        if (productSearchFragment != null) transaction.hide(productSearchFragment);
    }

    private void refreshTabState() {
    }

    private void loadTabTextColors() {
        JiujiPageConfigHelper.applyThemeTextColors(this, (selected, unselected) -> applyTabTextColors(selected, unselected));
    }

    private void connectMqttClient() {
        String deviceId = AppConfig.getString("UUID", "").replace("-", "");
        String topic = "web/web-api/" + (AppSwitchUtil.isMainApp() ? 0 : 1000) + "/demo-phone-change/" + ShowPlayHelper.INSTANCE.getDeviceTopicId();
        LogUtil.log("mqtt：clientId->" + deviceId);
        LogUtil.log("mqtt：topic->" + topic);
        if (mqttClient != null) mqttClient.disconnect();
        mqttClient = new MqttHelper(this, topic, deviceId);
        mqttClient.setOnMessageListener(message -> handleMqttMessage(message));
        mqttClient.connect();
    }

    private void routeChatFromIntent() {
        Bundle arg = getIntent().getExtras();
        if (arg != null && arg.containsKey("chat") && arg.getBoolean("chat")) {
            new PageRouter.Builder()
                    .bundle(arg)
                    .path(RouteConstants.IM_CHAT)
                    .from(context)
                    .go();
        }
    }

    private boolean isUserCenterUrl(String url) {
        return !TextUtils.isEmpty(url) &&
                AppSwitchUtil.getUrlPath(url).equals(AppSwitchUtil.getUrlPath("https://m.shop.example/member/user-center"));
    }

    private Boolean handleIntentTabRequest() {
        if (getIntent().hasExtra("tabid")) {
            switchToTab(1);
            getIntent().removeExtra("tabid");
            if (getIntent().hasExtra("tab")) {
                getIntent().removeExtra("tab");
            }
            return true;
        }
        if (getIntent().hasExtra("tab")) {
            switchToTab(1);
            getIntent().removeExtra("tab");
            return true;
        }
        if (getIntent().hasExtra("from")) {
            switchToTab(1);
            getIntent().removeExtra("from");
            return true;
        }
        String url = getIntent().getStringExtra(Routers.KEY_RAW_URL);
        if ("https://m.shop.example/category".equals(url)) {
            switchToTab(1);
            getIntent().removeExtra(Routers.KEY_RAW_URL);
            return true;
        }
        if (isUserCenterUrl(url)) {
            switchToTab(2);
            return true;
        }
        return false;
    }

    private void onOfflineSyncEnd() {
        if (IMService.getInstance().isSyncing() || IMHelper.offlineMessage.isEmpty()) return;
        LogUtil.logTag("IMService", "syncEnd：共" + IMHelper.offlineMessage.size());
        IMChatService.start(context, IMChatService.Action.DEAL_NEW_MSG_READ_STATUS);
    }

    private void onAdvScrolled(int advImgWidth, float scaleWidth, int displayWidth, String linkUrl) {
        float scaledAdvImgWidth = advImgWidth * scaleWidth;
        float distanceFromEnd = scaledAdvImgWidth - advScrollView.getScrollX();
        if (distanceFromEnd <= displayWidth + 100) {
            // 滚动到广告末尾时才绑定点击链接
            bindAdvClick(advImageScroll, linkUrl);
            skipView.setVisibility(View.VISIBLE);
        }
    }

    private void showHomeAfterAdv() {
        if (mainContent.getVisibility() == View.VISIBLE) return;
        if (videoAdvContainer != null) videoAdvContainer.setVisibility(View.GONE);
        stopVideo();
        advLeadView.setVisibility(View.GONE);
        setStatusBarStyle(true);
        setHomeVisible(true);
        scheduleHomeInit(true);
    }

    private void onHomeReady() {
        if (isDestroyed()) return;
        BusEvent event = new BusEvent();
        event.setAction(10089);
        BusProvider.getInstance().post(event);
        if (floatingWindowHelper == null) presenter.requestFloatingWindow();
        isInStoreMode = SessionUtil.isStoreMode();
        if (isInStoreMode) SwipeBackManager.INSTANCE.reset();
        fadeInVideoContainer();
    }

    private void onAdvClickUrl(String linkUrl, View view) {
        if (EmptyCheckKt.isEmpty(linkUrl) || !linkUrl.startsWith("http")) return;
        new PageRouter.Builder()
                .path(linkUrl)
                .from(context)
                .go();
        finish();
    }

    private void onAdvDetailClick(String detialUrl, View view) {
        if (!EmptyCheckKt.isEmpty(detialUrl)) {
            openAdvDetail(detialUrl);
        }
    }

    private void onAdvLinkClick(String linkUrl, View view) {
        if (!EmptyCheckKt.isEmpty(linkUrl)) {
            new PageRouter.Builder()
                    .path(linkUrl)
                    .from(context)
                    .go();
        }
    }

    private boolean onVideoError(MediaPlayer mp, int what, int extra) {
        finishAdvAndShowHome();
        return false;
    }

    @Override
    public View getHookAnchorView() {
        if (SessionUtil.isStoreMode()) return null;
        return findViewById(R.id.view_hook_tab3_anchor);
    }

    /**
     * 停止播放
     */
    public void stopVideo() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setStatusBarStyle(boolean homePage) {
        if (homePage) {
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.es_w)
                    .navigationBarDarkIcon(true)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .init();
            adjustLayoutForImmersive();
            refreshStatusBarState();

        } else {
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.es_w)
                    .navigationBarDarkIcon(true)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .init();
        }
    }

    @Override
    public void showAdvertisement(String imgUrl, String videoUrl, String deatilUrl, int time) {
        setUp();
        if (advFinished) return;
        int screenWidth = EmptyCheckKt.getScreenWidth(context);

        boolean isScrollMode = false;
        if (imgUrl.contains("size=")) {
            String[] sizeParts = imgUrl.split("size=");
            String[] wh = sizeParts[1].split(",");
            if (wh.length >= 2) {
                int imgW = AppSwitchUtil.toInt(wh[0]);
                int imgH = AppSwitchUtil.toInt(wh[1]);
                int screenH = getResources().getDisplayMetrics().heightPixels;
                isScrollMode = imgW > imgH;
                if (isScrollMode) {
                    advLeadView.setVisibility(View.GONE);
                    advScrollView.setVisibility(View.VISIBLE);
                    float scale = (float) screenH / imgH;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (imgW * scale), ViewGroup.LayoutParams.MATCH_PARENT);
                    advImageScroll.setLayoutParams(params);
                    advImageScroll.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoader.load(imgUrl, advImageScroll);
                    advScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
                        onAdvScrolled(imgW, scale, screenWidth, deatilUrl);
                    });
                }
            }
        }

        if (isScrollMode) return;
        advScrollView.setVisibility(View.GONE);
        setStatusBarStyle(false);
        if (!TextUtils.isEmpty(videoUrl) && EmptyCheckKt.isWifi(context)) {
            if (advLeadView != null) advLeadView.setVisibility(View.GONE);
            playVideoAdvertisement(videoUrl, deatilUrl, time);
        } else {
            if (advLeadView != null) advLeadView.setVisibility(View.VISIBLE);
            if (videoAdvContainer != null) videoAdvContainer.setVisibility(View.GONE);
            skipTimerText = advLeadView.getSkipBt();
            showImageAdvertisement(imgUrl, deatilUrl, time);
        }
        setHomeVisible(false);
        messageHandler.removeMessages(advTimeoutMessage);
        hideTabBar();
        advImage.postDelayed(this::showHomeAfterAdv, 5000);
    }

    @Override
    public void onFail(String msg) {
        setHomeVisible(false);
        setUp();
        advImage.postDelayed(this::hideAdvWithAnimation, 1500);

        if (BaseInfo.getInstance(context).getInfo() != null) {
            if (BaseInfo.getInstance(context).getInfo().getCityName() != null) {
                if (homeFragment != null && homeFragment.areaText != null) {
                    homeFragment.setAreaName(BaseInfo.getInstance(context).getInfo().getCityName(), "");
                }
            }
        } else {
            if (homeFragment != null && homeFragment.areaText != null) {
                homeFragment.setAreaName("昆明市区", "");
            }
        }
    }

    @Override
    public void onSucc(Object obj) {

    }

    @Override
    public void setUp() {
        needsAdvCheck = false;
        if (homeFragment == null) {
            switchToTab(0);
        }
    }

    @Override
    public void onDataRefreshed() {
    }

    @Override
    public void onLoginBannerLoaded(HomeLoginBannerBean bannerBean) {
        loginBanner = bannerBean;
        if (homeFragment != null) {
            homeFragment.setLoginBanner(bannerBean);
        }
    }

    public void fadeInVideoContainer() {
        tabRadioGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void scheduleHomeInit(boolean isDelayed) {
        ThreadUtils.getMainHandler().postDelayed(this::onHomeReady, isDelayed ? 600 : 0);
    }

    public void showUserRedDotAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (videoAdvContainer != null) {
            videoAdvContainer.startAnimation(animation);
        }
    }

    public void hideTabBar() {
        tabRadioGroup.setVisibility(View.GONE);
    }

    @Override
    public void findViewById() {
        // 底部tab的容器
        tabRadioGroup = findViewById(R.id.radiogroup);
        tabRadioGroup.setVisibility(View.GONE);

        videoAdvContainer = findViewById(R.id.video_adv_container);
        advLeadView = findViewById(R.id.img_adv);
        advImage = advLeadView.getAdvImg();
        advImageScroll = findViewById(R.id.iv_adv_1);
        advScrollView = findViewById(R.id.adv_scroll);
        // tab对应的布局id
        int[] iconIds = {R.id.iv_tab_1, R.id.iv_tab_2, R.id.iv_tab_3, R.id.iv_tab_4, R.id.iv_tab_5};
        int[] textIds = {R.id.tv_tab_1, R.id.tv_tab_2, R.id.tv_tab_3, R.id.tv_tab_4, R.id.tv_tab_5};
        int[] lottieIds = {R.id.anim_tab_1, R.id.anim_tab_2, R.id.anim_tab_3, R.id.anim_tab_4, R.id.anim_tab_5};
        for (int i = 0; i < 5; i++) {
            final int index = i;
            tabIcons[index] = findViewById(iconIds[i]);
            tabIcons[index].setOnClickListener(this);
            tabIconList.add(tabIcons[index]);
            tabIcons[index].getLayoutParams().width = CommonDialog.dip2px(this, 24.0F);
            tabIcons[index].getLayoutParams().height = CommonDialog.dip2px(this, 24.0F);
            TextView textView = findViewById(textIds[i]);
            textView.setVisibility(View.VISIBLE);
            int defaultColor = getResources().getColor(i == 0 ? R.color.es_red1 : R.color.es_b);
            textView.setTextColor(defaultColor);
            tabTexts[index] = textView;
            tabLottieViews[index] = findViewById(lottieIds[index]);
            tabLottieViews[index].setOnClickListener(this);
            tabLottieViews[index].addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {
                    tabIconList.get(index).setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    tabIconList.get(index).setVisibility(View.VISIBLE);
                    tabLottieViews[index].setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {
                    tabIconList.get(index).setVisibility(View.VISIBLE);
                    tabLottieViews[index].setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {

                }
            });
        }

        int tabIcon = selectedTabIcons[0];
        tabIcons[0].setImageBitmap(CommonDialog.readBitmap(context, tabIcon));
        tabIcons[1].setImageBitmap(CommonDialog.readBitmap(context, unselectedTabIcons[1]));
        tabIcons[2].setImageBitmap(CommonDialog.readBitmap(context, unselectedTabIcons[2]));
        tabIcons[3].setImageBitmap(CommonDialog.readBitmap(context, unselectedTabIcons[3]));
        tabIcons[4].setImageBitmap(CommonDialog.readBitmap(context, unselectedTabIcons[4]));

        skipView = findViewById(R.id.btn_skip);
        skipTimerText = findViewById(R.id.tv_adv_skip_timer);
        skipView.setOnClickListener(this);
        advLeadView.getSkipBt().setOnClickListener(this);

        cartCountView = findViewById(R.id.tv_home_cart_count);
        updateThirdTabLayout();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1)//非默认值
        {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * 为广告绑定点击事件
     */
    public void bindAdvClick(ImageView advImage, String linkUrl) {
        advImage.setOnClickListener(v -> onAdvClickUrl(linkUrl, v));
    }

    /**
     * 显示图片广告
     *
     * @param picUrl 图片地址
     */
    public void showImageAdvertisement(String picUrl, String linkUrl, int duration) {
        advLeadView.setOnDetialClickListener(v -> onAdvDetailClick(linkUrl, v));
        advLeadView.reset();
        ImageLoader.loadWithListener(picUrl, advImage, new ImageLoader.Callback<Drawable>() {
            @Override
            public void onResourceReady(
                    @NonNull Drawable resource,
                    @Nullable Transition<? super Drawable> transition
            ) {
                advLeadView.showSkipButton();
                advLeadView.showDetailButton();
                skipTimerText.setVisibility(View.VISIBLE);
                long millis = duration * 1000L;
                skipTimerText.setText("跳过 " + Math.round(millis / 1000.0f));
                countDownTimer = new CountDownTimer(millis, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        skipTimerText.setText("跳过 " + Math.round(millisUntilFinished / 1000.0f));
                    }

                    @Override
                    public void onFinish() {
                        skipTimerText.setText("0");
                        advLeadView.setVisibility(View.GONE);
                        advFinished = true;
                        setHomeVisible(true);
                        setStatusBarStyle(true);
                        scheduleHomeInit(true);
                    }
                };
                countDownTimer.start();
            }
        });
    }

    /**
     * 播放视频广告
     */
    public void playVideoAdvertisement(String videoUrl, String linkUrl, int duration) {
        if (surfaceView == null) surfaceView = new SurfaceView(context);
        videoAdvContainer.addView(surfaceView);
        videoAdvContainer.setOnClickListener(v -> onAdvLinkClick(linkUrl, v));
        DisplayMetrics metrics = new DisplayMetrics();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        defaultDisplay.getMetrics(metrics);
        surfaceHolder = surfaceView.getHolder();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            Uri videoUri = Uri.parse(videoUrl);
            mediaPlayer.setDataSource(this, videoUri);
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    skipView.setVisibility(View.VISIBLE);
                    if (videoAdvContainer != null) videoAdvContainer.setVisibility(View.VISIBLE);
                    float videoRatio = mp.getVideoWidth() * 1.0f / mp.getVideoHeight();
                    int screenWidth = metrics.widthPixels;
                    int screenHeight = findViewById(R.id.main_background).getMeasuredHeight();
                    if (screenHeight == 0) screenHeight = metrics.heightPixels;
                    // 按视频比例铺满屏幕
                    if (screenWidth * 1.0f / screenHeight > videoRatio) {
                        screenHeight = (int) (screenWidth / videoRatio);
                    } else {
                        screenWidth = (int) (screenHeight * videoRatio);
                    }
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
                    lp.width = screenWidth;
                    lp.height = screenHeight;
                    lp.gravity = Gravity.CENTER;
                    surfaceView.setLayoutParams(lp);
                    if (!mediaPlayer.isPlaying()) {
                        advLeadView.setVisibility(View.GONE);
                        if (videoAdvContainer != null) videoAdvContainer.setVisibility(View.VISIBLE);
                        mediaPlayer.start();
                    }
                    long countdown = duration * 1000L;
                    skipTimerText.setText("" + Math.round(countdown / 1000.0f));
                    countDownTimer = new CountDownTimer(countdown, 1000L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            skipTimerText.setText(
                                    "" + Math.round(millisUntilFinished / 1000.0f)
                            );
                        }

                        @Override
                        public void onFinish() {
                            skipTimerText.setText("0");
                            finishAdvAndShowHome();
                            stopVideo();
                            scheduleHomeInit(true);
                        }
                    };
                    countDownTimer.start();
                }
            });
            mediaPlayer.setOnErrorListener((mr, what, extra) -> onVideoError(mr, what, extra));

        } catch (Exception e) {
            e.printStackTrace();
        }
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mediaPlayer.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format,
                                       int width, int height) {
            }

        });
    }

    public boolean isCartTabSelected() {
        return currentTab == 3;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tab_1:
            case R.id.iv_tab_1:
            case R.id.anim_tab_1: {
                if (currentTab == 0 && isHomeAtTop) {
                    BusEvent event = new BusEvent();
                    event.setAction(110035);
                    event.setObject(false);
                    BusProvider.getInstance().post(event);
                }
                if (previousTab == currentTab && currentTab == 0) {
                    break;
                } else {
                    previousTab = currentTab;
                    switchToTab(0);
                    trackTabClick(0);
                    homeFragment.applyStatusBarStyle();
                }
                break;
            }
            case R.id.ll_tab_2:
            case R.id.iv_tab_2:
            case R.id.anim_tab_2: {
                previousTab = currentTab;
                switchToTab(1);
                trackTabClick(1);
                FullScreenUtils.setFullScreenDefault(this, null, !DarkModeUtil.isDarkMode(context));
                break;
            }
            case R.id.ll_tab_3:
            case R.id.iv_tab_3_big:
            case R.id.iv_tab_3:
            case R.id.anim_tab_3: {
                previousTab = currentTab;
                switchToTab(2);
                trackTabClick(2);
                FullScreenUtils.setFullScreenDefault(this, null, !DarkModeUtil.isDarkMode(context));
                CacheStore.get(context).put("isAlertDialog", false);
                break;
            }
            case R.id.ll_tab_4:
            case R.id.iv_tab_4:
            case R.id.anim_tab_4: {
                previousTab = currentTab;
                switchToTab(3);
                trackTabClick(3);
                FullScreenUtils.setFullScreenDefault(this, null, !DarkModeUtil.isDarkMode(context));
                break;
            }
            case R.id.ll_tab_5:
            case R.id.iv_tab_5:
            case R.id.anim_tab_5: {
                showUserRedDot = false;
                UserRedDotHelper.markViewed();
                userRedDot.setVisibility(View.GONE);
                previousTab = currentTab;
                switchToTab(4);
                trackTabClick(4);
                FullScreenUtils.setFullScreenDefault(this, null, !DarkModeUtil.isDarkMode(context));
                break;
            }
            case R.id.btn_skip:
            case R.id.skip_adv_bt: {
                setStatusBarStyle(true);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                    skipView.setVisibility(View.GONE);
                }
                scheduleHomeInit(true);
                needsAdvCheck = false;
                advScrollView.setVisibility(View.GONE);
                advLeadView.setVisibility(View.GONE);
                videoAdvContainer.setVisibility(View.GONE);
                stopVideo();
                setHomeVisible(true);
                break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshStatusBarState();
        updateThirdTabLayout();
        if (homeFragment != null) recalcUnreadCount();
        if (cartFragment != null) cartFragment.adaptScreen();
        if (userCenterFragment != null) userCenterFragment.refreshLayout();
    }

    @Override
    public void onConnectState(IMService.ConnectState state) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_main);
        isAppAlive = true;

        FullScreenUtils.setFullScreenDefault(this, null, false);

        BusProvider.getInstance().register(this);
        SwipeBackHelper.c(this).k(false);

        messageHandler = new MessageHandler();
        presenter = new MainPresenter(context, this);
        fragmentManager = getSupportFragmentManager();
        mainContent = findViewById(R.id.main_content);
        tabRadioGroup = findViewById(R.id.radiogroup);
        blurView = findViewById(R.id.blurView);
        fakeNavigationBar = findViewById(R.id.fakeNavigationBar);
        userRedDot = findViewById(R.id.viewUserRedDot);
        tabIcons = new ImageView[5];
        tabTexts = new TextView[5];
        tabLottieViews = new LottieAnimationView[5];
        sourceType = 1;
        tabIconList = new ArrayList<>();

        LogUtil.logInfo("MainActivity getFlags:" + getIntent().getFlags() + ", " + (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            LogUtil.logInfo("MainActivity finished by himself");
            finish();
            return;
        }

        adjustLayoutForImmersive();
        findViewById();

        // 非新创建，不使用splash的启动图
        if (savedInstanceState != null) JiujiBaseApplication.initialized = false;

        checkAgreedAndInit();
        if (isPrivacyAgreed && AppSwitchUtil.isMainApp()) {
            PushAgent.getInstance(this).onAppStart();
        }

        tabRadioGroup.setVisibility(View.VISIBLE);
        routeChatFromIntent();

        // 恢复之前选中的tab
        if (savedInstanceState != null) {
            switchToTab(savedInstanceState.getInt("fragment"));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            shortcutManager = context.getSystemService(ShortcutManager.class);
            setupAppShortcuts();
        }

        Statistics.getInstance().onCreate(this);

        ShowPlayHelper showPlayHelper = ShowPlayHelper.INSTANCE;
        String ppid = showPlayHelper.getPpid();
        boolean playing = showPlayHelper.isPlaying();
        if (TextUtils.isEmpty(ppid) || playing) {
            showPlayHelper.setShowing(false);
        } else {
            showPlayHelper.startPlay(context, false, null, false);
        }

        DeepLinkHandler.instance.handle(getIntent());
        IMService.getInstance().addObserver(this);
        IMService.getInstance().addPeerObserver(this);
        IMService.getInstance().addGroupObserver(this);
        IMService.getInstance().addSystemObserver(this);
        IMService.getInstance().addRTObserver(this);
        UpgradeManager.INSTANCE.setOnCheckedListener(this::onUpgradeChecked);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
        isAppAlive = false;
        BusProvider.getInstance().unregister(this);
        new HttpHelper().cancelTag(this);
        stopVideo();
        AppSwitchUtil.sendRefreshBroadcast("endRefresh", "");
        AppSwitchUtil.sendRefreshBroadcast("categoryEndRefresh", "");
        IMService.getInstance().removeObserver(this);
        IMService.getInstance().removePeerObserver(this);
        IMService.getInstance().removeGroupObserver(this);
        IMService.getInstance().removeSystemObserver(this);
        IMService.getInstance().removeRTObserver(this);
        if (mqttClient != null) mqttClient.disconnect();
        if (floatingWindowHelper != null) floatingWindowHelper.dismiss();
        DeepLinkHandler.instance.release();
    }

    @Override
    public void onGroupMessageACK(IMMessage msg) {

    }

    @Override
    public void onGroupMessageFailure(IMMessage msg) {

    }

    @Override
    public void onGroupMessages(List<IMMessage> msgs, boolean isSyncing) {
        try {
            for (IMMessage msg : msgs) {
                LogUtil.logTag(IMHelper.IMOA_LOG_TAG, "onGroupMessage forPage:" + msg.content);
                handleIncomingMessage(msg, isSyncing, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGroupNotification(String notification) {

    }

    @Override
    public void onGroupRTMessage(RTMessage msg) {
        LogUtil.logTag(IMHelper.IMOA_LOG_TAG, "page接受GroupRT消息");
        handleRTMessage(msg, 2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (userCenterFragment != null && userCenterFragment.getShowingDialog() != null) {
                return true;
            }
            if (currentTab != 0) {
                if (currentTab == 2 && SessionUtil.isStoreMode()) {
                    BaseViewSearchNewListFragment searchFragment = productSearchFragment;
                    if (searchFragment != null && searchFragment.handleBack()) {
                        return true;
                    }
                }
                switchToTab(0);
                homeFragment.applyStatusBarStyle();
            } else {
                new SettingsStore(context).putBoolean(IS_ALIVE_KEY, false);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        routeChatFromIntent();
        if (homeFragment != null) {
            homeFragment.dismissNotice();
        }
        DeepLinkHandler.instance.handle(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) mediaPlayer.pause();
        if (floatingWindowHelper != null) floatingWindowHelper.setVisible(false);
    }

    @Override
    public void onPeerMessage(IMMessage msg, boolean isSyncing) {
        if (msg.sender == KvStore.getLong("currentUid")) {
            return;
        }
        LogUtil.logTag(IMHelper.IMOA_LOG_TAG, "onPeerMessage forPage:" + msg.content);
        handleIncomingMessage(msg, isSyncing, 1);
    }

    @Override
    public void onPeerMessageACK(IMMessage msg) {

    }

    @Override
    public void onPeerMessageFailure(IMMessage msg) {

    }

    @Override
    public void onPeerSecretMessage(IMMessage msg) {

    }

    @Override
    public void onRTMessage(RTMessage msg) {
        LogUtil.logTag(IMHelper.IMOA_LOG_TAG, "page接受RT消息");
        if (msg.sender == KvStore.getLong("currentUid")) {
            return;
        }

        handleRTMessage(msg, 1);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Statistics.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (IMManager.getInstance() != null) {
            IMManager.getInstance().setPaused(false);
        }
        CacheStore.get(this).put("isAlertDialog", true);
        refreshStatusBarState();
        updateThirdTabLayout();
        advImage.postDelayed(() -> updateFullScreenState(), 500);
        if (!needsAdvCheck) {
            if (Boolean.TRUE.equals(handleIntentTabRequest())) {
                return;
            }
            BaseBundle bundle;
            previousTab = currentTab;
            if (null != (bundle = getIntent().getExtras()) && bundle.containsKey("index")) {
                previousTab = bundle.getInt("index");
                getIntent().removeExtra("index");
            }
            if (-1 != previousTab) {
                // 当前在第三个tab且需要登录时回到首页
                if (!(currentTab == 2 && TabLoginChecker.needLogin(context, currentTab))) {
                    switchToTab(previousTab);
                } else {
                    switchToTab(0);
                }
            }
            if (AppSwitchUtil.isLogin(context)) {
                recalcUnreadCount();
                advImage.postDelayed(this::dealUnreadStatusAndRecall, 1000);
            }
        }
        // 桌面快捷入口进入时切换到用户中心
        if (getIntent().hasExtra("shortcut") && getIntent().getStringExtra("shortcut").equals("shortcut")) {
            previousTab = 4;
            switchToTab(previousTab);
        }

        if (context == null) return;
        if (isPrivacyAgreed) {
            syncCookies();
            startShowServiceIfNeeded();
            WebSessionHelper.refresh();
        }
        if (isFirstResume || floatingWindowHelper != null) {
            if (floatingWindowHelper != null && !floatingWindowHelper.isShowing()) {
                presenter.requestFloatingWindow();
                floatingWindowHelper.reload();
            }
        } else {
            presenter.requestFloatingWindow();
        }
        isFirstResume = false;
        updateUserRedDot();
        refreshTabState();
        boolean isStoreMode = SessionUtil.isStoreMode();
        if (isInStoreMode != isStoreMode) {
            isInStoreMode = isStoreMode;
            updateSwipeBackState();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("fragment", currentTab);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        Statistics.getInstance().onStop(this);
    }

    @Override
    public void onSystemMessage(String text) {
        LogUtil.log(IMHelper.IMOA_LOG_TAG + ":onSystemMessage:" + text);
        SystemMessageHandler.handle(context, text);
    }

    @Override
    public void refreshView() {

    }

    @Subscribe
    public void onPostEvent(BusEvent event) {
        switch (event.getAction()) {
            case 10011:
                JiujiBaseApplication.initialized = false;
                checkAgreedAndInit();
                break;
            case 10013:
                advLeadView.setVisibility(View.GONE);
                advScrollView.setVisibility(View.GONE);
                break;
            case 10030: {
                int count = (Integer) event.getObject();
                cartCountView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                if (count > 0) {
                    if (count > 99) {
                        cartCountView.setText("99+");
                    } else {
                        cartCountView.setText("" + count);
                    }
                }
                updateUnreadBadge();
                break;
            }
            case 10031:
                updateUnreadBadge();
                break;
            case 10053:
                switchToTab((Integer) event.getObject());
                break;
            case 10074:
                checkOfflineMessagesDelayed();
                break;
            case 10083:
                tabBarTheme = (AppThemeBean.TabBarBean) event.getObject();
                if (!JiujiPageConfigHelper.getHasUserMainTabSkin()) {
                    applyTabBarTheme(tabBarTheme);
                }
                break;
            case 10096:
                switchTabIfChanged((Integer) event.getObject());
                break;
            case 10102:
                cachedFileTabBar = (AppThemeBean.FileBean.TabBarBean) event.getObject();
                if (!JiujiPageConfigHelper.getHasUserMainTabSkin()) {
                    applyFileTabBarLottie(cachedFileTabBar);
                }
                break;
            case 10111:
                if (floatingWindowHelper != null) {
                    floatingWindowHelper.show();
                }
                break;
            case UserRedDotHelper.EVENT_CHANGED:
                updateUserRedDot();
                break;
            case 10115:
                UserRedDotHelper.fetchRedDot();
                break;
            case 11001:
                loadThemeAndApply();
                break;
            case 110034:
                if (event.getObject() != null) {
                    isHomeAtTop = (Boolean) event.getObject();
                    updateHomeTabIcon();
                }
                break;
            case 110040:
                stopService(new Intent(context, ShowService.class));
                FloatWindow.destroy("ShowPlayFloatView");
                break;
            case 110041:
                mToastDialog = ToastUtils.show(context, "验证成功，继续操作");
                break;
            case 110042:
                IMManager.getInstance().initIM();
                break;
            case 110046:
                UserRedDotHelper.clear();
                updateUserRedDot();
                presenter.requestUserRedDot();
                break;
            case 110047:
                JiujiPageConfigHelper.loadThemeSettings();
                UserRedDotHelper.fetchRedDot();
                break;
            default:
                break;
        }
    }

    /**
     * 调整内容区域及底部tab栏的显示。
     */
    private void adjustLayoutForImmersive() {
        View contentView = findViewById(R.id.content);
        ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) contentView.getLayoutParams();
        //设置tab bar背景
        View bgRadioGroup = findViewById(R.id.bgRadioGroup);
        CircleImageView bigTabIcon = (CircleImageView) findViewById(R.id.iv_tab_3_big);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        blurView.setVisibility(View.GONE);
        fakeNavigationBar.setVisibility(View.GONE);
        bgRadioGroup.setAlpha(1.0F);
        bigTabIcon.setBorderColor(Color.WHITE);
        contentView.setPadding(0, 0, 0, CommonDialog.dip2px(context, 50.0F));
        contentView.setLayoutParams(contentParams);
    }

    /**
     * 仅当目标tab与当前tab不同时才切换
     */
    private void switchTabIfChanged(int index) {
        if (index == currentTab) {
            return;
        }
        switchToTab(index);
    }

    /**
     * 读取演示机记录并上报
     */
    private void uploadDemoMachineStats() {
        DemoMachineRecorder recorder = DemoMachineRecorder.getInstance();
        List<ModelMachineRecordEntity> list = recorder.getRecords();
        LogUtil.log("演示机统计：entity:" + (list != null ? list.toString() : "null"));
        if (list != null && !list.isEmpty()) {
            for (ModelMachineRecordEntity entity : list) {
                for (ModelMachineRecordEntity.RecordBean bean : entity.getRecordBeans()) {
                    LogUtil.log("演示机统计：duration:" + bean.getDuration()
                            + ";ppid:" + bean.getPpid() + ";date:" + entity.getDate());
                    presenter.uploadDemoMachineRecord(bean.getPpid(), recorder.getDeviceId(), bean.getShopid(),
                            String.format("%.2f", Float.valueOf(bean.getDuration() / 1000L / 60.0F)), entity.getDate());
                }
            }
        }
    }


    private void setupAppShortcuts() {
        Intent cityIntent = new Intent();
        cityIntent.setAction(Intent.ACTION_MAIN);
        cityIntent.putExtra("shortcut", "shortcut");//设定shortcut标志
        cityIntent.setClassName(getPackageName(), CityActivity.class.getName());
        Intent userCenterIntent = new Intent();
        userCenterIntent.setAction(Intent.ACTION_MAIN);
        userCenterIntent.putExtra("shortcut", "shortcut");//设定shortcut标志，为了让MainActivity在onResume()中判断是否切换到用户中心
        userCenterIntent.setClassName(getPackageName(), MainActivity.class.getName());
        Intent scanIntent = new Intent();
        scanIntent.setAction(Intent.ACTION_MAIN);
        scanIntent.putExtra("shortcut", "shortcut");//设定shortcut标志
        scanIntent.setClassName(getPackageName(), ZxingScanActivity.class.getName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutInfo chooseCityShortcut = new ShortcutInfo.Builder(this, "门店查询")
                    .setShortLabel("门店查询")
                    .setLongLabel("门店查询")
                    .setIcon(Icon.createWithResource(this, R.mipmap.ic_door))
                    .setIntent(cityIntent)
                    .setRank(2)
                    .build();
            ShortcutInfo userCenterShortcut = new ShortcutInfo.Builder(this, "会员识别码")
                    .setShortLabel("会员识别码")
                    .setLongLabel("会员识别码")
                    .setIcon(Icon.createWithResource(this, R.mipmap.icon_add_order_code))
                    .setIntent(userCenterIntent)
                    .setRank(1)
                    .build();
            ShortcutInfo scanShortcut = new ShortcutInfo.Builder(this, "扫一扫")
                    .setShortLabel("扫一扫")
                    .setLongLabel("扫一扫")
                    .setIcon(Icon.createWithResource(this, R.mipmap.ic_touch_scan))
                    .setIntent(scanIntent)
                    .setRank(0)
                    .build();
            shortcutManager.setDynamicShortcuts(Arrays.asList(chooseCityShortcut, userCenterShortcut, scanShortcut));
            shortcutManager.updateShortcuts(Arrays.asList(chooseCityShortcut, userCenterShortcut, scanShortcut));
        }
    }

    private void switchToTab(int index) {
        if (index != 0 && !PrivacyHelper.checkAgreed(context)) return;
        // 需要登录的tab先走登录校验
        if (TabLoginChecker.needLogin(context, index)) {
            loginHelper.checkLogin(isAllowed -> handleLoginCheckResult(index, isAllowed));
            return;
        }

        resetTabIcons();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);

        updateFloatingWindowVisibility(index);

        switch (index) {
            case 0:
                setTabSelectedIcon(0);
                if (PrivacyHelper.isAgreed() && homeFragment == null && cartFragment == null) {
                    showCartFragment(transaction, new Bundle(), false);
                    hideAllFragments(transaction);
                }
                if (homeFragment == null) {
                    homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
                    if (homeFragment != null) {
                        transaction.show(homeFragment);
                    } else {
                        homeFragment = new HomeFragment();
                        transaction.add(R.id.content, homeFragment, HomeFragment.class.getName());
                        homeFragment.setFragmentsEnabled(mainContent.getVisibility() == View.VISIBLE);
                    }
                } else {
                    transaction.show(homeFragment);
                }
                homeFragment.setLoginBanner(loginBanner);
                bindFragmentRefer(homeFragment);
                tabIcons[0].postDelayed(this::showTabBar, 600);
                break;
            case 1:
                setTabSelectedIcon(1);
                if (categoryFragment == null) {
                    categoryFragment = (ProductCategoryFragment) getSupportFragmentManager().findFragmentByTag(ProductCategoryFragment.class.getName());
                    if (categoryFragment != null) {
                        transaction.show(categoryFragment);
                    } else {
                        categoryFragment = new ProductCategoryFragment();
                        transaction.add(R.id.content, categoryFragment, ProductCategoryFragment.class.getName());
                    }
                } else {
                    transaction.show(categoryFragment);
                }
                if (getIntent().hasExtra("tabid")) {
                    categoryFragment.selectTab(getIntent().getIntExtra("tabid", 0), getIntent().getIntExtra("tab", 0));
                } else if (getIntent().hasExtra("tab")) {
                    categoryFragment.selectTab(0, getIntent().getIntExtra("tab", 0));
                }
                bindFragmentRefer(categoryFragment);
                break;
            case 2:
                setTabSelectedIcon(2);
                String url = getIntent().getStringExtra(Routers.KEY_RAW_URL);
                boolean isFromMyTab = isUserCenterUrl(url);
                if (isFromMyTab) {
                    getIntent().removeExtra(Routers.KEY_RAW_URL);
                }
                if (SessionUtil.isStoreMode()) {
                    productSearchFragment = (ProductSearchListFragment) getSupportFragmentManager().findFragmentByTag(ProductSearchListFragment.class.getName());
                    if (productSearchFragment != null) {
                        transaction.show(productSearchFragment);
                    } else {
                        productSearchFragment = new ProductSearchListFragment();
                        transaction.add(R.id.content, productSearchFragment, ProductSearchListFragment.class.getName());
                    }
                    bindFragmentRefer(productSearchFragment);
                } else {
                    if (memberCenterFragment == null) {
                        memberCenterFragment = (MemberCenterFragment) getSupportFragmentManager().findFragmentByTag(MemberCenterFragment.class.getName());
                        if (memberCenterFragment != null) {
                            transaction.show(memberCenterFragment);
                        } else {
                            memberCenterFragment = new MemberCenterFragment();
                            transaction.add(R.id.content, memberCenterFragment, MemberCenterFragment.class.getName());
                        }
                    } else {
                        transaction.show(memberCenterFragment);
                    }
                    if (isFromMyTab) {
                        memberCenterFragment.openUrl(url);
                    }
                    bindFragmentRefer(memberCenterFragment);
                }
                break;
            case 3:
                setTabSelectedIcon(3);
                Bundle args = new Bundle();
                if (getIntent().hasExtra("statsReferer")) {
                    args.putString("statsReferer", getIntent().getStringExtra("statsReferer"));
                    getIntent().removeExtra("statsReferer");
                } else {
                    args.putString("statsReferer", BuriedParameterValue.INSTANCE.getBAR_CART());
                }
                if (cartFragment == null) {
                    showCartFragment(transaction, args, true);
                } else {
                    cartFragment.setArguments(args);
                    transaction.show(cartFragment);
                }
                bindFragmentRefer(cartFragment);
                break;
            case 4:
                setTabSelectedIcon(4);
                //用户中心
                if (userCenterFragment == null) {
                    userCenterFragment = (NewUserCenterFragment) getSupportFragmentManager().findFragmentByTag(NewUserCenterFragment.class.getName());
                    if (userCenterFragment != null) {
                        transaction.show(userCenterFragment);
                    } else {
                        userCenterFragment = new NewUserCenterFragment();
                        if (getIntent().hasExtra("openCamera")) {
                            getIntent().removeExtra("openCamera");
                            Bundle bundle = new Bundle();
                            bundle.putString("openCamera", "openCamera");
                            userCenterFragment.setArguments(bundle);
                        }
                        transaction.add(R.id.content, userCenterFragment, NewUserCenterFragment.class.getName());
                        handleShortcutIntent(false);
                    }
                } else {
                    transaction.show(userCenterFragment);
                    if (getIntent().hasExtra("openCamera")) {
                        getIntent().removeExtra("openCamera");
                        BusEvent event = new BusEvent();
                        event.setAction(10048);
                        BusProvider.getInstance().post(event);
                    }
                    handleShortcutIntent(true);
                }
                bindFragmentRefer(userCenterFragment);
                break;
            default:
                break;
        }
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (currentTab != index) {
            resetTabAnimations(index);
        }

        currentTab = index;
        currentTabIndex = index;
        loadTabTextColors();
        updateHomeTabIcon();
        refreshTabState();
    }

    private void checkAgreedAndInit() {
        isPrivacyAgreed = PrivacyHelper.isAgreed();
        if (isPrivacyAgreed) {
            initAfterAgreed();
            setUp();
            syncCookies();
        } else {
            switchToTab(0);
        }
    }

    private void setTabSelectedIcon(int index) {
        if (unselectedTabUrls.size() > index) {
            ImageLoader.load(selectedTabUrls.get(index), tabIconList.get(index));
        } else {
            ImageLoader.loadResource(selectedTabIcons[index], tabIconList.get(index));
        }
    }

    private void updateFloatingWindowVisibility(int index) {
        if (floatingWindowHelper == null) {
            return;
        }
        boolean isHome = index == 0;
        floatingWindowHelper.setVisible(isHome);
    }

    private void resetTabIcons() {
        for (int i = 0; i < tabIconList.size(); i++) {
            try {
                ImageLoader.load(unselectedTabUrls.get(i), tabIconList.get(i));
            } catch (Exception e) {
                ImageLoader.loadResource(unselectedTabIcons[i], tabIconList.get(i));
            }
        }
    }

    private void handleShortcutIntent(boolean isVisible) {
        String qrUrl = "";
        if (getIntent().hasExtra("qrUrl")) qrUrl = getIntent().getStringExtra("qrUrl");
        if (getIntent().hasExtra("shortcut") && getIntent().getStringExtra("shortcut").equals("shortcut")) {
            getIntent().removeExtra("shortcut");
            userCenterFragment.handleShortcut(isVisible, qrUrl);
        }
        if (getIntent().hasExtra("addorder") && getIntent().getIntExtra("addorder", -1) == 1) {
            getIntent().removeExtra("addorder");
            userCenterFragment.handleShortcut(isVisible, qrUrl);
        }
    }

    private void applyTabBarTheme(AppThemeBean.TabBarBean tabBarBean) {
        if (tabBarBean == null || tabBarBean.isDataEmpty()) {
            return;
        }
        unselectedTabUrls.clear();
        selectedTabUrls.clear();
        tabBarBean.updateList(
                this,
                unselectedTabUrls,
                selectedTabUrls
        );
        for (int i = 0; i < unselectedTabUrls.size(); i++) {
            tabIcons[i].getLayoutParams().width = CommonDialog.dip2px(this, 24.0F);
            tabIcons[i].getLayoutParams().height = CommonDialog.dip2px(this, 24.0F);
            ImageLoader.loadWithPlaceholder(
                    unselectedTabUrls.get(i),
                    tabIconList.get(i),
                    unselectedTabIcons[i]
            );
        }
        if (currentTab < unselectedTabUrls.size()) {
            ImageLoader.loadWithPlaceholder(
                    selectedTabUrls.get(currentTab),
                    tabIconList.get(currentTab),
                    selectedTabIcons[currentTab]
            );
        }
        updateHomeTabIcon();
    }

    private void applyFileTabBarLottie(AppThemeBean.FileBean.TabBarBean fileTabBar) {
        if (fileTabBar == null || fileTabBar.isDataEmpty()) {
            tabLottieUrls.clear();
            return;
        }
        String homeLottie = fileTabBar.getHome().getActiveLottie();
        if (homeLottie != null && !homeLottie.equals(tabLottieUrls.get(0))) {
            tabLottieUrls.put(0, homeLottie);
            if (!EmptyCheckKt.isEmpty(homeLottie)) tabLottieViews[0].setAnimationFromUrl(homeLottie);
        }
        String categoryLottie = fileTabBar.getCategory().getActiveLottie();
        if (categoryLottie != null && !categoryLottie.equals(tabLottieUrls.get(1))) {
            tabLottieUrls.put(1, categoryLottie);
            if (!EmptyCheckKt.isEmpty(categoryLottie)) tabLottieViews[1].setAnimationFromUrl(categoryLottie);
        }
        String userLottie = fileTabBar.getUserCenter().getActiveLottie();
        if (userLottie != null && !userLottie.equals(tabLottieUrls.get(2))) {
            tabLottieUrls.put(2, userLottie);
            if (!EmptyCheckKt.isEmpty(userLottie)) tabLottieViews[2].setAnimationFromUrl(userLottie);
        }
        String cartLottie = fileTabBar.getCart().getActiveLottie();
        if (cartLottie != null && !cartLottie.equals(tabLottieUrls.get(3))) {
            tabLottieUrls.put(3, cartLottie);
            if (!EmptyCheckKt.isEmpty(cartLottie)) tabLottieViews[3].setAnimationFromUrl(cartLottie);
        }
        String memberLottie = fileTabBar.getMember().getActiveLottie();
        if (memberLottie != null && !memberLottie.equals(tabLottieUrls.get(4))) {
            tabLottieUrls.put(4, memberLottie);
            if (!EmptyCheckKt.isEmpty(memberLottie)) tabLottieViews[4].setAnimationFromUrl(memberLottie);
        }
        if (!EmptyCheckKt.isEmpty(tabLottieUrls.get(currentTab)) && !(currentTab == 2 && SessionUtil.isStoreMode()) && !(currentTab == 0 && isHomeAtTop)) {
            tabLottieViews[currentTab].setVisibility(View.VISIBLE);
            tabLottieViews[currentTab].playAnimation();
        }
    }

    private void startShowServiceIfNeeded() {
        if (com.blankj.utilcode.util.AppUtils.isAppForeground() && !TextUtils.isEmpty(ShowPlayHelper.INSTANCE.getPpid())) {
            startService(new Intent(context, ShowService.class));
            connectMqttClient();
        }
    }

    private void showCartFragment(FragmentTransaction transaction, Bundle arguments, boolean isNewAfterAgree) {
        cartFragment = (CartInfoFragment) getSupportFragmentManager().findFragmentByTag(CartInfoFragment.class.getName());
        if (cartFragment != null) {
            transaction.show(cartFragment);
        } else {
            cartFragment = new CartInfoFragment();
            arguments.putBoolean("isInMain", true);
            arguments.putBoolean("isNewAfterAgree", isNewAfterAgree);
            arguments.putInt("type", sourceType);
            cartFragment.setArguments(arguments);
            transaction.add(R.id.content, cartFragment, CartInfoFragment.class.getName());
        }
    }

    private void resetTabAnimations(int selectedIndex) {
        if (tabLottieUrls == null || tabLottieUrls.size() < 0) return;
        for (int i = 0; i < tabLottieViews.length; i++) {
            if (i != selectedIndex) {
                tabLottieViews[i].setVisibility(View.GONE);
                tabIconList.get(i).setVisibility((i == 2 && SessionUtil.isStoreMode()) ? View.INVISIBLE : View.VISIBLE);
            }
            if (tabLottieViews[i].isAnimating()) tabLottieViews[i].cancelAnimation();
        }
        if (EmptyCheckKt.isEmpty(tabLottieUrls.get(selectedIndex))) return;
        if (selectedIndex == 2 && SessionUtil.isStoreMode()) return;
        if (selectedIndex == 0 && isHomeAtTop) return;
        tabLottieViews[selectedIndex].setVisibility(View.VISIBLE);
        tabLottieViews[selectedIndex].playAnimation();
    }

    private void checkOfflineMessagesDelayed() {
        new Handler().postDelayed(this::onOfflineSyncEnd, 2000);
    }

    private static Unit handleMqttMessage(String message) {
        LogUtil.log("mqtt接受消息：" + message);
        try {
            JSONObject jsonObj = JSON.parseObject(message);
            if (jsonObj.containsKey("data")) {
                JSONObject dataObj = jsonObj.getJSONObject("data");
                if (dataObj.containsKey("type") && dataObj.getInteger("type").intValue() == 1
                        && dataObj.containsKey("extra")) {
                    JSONObject extraObj = dataObj.getJSONObject("extra");
                    String ppid = extraObj.getString("ppid");
                    ShowPlayHelper.INSTANCE.changePpid(ppid);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 同意隐私协议后的初始化
     */
    private void initAfterAgreed() {
        presenter.requestAdvertisement(this);
        presenter.requestLoginBanner(this);
        TabLoginChecker.INSTANCE.init();
        if (JiujiBaseApplication.initialized) {
            presenter.refreshUserInfo();
        } else {
            JiujiBaseApplication.initialized = true;
        }
        if (AppSwitchUtil.isLogin(context)) {
            IMManager.getInstance().initIM();
            recalcUnreadCount();
        }
        IMSensitiveWordsHelper.INSTANCE.init();
        startShowServiceIfNeeded();
        // 仅在首次初始化时执行
        if (isFirstInit) {
            isFirstInit = false;
            if (AppSwitchUtil.isLogin(context)) {
                PushRegister.getInstance().bindUser(BaseInfo.getInstance(context).getInfo().getUserId());
            }
            presenter.requestOnFirstStart(this);
        }
        presenter.requestCommonConfig();
        JiujiPageConfigHelper.fetchAtmosphereConfigs();
        JiujiPageConfigHelper.loadThemeSettings();
        UserRedDotHelper.fetchRedDot();
        presenter.requestUserRedDot();
    }

    private void syncCookies() {
        try {
            String appVersionCookie = "version=" + AppSwitchUtil.getVersionName(context);
            CookieTools.setCookie(context, ".shop.example", appVersionCookie);
            String authorization = BaseInfo.getInstance(context).getInfo().getAuthorization();
            if (!TextUtils.isEmpty(authorization)) {
                CookieTools.setCookie(context, ".shop.example", "Authorization=" + authorization);
            } else {
                CookieTools.setCookie(context, ".shop.example", "Authorization=");
            }
            String userAgentCookie = "app_type=" + URLEncoder.encode(Build.BRAND + "/" + Build.MODEL, "utf-8");
            CookieTools.setCookie(context, ".shop.example", userAgentCookie);
            CookieTools.setCookie(context, ".shop.example", "device=" + DeviceInfo.getDeviceId());
            String cityName = BaseInfo.getInstance(context).getInfo().getCityName();
            if (!TextUtils.isEmpty(cityName) && homeFragment != null && homeFragment.areaText != null && !EmptyCheckKt.isEmpty(cityName)) {
                homeFragment.setAreaName(cityName, "");
            }
            WebSessionHelper.sync(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setHomeVisible(boolean visible) {
        homeFragment.setFragmentsEnabled(visible);
        mainContent.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 更新首页未读消息数
     */
    private void updateUnreadBadge() {
        LogUtil.log("msgCount:mainactivity->1:" + AppConfig.getInt("msgCount", 0) + ";2:" + KvStore.getInt("UnReadMsgCount"));
        int unreadCount = AppConfig.getInt("msgCount", 0) + KvStore.getInt("UnReadMsgCount");
        if (homeFragment != null) {
            homeFragment.setMessageCount(unreadCount);
        }
    }

    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == advTimeoutMessage) {
                setHomeVisible(true);
            }
        }
    }

    @Override
    public void showFloatingWindow(FloatingWindowBean entity) {
        if (entity == null || EmptyCheckKt.isEmpty(entity.getIcon())) {
            if (floatingWindowHelper != null) {
                floatingWindowHelper.dismiss();
            }
            return;
        }
        if (floatingWindowHelper == null) {
            floatingWindowHelper = new FloatingWindowHelper(this);
        }
        floatingWindowHelper.bind(entity, currentTab);
    }

}
