/*
 * Runs the home screen: a collapsing header with an area label, a search hint flipper and a scan
 * button, a pager of HomeSubFragment tabs, and a pull-down header that can reveal a linked
 * second-floor image. Data comes in three ways: HomePresenter replies through onSuccess and
 * onFail, keyed by funCode; bus events arrive through onPostEvent; and lifecycle callbacks reload
 * when the stored city changes. Location moves from checkLocationPermission, through the
 * explanation dialog and requestLocation, to the presenter. It returns through onLocationCity and
 * applyCityLocation, which write BaseInfo and a city cookie before reloading. While location,
 * deep-link and notice dialogs are still pending, loadingState (toggled through
 * setSubFragmentsLoading) stops exposure tracking on the sub-pages.
 */
package com.ch999.home.view;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.text.HtmlCompat;
import androidx.core.view.ViewKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import contract.HomeView;

import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ch999.baseres.BaseFragment;
import com.ch999.baseres.permission.PermissionRequester;
import com.ch999.commonUI.CommonDialog;
import com.ch999.home.R;
import com.ch999.home.adapter.BannerImageAdapter;
import com.ch999.home.adapter.HomeTabAdapter;
import com.ch999.home.databinding.LayoutHomeTabBinding;
import com.ch999.home.helper.HomeNoticeHelper;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.DeepLinkBean;
import com.ch999.home.model.bean.DropDownFloatBean;
import com.ch999.home.model.bean.HomeAppTheme;
import com.ch999.home.model.bean.HomeFloorExtraBean;
import com.ch999.home.model.bean.HomeLabelBean;
import com.ch999.home.model.bean.HomeLoginBannerBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.HomeTopFloatBean;
import com.ch999.home.model.bean.RecycleFloorBean;
import com.ch999.home.presenter.HomePresenter;
import com.ch999.home.view.widget.CustomClassicHeader;
import com.ch999.home.view.widget.LoginWeakCheckBanner;
import com.ch999.home.view.widget.MyLinearLayout;
import com.ch999.jiujibase.RxTools.location.LocationHelper;
import com.ch999.jiujibase.RxTools.location.LocationSubscriber;
import com.ch999.jiujibase.RxTools.location.sys.LocationServiceUtil;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.BaseUserInfoData;
import com.ch999.jiujibase.data.DeliveryTimeInfoKt;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.helper.AppInstallPromotionHelper;
import com.ch999.jiujibase.helper.SettingsHelper;
import com.ch999.jiujibase.model.AppThemeBean;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.util.AppModeUtil;
import com.ch999.jiujibase.util.AppSwitchUtil;
import com.ch999.jiujibase.util.NavBarUtil;
import com.ch999.jiujibase.util.SensorManagerHelper;
import com.ch999.jiujibase.util.SessionUtil;
import com.ch999.jiujibase.util.TextEllipsisKt;
import com.ch999.jiujibase.view.CityPopupManager;
import com.ch999.jiujibase.view.CitySwitchDialog;
import com.ch999.jiujibase.view.CustomBoldTextView;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.lib.statistics.StatisticsTracker;
import com.ch999.statistics.Statistics;
import com.ch999.upgrade.UpgradeChecker;
import com.ch999.jiujibase.data.BaseInfo.Info;
import com.ch999.util.CookieTools;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.StatusBarUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.monkeylu.fastandroid.safe.DialogSafe;
import com.scorpio.baselib.http.HttpRequester;
import com.scorpio.mylib.Routers.Router;
import com.scorpio.mylib.Tools.EmptyCheckKt;
import com.scorpio.mylib.Tools.LogUtil;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.scorpio.mylib.utils.ImageLoader;
import com.scorpio.mylib.utils.LocationResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.youth.banner.Banner;

import app.config.RoutePaths;
import app.config.UserInfoConfig;

import config.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import ye.j_2;

/**
 * Serves as the presenter's HomeView and as the one click listener for every header button;
 * onClick tells them apart by view id. It joins the bus in initView and leaves it in onDestroy.
 */
public class HomeFragment extends BaseFragment implements HomeView, View.OnClickListener {
    public static final int DEFAULT_TAB_INDEX = 0;
    /**
     * Static, so every instance shares it. onTabChanged writes it, and it is used as an index into
     * subFragments. Readers check it against the list size first, because the list can be cleared
     * or shorter than the last selected position.
     */
    public static int currentTabIndex;
    public static Map<Integer, Boolean> tabStates = new HashMap<>();
    /**
     * Static copy of the app bar's collapse distance in pixels, positive when the bar is scrolled
     * up. Every sub-page's span count is refreshed only when this value changes.
     */
    public static int scrollOffset = 0;
    private HomePresenter homePresenter;
    private HomeNoticeHelper noticeHelper;
    private View rootView;

    private int statusBarHeight;

    private CustomClassicHeader classicHeader;
    private View fakeStatusBar;
    private ViewGroup areaLayout;
    private View loginButton;
    private View headerBgView;
    private View secondFloorView;
    private ImageView secondFloorImage;
    private ImageView floatImage;
    private LinearLayout scanLayout;
    private ImageView defaultTopBgImage;
    private View topBgHookView;
    private ImageView topBgImage;
    private Banner topBanner;
    private MyLinearLayout topBannerLayout;
    private BannerImageAdapter bannerAdapter;
    private ImageView locationIcon;
    private ViewFlipper areaFlipper;
    protected AppBarLayout appBarLayout;
    private ImageView topActivityImage;
    private ViewGroup topBarLayout;
    private ViewGroup searchLayout;
    private ViewFlipper searchFlipper;
    private ViewGroup searchAreaLayout;
    private ViewGroup homeAreaLayout;
    private ImageView oldBannerImage;
    private ViewPager2 contentPager;
    private TabLayout tabLayout;
    private TabLayoutMediator tabMediator;
    private HomeTabAdapter tabAdapter;
    /**
     * The same list object is handed to tabAdapter in initView. setupTabs clears and refills it in
     * place and then calls tabAdapter.refresh(). Every entry is cast to HomeSubFragment elsewhere
     * in this class.
     */
    private ArrayList<Fragment> subFragments = new ArrayList<>();
    /**
     * After setupTabs this holds at most one label, the first of the server list. configureTab
     * reads tab titles from it by position, and a rebuilt view reuses it in onCreateView.
     */
    private List<HomeLabelBean> labelBeans;
    public CustomBoldTextView areaText;
    private ViewGroup searchContainer;
    private TextView searchAreaText;
    private ViewGroup messageButton;
    private FrameLayout frameLayout;
    private ImageView topMessageImage;
    private TextView messageCountText;
    private LoginWeakCheckBanner weakCheckBanner;

    /**
     * Collapse distance as a positive number, the negated AppBarLayout offset. onScrollOffset uses
     * it to ignore repeated offsets, and updateHeaderOffset adds it to stickyOffset.
     */
    private int verticalOffset = 0;
    /**
     * Read from the app bar only the first time onScrollOffset runs with this still at 0. After
     * that the cached value is the divisor for the collapse ratio.
     */
    private int totalScrollRange = 0;
    /**
     * Mirrors the last flag passed to twoLevelHeader.x, so setRefreshState makes that call only on
     * a change. While it is true, pulling the header also fades the area, search, scan and
     * background views.
     */
    private boolean twoLevelEnabled = false;
    /**
     * updateLayoutSizes sets this to 0, which is its only assignment here. The terms that add it
     * to heights therefore contribute nothing, and updateTabBarVisibility takes its topOffset <= 0
     * branch.
     */
    private int topOffset;//渐变色的部分
    private SmartRefreshLayout refreshLayout;
    private TwoLevelHeader twoLevelHeader;
    private float refreshRatio;
    private int titleBarHeight;
    private int searchBarHeight;
    private boolean hasTopBanner = false;
    private int screenWidth = 0;
    private FrameLayout.LayoutParams floatLayoutParams;

    /**
     * Built by the first showLocationServiceDialog call and then reused, so repeated calls never
     * stack dialogs. onDestroyView dismisses it.
     */
    private Dialog locationDialog;
    /** The location permission explanation while it waits for an answer; it belongs to this page. */
    private Dialog permissionDialog;
    /**
     * Taken lazily from the app bar's CoordinatorLayout params in onTabChanged. It is kept only
     * when it is an AppBarLayout.Behavior, and is used to snap the bar back to offset 0.
     */
    private AppBarLayout.Behavior appBarBehavior;

    private HomeFloorExtraBean.TopRight topRightInfo = new HomeFloorExtraBean.TopRight();
    private HomeAppTheme appTheme = new HomeAppTheme();

    private SensorManagerHelper sensorHelper;
    private CitySwitchDialog locationHelper;
    private PopupWindow shakePopup;
    private String searchAdLink;
    private int floatSize;
    /**
     * Time in milliseconds of the last sub-page rebuild. setupTabs rebuilds at most once per
     * minute. Setting it back to 0, as onDestroyView and event 10011 do, lets the next setupTabs
     * call rebuild at once.
     */
    private long lastRefreshTime = 0;
    /**
     * Set by handleDeepLink when the deep link carries a user dialog. checkNoticeDialog then
     * treats notices as waiting, and a failed deep-link request (onFail code 12) only ends the
     * loading state.
     */
    private boolean pendingLocation = false;
    /**
     * Passed to noticeHelper.onResume. It is true while handleDeepLink's promotion popup is up and
     * is cleared when that popup finishes (schedulePendingResume).
     */
    private boolean showPromotion = false;
    /**
     * Set when a location wait starts in checkLocationPermission. It is cleared by a location
     * failure, a refusal, the deep-link reply or its failure. checkNoticeDialog waits while it is
     * true.
     */
    private boolean locationRequested = false;
    /**
     * Nearest-store details shown next to the city by updateStoreTags. It is null when coordinates
     * are reset; applyStoreCity rebuilds it from stored values, and onLocationCity replaces it
     * with the server's copy.
     */
    private LocationCity.StoreInfo storeInfo;
    private HomeLoginBannerBean loginBanner;
    private ViewGroup loginTipsLayout;
    private ImageView loginTipsImage;
    private TextView loginTipsText;
    private CharSequence loginTipsDefaultText;
    private int fixedMargin;
    /**
     * Snapshot of UserInfoConfig's recommend switch, taken in onResume. When user info returns
     * (funCode 4) with a different value, event 10017 is posted.
     */
    private boolean lastRecommendSwitch = false;
    private AppInstallPromotionHelper appInstallHelper;
    /**
     * Parsed from the content of event 10065 and added to verticalOffset in updateHeaderOffset.
     * onTabChanged also uses it: when it is positive, refresh stays off unless the tab is being
     * reset.
     */
    private int stickyOffset = 0;
    /**
     * Background colour of the current sub-page's tab, parsed with a transparent fallback.
     * updateHeaderOffset paints the second floor with it, and paints the status bar strip and app
     * bar with it once the header has scrolled.
     */
    private int headerColor = 0;
    /**
     * Last pull distance reported by the refresh callback. updateHeaderOffset moves the top
     * backgrounds only while this is 0, so a pull gesture and a scroll never fight over their
     * translation.
     */
    private int headerMoveOffset = 0;
    /**
     * Computed once, from the first measured height of topBgImage minus the three top bars. It
     * caps how far updateHeaderOffset shifts the backgrounds.
     */
    private int maxTopOffset = 0;
    private TransitionDrawable transitionDrawable;
    /**
     * Mirror of the last state applied by setSubFragmentsLoading. While it is true, sub-pages
     * created by setupTabs start with exposure tracking already stopped.
     */
    private boolean loadingState = false;
    /**
     * Set when the promotion popup finishes. It is cleared, and loading released, by
     * applyPendingState only once the fragment is resumed and visible. onResume retries if the
     * posted attempt found it hidden.
     */
    private boolean pendingResume = false;
    private boolean fragmentHidden;
    /**
     * Lets the very first onResume call onPageShown even when the fragment is not yet visible, so
     * the page is reported at least once.
     */
    private boolean firstResume = true;
    /**
     * Set in onCreateView to the opposite of full mode, and forced true by event 10089.
     * checkLocationOnLogin runs its work only while this is true.
     */
    private boolean isLoggedOut = false;
    /**
     * Makes only the first full-mode event 10089 of this fragment put the shared location state
     * into waiting.
     */
    private boolean locationAwaited = false;
    /**
     * City id that loadData last requested. onResume compares it with BaseInfo's current city and
     * reloads when they differ or the city is 0.
     */
    private int lastCityId = 0;
    /**
     * Four slots: 0 and 1 hold the current theme's up and down header images, 2 and 3 the old
     * theme's pair. updateTopBannerVisibility swaps between the pairs only once all four slots are
     * filled.
     */
    private final SparseArray<Drawable> headImageCache = new SparseArray<>();

    /**
     * Shared by the show and hide animations of the floating image. Each frame writes the animated
     * margin into the same floatLayoutParams and reapplies them. The exact-margin checks in
     * showFloatImage and hideFloatImage therefore match again once an animation ends.
     */
    private ValueAnimator.AnimatorUpdateListener rightMarginListener =
            new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int newValue = (int) animation.getAnimatedValue();
                    floatLayoutParams.rightMargin = newValue;
                    floatImage.setLayoutParams(floatLayoutParams);
                }
            };

    /**
     * Reads the product stored under the R.id.iv_cover tag by bus event 110031. One listener
     * instance serves every product shown.
     */
    private View.OnClickListener coverClickListener = view -> onCoverClick(view);

    private static void onLoginChecked(Boolean logined) {
    }

    /**
     * Persists the audit flag, then runs the location check with the flag as isReject. When
     * enabled and location permission is missing, the page falls back to the stored store city
     * without asking. Returns null to satisfy the Kotlin Unit callback.
     */
    private Unit onAuditModeChanged(Boolean enabled) {
        AppConfig.putBoolean("KEY_IS_AUDIT_MODE", enabled);
        if (enabled) {
            checkLocationPermission(true);
        } else {
            checkLocationPermission(false);
        }
        return null;
    }

    /**
     * Only stores the flag; no location check follows, unlike onAuditModeChanged.
     */
    private static Unit saveAuditMode(Boolean enabled) {
        AppConfig.putBoolean("KEY_IS_AUDIT_MODE", enabled);
        return null;
    }

    /**
     * Opens the message centre only after BaseInfo's login check emits true; a false result does
     * nothing.
     */
    private void onMessageLoginChecked(Boolean logined) {
        if (logined) {
            new Router.Builder().build("msgCenter").create(context).go();
        }
    }

    /**
     * Runs each time the page becomes visible, from onResume or when it is unhidden. A true
     * "StatisticNotResume" argument suppresses one page-resume report, and removing the key lets
     * later showings report normally.
     */
    private void onPageShown() {
        if (getArguments() == null || !getArguments().getBoolean("StatisticNotResume")) {
            StatisticsTracker.Companion.onPageResume(this);
        }
        if (getArguments() != null) getArguments().remove("StatisticNotResume");
        if (getArguments() != null) {
            getArguments().remove("StatisticNotResume");
        }
        Statistics.getInstance().recordOrderProcess(this.getClass(), new HashMap<>());
        // The scan button is shown only in full mode and is re-evaluated on every showing, so a
        // mode switch takes effect the next time the page appears.
        if (AppModeUtil.isFullMode()) {
            scanLayout.setVisibility(View.VISIBLE);
        } else {
            scanLayout.setVisibility(View.GONE);
        }
        if (noticeHelper != null) {
            noticeHelper.onResume(weakCheckBanner, showPromotion);
        }
        // Keeps the login tips 10dp above the navigation bar. The existing params object is edited
        // in place with no setLayoutParams call. Event 10040 runs the same calculation when the
        // bar height changes.
        int navigationBarHeight = NavBarUtil.getBottomBarHeight();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) loginTipsLayout.getLayoutParams();
        layoutParams.bottomMargin = navigationBarHeight + CommonDialog.dip2px(context, 10.0f);
        notifyCurrentFragment(true);
    }

    private void onCoverClick(View view) {
        if (view.getTag(R.id.iv_cover) != null) {
            CommonProductBean productBean = (CommonProductBean) view.getTag(R.id.iv_cover);
            if (getContext() != null && !EmptyCheckKt.isEmpty(productBean.getLink())) {
                new Router.Builder().build(productBean.getLink()).create(getContext()).go();
            }
        }
    }

    /**
     * Rebuilds the search flipper. It uses the user's hints in full mode, or a single default hint
     * otherwise. The joined hints are cached under search_key_list, and a rebuild is skipped when
     * the flipper already has children and both the hint count and the first hint match that
     * cache.
     */
    private void updateSearchHints(BaseUserInfoData baseUserInfoData) {
        List<String> textList = new ArrayList<>();
        String searchKeys = AppConfig.getString("search_key_list",
            "搜索" + getString(R.string.comp_jiuji_short_name) + "商品");
        // Example of the skip: the cache holds "a,b,c" and the new hints are [a, x, y]; the counts
        // (3) and first hints match, so the old views stay. initView passes null only outside full
        // mode. There, a child count of 0 and the full-mode test both short-circuit before the
        // null is read.
        try {
            if (searchFlipper.getChildCount() != 0 &&
                    baseUserInfoData.getSearchHints().size() == searchKeys.split(",").length &&
                    baseUserInfoData.getSearchHints().get(0).equals(searchKeys.split(",")[0])) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (AppModeUtil.isFullMode() && baseUserInfoData.getSearchHints() != null && baseUserInfoData.getSearchHints().size() > 0) {
            textList.addAll(baseUserInfoData.getSearchHints());
        } else {
            textList.add("搜索" + getString(R.string.comp_jiuji_short_name) + "商品");
        }
        searchFlipper.stopFlipping();
        searchFlipper.removeAllViews();
        StringBuilder texts = new StringBuilder();
        Map<String, Integer> indexMap = new HashMap<>();
        for (int i = 0; i < textList.size(); i++) {
            String text = textList.get(i);
            indexMap.put(text, i);
            texts.append(text).append(",");
            // Each hint gets its own inflated item tagged with its text. The in-animation listener
            // reads that tag to learn which hint is on screen.
            View view = LayoutInflater.from(context).inflate(R.layout.item_search_text, null);
            TextView textView = view.findViewById(R.id.tv_search_text);
            textView.setTextSize(14);
            textView.setHintTextColor(context.getResources().getColor(R.color.color_999));
            textView.setHint(text);
            view.setTag(text);
            searchFlipper.addView(view);
        }
        // textList always holds at least one hint, so there is always a trailing comma to delete.
        // For example, [a, b] is stored as "a,b".
        AppConfig.putString("search_key_list", texts.deleteCharAt(texts.length() - 1).toString());
        Animation in = AnimationUtils.loadAnimation(context, R.anim.search_in);
        Animation out = AnimationUtils.loadAnimation(context, R.anim.search_out);
        searchFlipper.setInAnimation(in);
        searchFlipper.setOutAnimation(out);
        // Flipping runs only with two or more hints. The first hint and index 0 are stored right
        // away, so search_key is valid before the first flip.
        if (textList.size() > 1) {
            searchFlipper.startFlipping();
            AppConfig.putString("search_key", textList.get(0));
            AppConfig.putInt("search_key_index", 0);
            // Bound to the in-animation, so each finished flip stores the newly shown hint and its
            // index before event 10049 is posted. A missing or non-String tag skips both the store
            // and the event.
            searchFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        View currView = searchFlipper.getCurrentView();
                        if (currView.getTag() != null && currView.getTag() instanceof String) {
                            AppConfig.putString("search_key", (String) currView.getTag());
                            AppConfig.putInt("search_key_index", searchFlipper.getDisplayedChild());
                            BusEvent event = new BusEvent();
                            event.setAction(10049);
                            BusProvider.getInstance().post(event);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (textList.size() == 1) {
            AppConfig.putString("search_key", textList.get(0));
            AppConfig.putInt("search_key_index", 0);
        }
    }

    /**
     * Shows the second-floor image when both link and image are present. The pull ratio defaults
     * to the header background height (1.5333 × screen width) minus the top bars, counted in 40dp
     * units. Example at 1080px wide and density 3, with bars 72+127+92: (1656 − 291) / 120 ≈ 11.4.
     */
    private void updateDropDownFloat(DropDownFloatBean dropDownFloat) {
        float minHeight = CommonDialog.dip2px(context, 40);
        int topHeight = statusBarHeight + titleBarHeight + searchBarHeight + topOffset;
        float newRatio = ((screenWidth * 1.5333f) - topHeight) / minHeight;
        if (dropDownFloat != null && !EmptyCheckKt.isEmpty(dropDownFloat.getLink()) && !EmptyCheckKt.isEmpty(dropDownFloat.getImage())) {
            ImageLoader.loadWithPlaceholder(dropDownFloat.getImage(), secondFloorImage, R.mipmap.default_log);
            // size is "width,height". The image is stretched to the screen width with the same
            // aspect, so "750,1500" gives 2160px at 1080 wide. The ratio then uses the smaller of
            // the refresh layout and image heights. A parse failure is logged and keeps the
            // default ratio.
            if (!EmptyCheckKt.isEmpty(dropDownFloat.getSize())) {
                String[] sizes = dropDownFloat.getSize().split(",");
                if (sizes.length >= 2) {
                    try {
                        float width = Integer.parseInt(sizes[0]);
                        float height = Integer.parseInt(sizes[1]);
                        ViewGroup.LayoutParams params = secondFloorImage.getLayoutParams();
                        params.width = screenWidth;
                        params.height = (int) (params.width * height / width);
                        secondFloorImage.setLayoutParams(params);
                        newRatio = Math.min(refreshLayout.getLayout().getHeight() - topHeight, params.height - topHeight) / minHeight;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The link stays in the view's tag until onRefreshOpenLink reads it. Without a link,
            // the tag keeps whatever an earlier call stored.
            secondFloorView.setTag(dropDownFloat.getLink());
            setRefreshState(true, newRatio);
        } else {
            setRefreshState(false, newRatio);
        }
    }

    /**
     * Returns 0 when labels are missing, the key is empty, or no label matches. Event 10062
     * therefore falls back to the first page.
     */
    private int findTabIndex(String tabkey) {
        if (labelBeans == null) return 0;
        int tabIndex = 0;
        for (int i = 0; i < labelBeans.size(); i++) {
            if (!EmptyCheckKt.isEmpty(tabkey) && tabkey.equals(labelBeans.get(i).getTabKey())) {
                tabIndex = i;
                break;
            }
        }
        return tabIndex;
    }

    //设置下拉刷新状态
    private void setRefreshState(boolean enable, float newRatio) {
        // The release text depends on the flag. The header's x call runs only when the flag
        // changes, while the ratio is stored every time.
        classicHeader.setTextRelease(enable ? "继续下拉有惊喜" : "释放刷新");
        if (twoLevelEnabled != enable) {
            LogUtil.info("setTwoLevelRefreshEnable:" + enable);
            twoLevelHeader.x(enable);
            twoLevelEnabled = enable;
        }
        refreshRatio = newRatio;
    }

    private void setupTabs(List<HomeLabelBean> list) {
        // subList keeps at most the first label and is a view over the caller's list, not a copy.
        // It is stored before the context check, so a later onCreateView can replay it.
        labelBeans = list.subList(0, Math.min(1, list.size()));
        if (getContext() == null) {
            return;
        }
        // Compares against the tab count already on screen. A change here also resets the pager to
        // page 0 after the adapter refresh.
        boolean tabChanged = tabLayout.getTabCount() != labelBeans.size();
        int oldSize = subFragments.size();
        boolean createSubs = false;
        // 至少间隔一分钟，且标签有变化时才重建子页面
        if ((System.currentTimeMillis() - lastRefreshTime) > 60000) {
            if (tabChanged || oldSize == 0 || oldSize != labelBeans.size()) {
                createSubs = true;
            } else {
                // Runs only when the sizes match, so index i is valid in both lists. The first id
                // that differs from a sub-page's stored tab id forces a rebuild.
                for (int i = 0; i < labelBeans.size(); i++) {
                    if (!labelBeans.get(i).getId().equals(((HomeSubFragment) subFragments.get(i)).getTabId())) {
                        createSubs = true;
                        break;
                    }
                }
            }
        }
        if (createSubs) {
            lastRefreshTime = System.currentTimeMillis();
            subFragments.clear();
            for (int i = 0; i < labelBeans.size(); i++) {
                HomeLabelBean labelBean = labelBeans.get(i);
                // Position and the shared rootView go to every sub-page. The fourth argument is
                // true only for positions 0 and 2.
                HomeSubFragment subFragment = HomeSubFragment.newInstance(
                        labelBean.getId(),
                        labelBean.getTitle(),
                        labelBean.isNoCache(),
                        i == 0 || i == 2,
                        i,
                        rootView);
                subFragment.setTabId(labelBean.getId());
                // New pages inherit the notice state: the guide dialog flag is true only when no
                // notice is showing.
                subFragment.setGuideDialogShown(this.isNoticeClear());
                if (loadingState) {
                    subFragment.stopExposureTracking();
                }
                subFragments.add(subFragment);
            }
        }
        // The mediator is created once per view. onDestroyView detaches it and sets it to null, so
        // a rebuilt view attaches a new one.
        if (tabMediator == null) {
            tabMediator = new TabLayoutMediator(tabLayout, contentPager, (tab, position) -> {
                configureTab(tab, position);
            });
            tabMediator.attach();
        }
        if (createSubs) {
            tabAdapter.refresh();
            if (tabChanged && tabLayout.getChildCount() > 0) {
                contentPager.setCurrentItem(0, true);
                updateRootBackground(0);
            }
        }
    }

    private void updateTabState(int tabIndex) {
        Boolean tabState = tabStates.get(tabIndex);
    }

    /**
     * Inflates a custom tab view titled from labelBeans. Only the tab selected at that moment
     * shows its indicator; updateTabItem restyles the tabs on later selections.
     */
    private void configureTab(TabLayout.Tab tab, int position) {
        LayoutHomeTabBinding tabBinding = LayoutHomeTabBinding.inflate(getLayoutInflater(), tab.view, false);
        tabBinding.labelNameTv.setText(labelBeans.get(position).getTitle());
        if (position == tabLayout.getSelectedTabPosition()) {
            tabBinding.labelInIv.setVisibility(View.VISIBLE);
        }
        tab.setCustomView(tabBinding.getRoot());
    }

    /**
     * Builds one flipper item per store tag: a bordered tag plus an optional delivery-time view.
     * The flipper turns only with two or more items. Then the city, or the default city, is shown
     * followed by the store name. For example, city "A" and store "B" give "A B" in the header and
     * "A" in the collapsed search area.
     */
    private void updateStoreTags() {
        if (getContext() == null) {
            return;
        }
        List<String> tagData = new ArrayList<>();
        String store = "";
        if (storeInfo != null) {
            if (!EmptyCheckKt.isEmpty(storeInfo.getName())) {
                store = " " + storeInfo.getName();
            }
            if (CollectionUtils.isNotEmpty(storeInfo.getTagList())) {
                tagData.addAll(storeInfo.getTagList());
            }
        }
        areaFlipper.removeAllViews();
        if (CollectionUtils.isEmpty(tagData)) {
            areaFlipper.stopFlipping();
            areaFlipper.setVisibility(View.GONE);
        } else {
            areaFlipper.setVisibility(View.VISIBLE);
            // Tag colour uses the theme's banner-state colour; the white fallback applies only
            // when appTheme is null.
            int roundColor = appTheme != null ? appTheme.getColorTab().get(true) : Color.WHITE;
            int paintColor = AppSwitchUtil.alphaColor(roundColor, 0.7f);
            int paintWidth = CommonDialog.dip2px(getContext(), 0.5f);
            int hPadding = CommonDialog.dip2px(getContext(), 3);
            int radius = CommonDialog.dip2px(getContext(), 4);

            for (int i = 0; i < tagData.size(); i++) {
                RoundButton tagView = new RoundButton(getContext());
                tagView.setTextColor(roundColor);
                tagView.setTextSize(10);
                tagView.setText(tagData.get(i));
                tagView.setBackgroundColor(Color.TRANSPARENT);
                tagView.setIncludeFontPadding(false);
                tagView.setSingleLine(true);
                tagView.setGravity(Gravity.CENTER);
                tagView.setEllipsize(TextUtils.TruncateAt.END);
                tagView.setRadius(radius);
                tagView.setStroke(paintWidth, paintColor);
                tagView.setPadding(hPadding, 0, hPadding, 0);
                LinearLayout wrapLayout = new LinearLayout(getContext());
                wrapLayout.setOrientation(LinearLayout.HORIZONTAL);
                wrapLayout.addView(tagView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                LinearLayout.LayoutParams deliveryLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // tagData is non-empty only when storeInfo is non-null, so this read cannot reach
                // a null storeInfo.
                View deliveryView = DeliveryTimeInfoKt.buildTextView(
                        storeInfo.getDeliveryTimeInfo(),
                        context,
                        0.7f
                );
                if (deliveryView != null) {
                    deliveryLayoutParams.leftMargin = (radius / 2);
                    deliveryView.setPadding(hPadding, 0, hPadding, 0);
                    wrapLayout.addView(deliveryView, deliveryLayoutParams);
                }
                areaFlipper.addView(wrapLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (tagData.size() > 1) {
                areaFlipper.startFlipping();
            } else {
                areaFlipper.stopFlipping();
            }
        }
        Info baseData = BaseInfo.getInstance(getContext()).getInfo();
        if (baseData == null) {
            return;
        }
        String areaName;
        if (!EmptyCheckKt.isEmpty(baseData.getCityName())) {
            areaName = baseData.getCityName();
        } else {
            areaName = baseData.getDefaultCityName();
        }
        if (!EmptyCheckKt.isEmpty(areaName)) {
            setAreaName(areaName, store);
        }
    }

    /**
     * cityEmpty captures locationRequested when the request starts, so only a request that began a
     * wait clears it on completion. When location fails, or the code is −1, and no city is stored
     * yet (id 0), the city picker opens. Every outcome ends the shared waiting state.
     */
    private void requestLocation() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 9);
        final boolean cityEmpty = locationRequested;
        LocationHelper.obtainInstance().requestLocation(this.getActivity()).subscribe(new LocationSubscriber() {
            private void showStoreCity() {
                applyStoreCity();
            }

            @Override
            public void onFailed(Throwable error) {
                if (cityEmpty) {
                    locationRequested = false;
                }
                if (BaseInfo.getInstance(HomeFragment.this.context).getInfo().getCityId() == 0) {
                    new Router.Builder().bundle(bundle).build(RoutePaths.CITY)
                            .create(HomeFragment.this.context)
                            .go();
                    Statistics.getInstance().recordClickView(HomeFragment.this.context, "切换城市");
                }
                // Posted on areaText, so applyStoreCity runs on the view's UI thread after the
                // current message.
                HomeFragment.this.areaText.post(() -> showStoreCity());
                AppModeUtil.locationState.setWaiting(false);
            }

            @Override
            public void onLocated(LocationResult location) {
                if (location.getCode() == -1) {
                    if (cityEmpty) {
                        locationRequested = false;
                        checkNoticeDialog();
                    }
                    if (BaseInfo.getInstance(HomeFragment.this.context).getInfo().getCityId() == 0) {
                        new Router.Builder().bundle(bundle).build(RoutePaths.CITY)
                                .create(HomeFragment.this.context)
                                .go();
                        Statistics.getInstance().recordClickView(HomeFragment.this.context, "切换城市");
                    }
                } else {
                    // Coordinates go to the presenter as strings; onLocationCity handles the
                    // reply. A request that started a wait also asks for the deep link, and
                    // handleDeepLink later clears locationRequested.
                    homePresenter.requestLocationCity("" + location.getLatitude(), "" + location.getLongitude());
                    if (cityEmpty) {
                        homePresenter.requestDeepLink(HomeFragment.this.context);
                    }
                }
                AppModeUtil.locationState.setWaiting(false);
            }
        });
    }

    /**
     * An unconsumed CityPopupManager result takes priority. Otherwise the switch dialog opens, but
     * only while no notice is showing, and result stays 0. With result 0 the located city is
     * applied right away, without being made global, and the popup is marked handled.
     */
    private void promptCityChange(LocationCity city, int localCityId) {
        CityPopupManager popupManager = CityPopupManager.INSTANCE;
        int result;
        if (popupManager.hasResult() && !popupManager.isConsumed()) {
            result = popupManager.getResult();
        } else {
            if (noticeHelper != null && !noticeHelper.isShowing()) {
                String currentCity = "" + BaseInfo.getInstance(context).getInfo().getCityName();
                locationHelper.show(currentCity, city,
                    cityName -> onCityPicked(localCityId, cityName));
            }
            result = 0;
        }
        if (result == 0) {
            LocationCity.AreaBean locationArea = city.getArea();
            BaseInfo.getInstance(context).update("lastloctionCityId", "" + locationArea.getCountyId());
            applyCityLocation(city, Boolean.FALSE);
            popupManager.markHandled();
        }
    }

    /**
     * Stores the located county id with the chosen name as the current city, then asks for
     * location again so the store and tags follow. Returns null for the Kotlin callback.
     */
    private Unit onCityPicked(int cityId, String cityName) {
        BaseInfo.getInstance(context).update("lastloctionCityId", "" + cityId);
        BaseInfo.getInstance(context).update("cityid", "" + cityId);
        BaseInfo.getInstance(context).update("cityname", cityName);
        requestLocation();
        return null;
    }

    /**
     * Moves the tab bar with the app bar, clamped to −topHeight, and fades it once the collapse
     * passes searchBarHeight. With search 92 and topHeight 109, an offset of −100 gives
     * localOffset −100. Because topOffset is 0, alpha drops to 0 and the bar becomes INVISIBLE.
     */
    private void updateTabBarVisibility(int topHeight, int appBarOffset) {
        if (tabLayout.getVisibility() == View.GONE) {
            return;
        }
        int localOffset = Math.max(-topHeight, appBarOffset);
        if (localOffset > 0) {
            return;
        }
        float alpha = 1;
        if (-localOffset >= searchBarHeight) {
            alpha = topOffset <= 0 ? 0 : Math.max(0, Math.min(1, 1 - (float) Math.abs(searchBarHeight + localOffset) / topOffset));
        }
        tabLayout.setTranslationY(localOffset);
        tabLayout.setAlpha(alpha);
        tabLayout.setVisibility(alpha == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    private void checkLocationPermission(boolean isReject) {
        boolean noPermission = !LocationHelper.hasLocationPermission(context);
        // A stored refusal, or isReject, together with missing permission, skips asking.
        // Coordinates reset to 0 and the stored store city is used instead.
        if ((AppConfig.getBoolean("home_location_reject", false) || isReject) & noPermission) {
            BaseInfo.getInstance(context).update("lat", "0");
            BaseInfo.getInstance(context).update("lng", "0");
            storeInfo = null;
            applyStoreCity();
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        boolean permission = new RxPermissions(activity).g(Manifest.permission.ACCESS_FINE_LOCATION);
        // When another screen's explanation dialog is already marked as showing, nothing is done,
        // so two explanations never stack.
        if (!permission && TextEllipsisKt.isPermissionDialogShowing()) {
            return;
        }
        // When the shared location state is waiting, this request owns it. Deep-link and resume
        // flags are cleared, and sub-pages stay in the loading state until an answer arrives.
        if (AppModeUtil.locationState.isWaiting()) {
            locationRequested = true;
            pendingLocation = false;
            pendingResume = false;
            setSubFragmentsLoading(true);
        }
        if (permission) {
            requestLocationPermission();
        } else {
            TextEllipsisKt.setPermissionDialogShowing(Boolean.TRUE);
            permissionDialog = TextEllipsisKt.showLocationPermissionDialog(context, (dialog, which) -> onLocationDialogClick(dialog, which));
            // If the fragment is hidden, the new explanation is hidden straight away.
            // onHiddenChanged shows it when the page returns.
            if (fragmentHidden) permissionDialog.hide();
        }
    }

    /**
     * Button 0 goes on to the system permission request. Any other button stores the refusal, so
     * checkLocationPermission skips the dialog next time; the stored store city is then used and
     * the wait ends. The shared showing flag is cleared in both cases.
     */
    private void onLocationDialogClick(DialogInterface dialog, int which) {
        permissionDialog = null;
        if (which == 0) {
            requestLocationPermission();
        } else {
            AppConfig.putBoolean("home_location_reject", true);
            locationRequested = false;
            applyStoreCity();
            AppModeUtil.locationState.setWaiting(false);
        }
        TextEllipsisKt.setPermissionDialogShowing(Boolean.FALSE);
    }

    /**
     * location_service is stored whichever button is pressed, so refreshLocation never offers this
     * dialog again. Only button 0 opens the system location settings.
     */
    private void onLocationServiceClick(DialogInterface dialog, int which) {
        AppConfig.putBoolean("location_service", true);
        if (which == 0) {
            SettingsHelper.openLocationSettings(context);
        }
    }

    private void requestLocationPermission() {
        new PermissionRequester(activity).request(4099,
                this::onLocationPermission);
    }

    /**
     * On success location is requested, and locationRequested stays set, so the following
     * checkNoticeDialog still waits for the answer. On denial the wait ends and the refusal is
     * stored.
     */
    private void onLocationPermission(boolean success) {
        if (success) {
            requestLocation();
        } else {
            locationRequested = false;
            AppModeUtil.locationState.setWaiting(false);
            AppConfig.putBoolean("home_location_reject", true);
        }
        checkNoticeDialog();
    }

    /**
     * The dialog is created once and kept in locationDialog. Later calls show the kept instance
     * through DialogSafe instead of building another.
     */
    private void showLocationServiceDialog() {
        Dialog dialog = locationDialog;
        if (null == dialog) {
            locationDialog = TextEllipsisKt.createLocationServiceDialog(context, false, (di, which) -> onLocationServiceClick(di, which));
        } else {
            DialogSafe.INSTANCE.show(dialog);
        }
    }

    private void setLoginTipsVisible(boolean visible) {
        // The tips stay hidden when visible is false or when the session says they are dismissed.
        // Asking to show them also hides the weak-check banner and refreshes the banner content.
        ViewKt.setInvisible(loginTipsLayout, !visible || SessionUtil.isLoginTipsHidden());
        if (visible) {
            weakCheckBanner.setVisibility(View.GONE);
            updateLoginBanner();
        }
    }

    /**
     * Banner content is parsed as legacy HTML. Without it, the default text captured in initView
     * is restored. The image view is cleared and hidden when the banner has no image.
     */
    private void updateLoginBanner() {
        if (loginTipsText == null) return;
        if (loginBanner != null && !TextUtils.isEmpty(loginBanner.getContent())) {
            loginTipsText.setText(HtmlCompat.fromHtml(loginBanner.getContent(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else if (loginTipsDefaultText != null) {
            loginTipsText.setText(loginTipsDefaultText);
        }
        if (loginTipsImage == null) return;
        if (loginBanner != null && !TextUtils.isEmpty(loginBanner.getImage())) {
            loginTipsImage.setVisibility(View.VISIBLE);
            ImageLoader.load(loginBanner.getImage(), loginTipsImage);
        } else {
            loginTipsImage.setImageDrawable(null);
            loginTipsImage.setVisibility(View.GONE);
        }
    }

    /**
     * Slides the floating image from half hidden (−floatSize/2) out to a 10dp margin while fading
     * it in, both over 300ms. At density 3 that is from −93px to 30px. The exact-margin test makes
     * a repeat call, or one during an animation, do nothing.
     */
    private void showFloatImage() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (floatLayoutParams.rightMargin == -floatSize / 2) {
            ValueAnimator animator =
                    ValueAnimator.ofInt(floatLayoutParams.rightMargin, CommonDialog.dip2px(getContext(), 10));
            animator.addUpdateListener(rightMarginListener);
            animator.setDuration(300);
            animator.start();
            ObjectAnimator.ofFloat(floatImage, "alpha", 0.2f, 1.0f)
                    .setDuration(300)
                    .start();
        }
    }

    /**
     * Mirror of showFloatImage: it runs only from exactly the 10dp margin, tucks half the image
     * off screen and fades it to 0.2 alpha.
     */
    private void hideFloatImage() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (floatLayoutParams.rightMargin == CommonDialog.dip2px(getContext(), 10)) {
            ValueAnimator animator =
                    ValueAnimator.ofInt(floatLayoutParams.rightMargin, -floatSize / 2);
            animator.addUpdateListener(rightMarginListener);
            animator.setDuration(300);
            animator.start();
            ObjectAnimator.ofFloat(floatImage, "alpha", 1.0f, 0.2f)
                    .setDuration(300)
                    .start();
        }
    }

    /**
     * Maps the app bar offset (≤ 0) onto the header. The search box rises by up to half of the
     * title and search bars and narrows by the menu width as the collapse goes from 0 to
     * searchBarHeight. Example at 1080px: offset −46 with search 92 gives ratio 0.5, a rise of
     * 54px, width 1080 − 54 = 1026, and area alpha 0.5.
     */
    private void onScrollOffset(int verticalOffset) {
        if (this.verticalOffset == -verticalOffset) return;
        this.verticalOffset = -verticalOffset;
        int height = (titleBarHeight + searchBarHeight) / 2;
        int topHeight = topOffset + height;
        // Leaves room for 76dp of menu when the search-ad image is visible, otherwise 36dp.
        int menuSize = CommonDialog.dip2px(context, topActivityImage.getVisibility() == View.VISIBLE ? 76 : 36);
        if (totalScrollRange == 0) {
            totalScrollRange = appBarLayout.getTotalScrollRange();
        }
        float ratio = Math.min(1, (float) (-verticalOffset) / (float) totalScrollRange);
        float searchRatio = Math.min(1, (float) (-verticalOffset) / (float) searchBarHeight);
        int translationY = Math.max(-height, (int) (-height * searchRatio));
        float searchWidthRatio = Math.min(1, searchRatio);
        int searchWidth = (int) (screenWidth - searchWidthRatio * menuSize);
        float alpha = Math.min(1, 1 - searchRatio);
        if (areaLayout.getAlpha() != alpha) {
            areaLayout.setAlpha(alpha);
            // The area label takes taps only when fully opaque. At alpha 0.5 or more the collapsed
            // search-area copy stays GONE.
            areaLayout.setClickable(areaLayout.getAlpha() == 1);
        }
        searchAreaLayout.setVisibility(alpha < 0.5 ? View.VISIBLE : View.GONE);
        // The result is 1 while the collapse is at most half the two bars and the bar is not fully
        // collapsed. Only then may the user swipe between pages.
        float disappearRatio = Math.min(1, (-verticalOffset - height) / (float) height);
        float recommendTransparency = ratio == 1 ? 0 : Math.min(1, 1 - disappearRatio);
        contentPager.setUserInputEnabled(recommendTransparency == 1);
        int oldOffset = scrollOffset;
        scrollOffset = -verticalOffset;
        // The span refresh and header offset update run only on a real change, because they touch
        // every sub-page.
        if (oldOffset != scrollOffset) {
            if (subFragments != null) {
                for (Fragment f : subFragments) {
                    ((HomeSubFragment) f).refreshSpanCount();
                }
                updateHeaderOffset();
            }
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) searchLayout.getLayoutParams();
        //0进行到searchBarHeight的时候，搜索框从屏幕宽缩到减去菜单大小
        if (searchWidth != params.width || params.topMargin != translationY) {
            params.width = searchWidth;
            searchLayout.setLayoutParams(params);
        }
        // Translation is applied on every call, even when width and margin are unchanged; only
        // setLayoutParams is skipped.
        searchLayout.setTranslationY(translationY);
        updateTabBarVisibility(topHeight, verticalOffset);
    }

    private void onAppBarOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
        this.onScrollOffset(verticalOffset);
    }

    /**
     * Opens the link that updateDropDownFloat stored in the second floor's tag; nothing is opened
     * when the tag is empty. Always returns false.
     */
    private boolean onRefreshOpenLink(j_2 refresh) {
        String tag = (String) secondFloorView.getTag();
        if (!EmptyCheckKt.isEmpty(tag)) {
            new Router.Builder().build(tag).create(context).go();
        }
        return false;
    }

    private boolean isNoticeClear() {
        // True when there is no helper or the helper is not showing a notice. Sub-pages use it to
        // decide whether their guide dialog may appear.
        return noticeHelper == null || !noticeHelper.isShowing();
    }

    /**
     * Runs when the fragment pauses or is hidden: it pauses the notice helper and tells the
     * current sub-page it is no longer visible.
     */
    private void pauseHome() {
        if (noticeHelper != null) {
            noticeHelper.onPause();
        }
        notifyCurrentFragment(false);
    }

    public void setFragmentsEnabled(boolean enabled) {
        // A request to enable is turned into false while a notice is showing, so guide dialogs
        // never appear over a notice.
        if (enabled && !isNoticeClear()) {
            enabled = false;
        }
        for (Fragment f : subFragments) {
            ((HomeSubFragment) f).setGuideDialogShown(enabled);
        }
    }

    public void dismissNotice() {
        if (noticeHelper != null) {
            noticeHelper.dismiss();
        }
    }

    /**
     * The selected tab gets 18sp text, a 0.8 stroke, full alpha and the indicator; the others get
     * 15sp, no stroke and 0.8 alpha. Colour and indicator image come from the theme entry for the
     * current hasTopBanner state.
     */
    private void updateTabItem(boolean selected, View tabView) {
        CustomBoldTextView labelName =
                tabView.findViewById(R.id.label_name_tv);
        ImageView labelIn = tabView.findViewById(R.id.label_in_iv);
        labelName.setTextColor(appTheme.getColorTab().get(hasTopBanner));
        String icTabSelected = appTheme.getIcTabSelected().get(hasTopBanner);
        ImageLoader.load(icTabSelected, labelIn);
        if (selected) {
            labelName.setPaintStrokeWidth(0.8f);
            labelName.setTextSize(18);
            labelName.setAlpha(1f);
            labelIn.setVisibility(View.VISIBLE);
        } else {
            labelName.setPaintStrokeWidth(0);
            labelName.setTextSize(15);
            labelName.setAlpha(0.8f);
            labelIn.setVisibility(View.GONE);
        }
    }

    private void postTabBarTheme(AppThemeBean.TabBarBean tabBar) {
        BusEvent event =
                new BusEvent();
        event.setAction(10083);
        event.setObject(tabBar);
        BusProvider.getInstance().post(event);
    }

    /**
     * Clears the cache, then loads the current pair into slots 0/1 and the old pair into 2/3.
     * Defaults are used when either current URL is missing. The cache fills all four slots only
     * when both pairs have URLs, so until then tab changes leave the header images alone.
     */
    private void loadHeadImages(AppThemeBean.HeadImageBean current, AppThemeBean.HeadImageBean old) {
        headImageCache.clear();
        if (current == null || EmptyCheckKt.isEmpty(current.getUp()) || EmptyCheckKt.isEmpty(current.getDown())) {
            defaultTopBgImage.setImageResource(R.mipmap.bg_default_home_status_bar);
            oldBannerImage.setImageResource(R.mipmap.bg_default_home);
        } else {
            String url = current.getUp();
            int id = R.mipmap.bg_default_home_status_bar;
            ImageLoader.loadWithPlaceholder(url, defaultTopBgImage, id);
            loadHeadImage(current.getUp(), id, 0);
            url = current.getDown();
            id = R.mipmap.bg_default_home;
            ImageLoader.loadWithPlaceholder(url, oldBannerImage, id);
            loadHeadImage(current.getDown(), id, 1);
        }
        if (old != null && !EmptyCheckKt.isEmpty(old.getUp()) && !EmptyCheckKt.isEmpty(old.getDown())) {
            loadHeadImage(old.getUp(), R.mipmap.bg_default_home_status_bar, 2);
            loadHeadImage(old.getDown(), R.mipmap.bg_default_home, 3);
        }
    }

    /**
     * Both the ready image and a cleared placeholder land in the same slot, so a cleared load
     * still counts toward the four entries.
     */
    private void loadHeadImage(String url, @DrawableRes int resourceId, final int index) {
        ImageLoader.loadDrawableWithPlaceholder(url, resourceId, new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                headImageCache.put(index, placeholder);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                headImageCache.put(index, resource);
            }
        });
    }

    private void postFileTabBarTheme(AppThemeBean.FileBean.TabBarBean tabBar) {
        BusEvent event =
                new BusEvent();
        event.setAction(10102);
        event.setObject(tabBar);
        BusProvider.getInstance().post(event);
    }

    /**
     * When the notice returns true, the city switch dialog is dismissed and guide dialogs are
     * disabled on every sub-page. Otherwise loading is released and an upgrade check runs. Returns
     * null for the Kotlin callback.
     */
    private Unit onNoticeConfirm(Boolean notOpenSettings) {
        if (notOpenSettings) {
            if (locationHelper.isShowing()) {
                locationHelper.dismiss();
            }
            for (Fragment f : subFragments) {
                ((HomeSubFragment) f).setGuideDialogShown(false);
            }
        } else {
            setSubFragmentsLoading(false);
            // 检查应用升级
            UpgradeChecker.check(context, true, UpgradeChecker.Companion.getDefaultConfig(), null);
        }
        return null;
    }

    private Unit onNoticeCancel() {
        setSubFragmentsLoading(false);
        // 检查应用升级
        UpgradeChecker.check(context, true, UpgradeChecker.Companion.getDefaultConfig(), null);
        return null;
    }

    /**
     * isOnBottomState (event 110035) resets the header: onScrollOffset(0) relays out the expanded
     * state and the behaviour snaps the bar to offset 0. Refresh is allowed on the first tab or on
     * a tab with a top banner, and only when resetting or when the sub-page reports no sticky
     * offset.
     */
    private void onTabChanged(int position, boolean isOnBottomState) {
        if (isOnBottomState) {
            onScrollOffset(0);
        }
        CoordinatorLayout.Behavior behavior =
                ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (appBarBehavior == null && behavior instanceof AppBarLayout.Behavior) {
            appBarBehavior = (AppBarLayout.Behavior) behavior;
        }
        if (appBarBehavior != null && isOnBottomState) {
            appBarBehavior.setTopAndBottomOffset(0);
        }
        currentTabIndex = position;
        boolean hasBanner = false;
        // The position can be ahead of a freshly cleared list, so the banner flag defaults to
        // false instead of reading out of range.
        if (position < subFragments.size()) {
            hasBanner = (((HomeSubFragment) subFragments.get(currentTabIndex)).hasTopBanner());
        }
        setRefreshEnabled((position == 0 || hasBanner) && (isOnBottomState || stickyOffset <= 0));
        updateTabState(currentTabIndex);
        updateRootBackground(position);
        updateTopBannerVisibility(position == 0);
    }

    /**
     * Slots 0/1 are the first tab's images and slots 2/3 serve every other tab. Nothing changes
     * until all four are cached.
     */
    private void updateTopBannerVisibility(Boolean isTop) {
        if (headImageCache.size() < 4) {
            return;
        }
        if (isTop) {
            defaultTopBgImage.setImageDrawable(headImageCache.get(0));
            oldBannerImage.setImageDrawable(headImageCache.get(1));
        } else {
            defaultTopBgImage.setImageDrawable(headImageCache.get(2));
            oldBannerImage.setImageDrawable(headImageCache.get(3));
        }
    }

    /**
     * Every refresh on or off decision in this class passes through here: tab changes, bus event
     * 10065, and banner state.
     */
    private void setRefreshEnabled(boolean enable) {
        refreshLayout.g0(enable);
    }

    /**
     * Bar heights scale with screen width against a 375-unit design width; at 1080px that gives
     * 127 and 92. Large screens use fixed 44dp and 32dp. The header background is 1.5333 × width,
     * and the dimension ratios make the area and search rows that tall.
     */
    private void updateLayoutSizes() {
        if (SessionUtil.isLargeScreen()) {
            titleBarHeight = CommonDialog.dip2px(context, 44);
            searchBarHeight = CommonDialog.dip2px(context, 32);
        } else {
            titleBarHeight = Math.round((screenWidth * 44f) / 375f);
            searchBarHeight = Math.round((screenWidth * 32f) / 375f);
        }
        topOffset = 0;
        //首页顶部区域宽高
        ConstraintLayout.LayoutParams layantParams =
                (ConstraintLayout.LayoutParams) homeAreaLayout.getLayoutParams();
        layantParams.dimensionRatio = screenWidth + ":" + titleBarHeight;
        homeAreaLayout.setLayoutParams(layantParams);
        ConstraintLayout.LayoutParams sLayantParams =
            (ConstraintLayout.LayoutParams) searchLayout.getLayoutParams();
        sLayantParams.dimensionRatio = screenWidth + ":" + searchBarHeight;
        searchLayout.setLayoutParams(sLayantParams);

        //顶部背景高度
        ViewGroup.LayoutParams bgParams = headerBgView.getLayoutParams();
        bgParams.height = Math.round(screenWidth * 1.5333f);

        refreshLayout.Z(40f);
        float minHeight = CommonDialog.dip2px(context, 40);
        // The pull distance for the second floor is the background height minus the three bars. At
        // 1080px with a 72px status bar: 1656 − 72 − 127 − 92 = 1365, about 11.4 units of 40dp at
        // density 3. The floor starts shifted up by that distance.
        int pullHeight = bgParams.height - statusBarHeight - titleBarHeight - searchBarHeight;
        float mSecondFloorPullRate = pullHeight - topOffset - topOffset;
        float newRatio = mSecondFloorPullRate / minHeight;
        twoLevelHeader.z(1.8f);
        secondFloorView.setTranslationY(-mSecondFloorPullRate);
        twoLevelHeader.A(newRatio);
        refreshRatio = newRatio;

        ViewGroup coordinatorLayout = rootView.findViewById(R.id.coordinator_layout);
        ViewGroup.MarginLayoutParams clp = (ViewGroup.MarginLayoutParams) coordinatorLayout.getLayoutParams();
        CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(R.id.collapsingToolbarLayout);
        View topEmptyView = rootView.findViewById(R.id.top_empty_view);
        ConstraintLayout.LayoutParams topEmptyParams = (ConstraintLayout.LayoutParams) topEmptyView.getLayoutParams();
        // In full mode the content sits just below the status and title bars, with the search row
        // inside the collapsing part. Otherwise the content also clears the search bar plus 10dp,
        // the spacer collapses to zero height, and the default background moves down 10dp.
        if (AppModeUtil.isFullMode()) {
            clp.topMargin = statusBarHeight + titleBarHeight;
            collapsingToolbarLayout.setMinimumHeight(topOffset);
            topEmptyParams.dimensionRatio = screenWidth + ":" + searchBarHeight;
            defaultTopBgImage.setTranslationY(0);
        } else {
            int bottomPadding = CommonDialog.dip2px(context, 10);
            clp.topMargin = statusBarHeight + titleBarHeight + searchBarHeight + bottomPadding;
            collapsingToolbarLayout.setMinimumHeight(0);
            topEmptyParams.dimensionRatio = screenWidth + ":0";
            defaultTopBgImage.setTranslationY(bottomPadding);
        }
        coordinatorLayout.setLayoutParams(clp);
        topEmptyView.setLayoutParams(topEmptyParams);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both helpers take the host activity. Any notice the helper shows moves sub-pages into
        // the loading state through showLoadingState.
        noticeHelper = new HomeNoticeHelper((AppCompatActivity) activity);
        noticeHelper.setOnShowListener(() -> showLoadingState());
        appInstallHelper = new AppInstallPromotionHelper((AppCompatActivity) activity);
    }

    private void showLoadingState() {
        setSubFragmentsLoading(true);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        statusBarHeight = StatusBarUtil.getStatusBarHeight(getActivity());
        screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        // The inflated root view survives view recreation, so initView and its single bus
        // registration run once per instance. A recreated view only replays the kept labels. The
        // presenter, however, is created again on every call.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_home2, container, false);
            initView();
            applyStatusBarStyle();
        } else if (labelBeans != null) {
            setupTabs(labelBeans);
        }
        // Outside full mode this starts true, so checkLocationOnLogin works from the first resume.
        // In full mode it waits for event 10089.
        isLoggedOut = !AppModeUtil.isFullMode();
        homePresenter = new HomePresenter(getContext(), this);
        homePresenter.init(getActivity());
        return rootView;
    }

    @Override
    public void initView() {
        fixedMargin = CommonDialog.dip2px(context, 11);
        fakeStatusBar = rootView.findViewById(R.id.fake_status_bar);
        headerBgView = rootView.findViewById(R.id.homeHeaderBg);
        refreshLayout = rootView.findViewById(R.id.top_swipe_load_layout);
        secondFloorView = rootView.findViewById(R.id.second_floor);
        secondFloorImage = rootView.findViewById(R.id.iv_home_second_floor);
        twoLevelHeader = rootView.findViewById(R.id.twoLevelHeader);
        classicHeader = rootView.findViewById(R.id.classics);
        appBarLayout = rootView.findViewById(R.id.toolbar_layout);
        topBgImage = rootView.findViewById(R.id.iv_top_bg);
        topBannerLayout = rootView.findViewById(R.id.banner_top_bg_ll);
        topBanner = rootView.findViewById(R.id.banner_top_bg);
        topBgHookView = rootView.findViewById(R.id.view_top_bg_hook);
        defaultTopBgImage = rootView.findViewById(R.id.iv_bg_top_default);
        oldBannerImage = rootView.findViewById(R.id.iv_bg_old_banner);
        messageButton = rootView.findViewById(R.id.btn_home_message);
        topMessageImage = rootView.findViewById(R.id.iv_home_top_msg);
        messageCountText = rootView.findViewById(R.id.tv_home_top_msg_count);
        topBarLayout = rootView.findViewById(R.id.layout_home_top_bar);
        frameLayout = rootView.findViewById(R.id.frame_layout);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        contentPager = rootView.findViewById(R.id.view_pager);
        scanLayout = rootView.findViewById(R.id.ll_home_scan);
        topActivityImage = rootView.findViewById(R.id.iv_home_top_activity);
        searchFlipper = rootView.findViewById(R.id.vf_search);
        homeAreaLayout = rootView.findViewById(R.id.ll_home_area);
        areaLayout = rootView.findViewById(R.id.ll_area);
        locationIcon = rootView.findViewById(R.id.iv_home_top_location);
        areaText = rootView.findViewById(R.id.tv_area);
        areaFlipper = rootView.findViewById(R.id.flipperArea);
        searchAreaLayout = rootView.findViewById(R.id.ll_search_area);
        searchAreaText = rootView.findViewById(R.id.tv_search_area);
        loginButton = rootView.findViewById(R.id.btn_home_login);
        loginTipsLayout = rootView.findViewById(R.id.rl_home_showlogin);
        loginTipsImage = rootView.findViewById(R.id.ivLoginTips);
        TextView tipsText = rootView.findViewById(R.id.tvLoginTips);
        loginTipsText = tipsText;
        // Captures the layout's text, so updateLoginBanner can restore it when a banner has no
        // content.
        loginTipsDefaultText = tipsText != null ? tipsText.getText() : null;
        searchLayout = rootView.findViewById(R.id.llSearch);
        searchContainer = rootView.findViewById(R.id.cl_home_search);
        weakCheckBanner = rootView.findViewById(R.id.week_check_banner);
        loginButton.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        searchAreaLayout.setOnClickListener(this);
        scanLayout.setOnClickListener(this);
        topActivityImage.setOnClickListener(this);
        searchFlipper.setOnClickListener(this);
        loginTipsLayout.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        // The floating image is built in code at 62dp square, anchored bottom-right 65dp up. It
        // starts fully shown at a 10dp margin, the state hideFloatImage looks for.
        floatImage = new ImageView(getContext());
        floatImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        floatSize = CommonDialog.dip2px(getContext(), 62);
        floatLayoutParams = new FrameLayout.LayoutParams(floatSize, floatSize);
        floatLayoutParams.bottomMargin = CommonDialog.dip2px(getContext(), 65);
        floatLayoutParams.rightMargin = CommonDialog.dip2px(getContext(), 10);
        floatLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        floatImage.setLayoutParams(floatLayoutParams);
        frameLayout.addView(floatImage);
        // Outside full mode the header uses the red location icon and pink background, hides the
        // old banner, and fills the search flipper with the default hint right away.
        if (!AppModeUtil.isFullMode()) {
            locationIcon.setImageResource(R.mipmap.ic_location_red_new);
            defaultTopBgImage.setImageResource(R.mipmap.bg_home_top_pink);
            oldBannerImage.setVisibility(View.INVISIBLE);
            updateSearchHints(null);
        }
        TextEllipsisKt.setupViewPager(contentPager);
        BusProvider.getInstance().register(this);
        // Must run after every view above is found, because it resizes the area, search,
        // background and coordinator views.
        updateLayoutSizes();
        appBarLayout.addOnOffsetChangedListener(
                (AppBarLayout.OnOffsetChangedListener) (layout, offset) -> onAppBarOffsetChanged(layout, offset));
        refreshLayout.F(new af.g_2() {
            @Override
            public void d(@NonNull j_2 layout) {
                // Posts event 10068 whenever the layout calls back through d.
                BusEvent event = new BusEvent();
                event.setAction(10068);
                BusProvider.getInstance().post(event);
            }

            @Override
            public void e(ye.g_2 header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                int fadeHeight = CommonDialog.dip2px(HomeFragment.this.context, 36);
                int topHeight = statusBarHeight + titleBarHeight + searchBarHeight + topOffset;
                int translation = Math.min(offset - secondFloorView.getHeight() + topHeight,
                        refreshLayout.getLayout().getHeight() - secondFloorView.getHeight() + topHeight);
                classicHeader.setTranslationY(translation);
                secondFloorView.setTranslationY(translation);
                float moved = offset;
                float headerAlpha = Math.min(moved / CommonDialog.dip2px(HomeFragment.this.context, 10), 1.0F);
                classicHeader.setAlpha(headerAlpha);
                float floorAlpha = Math.min(moved / fadeHeight, 1.0F);
                if (twoLevelEnabled) {
                    float topAlpha = 1.0F - floorAlpha;
                    areaLayout.setAlpha(topAlpha);
                    searchLayout.setAlpha(topAlpha);
                    scanLayout.setAlpha(topAlpha);
                    oldBannerImage.setAlpha(topAlpha);
                    topBgImage.setAlpha(topAlpha);
                    areaLayout.setClickable(areaLayout.getAlpha() == 1.0F);
                }
                // Recorded so that updateHeaderOffset leaves the background translation alone
                // while a pull is under way.
                headerMoveOffset = offset;
                topBarLayout.setAlpha(1.0F - floorAlpha);
                secondFloorView.setAlpha(floorAlpha);
                topBgImage.setTranslationY(moved);
                topBannerLayout.setTranslationY(moved);
            }

            @Override
            public void f(@NonNull j_2 layout) {
            }

            @Override
            public void n(@NonNull j_2 layout, @NonNull ze.b_2 oldState, @NonNull ze.b_2 newState) {
                // After a normal refresh goes from RefreshFinish to None, every faded header view
                // is restored to full alpha and the floor is hidden again. The top bar's alpha
                // check makes this run once per finished pull.
                if (!twoLevelEnabled && oldState == ze.b_2.RefreshFinish && newState == ze.b_2.None
                        && topBarLayout.getAlpha() != 1.0F) {
                    topBarLayout.setAlpha(1.0F);
                    areaLayout.setAlpha(1.0F);
                    searchLayout.setAlpha(1.0F);
                    scanLayout.setAlpha(1.0F);
                    secondFloorView.setAlpha(0.0F);
                    oldBannerImage.setAlpha(1.0F);
                    topBgImage.setAlpha(1.0F);
                    topBannerLayout.setAlpha(1.0F);
                    areaLayout.setClickable(areaLayout.getAlpha() == 1.0F);
                }
            }
        });
        refreshLayout.j0(0.5F);
        twoLevelHeader.B(refresh -> onRefreshOpenLink(refresh));
        contentPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                onTabChanged(position, false);
                refreshCurrentFragment();
            }
        });
        // Keeps one page on each side alive, so sub-pages next to the current one are not
        // recreated on each swipe.
        contentPager.setOffscreenPageLimit(1);
        tabAdapter = new HomeTabAdapter(this, subFragments);
        contentPager.setAdapter(tabAdapter);
        locationHelper = new CitySwitchDialog(context);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabItem(true, tab.getCustomView());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabItem(false, tab.getCustomView());
            }
        });
    }

    /**
     * The banner is stored, but it is applied now only when the tips are visible. Otherwise
     * setLoginTipsVisible(true) applies it when the tips appear.
     */
    public void setLoginBanner(HomeLoginBannerBean banner) {
        this.loginBanner = banner;
        View tipsLayout = this.loginTipsLayout;
        if (tipsLayout != null && tipsLayout.getVisibility() == View.VISIBLE) {
            updateLoginBanner();
        }
    }

    @Override
    public void onTip(String message) {
    }

    @Override
    public void onDialog(DialogBean bean, String msg) {
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onHomeStyles(List<HomeStyleBean> homeStyleBeans) {
    }

    @Override
    public void onTradeIn(RecycleFloorBean.RankVOBean.TradeInBean bean) {
    }

    @Override
    public void onCityEmpty() {
        // When the server has no city for the user and none is stored (id 0), the fixed default
        // city is written.
        if (BaseInfo.getInstance(context).getInfo().getCityId() == 0) {
            setDefaultCity();
        }
    }

    /**
     * Runs only while isLoggedOut is true. It sets the login tips and starts the location flow,
     * and onResume calls it every time.
     */
    private void checkLocationOnLogin() {
        if (!isLoggedOut) return;
        updateLoginTipsVisibility();
        refreshLocation();
    }

    @Override
    public void onLocationCity(Object o) {
        // storeInfo is replaced even when the reply has no area, so the store label can still
        // change.
        LocationCity city = (LocationCity) o;
        if (city == null) {
            return;
        }
        storeInfo = city.getStoreSimInfo();
        if (city.getArea() == null) {
            return;
        }
        LocationCity.AreaBean area = city.getArea();
        int localCityId = area.getCountyId();
        int lastLocalCityId = BaseInfo.getInstance(context).getInfo().getLastlocationCityId();
        int cityId = BaseInfo.getInstance(context).getInfo().getCityId();
        // Keeps the most recently located county under current_location_cityId, written only when
        // it differs.
        if (AppConfig.getInt("current_location_cityId", 0) != localCityId) {
            AppConfig.putInt("current_location_cityId", localCityId);
        }
        LogUtil.debug("location city:" + area.getCityName());
        // With no city chosen yet (id 0), the located city is applied globally without a prompt,
        // and the popup manager is marked handled so no switch dialog follows.
        if (cityId == 0) {
            BaseInfo.getInstance(context).update("lastloctionCityId", "" + area.getCountyId());
            applyCityLocation(city, Boolean.TRUE);
            updateStoreTags();
            CityPopupManager.INSTANCE.markHandled();
            return;
        }
        if (lastLocalCityId == localCityId) {
            BaseInfo.getInstance(context).update("lastloctionCityId", "" + area.getCountyId());
        }
        //定位城市和本地城市不一致且开关打开时弹框确认
        if (cityId != localCityId && isCityPopupEnabled() && city.getPopUp()) {
            promptCityChange(city, localCityId);
        }
        Info baseData = BaseInfo.getInstance(context).getInfo();
        // When the located county is the current city, a changed hasShop flag from the server is
        // copied into BaseInfo.
        if (baseData.getCityId() == localCityId && baseData.isHasShop() != area.isHasShop()) {
            BaseInfo.getInstance(context).update("hasShop", "" + area.isHasShop());
        }
        updateStoreTags();
    }

    private boolean isCityPopupEnabled() {
        return CityPopupManager.INSTANCE.isEnabled();
    }

    /**
     * Stores the area's coordinates first. A global apply without a popup and with empty
     * coordinates falls back to the default area. The default city is stored separately whenever
     * its id is positive. Nothing more is written unless the chosen area has a positive county id.
     */
    public void applyCityLocation(LocationCity city, Boolean forGlobal) {
        try {
            LocationCity.AreaBean defaultArea = city.getDefaultArea();
            LocationCity.AreaBean area = city.getArea();
            boolean hasArea = area != null;
            if (hasArea) {
                BaseInfo.getInstance(context).update("lat", area.getLat());
                BaseInfo.getInstance(context).update("lng", area.getLng());
            }
            if (forGlobal && !city.getPopUp() &&
                    TextUtils.isEmpty(city.getArea().getLat()) &&
                    TextUtils.isEmpty(city.getArea().getLng())) {
                area = defaultArea;
                hasArea = area != null;
            }
            if (defaultArea != null && defaultArea.getCountyId() > 0) {
                BaseInfo.getInstance(context).update("defaultCityid", "" + defaultArea.getCountyId());
                BaseInfo.getInstance(context).update("defaultCityname", defaultArea.getCountyName());
            }
            if (!hasArea || area.getCountyId() <= 0) {
                return;
            }
            BaseInfo.getInstance(context).update("cityid", "" + area.getCountyId());
            BaseInfo.getInstance(context).update("cityname", area.getCountyName());
            BaseInfo.getInstance(context).update("pid", "" + area.getProvinceId());
            BaseInfo.getInstance(context).update("pname", area.getProvinceName());
            BaseInfo.getInstance(context).update("zid", "" + area.getCityId());
            BaseInfo.getInstance(context).update("zname", area.getCityName());
            BaseInfo.getInstance(context).update("did", "" + area.getCountyId());
            BaseInfo.getInstance(context).update("dname", area.getCountyName());
            BaseInfo.getInstance(context).update("setcityid", "" + area.getCountyId());
            BaseInfo.getInstance(context).update("setcityname", area.getCountyName());
            BaseInfo.getInstance(context).update("hasShop", "" + area.isHasShop());
            // Cookie format is province, city and county as id_name pairs joined by "-", then
            // "-s_" and 1 or 0 for hasShop. For example, 1/P, 12/C, 123/D with a shop gives
            // "1_P-12_C-123_D-s_1", URL-encoded as UTF-8.
            String cityCookie =
                    area.getProvinceId()
                            + "_"
                            + area.getProvinceName()
                            + "-"
                            + area.getCityId()
                            + "_"
                            + area.getCityName()
                            + "-"
                            + area.getCountyId()
                            + "_"
                            + area.getCountyName()
                            + "-s_"
                            + (area.isHasShop() ? 1 : 0);
            CookieTools.setCookie(context, ".shop.example",
                    "city=" + URLEncoder.encode(cityCookie, "UTF-8"));
            // The area label and home data refresh only when the county has a name. Any exception
            // in this method is logged and the rest is skipped.
            if (!EmptyCheckKt.isEmpty(area.getCountyName())) {
                setAreaName(area.getCountyName(), "");
                loadData();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void setAreaName(String name, String store) {
        // The header label shows the name plus the store suffix, which callers prefix with a
        // space. The collapsed search area shows the name alone.
        areaText.setText(name + store);
        searchAreaText.setText(name);
    }

    public MyLinearLayout getTopBannerLayout() {
        return topBannerLayout;
    }

    /**
     * Cancels this context's requests and dismisses both dialogs. The shared showing flag is
     * cleared so other screens can show their explanation. Detaching the mediator and resetting
     * lastRefreshTime and subFragments makes the next view rebuild its sub-pages immediately.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getContext() != null) {
            new HttpRequester().cancel(getContext());
        }
        if (locationDialog != null) {
            locationDialog.dismiss();
        }
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            TextEllipsisKt.setPermissionDialogShowing(Boolean.FALSE);
            permissionDialog = null;
        }
        if (tabMediator != null) {
            tabMediator.detach();
            tabMediator = null;
            lastRefreshTime = 0;
            subFragments.clear();
        }
        if (noticeHelper != null) {
            noticeHelper.onDestroy();
        }
    }

    /**
     * initView registers the fragment on the app's bus once per instance (with its root view); it leaves the bus here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rootView != null) {
            BusProvider.getInstance().unregister(this);
        }
    }

    @Override
    public void onFail(int funCode, String message) {
        // Code 12 is the request whose success carries a DeepLinkBean. Its failure ends the
        // location wait, and either re-checks notices or, when a deep-link dialog was pending,
        // just ends loading.
        if (funCode == 12) {
            locationRequested = false;
            if (!pendingLocation) {
                checkNoticeDialog();
            } else {
                setSubFragmentsLoading(false);
            }
        }
    }

    @Override
    public void onSuccess(int funCode, boolean isFail, Object object) {
        if (getActivity() == null || getContext() == null) {
            return;
        }
        Info baseData = BaseInfo.getInstance(context).getInfo();
        LogUtil.debug("data===" + baseData.getCityName() + "==" + baseData.getCityId());

        // funCode 0 carries the home data map, 4 user info, 8 the theme and 12 the deep link. Code
        // 5 is ignored.
        if (funCode == 0) {
            HashMap<String, Object> hashMap = (HashMap<String, Object>) object;
            //标签
            List<HomeLabelBean> list = (List<HomeLabelBean>) hashMap.get("labels");
            setupTabs(list);
            //搜索框旁活动图标
            CommonProductBean tradeActivityBean = (CommonProductBean) hashMap.get("searchAd");
            updateSearchAd(tradeActivityBean);
            //二楼
            if (!isFail) {
                DropDownFloatBean dropDownFloat = (DropDownFloatBean) hashMap.get("dropDownFloat");
                updateDropDownFloat(dropDownFloat);
            }
            HomeFloorExtraBean extra = (HomeFloorExtraBean) hashMap.get("extra");
            applyFloorExtra(extra);
            //摇一摇广告
            HomeTopFloatBean shakeAdBean = (HomeTopFloatBean) hashMap.get("shakeAdFloat");
            // The shake listener starts only when the ad has both a title and a link.
            if (shakeAdBean != null && !TextUtils.isEmpty(shakeAdBean.getTitle())
                    && !TextUtils.isEmpty(shakeAdBean.getLink())) {
                startShakeListener(shakeAdBean.getTitle(), shakeAdBean.getLink());
            }
        } else if (funCode == 4) {
            BaseUserInfoData infoData = (BaseUserInfoData) object;
            // Compares against the switch value captured in onResume. A change since then posts
            // event 10017 before the hints are rebuilt.
            if (lastRecommendSwitch != UserInfoConfig.getRecommendSwitch()) {
                BusEvent event3 =
                        new BusEvent();
                event3.setAction(10017);
                BusProvider.getInstance().post(event3);
            }
            updateSearchHints(infoData);
            BusEvent event4 =
                    new BusEvent();
            event4.setAction(10030);
            event4.setObject(infoData.getCartCount());
            BusProvider.getInstance().post(event4);
        } else if (funCode != 5) {
            if (funCode == 8) {
                applyTheme(object);
            } else if (funCode == 12) {
                DeepLinkBean deepLinkBean = (DeepLinkBean) object;
                handleDeepLink(deepLinkBean);
            }
        }
    }

    /**
     * In full mode with location services on, the permission flow runs. Otherwise coordinates
     * reset to 0 and the stored store city is used; in full mode the services dialog is offered
     * once, until location_service is stored.
     */
    private void refreshLocation() {
        if (AppModeUtil.isFullMode() && LocationServiceUtil.isEnabled(context)) {
            checkLocationPermission(false);
        } else {
            BaseInfo.getInstance(context).update("lat", "0");
            BaseInfo.getInstance(context).update("lng", "0");
            storeInfo = null;
            if (AppModeUtil.isFullMode() && !AppConfig.getBoolean("location_service", false)) {
                showLocationServiceDialog();
            }
            applyStoreCity();
        }
    }

    /**
     * Ignored once the fragment is no longer alive. The location wait always ends here. Notices
     * are checked right away unless the deep link carries a user dialog. If the promotion popup
     * shows, loading lasts until it closes; otherwise loading is released and the app link, if
     * any, is opened.
     */
    private void handleDeepLink(DeepLinkBean deepLinkBean) {
        if (!isAlive()) {
            return;
        }
        locationRequested = false;
        boolean dialog = hasUserDialog(deepLinkBean);
        pendingLocation = dialog;
        if (!dialog) {
            checkNoticeDialog();
        }
        if (deepLinkBean == null) {
            return;
        }
        AppInstallPromotionHelper helper = appInstallHelper;
        boolean visible = dialog &&
                helper != null &&
                helper.tryShow(deepLinkBean.getPopupInfo(), deepLinkBean.getAppLink(), () -> schedulePendingResume());
        showPromotion = visible;
        if (!visible) {
            //跳转对应页面
            if (dialog) {
                setSubFragmentsLoading(false);
            }
            if (!TextUtils.isEmpty(deepLinkBean.getAppLink())) {
                new Router.Builder().build(deepLinkBean.getAppLink())
                        .create(context)
                        .go();
            }
        }
    }

    /**
     * Posting to the root view runs applyPendingState after the popup's own callback. If the page
     * is not resumed and visible by then, onResume finishes the job.
     */
    private void schedulePendingResume() {
        showPromotion = false;
        pendingResume = true;
        View root = rootView;
        if (root != null) {
            root.post(this::applyPendingState);
        }
    }

    private void applyPendingState() {
        // Loading is released only while the page is resumed and visible, so sub-pages do not
        // resume promotions behind another screen.
        if (pendingResume && isResumed() && isVisible()) {
            pendingResume = false;
            setSubFragmentsLoading(false);
        }
    }

    private boolean hasUserDialog(DeepLinkBean deepLinkBean) {
        if (deepLinkBean != null && deepLinkBean.getPopupInfo() != null
                && deepLinkBean.getPopupInfo().getUserDialogInfo() != null) {
            // A user dialog counts only when its background image is non-empty.
            return !TextUtils.isEmpty(deepLinkBean.getPopupInfo().getUserDialogInfo().getBgImage());
        }
        return false;
    }

    private void checkNoticeDialog() {
        // Notices wait while a deep-link dialog is pending or a location answer is still
        // outstanding. When the helper shows a notice, the weak-check banner is shown alongside
        // it.
        boolean shouldWait = pendingLocation;
        if (locationRequested) {
            shouldWait = true;
        }
        if (noticeHelper != null) {
            boolean loading = loadingState;
            if (noticeHelper.checkAndShow(shouldWait, this::onNoticeConfirm, this::onNoticeCancel)) {
                noticeHelper.showWeakCheck(weakCheckBanner);
            } else if (!shouldWait && !loading && !noticeHelper.isShowing()) {
                setSubFragmentsLoading(false);
            }
        } else if (!shouldWait) {
            setSubFragmentsLoading(false);
        }
    }

    private void notifyCurrentFragment(boolean visible) {
        int index = currentTabIndex;
        // Guarded by size, because currentTabIndex is static and can outlive a cleared list.
        if (index >= 0 && index < subFragments.size()) {
            Fragment fragment = subFragments.get(currentTabIndex);
            if (fragment instanceof HomeSubFragment) {
                ((HomeSubFragment) fragment).setPageVisible(visible);
            }
        }
    }

    private void setSubFragmentsLoading(boolean loading) {
        // Repeated calls with the same state return at once. true stops exposure tracking on every
        // sub-page, and false lets each one re-check its promotions.
        if (loadingState == loading) {
            return;
        }
        loadingState = loading;
        if (subFragments == null) {
            return;
        }
        for (Fragment fragment : subFragments) {
            if (fragment instanceof HomeSubFragment) {
                HomeSubFragment subFragment = (HomeSubFragment) fragment;
                if (loading) {
                    subFragment.stopExposureTracking();
                } else {
                    subFragment.checkPromotionOnResume();
                }
            }
        }
    }

    /**
     * Opens the product's link with an empty bundle and records a click with the product id. A
     * product without a link does nothing.
     */
    private void onBannerClick(Object o, int position) {
        CommonProductBean productBean = (CommonProductBean) o;
        Bundle bundle = new Bundle();
        if (EmptyCheckKt.isEmpty(productBean.getLink())) {
            return;
        }
        new Router.Builder().build(productBean.getLink()).bundle(bundle).create(context).go();
        HashMap<String, String> map = new HashMap<>();
        map.put("tag", "homeAD");
        map.put("name", "首页广告");
        map.put("value", productBean.getId());
        Statistics.getInstance().recordClickView(context, productBean.getLink(), map);
    }

    /**
     * The header counts as having a top banner when the extras say so or the current sub-page has
     * a header image or products. Only a change recolours the header and refreshes the current
     * sub-page. The top-right info is kept when it differs.
     */
    private void applyFloorExtra(HomeFloorExtraBean extra) {
        if (!isAlive() || extra == null) {
            return;
        }
        boolean hasImage = false;
        boolean hasProduct = false;
        if (currentTabIndex < subFragments.size()) {
            hasImage = ((HomeSubFragment) subFragments.get(currentTabIndex)).hasHeaderImage();
            hasProduct = ((HomeSubFragment) subFragments.get(currentTabIndex)).hasProducts();
        }
        if (hasTopBanner != (extra.getHasBanner() || hasImage || hasProduct)) {
            hasTopBanner = extra.getHasBanner() || hasImage || hasProduct;
            applyThemeColors(true);
            refreshCurrentFragment();
        }
        if (topRightInfo.equals(extra.getTopRight())) {
            return;
        }
        topRightInfo = extra.getTopRight();
    }

    private void updateRootBackground(int position) {
        // The four special indices get the grey background and every other page gets white. The
        // tab-change path and setupTabs both call this.
        if (position == HomeLabelBean.qianggouIndex
                || position == HomeLabelBean.pintuanIndex //拼团
                || position == HomeLabelBean.bargainIndex
                || position == HomeLabelBean.homeIndex
        ) {
            rootView.findViewById(R.id.rl_home_bg)
                    .setBackgroundResource(R.color.es_gr3);
        } else {
            rootView.findViewById(R.id.rl_home_bg)
                    .setBackgroundResource(R.color.es_w);
        }
    }

    /**
     * The file-based tab bar theme is posted even when the image part is missing. Image themes
     * then post their tab bar, load header images and recolour only when fillData reports a
     * change.
     */
    private void applyTheme(Object response) {
        if (response instanceof AppThemeBean && isAlive()) {
            AppThemeBean themeBean = (AppThemeBean) response;
            AppThemeBean.ThemeBean theme = themeBean.getTheme();
            if (theme == null) {
                return;
            }
            if (theme.getFile() != null && theme.getFile().getTabBar() != null) {
                postFileTabBarTheme(theme.getFile().getTabBar());
            }
            if (theme.getImage() == null) {
                return;
            }
            postTabBarTheme(theme.getImage().getTabBar());
            loadHeadImages(theme.getImage().getMRecommendHead(), theme.getImage().getMHomeHead());
            if (appTheme.fillData(theme)) {
                applyThemeColors(false);
            }
        }
    }

    /**
     * The last argument is true outside full mode, or when the tab colour for the current banner
     * state is not white.
     */
    public void applyStatusBarStyle() {
        FullScreenUtils.setFullScreenDefault(
                getActivity(),
                fakeStatusBar,
                !AppModeUtil.isFullMode() || appTheme.getColorTab().get(hasTopBanner) != Color.WHITE);
    }

    /**
     * isScroll also restyles the status bar. Outside full mode colours are fixed to the
     * banner-state entries; in full mode they follow hasTopBanner. Each store tag is the first
     * child of its wrapper, as built in updateStoreTags. The area arrow (end drawable) is tinted,
     * and every tab is restyled.
     */
    private void applyThemeColors(boolean isScroll) {
        if (isScroll) {
            applyStatusBarStyle();
        }
        String icLocation = appTheme.getIcLocation().get(hasTopBanner);
        if (!TextUtils.isEmpty(icLocation)) {
            ImageLoader.load(icLocation, locationIcon);
        }
        int textColor = appTheme.getColorTab().get(true);
        int searchBorderColor = appTheme.getColorSearchBorder().get(true);
        if (AppModeUtil.isFullMode()) {
            textColor = appTheme.getColorTab().get(hasTopBanner);
            searchBorderColor = appTheme.getColorSearchBorder().get(hasTopBanner);
        }
        areaText.setTextColor(textColor);
        if (areaFlipper.getChildCount() > 0) {
            for (int i = 0; i < areaFlipper.getChildCount(); i++) {
                RoundButton tagView = (RoundButton) ((ViewGroup) areaFlipper.getChildAt(i)).getChildAt(0);
                tagView.setTextColor(textColor);
                tagView.setStrokeColors(AppSwitchUtil.alphaColor(textColor, 0.7f));
            }
        }
        GradientDrawable bg =
                (GradientDrawable) searchContainer.getBackground();
        bg.setStroke(CommonDialog.dip2px(context, 1), searchBorderColor);
        searchContainer.setBackground(bg);
        areaText.getCompoundDrawables()[2].setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            updateTabItem(tabLayout.getSelectedTabPosition() == i, tabLayout.getTabAt(i).getCustomView());
        }
    }

    private void updateHeaderOffset() {
        // The second floor always takes headerColor, set only when it differs.
        if (needsBackgroundColor(secondFloorView, headerColor)) {
            secondFloorView.setBackgroundColor(headerColor);
        }
        // Runs only when no pull is active and the background has been measured. The backgrounds
        // shift up by stickyOffset + verticalOffset, capped at maxTopOffset. For example, 0 + 200
        // with a cap of 500 shifts 200px and, being past topOffset, paints the strip, area and app
        // bar with headerColor.
        if (headerMoveOffset == 0 && topBgImage.getHeight() > 0) {
            if (maxTopOffset == 0) {
                maxTopOffset = topBgImage.getHeight() - titleBarHeight - searchBarHeight - statusBarHeight;
            }
            int localOffset =
                    Math.min(this.stickyOffset + this.verticalOffset, maxTopOffset);
            int localColor = localOffset > topOffset ? this.headerColor : Color.TRANSPARENT;
            if (needsBackgroundColor(fakeStatusBar, localColor)) {
                fakeStatusBar.setBackgroundColor(localColor);
                homeAreaLayout.setBackgroundColor(localColor);
                appBarLayout.setBackgroundColor(localColor);
            }
            topBgImage.setTranslationY(-localOffset);
            topBannerLayout.setTranslationY(-localOffset);
        }
    }

    /**
     * Avoids redundant background sets: true when the view has no ColorDrawable background or its
     * colour differs.
     */
    private static boolean needsBackgroundColor(View view, int color) {
        return !(view.getBackground() instanceof ColorDrawable)
                || ((ColorDrawable) view.getBackground()).getColor() != color;
    }

    /**
     * Recolours the header for the current sub-page. With products, a banner carousel replaces
     * every background image. Otherwise the background depends on hasTopBanner: the default
     * images, the sub-page's header image, or a crossfaded URL image (GIF or static).
     */
    private void refreshCurrentFragment() {
        if (currentTabIndex >= subFragments.size()) {
            return;
        }
        HomeSubFragment subFragment = (HomeSubFragment) subFragments.get(currentTabIndex);
        headerColor =
                AppSwitchUtil.parseColor(
                        subFragment.getTabBgColor(), Color.TRANSPARENT);
        if (hasTopBanner != subFragment.hasTopBanner()) {
            hasTopBanner = subFragment.hasTopBanner();
            applyThemeColors(true);
        }
        updateHeaderOffset();
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) topBannerLayout.getLayoutParams();

        if (subFragment.hasProducts()) {
            //计算banner的高度
            int bottomMargin;
            // Banner height on large screens is the bars plus 140/375 of the width. Otherwise it
            // is computed in dp against 375: a 72px status bar at density 3 gives "375:240".
            if (SessionUtil.isLargeScreen()) {
                bottomMargin = Math.round(screenWidth * 140f / 375f);
                params.dimensionRatio = screenWidth + ":" + (statusBarHeight + titleBarHeight + searchBarHeight + bottomMargin);
            } else {
                bottomMargin = 216;
                params.dimensionRatio = "375:" + (CommonDialog.px2dip(context, statusBarHeight) + bottomMargin);
            }
            topBannerLayout.setVisibility(View.VISIBLE);
            // The adapter is built once, from the product list of the first sub-page that has
            // products. Later updates go through refreshTopBanner.
            if (bannerAdapter == null) {
                bannerAdapter = new BannerImageAdapter(subFragment.getProductList());
                bannerAdapter.setOnBannerListener((data, position) -> onBannerClick(data, position));
                topBanner.setAdapter(bannerAdapter);
            }
            topBgImage.setVisibility(View.INVISIBLE);
            defaultTopBgImage.setVisibility(View.INVISIBLE);
            oldBannerImage.setVisibility(View.INVISIBLE);
        } else {
            topBannerLayout.setVisibility(View.INVISIBLE);
            ConstraintLayout.LayoutParams topParams =
                    (ConstraintLayout.LayoutParams) topBgHookView.getLayoutParams();
            if (!hasTopBanner) {
                topBgImage.setVisibility(View.INVISIBLE);
                defaultTopBgImage.setVisibility(View.VISIBLE);
                oldBannerImage.setVisibility(!AppModeUtil.isFullMode() ? View.INVISIBLE : View.VISIBLE);
            } else {
                String bgUrl = subFragment.getTopBgImage();
                topBgImage.setVisibility(View.VISIBLE);
                defaultTopBgImage.setVisibility(View.INVISIBLE);
                oldBannerImage.setVisibility(View.INVISIBLE);
                if (subFragment.hasHeaderImage()) {
                    applyThemeColors(true);
                    topParams.dimensionRatio = "375:221";
                    topBgHookView.setLayoutParams(topParams);
                    ImageLoader.setImage(topBgImage, subFragment.getHeaderImagePath());
                } else {
                    topParams.dimensionRatio = "375:301";
                    topBgHookView.setLayoutParams(topParams);
                    if (!EmptyCheckKt.isEmpty(bgUrl) && bgUrl.endsWith(".gif")) {
                        Glide.with(context)
                                .asGif()
                                .load(bgUrl)
                                .into(new CustomTarget<GifDrawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                                        crossfadeTopBg(resource);
                                        // Playback starts only if the fragment is still alive when
                                        // the GIF arrives; the crossfade happens either way.
                                        if (isAlive()) {
                                            resource.start();
                                        }
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }
                                });
                    } else {
                        ImageLoader.loadDrawable(bgUrl, new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                crossfadeTopBg(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * The first fade starts from whatever topBgImage shows. Later fades start from the previous
     * transition's end layer, so each TransitionDrawable keeps exactly two layers. It lasts 500ms.
     */
    private void crossfadeTopBg(Drawable drawable) {
        Drawable firstDrawable = this.transitionDrawable == null ? topBgImage.getDrawable() : this.transitionDrawable.getDrawable(1);
        transitionDrawable = new TransitionDrawable(new Drawable[]{firstDrawable, drawable});
        topBgImage.setImageDrawable(transitionDrawable);
        transitionDrawable.startTransition(500);
    }

    private void onScanPermission(boolean isAllow) {
        // The scanner opens only when the request reports success and camera permission is
        // actually held; any other case shows a permission tip.
        if (isAllow && CommonDialog.hasPermissions(getContext(), new String[]{Manifest.permission.CAMERA})) {
            new Router.Builder().build("ZXingScan").create(context).go();
        } else {
            CommonDialog.showPermissionTip(getContext(), 16789508);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.vf_search) {
            StatisticsTracker.Companion.onEvent(
                "SearchFromHome",
                "",
                "首页搜索栏点击");
            new Router.Builder().build(RoutePaths.SEARCH).create(context).go();
        } else if (view.getId() == R.id.ll_home_scan) {
            StatisticsTracker.Companion.onEvent(
                "scanFromHome", "", "首页扫码按钮点击");
            new PermissionRequester(getActivity())
                    .request(4097, this::onScanPermission);

        } else if (view.getId() == R.id.ll_area || view.getId() == R.id.ll_search_area) {
            StatisticsTracker.Companion.onEvent(
                "homeNearbyStoreClick", "", "首页顶部附近门店点击");
            if (AppModeUtil.isFullMode()) {
                new Router.Builder().build(RoutePaths.CITY).create(context).go();
            } else {
                new Router.Builder().build("AllCity").create(context).go();
            }
        } else if (view.getId() == R.id.btn_home_login) {
            BaseInfo.getInstance(context).checkLogin().subscribe(logined -> onLoginChecked(logined));
        } else if (view.getId() == R.id.iv_home_top_activity) {
            //链接跳转
            new Router.Builder().build(searchAdLink)
                    .create(context)
                    .go();
        } else if (view.getId() == R.id.btn_home_message) {
            StatisticsTracker.Companion.onEvent(
                "homeMsgClick",
                "",
                "首页顶部消息中心点击");
            BaseInfo.getInstance(context).checkLogin().subscribe(logined -> onMessageLoginChecked(logined));
        }
    }

    public void setMessageCount(int count) {
        // Shown only when logged in and positive, capped as "99+": 150 shows "99+" and 7 shows
        // "7". Zero or logged out hides the badge but keeps its space.
        if (count > 0 && AppSwitchUtil.isLogin(context)) {
            if (count > 99) {
                messageCountText.setText("99+");
            } else {
                messageCountText.setText("" + count);
            }
            messageCountText.setVisibility(View.VISIBLE);
        } else {
            messageCountText.setVisibility(View.INVISIBLE);
        }
    }

    private void onShakeClick(Runnable runnable, View view) {
        // Cancels the delayed auto-open first, so tapping the popup opens the link only once.
        searchLayout.removeCallbacks(runnable);
        runnable.run();
    }

    /**
     * Reuses one SensorManagerHelper. Stopping it before setting a new listener means only the
     * latest ad's title and link are shown on a shake.
     */
    private void startShakeListener(final String title, final String link) {
        if (sensorHelper == null) {
            sensorHelper =
                new SensorManagerHelper(getContext(), getActivity());
        } else {
            sensorHelper.stop();
        }
        sensorHelper.setOnShakeListener(() -> showShakePopup(link, title));
        sensorHelper.start();
    }

    //摇一摇弹窗
    private void showShakePopup(final String link, String title) {
        // Ignored while the fragment is hidden. The phone vibrates on every shake, even when the
        // popup is already showing, in which case nothing else happens.
        if (fragmentHidden) {
            return;
        }
        Vibrator vibrator =
                (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Pattern: wait 100ms, vibrate 400ms, with −1 meaning no repeat.
        vibrator.vibrate(new long[] {100, 400}, -1);
        if (shakePopup != null && shakePopup.isShowing()) {
            return;
        }
        Runnable runnable = () -> openShakeLink(link);

        View popView =
                View.inflate(getContext(), R.layout.popup_shake_msg, null);
        TextView tvShakeMsg = popView.findViewById(R.id.tv_shake_msg);

        tvShakeMsg.setText(title);
        tvShakeMsg.setOnClickListener(v -> onShakeClick(runnable, v));

        shakePopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        shakePopup.setTouchable(true);
        shakePopup.setOutsideTouchable(true);
        shakePopup.setBackgroundDrawable(new ColorDrawable());
        int[] location = new int[2];
        searchLayout.getLocationOnScreen(location);
        shakePopup.showAsDropDown(
                searchLayout,
                0,
                CommonDialog.dip2px(getContext(), 20));
        // Without a tap, the link opens automatically two seconds after the popup appears below
        // the search box.
        searchLayout.postDelayed(runnable, 2000);
    }

    private void openShakeLink(String link) {
        // The popup is dismissed only while alive, but the link is opened in every case.
        if (isAlive() && shakePopup != null) {
            shakePopup.dismiss();
        }
        new Router.Builder().build(link).create(context).go();
    }

    @Subscribe
    public void onPostEvent(BusEvent event) {
        // Dispatches on event.getAction(). Each branch casts getObject() or parses getContent() to
        // the type its sender puts there.
        if (event.getAction() == 110029) {
            showFloatImage();
        } else if (event.getAction() == 110030) {
            hideFloatImage();
        } else if (event.getAction() == 110031) {
            CommonProductBean o = (CommonProductBean) event.getObject();
            ImageLoader.load(o.getImagePath(), floatImage);
            floatImage.setTag(R.id.iv_cover, o);
            floatImage.setOnClickListener(coverClickListener);
        } else if (event.getAction() == 110032) {
            HashMap<String, Object> response = (HashMap<String, Object>) event.getObject();
            List<HomeLabelBean> labels = (List<HomeLabelBean>) response.get("labels");
            setupTabs(labels);
            DropDownFloatBean dropDownFloat = (DropDownFloatBean) response.get("dropDownFloat");
            updateDropDownFloat(dropDownFloat);
            CommonProductBean tradeActivityBean = (CommonProductBean) response.get("searchAd");
            updateSearchAd(tradeActivityBean);
            HomeFloorExtraBean extra = (HomeFloorExtraBean) response.get("extra");
            applyFloorExtra(extra);
        } else if (event.getAction() == 110036) {
            int index = (Integer) event.getObject();
            // This event's index counts from 1, so 1 selects the first page.
            contentPager.setCurrentItem(index - 1);
        } else if (event.getAction() == 10062) {
            String tabkey = (String) event.getObject();
            contentPager.setCurrentItem(findTabIndex(tabkey));
        } else if (event.getAction() == 110038) {
            contentPager.setCurrentItem(HomeLabelBean.toplineIndex);
        } else if (event.getAction() == 110046) {
            setLoginTipsVisible(true);
            loadData();
        } else if (event.getAction() == 110047) {
            setLoginTipsVisible(false);
            loadData();
        } else if (event.getAction() == 10058) {
            HomePresenter.needRefresh = true;
        } else if (event.getAction() == 10065) {
            Boolean enabled = (Boolean) event.getObject();
            // && binds tighter than ||. Refresh is off when the event says false, or when the tab
            // is not the first and has no top banner. The sticky offset from the content then
            // moves the header.
            if (currentTabIndex != 0 && !hasTopBanner || !enabled) {
                setRefreshEnabled(false);
            } else {
                setRefreshEnabled(true);
            }
            stickyOffset = AppSwitchUtil.parseInt(event.getContent());
            updateHeaderOffset();
        } else if (event.getAction() == 110035) {
            onTabChanged(currentTabIndex, true);
            // After resetting the header, further layout work runs only when the event object is
            // true.
            if ((Boolean) event.getObject()) {
                refreshLayout.q(100, 500, 1.0F, false);
            }
        } else if (event.getAction() == 10069) {
            refreshLayout.E((Boolean) event.getObject());
        } else if (event.getAction() == 10084) {
            applyTheme(event.getObject());
        } else if (event.getAction() == 10089) {
            // The first full-mode 10089 of this home (a new install's comes when the terms are agreed) awaits the
            // location's answer (deep link, notices); a later one, as after a sign-in, does not.
            boolean awaitLocation = AppModeUtil.isFullMode() && !locationAwaited;
            if (awaitLocation) {
                locationAwaited = true;
                AppModeUtil.locationState.setWaiting(true);
            }
            if (!isLoggedOut || awaitLocation) {
                isLoggedOut = true;
                checkLocationOnLogin();
            }
        } else if (event.getAction() == 10013) {
            CityPopupManager.INSTANCE.markHandled();
        } else if (event.getAction() == 10099) {
            // Acts on the tab selected in the TabLayout. With products, the carousel moves to the
            // given page, animated when the content is "1", and the header recolours. A top-banner
            // page is refreshed instead.
            int index = tabLayout.getSelectedTabPosition();
            if (!isAlive() || index < 0 || subFragments.size() <= index) {
                return;
            }
            HomeSubFragment subFragment =
                    (HomeSubFragment) subFragments.get(index);
            if (subFragment.hasProducts() && isAlive()) {
                topBanner.setCurrentItem((Integer) event.getObject(), "1".equals(event.getContent()));
                headerColor =
                        AppSwitchUtil.parseColor(
                                subFragment.getTabBgColor(), Color.TRANSPARENT);
                applyThemeColors(true);
                updateHeaderOffset();
                return;
            }
            if (subFragment.hasTopBanner() && isAlive()) {
                refreshCurrentFragment();
            }
        } else if (event.getAction() == 10011) {
            updateLayoutSizes();
            // Sizes are recomputed and lastRefreshTime reset, so the reload's setupTabs may
            // rebuild sub-pages at once.
            lastRefreshTime = 0;
            loadData();
        } else if (event.getAction() == 10101) {
            int index = tabLayout.getSelectedTabPosition();
            if (!isAlive() || index < 0 || subFragments.size() <= index) {
                return;
            }
            if (((HomeSubFragment) subFragments.get(index)).hasHeaderImage() && isAlive()) {
                refreshCurrentFragment();
            }
        } else if (event.getAction() == 10040) {
            // Same margin rule as onPageShown: 10dp above the current navigation bar height.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) loginTipsLayout.getLayoutParams();
            layoutParams.bottomMargin = NavBarUtil.getBottomBarHeight() + CommonDialog.dip2px(context, 10);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both pause paths (lifecycle and hiding) run pauseHome. The shake sensor stops here and
        // restarts in onResume.
        pauseHome();
        if (sensorHelper != null) {
            sensorHelper.stop();
        }
    }

    private void updateLoginTipsVisibility() {
        if (isAlive() && AppModeUtil.isFullMode()) {
            // Full mode only: the tips are shown when not logged in and hidden otherwise.
            setLoginTipsVisible(!AppSwitchUtil.isLogin(context));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sensorHelper != null) {
            sensorHelper.start();
        }
        LogUtil.debug("testshow-->onresume---homefragment---isvisible:" + isVisible());
        // A visible page reports showing and recolours its header. The first resume reports once
        // even when hidden.
        if (isVisible()) {
            onPageShown();
            refreshCurrentFragment();
        } else if (firstResume) {
            onPageShown();
        }
        firstResume = false;
        if (getContext() != null) {
            int cityId = BaseInfo.getInstance(getContext()).getInfo().getCityId();
            // Home data reloads when no city is stored or the city changed since the last
            // loadData.
            if (cityId == 0 || lastCityId != cityId) {
                loadData();
            }
        }
        // Order matters: the recommend snapshot is taken before refreshFloors asks for user info,
        // whose reply compares against it.
        lastRecommendSwitch = UserInfoConfig.getRecommendSwitch();
        refreshFloors();
        updateStoreTags();
        checkLocationOnLogin();
        applyPendingState();
    }

    @Override
    public void loadData() {
        if (getContext() == null) {
            return;
        }
        if (!EmptyCheckKt.isEmpty(String.valueOf(BaseInfo.getInstance(getContext()).getInfo().getCityId()))) {
            // Records the requested city so onResume can tell when BaseInfo's city has changed.
            // Home data and the theme are requested together.
            lastCityId = BaseInfo.getInstance(getContext()).getInfo().getCityId();
        } else {
            lastCityId = 530120;
        }
        homePresenter.requestHomeData(lastCityId, "", false, 1);
        homePresenter.requestTheme();
    }

    public void refreshSubFragments() {
        if (CollectionUtils.isEmpty(subFragments)) {
            return;
        }
        // Only HomeSubFragment entries are refreshed; an empty or null list returns early.
        for (Fragment f : subFragments) {
            if (f instanceof HomeSubFragment) {
                ((HomeSubFragment) f).refreshPage();
            }
        }
    }

    public void refreshTopBanner() {
        // An existing carousel just redraws. Without one, refreshCurrentFragment may build it.
        if (topBanner.getAdapter() != null) {
            topBanner.getAdapter().notifyDataSetChanged();
        } else {
            refreshCurrentFragment();
        }
    }

    private void updateSearchAd(CommonProductBean tradeActivityBean) {
        // Only the first tab updates the search ad; other tabs keep the current image and link.
        if (currentTabIndex != 0) {
            return;
        }
        searchAdLink = "";
        if (tradeActivityBean != null && !EmptyCheckKt.isEmpty(tradeActivityBean.getLink())) {
            topActivityImage.setVisibility(View.VISIBLE);
            searchAdLink = tradeActivityBean.getLink();
            ImageLoader.load(tradeActivityBean.getImagePath(), topActivityImage);
        } else {
            topActivityImage.setVisibility(View.GONE);
        }
    }

    private void refreshFloors() {
        // Asks for user info only in full mode with a context present.
        if (getContext() != null && AppModeUtil.isFullMode()) {
            homePresenter.requestUserInfo();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Width is re-read before recomputing, because every header size derives from it.
        screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        updateLayoutSizes();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.debug("testshow-->hidden---homefragment:" + hidden);
        // Posts 110037 with the hidden flag as text. Showing also posts 10057 and reports the
        // page, and hiding pauses it. A hidden page also dismisses the city switch dialog.
        fragmentHidden = hidden;
        BusEvent event3 =
                new BusEvent();
        event3.setAction(110037);
        event3.setContent("" + hidden);
        BusProvider.getInstance().post(event3);

        if (!hidden) {
            BusEvent event2 =
                    new BusEvent();
            event2.setAction(10057);
            BusProvider.getInstance().post(event2);
            onPageShown();
        } else {
            pauseHome();
        }

        if (hidden && locationHelper.isShowing()) {
            locationHelper.dismiss();
        }
        // The permission explanation waits, hidden, while another tab shows.
        if (permissionDialog != null) {
            if (hidden) permissionDialog.hide(); else permissionDialog.show();
        }
    }

    /**
     * Writes a fixed default city with its region ids, coordinates and hasShop true. The matching
     * city cookie is set only in full mode, and an encoding failure is logged.
     */
    private void setDefaultCity() {
        BaseInfo.getInstance(context).update("cityid", "530102");
        BaseInfo.getInstance(context).update("cityname", "昆明市区");
        BaseInfo.getInstance(context).update("lng", "102.67500180639774");
        BaseInfo.getInstance(context).update("lat", "25.067386451277056");
        BaseInfo.getInstance(context).update("pname", "云南省");
        BaseInfo.getInstance(context).update("zname", "昆明市");
        BaseInfo.getInstance(context).update("dname", "昆明市区");
        BaseInfo.getInstance(context).update("pid", "53");
        BaseInfo.getInstance(context).update("zid", "5301");
        BaseInfo.getInstance(context).update("did", "530102");
        BaseInfo.getInstance(context).update("hasShop", "true");
        try {
            if (AppModeUtil.isFullMode()) {
                CookieTools.setCookie(context, ".shop.example",
                        "city="
                                + URLEncoder.encode(
                                "53_云南省-5301_昆明市-530102_昆明市区-s_1",
                                "UTF-8"));

            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUp() {
    }

    private void applyStoreCity() {
        LogUtil.debug("testArea:" + BaseInfo.getInstance(context).getInfo().getCityId() + "\n" +
                BaseInfo.getInstance(context).getInfo().getLocationStoreCityId());
        // The stored store is reused only when it has a name and belongs to the current city.
        // Otherwise the presenter is asked with 0,0 coordinates. Notices are checked in both
        // cases.
        String area = BaseInfo.getInstance(context).getInfo().getLocationStoreCityName();
        int currentAreaId = BaseInfo.getInstance(context).getInfo().getCityId();
        int locationAreaId = BaseInfo.getInstance(context).getInfo().getLocationStoreCityId();
        if (EmptyCheckKt.isEmpty(area) || currentAreaId != locationAreaId) {
            homePresenter.requestLocationCity("0", "0");
        } else {
            storeInfo = new LocationCity.StoreInfo();
            storeInfo.setName(BaseInfo.getInstance(context).getInfo().getLocationStoreName());
            storeInfo.setCityName(area);
            updateStoreTags();
        }
        checkNoticeDialog();
    }
}
