/*
 * A fragment that shows one home-page tab as a staggered grid of style floors, asks HomePresenter
 * for data and applies the results in onSuccess, onRecommendListLoaded and onFail, each keyed by a
 * mode number. refreshPage restarts at page 1 and replaces the list, onLoadMore appends the next
 * page, and totalPage decides when loading ends; head tabs and the recommend feed have their own
 * append paths. Scroll callbacks keep scrollOffset up to date and float or hide the QiangGou date
 * bar, the new-product tab bar, the top image and the top ad. The fragment talks to the other tabs
 * and its parent through Otto bus events in both directions. Views exist only after onCreateView
 * has run initView, and presenter results and bus events rely on that.
 */
package com.ch999.home.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.blankj.utilcode.util.TimeUtils;
import com.ch999.baseres.BaseActivity;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.CommonDialog;
import com.ch999.commonUI.ToastUtils;
import com.ch999.home.R;
import com.ch999.home.adapter.HomeStyleListAdapter;
import com.ch999.home.adapter.NewProductTabAdapter;
import com.ch999.home.adapter.QiangGouCategoryAdapter;
import com.ch999.home.adapter.QiangGouDateAdapter;
import com.ch999.home.adapter.decoration.StaggeredDividerItemDecoration;
import com.ch999.home.adapter.viewHolder.NewCommodityFlowViewHolder;
import com.ch999.home.helper.NewMemberPromotionHelper;
import com.ch999.home.helper.PromotionHost;
import com.ch999.home.holder.HomeBargainListHolder;
import com.ch999.home.holder.HomeNewProductHolder;
import com.ch999.home.holder.HomePintuanHolder;
import com.ch999.home.holder.HomeQiangGouHolder;
import com.ch999.home.holder.HomeRecycleTradeInHolder;
import com.ch999.home.holder.HomeTopBannerBigHolder;
import com.ch999.home.holder.HomeTopBannerSmallHolder;
import com.ch999.home.holder.OrderContentHolder;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.HeadNewTabBean;
import com.ch999.home.model.bean.HomeCommentsBean;
import com.ch999.home.model.bean.HomeFloorExtraBean;
import com.ch999.home.model.bean.HomeLabelBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.HomeTopFloatBean;
import com.ch999.home.model.bean.NewMemberPromotionData;
import com.ch999.home.model.bean.QiangGouBean;
import com.ch999.home.model.bean.RecycleFloorBean;
import com.ch999.home.presenter.HomePresenter;
import com.ch999.home.view.dialog.HomeAdvDialog;
import com.ch999.home.view.widget.GridItemDecoration;
import com.ch999.home.view.widget.HomeTopImageView;
import com.ch999.home.view.widget.MyLinearLayout;
import com.ch999.jiujibase.adapter.JiujiLoadMoreView;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.helper.PageTracker;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.util.BottomBarUtil;
import com.ch999.jiujibase.util.CommonUtil;
import com.ch999.jiujibase.util.ConfigUtil;
import com.ch999.jiujibase.util.PreferenceUtil;
import com.ch999.jiujibase.util.ScrollHelper;
import com.ch999.jiujibase.util.SpanUtil;
import com.ch999.jiujibase.util.floatUtil.FloatWindow;
import com.ch999.jiujibase.view.FixedTextureVideoView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scorpio.mylib.Routers.RouterHelper;
import com.scorpio.mylib.Tools.Logs;
import com.scorpio.mylib.Tools.StringTools;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.scorpio.mylib.utils.CacheHelper;
import com.scorpio.mylib.utils.ImageLoader;
import com.scorpio.mylib.utils.PrefUtils;
import com.squareup.otto.Subscribe;

import config.AppConfig;
import contract.HomeSubView;
import gray.GrayManager;
import guide.FeedbackGuideComponent;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import kotlin.Unit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the callback for every floor holder and as the presenter's HomeSubView. Most holder
 * callbacks go straight on to HomePresenter or out as bus events, so this class keeps little logic
 * of its own for them.
 */
public class HomeSubFragment extends BaseFragment implements HomeQiangGouHolder.Callback, OnLoadMoreListener, HomeBargainListHolder.Callback, HomePintuanHolder.Callback, HomeRecycleTradeInHolder.Callback, HomeNewProductHolder.Callback, OrderContentHolder.Callback, HomeTopBannerBigHolder.Callback, HomeTopBannerSmallHolder.Callback, NewCommodityFlowViewHolder.Callback, HomeSubView {


    /**
     * Set by refreshPage and kept until a first-page response with a changed url posts event
     * 110032, or until onFail mode 0 or onLoadMore clears it. While it is set, loadPage also loads
     * top data on tab 0, onSuccess drops the selected head tab, and cannotShowPromotion blocks the
     * promotion.
     */
    private boolean needRefresh = false;
    /**
     * Hold the latest pipelines that feed the QiangGou date bar and the new-product tab bar. Each
     * one is cancelled before a new list is subscribed and again in onDestroyView, so beans from
     * an older list cannot arrive after those of a newer one.
     */
    private Subscription style5Subscription, style30Subscription;

    /**
     * Receives each bus event from registration in onCreateView until onDestroy. It acts only on
     * the action codes listed here, and any other code passes through with no effect.
     */
    @Subscribe
    public void onPostEvent(BusEvent event) {
        switch (event.getAction()) {
            case 110035:
                // The object may be null or false. Only true asks for a pull refresh: the list
                // jumps to the top, and the spinner is switched on 100 ms later through the swipe
                // layout's message queue.
                Boolean refresh = (Boolean) event.getObject();
                if (refresh != null && refresh) {
                    recyclerView.scrollToPosition(0);
                    swipeLayout.postDelayed(this::startRefreshing, 100L);
                } else {
                    // A smooth scroll from far down would be slow. So when the first span is past
                    // item 10, the list first jumps to item 10 and then glides only the rest of
                    // the way. For example, from item 40 it jumps to 10 and then smooth-scrolls to
                    // 0.
                    if (staggeredLayoutManager.findFirstVisibleItemPositions(null)[0] > 10) {
                        recyclerView.scrollToPosition(10);
                    }
                    recyclerView.smoothScrollToPosition(0);
                    topImageView.setVisibility(View.GONE);
                }
                break;
            case 10018:
                // The flag is static, so it reaches every tab. onResume and the page-1 branch of
                // onSuccess read it to choose between a reload and cached data.
                HomePresenter.needReload = true;
                refreshPage();
                break;
            case 110047:
            case 110046:
                // No load happens here. onResume consumes pendingRefresh and refreshes 100 ms
                // later, so a tab that is hidden now reloads when it comes back.
                HomePresenter.needReload = true;
                pendingRefresh = true;
                break;
            case 10057:
                if (isBargainPage() && userVisible) {
                    Logs.info("setUserVisibleHint: HOME_BARGIN_REFRESH");
                    presenter.loadBargainData(true);
                }
                break;
            case 10068:
            case 10106:
                if (userVisible) {
                    Logs.info("setUserVisibleHint: HOME_SECOND_FLOOR_REFRESH");
                    // Marks that this refresh must answer with event 10069. sendRefreshDoneEvent
                    // fires once, after the page-1 result or failure, and clears the mark.
                    needSendRefreshDone = true;
                    refreshPage();
                }
                break;
            case 10082:
                // The event is dropped until both the style adapter and the QiangGou date adapter
                // have been created.
                if (styleListAdapter != null && qiangGouDateAdapter != null) {
                    styleListAdapter.setTopImageState(event.getContent());
                }
                break;
            case 10099:
                // The object must be a non-null Integer, the banner item; item 1 shows data 0. It only
                // takes effect on the next updateProductTabs.
                productTabIndex = Math.max(0, (Integer) event.getObject() - 1);
                break;
        }
    }

    /**
     * Jumps to the top and posts event 110035 with false and this tab's id as content. This
     * fragment is also subscribed, so its own onPostEvent takes the false branch too: it
     * smooth-scrolls to 0 and hides topImageView.
     */
    private void scrollToTopAndRefresh() {
        recyclerView.scrollToPosition(0);
        BusEvent event = new BusEvent();
        event.setAction(110035);
        event.setObject(Boolean.FALSE);
        event.setContent(tabId);
        BusProvider.getInstance().post(event);
    }

    /**
     * Set by events 110046 and 110047 and consumed by onResume, which then refreshes after a short
     * delay instead of right away.
     */
    private boolean pendingRefresh;

    /**
     * One helper per fragment. showMemberPromotion shows it, stopExposureTracking cancels it, and
     * onDestroyView releases it.
     */
    private final NewMemberPromotionHelper promotionHelper = new NewMemberPromotionHelper();

    /**
     * Gates the advertisement dialog. onSuccess shows a newly built dialog only while this is
     * true, and setGuideDialogShown applies every change to a dialog that already exists.
     */
    private boolean guideDialogShown = false;

    /**
     * Stores the flag and applies it at once to an existing dialog: true shows the dialog if it is
     * hidden, and false dismisses it if it is showing. With no dialog yet, only the flag changes,
     * and onSuccess reads it later.
     */
    public void setGuideDialogShown(boolean shown) {
        this.guideDialogShown = shown;
        if (advDialog != null) {
            if (shown) {
                if (!advDialog.isShowing()) {
                    advDialog.show();
                }
            } else {
                if (advDialog.isShowing()) {
                    advDialog.dismiss();
                }
            }
        }
    }

    public Long randomId;

    /**
     * Changes only the field. onCreateView reads tabId from the arguments again, so the bundle
     * wins whenever the view is created.
     */
    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    /**
     * Filter for subscribeStyle5Beans. It tests the public style field, while emitStyle5Index
     * tests getItemType() for the same constant.
     */
    private static Boolean isStyle5(HomeStyleBean it) {
        return it.style == HomeStyleListAdapter.STYLE_QIANG_GOU;
    }


    private static Boolean isStyle30(HomeStyleBean it) {
        return it.style == HomeStyleListAdapter.STYLE_NEW_PRODUCT;
    }


    /**
     * Identity mapping used in the new-product bean pipeline; every element passes through
     * unchanged.
     */
    private static HomeStyleBean keepBean(HomeStyleBean b) {
        return b;
    }

    private static HomeStyleBean passThroughBean(HomeStyleBean n) {
        return n;
    }

    private void onQiangGouBeanLoaded(HomeStyleBean styleBean) {
        updateQiangGouDate(styleBean);
    }

    /**
     * Error handler for the new-product pipeline. It swallows the throwable, so a failure leaves
     * the tab bar as it was instead of raising an error in RxJava's subscriber.
     */
    private static void ignoreError(Throwable t) {
    }

    private void onStyleBeanLoaded(HomeStyleBean styleBean) {
        updateNewProductTab(styleBean);
    }

    /**
     * Puts the tab settings into the arguments bundle so onCreateView can read them back. The root
     * view is not in the bundle; it is held only in a field for applyGrayState.
     */
    public static HomeSubFragment newInstance(String tabId, String title, boolean noCache, boolean isHome, int tabIndex, View mainHomeRoot) {
        HomeSubFragment fragment = new HomeSubFragment();
        Bundle args = new Bundle();
        args.putString("id", tabId);
        args.putString("title", title);
        args.putBoolean("isHome", isHome);
        args.putBoolean("noCache", noCache);
        args.putInt("tabIndex", tabIndex);
        fragment.randomId = new Random().nextLong();
        fragment.setArguments(args);
        fragment.setRootView(mainHomeRoot);
        return fragment;
    }


    /**
     * Emits the index of the first bean whose item type is the new-product style, then completes.
     * For example, item types [1, 7, STYLE_NEW_PRODUCT] emit 2. With a null list or no match it
     * completes without emitting, and the reset value stays.
     */
    private static void emitStyle30Index(List beanList, Subscriber<? super Integer> emitter) {
        if (beanList != null) {
            for (int i = 0; i < beanList.size(); i++) {
                HomeStyleBean bean = (HomeStyleBean) beanList.get(i);
                if (bean.getItemType() == HomeStyleListAdapter.STYLE_NEW_PRODUCT) {
                    emitter.onNext(i);
                    break;
                }
            }
        }
        emitter.onCompleted();
    }

    /**
     * Searches on the io scheduler and stores the result on the main thread. doOnSubscribe sets
     * style30Position to 0 first, so a list without this floor leaves 0 rather than the old list's
     * index. onScrolled reads the position to decide when the new-product tab bar floats.
     */
    private void findStyle30Index(List<HomeStyleBean> list) {
        Observable.<Integer>create(emitter -> emitStyle30Index(list, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::resetStyle30Position)
                .subscribe(index -> setStyle30Position(index),
                        HomeSubFragment::ignoreStyle30Error);
    }

    /**
     * Same search for the first QiangGou floor. The result goes into style5Position, which the
     * QiangGou date bar compares against the first visible position.
     */
    private void findStyle5Index(List<HomeStyleBean> list) {
        Observable.<Integer>create(emitter -> emitStyle5Index(list, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> style5Position = 0)
                .subscribe(index -> setStyle5Position(index),
                        HomeSubFragment::ignoreStyle5Error);
    }

    /**
     * Sends each bean of the new-product style to updateNewProductTab on the main thread. When a
     * list has several such beans, the tabs of the last one delivered remain.
     */
    private void subscribeStyle30Beans(List<HomeStyleBean> list) {
        if (style30Subscription != null && !style30Subscription.isUnsubscribed()) {
            style30Subscription.unsubscribe();
        }
        style30Subscription = Observable
                .from(list)
                .filter(b -> isStyle30(b))
                .map(b -> keepBean(b))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer()
                .subscribe(this::onStyleBeanLoaded,
                        HomeSubFragment::ignoreError);
    }


    private void resetStyle30Position() {
        style30Position = 0;
    }


    /**
     * Sends each QiangGou bean to updateQiangGouDate on the main thread after cancelling the
     * previous pipeline. With several such beans, the dates of the last one remain.
     */
    private void subscribeStyle5Beans(List<HomeStyleBean> list) {
        if (style5Subscription != null && !style5Subscription.isUnsubscribed()) {
            style5Subscription.unsubscribe();
        }
        style5Subscription = Observable
                .from(list)
                .filter(it -> isStyle5(it))
                .map(it -> passThroughBean(it))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer()
                .subscribe(this::onQiangGouBeanLoaded,
                        HomeSubFragment::ignoreQiangGouError);
    }

    private void setStyle30Position(Integer index) {
        style30Position = index;
    }

    /**
     * Emits the index of the first bean with the QiangGou item type, or nothing for a null or
     * non-matching list, then completes. For example, types [1, STYLE_QIANG_GOU, STYLE_QIANG_GOU]
     * emit 1 only.
     */
    private static void emitStyle5Index(List beanList, Subscriber<? super Integer> emitter) {
        if (beanList != null) {
            for (int i = 0; i < beanList.size(); i++) {
                HomeStyleBean it = (HomeStyleBean) beanList.get(i);
                if (it.getItemType() == HomeStyleListAdapter.STYLE_QIANG_GOU) {
                    emitter.onNext(i);
                    break;
                }
            }
        }
        emitter.onCompleted();
    }


    private void setStyle5Position(Integer index) {
        style5Position = index;
    }

    /**
     * These empty handlers keep a failed index search or bean pipeline from reaching RxJava's
     * default error path. The positions keep their reset value of 0.
     */
    private static void ignoreStyle30Error(Throwable it) {

    }


    private static void ignoreStyle5Error(Throwable it) {

    }

    private static void ignoreQiangGouError(Throwable it) {
    }

    /**
     * Holds the products of the first floor of item type 1 found before any floor of type 54.
     * updateProductTabs rebuilds it on each list, and getProductList and hasProducts expose it to
     * the parent.
     */
    private List productList = new ArrayList();

    public List getProductList() {
        return productList;
    }

    /**
     * Zero-based index into a floor's product list, chosen by event 10099. When a list has no
     * entry at this index, the header image stays cleared and tabBgColor keeps its previous value.
     */
    private int productTabIndex = 0;

    public boolean hasProducts() {
        return !productList.isEmpty();
    }

    /**
     * Returns a fully transparent color when there is neither banner nor product. Otherwise it
     * returns whatever updateProductTabs or applyBackground set last, which is null before either
     * has run.
     */
    public String getTabBgColor() {
        return hasTopBanner() || hasProducts() ? tabBgColor : "#00000000";
    }

    /**
     * Only stores the values; nothing is redrawn here. Readers pick them up through getTabBgColor
     * and getTopBgImage.
     */
    @Override
    public void applyBackground(@NotNull String topBg, @NotNull String tabBg) {
        this.tabBgColor = tabBg;
        this.topBgImage = topBg;
    }


    /**
     * Scans the list in order and stops at the first floor of item type 54 or 1. A type-54 floor
     * supplies only the header image and color at productTabIndex. A type-1 floor fills
     * productList with all its products and supplies the color. For example, productTabIndex 1 and
     * a type-1 floor of three products give all three products and the second one's color. The
     * parent HomeFragment then redraws its top banner.
     */
    private void updateProductTabs(List<HomeStyleBean> list) {
        // Cleared first, so a list without a matching floor, or one too short for productTabIndex,
        // leaves no stale header image. tabBgColor is not cleared here.
        headerImagePath = "";
        productList.clear();
        for (int i = 0; i < list.size(); i++) {
            HomeStyleBean it = list.get(i);
            if (it.getItemType() == 54) {
                List productBeans = (List) it.object;
                if (productBeans.size() > productTabIndex) {
                    headerImagePath = ((CommonProductBean) productBeans.get(productTabIndex)).getImagePath();
                    tabBgColor = ((CommonProductBean) productBeans.get(productTabIndex)).getBgColor();
                }
                break;
            }
            if (it.getItemType() != 1) {
                continue;
            }
            List productBeans = (List) it.object;
            for (CommonProductBean productBean : (List<CommonProductBean>) productBeans) {
                productList.add(productBean);
            }
            if (productBeans.size() > productTabIndex) {
                tabBgColor = ((CommonProductBean) productBeans.get(productTabIndex)).getBgColor();
            }
            break;
        }
        if (getParentFragment() != null && getParentFragment() instanceof HomeFragment) {
            ((HomeFragment) getParentFragment()).refreshTopBanner();
        }
    }

    public String getTopBgImage() {
        return topBgImage;
    }

    private String topBgImage;

    /**
     * Position of this tab; 0 marks the main home tab. Tab 0 loads top and extra-floor data, pages
     * through the recommend feed, never gets the no-more footer, and keeps its own swipe refresh
     * disabled.
     */
    private int tabIndex;

    private HomeStyleListAdapter styleListAdapter;

    /**
     * Kept so the feedback guide can be closed from its component. dismissFeedbackGuide drops the
     * reference.
     */
    private Guide guideView;

    private ImageView topAdImage, topAdCloseView;
    private RelativeLayout topAdLayout;
    /**
     * Set in onSuccess from topFloat2, and only when the cached user level is one of its levels.
     * Nothing there clears it, so a response without a match keeps the earlier bean.
     */
    private HomeTopFloatBean topFloatBean;

    private QiangGouDateAdapter qiangGouDateAdapter;

    /**
     * Cleared once the user closes the top ad. From then on checkTopAdVisibility returns early,
     * and this fragment instance never shows the ad again.
     */
    private boolean topAdEnabled = true;

    /**
     * Refreshes at once only when the tab is visible; otherwise the values wait for the next
     * refreshPage. The arguments bundle is left unchanged, so onCreateView restores the old id,
     * noCache and index if the view is created again.
     */
    public void setTabArguments(String tabId, Boolean noCache, int tabIndex) {
        this.tabId = tabId;
        this.noCache = noCache;
        this.tabIndex = tabIndex;
        if (userVisible)
            refreshPage();
    }

    /**
     * Checked shows the category popup under the checkbox, 10 px higher, and swaps the horizontal
     * strip and its shadow for the text label. Unchecked reverses this. The popup's dismiss
     * listener unchecks the box, so closing it with an outside tap also brings the strip back.
     */
    private void onCategoryCheckChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (categoryPopup != null) {
                categoryPopup.showAsDropDown(categoryCheckBox, 0, -10);
            }

            categoryText.setVisibility(View.VISIBLE);
            categoryShadow.setVisibility(View.INVISIBLE);
            categoryRecycler.setVisibility(View.INVISIBLE);
        } else {
            if (categoryPopup.isShowing()) {
                categoryPopup.dismiss();
            }
            categoryText.setVisibility(View.INVISIBLE);
            categoryShadow.setVisibility(View.VISIBLE);
            categoryRecycler.setVisibility(View.VISIBLE);
        }
    }

    private PageTracker exposureTracker;
    /**
     * Last width seen by onConfigurationChanged. It starts at 0, so the first configuration change
     * with a known width always rebinds.
     */
    private int screenWidth;
    /**
     * Restarts from page 1. If more than one page was loaded, it also queues a jump to the top,
     * which posts event 110035, so the list does not stay deep inside the old data. needRefresh is
     * set before loadPage, so the response counts as a refresh. The time is saved under
     * endRefresh, which onResume checks with isExpired.
     */
    void refreshPage() {
        if (page > 1){
            recyclerView.post(()->scrollToTopAndRefresh());
        }
        page = 1;
        needRefresh = true;
        loadPage(1);
        PreferenceUtil.put("endRefresh", TimeUtils.getNowMills());
    }

    private boolean needSendRefreshDone = false;

    /**
     * Posts event 10069 with the outcome at most once for each request that onPostEvent flagged.
     * Calls without the flag, such as ordinary page loads, do nothing.
     */
    private void sendRefreshDoneEvent(boolean isSuccess) {
        if (!needSendRefreshDone) {
            return;
        }
        needSendRefreshDone = false;
        BusEvent event = new BusEvent();
        event.setAction(10069);
        event.setObject(isSuccess);
        BusProvider.getInstance().post(event);
    }

    /**
     * Builds the tracker once, the first time an adapter is set. Its page callback computes the
     * first floor index as itemCount - 1 - floorCount; for example, 25 items and 20 floors give 4.
     * It reports page as at least 1. canLoadMoreAt is passed as its position test.
     */
    private void initExposureHelper() {
        if (exposureTracker != null) return;
        exposureTracker = new PageTracker(recyclerView, null, null, "homewfs", index -> canLoadMoreAt(index), () -> {
            int firstFloorIndex = styleListAdapter.getItemCount() - 1 - styleListAdapter.getFloorCount();
            return new PageTracker.PageInfo(firstFloorIndex, Integer.valueOf(Math.max(page, 1)), false);
        });
    }
    /**
     * Span count comes from SpanUtil at creation. handleStyleList and refreshSpanCount later keep
     * it equal to the divider's span count.
     */
    private StaggeredGridLayoutManager staggeredLayoutManager;
    private RecyclerView recyclerView;
    /**
     * Home root view passed in through newInstance; applyGrayState grays or ungrays the whole of
     * it.
     */
    private View rootView;
    private StaggeredDividerItemDecoration itemDecoration;

    private ImageView categoryShadow;

    private FrameLayout rootFrame;

    /**
     * Scroll helper that the list listener calls on every onScrolled event.
     */
    private ScrollHelper exposureHelper;
    private HomePresenter presenter;

    /**
     * Reused by scrollToFloor so that centring the strip does not allocate a rectangle on each
     * call.
     */
    private Rect scrollRect = new Rect();

    /**
     * Walks the first span's visible positions, from the first up to but not including the last,
     * and stops at the first view that is fully on screen. If that view has a feedback area, the
     * guide targets the next position when that one has a feedback area too, and this one
     * otherwise. Any exception prints its trace and the check ends.
     */
    private void checkFeedbackVisibleItem() {
        try {
            int[] firstPos = staggeredLayoutManager.findFirstVisibleItemPositions(null);
            int[] endPos = staggeredLayoutManager.findLastVisibleItemPositions(null);

            for (int i = firstPos[0]; i < endPos[0]; i++) {

                View view = staggeredLayoutManager.findViewByPosition(i);

                if (view != null) {
                    Rect mapRect = new Rect();
                    boolean mapIsVisible = view.getGlobalVisibleRect(mapRect);
                    // Fully visible means the rectangle on screen is at least as tall as the view.
                    // A partly clipped view fails this test, and the loop moves on to the next
                    // position.
                    if (mapIsVisible && (mapRect.bottom - mapRect.top >= view.getHeight())) {
                        //在可见区域内
                        Logs.debug("testFeedback->完全可见的Item=" + i + " rect.bottom->" + mapRect.bottom + " rect.top->" + mapRect.top + " view.getHeight->" + view.getHeight());

                        if (view.findViewById(R.id.rl_feedback) != null) {
                            View nextVideoView = staggeredLayoutManager.findViewByPosition(i + 1);
                            if (nextVideoView.findViewById(R.id.rl_feedback) != null) {
                                Logs.debug("testFeedback->完全可见的反馈Item=" + (i + 1));
                                showFeedbackGuide(nextVideoView);
                            } else {
                                Logs.debug("testFeedback->完全可见的反馈Item=" + i);
                                showFeedbackGuide(view);
                            }
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sorts both two-span position arrays so that index 0 holds the smaller value. The first child
     * to check is the offset of the first completely visible item from the first visible item,
     * which skips a clipped top child; for example, visible {3,4} and completely visible {5,6}
     * give 5 - 3 = 2. When all values are 0 it starts at child 1. The top-ad check gets the
     * unsorted first span value.
     */
    private void checkAutoPlayVideo() {
        try {
            int[] firstPos = staggeredLayoutManager.findFirstCompletelyVisibleItemPositions(null);
            checkTopAdVisibility(firstPos[0]);
            int[] startPos = staggeredLayoutManager.findFirstVisibleItemPositions(null);
            if (startPos[0] > startPos[1]) {
                int temp = startPos[0];
                startPos[0] = startPos[1];
                startPos[1] = temp;
            }
            if (firstPos[0] > firstPos[1]) {
                int temp = firstPos[0];
                firstPos[0] = firstPos[1];
                firstPos[1] = temp;
            }
            int position = 0;
            if (firstPos[0] > 0) {
                position = firstPos[0] - startPos[0];
            } else if (firstPos[1] > 0) {
                position = firstPos[1] - startPos[1];
            } else if (firstPos[0] == 0 && firstPos[1] == 0 && startPos[0] == 0 && startPos[1] == 0) {
                position = 1;
            }
            // Child indexes follow layout order among the attached views, not adapter positions.
            // The first child with a tagged video view wins, and its tag goes out as event 110050.
            for (int i = position; i < staggeredLayoutManager.getChildCount(); i++) {
                if (staggeredLayoutManager != null && staggeredLayoutManager.getChildAt(i) != null && staggeredLayoutManager.getChildAt(i).findViewById(R.id.videoView) != null && staggeredLayoutManager.getChildAt(i).findViewById(R.id.videoView).getTag() != null) {
                    FixedTextureVideoView videoView = staggeredLayoutManager.getChildAt(i).findViewById(R.id.videoView);
                    Logs.debug("testVideo->第一个显示的VideoItem=" + i + "tag=" + videoView.getTag());
                    BusEvent event = new BusEvent();
                    event.setAction(110050);
                    event.setObject(videoView.getTag());
                    BusProvider.getInstance().post(event);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the item's feedback area without its close button and highlights its commodity frame
     * through the guide library. Dismissing the guide hides the area and stores the guide flag as
     * false, so the scroll listener stops running checkFeedbackVisibleItem.
     */
    private void showFeedbackGuide(View view) {
        view.findViewById(R.id.rl_feedback).setVisibility(View.VISIBLE);
        view.findViewById(R.id.iv_feedback_close).setVisibility(View.GONE);
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view.findViewById(R.id.fl_commodity_flow))//要高亮的区域
                .i(0)
                .h(CommonDialog.dip2px(context, 8.0f))
                .c(130)
                .j(0);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                dismissFeedbackGuide(view);
            }
        });
        builder.addComponent(new FeedbackGuideComponent(this::dismissGuide));
        builder.d(true);
        guideView = builder.createGuide();
        guideView.show(activity);
    }

    /**
     * Close action of FeedbackGuideComponent; it returns null as the Kotlin Unit value.
     */
    private Unit dismissGuide() {
        guideView.e();
        return null;
    }

    /**
     * Writes need_show_home_feedback_guide as false, so while that stored value stays false the
     * idle scroll check never looks for feedback items again.
     */
    private void dismissFeedbackGuide(View view) {
        view.findViewById(R.id.rl_feedback).setVisibility(View.GONE);
        AppConfig.putBoolean("need_show_home_feedback_guide", false);
        if (guideView != null) {
            guideView = null;
        }
    }

    /**
     * Reads topFloatBean at click time, so the link always follows the bean stored by the latest
     * onSuccess.
     */
    private void onTopAdClick(View view) {
        new RouterHelper.Builder().url(topFloatBean.getLink()).context(context).go();
    }

    private void onTopAdClose(View view) {
        topAdLayout.setVisibility(View.GONE);
        topAdEnabled = false;
    }

    /**
     * Shows the top ad once the first completely visible position is past all floors, and hides it
     * while a floor is still first. It needs a bean with an image and an ad the user has not
     * closed. Size, image and listeners are set only when the ad switches from GONE to VISIBLE,
     * with a height of 10.6% of the window width; for example, 1080 px gives 114 px.
     */
    private void checkTopAdVisibility(int position) {
        Logs.debug("testVideo->firstVisibleItemsViewType=" + styleListAdapter.getItemViewType(position));
        Logs.debug("testVideo->firstVisibleItemsViewTypeStyle=" + styleListAdapter.getData().get(position).style);
        if (topFloatBean == null) return;
        if (StringTools.isEmpty(topFloatBean.getImagePath())) return;
        if (!topAdEnabled) return;

        if (position >= styleListAdapter.getFloorCount()) {
            if (topAdLayout.getVisibility() == View.GONE) {
                topAdLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, (int) (windowWidth * 0.106));
                topAdImage.setLayoutParams(params);
                ImageLoader.load(topFloatBean.getImagePath(), topAdImage);
                topAdImage.setOnClickListener(this::onTopAdClick);
                topAdCloseView.setOnClickListener(this::onTopAdClose);
            }
        } else {
            if (topAdLayout.getVisibility() == View.VISIBLE) {
                topAdLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates the adapter with this fragment as every holder callback, attaches it with the span
     * divider, starts the tracker and routes load-more to onLoadMore. handleStyleList calls it for
     * the first response, and onRecommendListLoaded calls it when the recommend path comes first.
     */
    private void setupStyleAdapter(List<HomeStyleBean> list) {
        styleListAdapter = new HomeStyleListAdapter(list, this, this,
                this, this, this, this, getParentMyLinearLayout(), this, this, this::onHeadTabSelected, this);

        recyclerView.setAdapter(styleListAdapter);
        initExposureHelper();

        itemDecoration = new StaggeredDividerItemDecoration(SpanUtil.getSpanCount());
        recyclerView.addItemDecoration(itemDecoration);

        styleListAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
    }

    /**
     * Creates the tab adapter on first use. Each bean replaces the tabs and the interval setting,
     * and then the indicator moves to the adapter's selected tab.
     */
    private void updateNewProductTab(HomeStyleBean styleBean) {
        if (newProductAdapter == null) {
            newProductAdapter = new NewProductTabAdapter(context);
            newProductAdapter.setOnTabClickListener(this::onNewProductTabClick);
            newProductRecycler.setAdapter(newProductAdapter);
        }
        newProductAdapter.setHasInterval(styleBean.hasInterval);
        newProductAdapter.setTabs((List) styleBean.object);
        scrollProductTabIndicator(newProductAdapter.getSelectedIndex());
    }

    /**
     * Posts the tapped index as event 10061 and moves the indicator. The adapter's selection is
     * not changed here; onNewProductTabSelected sets it.
     */
    private void onNewProductTabClick(int tabIndex) {
        BusEvent event = new BusEvent();
        event.setAction(10061);
        event.setObject(tabIndex);
        BusProvider.getInstance().post(event);
        scrollProductTabIndicator(tabIndex);
    }


    /**
     * Checks the guards again because it runs 500 ms after showPromotionIfReady. The activity is
     * passed as host only when it implements PromotionHost, and null otherwise. isPageReady is
     * handed over so the helper can test readiness later.
     */
    private void showMemberPromotion(NewMemberPromotionData data) {
        if (cannotShowPromotion()) return;
        PromotionHost helper = getActivity() instanceof PromotionHost ?
                (PromotionHost) getActivity() : null;
        promotionHelper.show(getActivity(), recyclerView,
                styleListAdapter.getStyleList(), data, helper, this::isPageReady);
    }

    /**
     * Runs only when the adapter holds promotion data with guides. It posts event 110035 with
     * false, which every registered tab, this one included, handles by scrolling to the top, and
     * then shows the promotion 500 ms later.
     */
    private void showPromotionIfReady() {
        if (cannotShowPromotion()) return;
        NewMemberPromotionData data = styleListAdapter.getNewMemberPromotion();
        if (data != null && data.hasGuides()) {
            BusEvent event = new BusEvent();
            event.setAction(110035);
            event.setObject(Boolean.FALSE);
            BusProvider.getInstance().post(event);
            recyclerView.postDelayed(() -> showMemberPromotion(data), 500L);
        }
    }

    /**
     * page is the last page loaded. onSuccess sets it from the response and onRecommendListLoaded
     * adds one to it. totalPage comes from each home response.
     */
    private int page = 1;
    private int totalPage;

    private Boolean isPageReady() {
        return isAdded() && userVisible && pageVisible && recyclerView != null;
    }

    /**
     * Any single condition blocks the promotion: no list or adapter yet, a load in progress or a
     * pending refresh, a detached fragment, a hidden tab or page, a promotion already showing,
     * unavailable preferences, or the helper's own block rule.
     */
    private boolean cannotShowPromotion() {
        return recyclerView == null
                || styleListAdapter == null
                || presenter.isLoading
                || needRefresh
                || !isAdded()
                || !userVisible
                || !pageVisible
                || promotionHelper.isShowing()
                || !PreferenceUtil.isAvailable(context)
                || promotionHelper.isBlocked(context);
    }

    /**
     * True for one fixed tab id, or for a tab whose title argument contains the fixed keyword. The
     * title comes from the arguments, so it stays the one given to newInstance.
     */
    private boolean isBargainPage() {
        String tabName = getArguments().getString("title");
        return "1176409481092153345".equals(tabId) ||
                !StringTools.isEmpty(tabName) && tabName.contains("砍价");
    }

    private String headerImagePath = "";

    private boolean noCache;

    /**
     * Starts as an empty bean so hasTopBanner works before the first response. onSuccess replaces
     * it and redoes the top layout when getHasBanner changes.
     */
    private HomeFloorExtraBean floorExtra = new HomeFloorExtraBean();

    private String tabBgColor;

    @Override
    public void onFloorLinkClick(String imageLink, String link) {
        presenter.handleLinkClick(imageLink, link);
    }

    /**
     * Posts the tapped position as event 10028. The selection itself is set in onDateChanged, not
     * here.
     */
    private static void onQiangGouDateClick(QiangGouBean date, int position) {
        BusEvent event = new BusEvent();
        event.setAction(10028);
        event.setObject(position);
        BusProvider.getInstance().post(event);
    }

    /**
     * Loads the page after the last one. Tab 0 always uses the recommend feed. Other tabs continue
     * the selected head tab when there is one, and the normal paged floors otherwise. needRefresh
     * is cleared so the appended result is not handled as a refresh.
     */
    @Override
    public void onLoadMore() {
        needRefresh = false;
        if (tabIndex == 0) {
            int nextPage = page + 1;
            presenter.loadRecommendData(nextPage);
        } else {

            if (currentHeadTab != null) {
                presenter.loadHeadTabData(currentHeadTab, true);
            } else {
                int nextPage = page + 1;
                loadPage(nextPage);
            }
        }
    }

    @Override
    public void onNoAction() {

    }

    @Override
    public void onTradeInClick(RecycleFloorBean.RankVOBean.TradeInBean tradeIn) {
        BusEvent event = new BusEvent();
        event.setAction(10060);
        event.setObject(tradeIn);
        BusProvider.getInstance().post(event);
    }


    /**
     * Pauses exposure tracking while the page is hidden and resumes it when shown. Showing also
     * tries a pending promotion again, which must still pass cannotShowPromotion.
     */
    void setPageVisible(boolean visible) {
        this.pageVisible = visible;
        if (pageVisible) {
            if (exposureTracker != null) exposureTracker.resume();

            showPromotionIfReady();
        } else {
            if (exposureTracker != null) exposureTracker.pause();
        }
    }

    /**
     * Defaults to true, so a tab that never receives setPageVisible counts as shown.
     */
    private boolean pageVisible = true;

    public String getTabId() {
        return tabId;
    }

    private String tabId;

    /**
     * Adapter indexes of the first QiangGou and the first new-product floor, or 0 when the floor
     * is absent. onScrolled compares them with the first visible position.
     */
    private int style5Position = 0;
    private int style30Position = 0;


    /**
     * Only tries again when the helper reports a promotion left pending, so a plain resume does
     * not scroll the list to the top.
     */
    public void checkPromotionOnResume() {
        if (promotionHelper.hasPending()) {
            showPromotionIfReady();
        }
    }

    public void setRootView(View root) {
        this.rootView = root;
    }

    public String getHeaderImagePath() {
        return headerImagePath;
    }

    public boolean hasHeaderImage() {
        return !TextUtils.isEmpty(headerImagePath);
    }

    /**
     * True with a banner flagged in floorExtra or a header image from a type-54 floor. It decides
     * who owns swipe refresh, how tall the floor background is, and whether the tab background is
     * transparent.
     */
    public boolean hasTopBanner() {
        return floorExtra.getHasBanner() || hasHeaderImage();
    }

    private QiangGouCategoryAdapter categoryAdapter;
    private QiangGouCategoryAdapter subCategoryAdapter;
    private ConstraintLayout categoryLayout;
    private RecyclerView categoryRecycler;
    private LinearLayoutManager categoryLayoutManager;
    private CheckBox categoryCheckBox;
    private PopupWindow categoryPopup;
    private TextView categoryText;
    private HomeAdvDialog advDialog;
    private LinearLayout qiangGouDateLayout;
    private RecyclerView qiangGouRecycler;
    private HomeTopImageView topImageView;
    private View newProductTabView;
    private RecyclerView newProductRecycler;
    private View newProductIndicator;
    private NewProductTabAdapter newProductAdapter;
    /**
     * Supplied through setCountDownTimer and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Pixels scrolled from the top, summed from the onScrolled deltas. It drives the floor
     * background margin, the smooth-scroll speed cap, the top-threshold event and event 10065.
     */
    private int scrollOffset = 0;
    /**
     * Top margin of the floor background at offset 0, set by updateTopFloorHeight.
     */
    private int topMargin = 0;
    /**
     * Last animated left margin of the indicator; the next animation starts from it.
     */
    private int indicatorLeft = 0;
    /**
     * City used by the last loadPage. onResume compares it with the current city to force a
     * reload.
     */
    private int cityId;
    /**
     * Last value posted with event 110034 from onScrolled. It is also saved per tab in
     * HomeFragment.tabStates.
     */
    private boolean topVisibleFlag = false;
    /**
     * Head tab whose list is being shown. It is null until a tab is picked, and a refreshed first
     * page sets it back to null.
     */
    private HeadNewTabBean currentHeadTab = null;

    /**
     * Applies only to tabs that own their swipe refresh, meaning not tab 0 and no top banner. It
     * enables refresh only when the parent's offset is 0 and the list cannot scroll further up.
     */
    public void updateRefreshEnabled() {
        if (tabIndex != 0 && !hasTopBanner() && swipeLayout != null && recyclerView != null) {
            swipeLayout.setRefreshEnabled(HomeFragment.scrollOffset == 0 && !recyclerView.canScrollVertically(-1));
        }
    }

    @Override
    public void onListReplaced(List<HomeStyleBean> list) {
        styleListAdapter.replaceStyleList(list);
    }

    @Override
    public void onItemRemoved(int index) {
        styleListAdapter.removeAt(index);
    }

    @Override
    public void onExtraData(Object obj) {


    }

    @Override
    public void setCountDownTimer(CountDownTimer countDownTimer) {
        this.countDownTimer = countDownTimer;
    }

    private void onTopFloatClick(HomeTopFloatBean topFloat, View v) {
        new RouterHelper.Builder().url(topFloat.getLink()).context(context).go();
    }

    public void updateComments(HomeCommentsBean homeCommentsBean) {
        if (isAdded()) {
            styleListAdapter.setComments(homeCommentsBean);
        }
    }

    public void updateStyleList(List<HomeStyleBean> list) {
        if (isAdded()) {
            styleListAdapter.setStyleList(list);
        }
    }

    /**
     * Label data may change the floors, so the product tabs are rebuilt from the adapter's current
     * list and a waiting promotion is tried again.
     */
    public void updateLabelData(HashMap<String, Object> map) {
        if (isAdded()) {
            styleListAdapter.setLabelData(map);
            updateProductTabs(styleListAdapter.getStyleList());
            showPromotionIfReady();
        }
    }

    /**
     * Creates the date adapter on first use. Each QiangGou bean then replaces the dates and the
     * interval setting.
     */
    private void updateQiangGouDate(HomeStyleBean styleBean) {
        if (qiangGouDateAdapter == null) {
            qiangGouDateAdapter = new QiangGouDateAdapter(context, true);
            qiangGouDateAdapter.setOnDateClickListener(HomeSubFragment::onQiangGouDateClick);
            qiangGouRecycler.setAdapter(qiangGouDateAdapter);
        }
        qiangGouDateAdapter.setHasInterval(styleBean.hasInterval);
        qiangGouDateAdapter.setDates((List) styleBean.object);
    }

    /**
     * Tabs split the screen width equally. The indicator is as wide as the tab's description
     * measured at 10 sp and is centred in its tab. For example, 1080 px and 4 tabs give 270 px
     * each, so a 90 px text at index 2 sits at 540 + 90 = 630 px. The margin animates over 200 ms
     * from the last value, and text wider than its tab gets no centring offset.
     */
    private void scrollProductTabIndicator(int index) {
        if (newProductAdapter == null) {
            return;
        }
        int width = context.getResources().getDisplayMetrics().widthPixels / newProductAdapter.getItemCount();
        Paint tPaint = new Paint();
        tPaint.setTextSize(CommonDialog.sp2px(context, 10.0F)); //设置字体大小
        float textWidth = tPaint.measureText(((CommonProductBean) newProductAdapter.getTabs().get(index)).getDescription());
        int leftMargin = width * index + Math.max(0, (int) ((width - textWidth) / 2));
        ValueAnimator animator = ValueAnimator.ofInt(indicatorLeft, leftMargin);
        animator.setDuration(200);
        animator.addUpdateListener((ValueAnimator animation) -> updateIndicatorAnim(textWidth, animation));
        animator.start();
    }

    /**
     * Applies each animated value with the fixed text width and stores it in indicatorLeft, so an
     * animation that is cut off still leaves a correct start point.
     */
    private void updateIndicatorAnim(float textWidth, ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newProductIndicator.getLayoutParams();
        params.leftMargin = value;
        params.width = (int) textWidth;
        newProductIndicator.setLayoutParams(params);
        indicatorLeft = value;
    }

    /**
     * Records the current time under the stored close key and rebinds that one position.
     */
    @Override
    public void onStyleClosed(int position) {
        PrefUtils.putLong("colse_sytle", System.currentTimeMillis());
        styleListAdapter.notifyItemChanged(position);
    }

    /**
     * Does nothing until the fragment is attached and its layout exists. The presenter is created
     * on first use. With the config flag off, only the recommend feed loads, and it uses the page
     * field rather than targetPage. Otherwise it loads home floors for the current city, tab and
     * cache mode. The city is saved for onResume.
     */
    public void loadPage(int targetPage) {
        if (getActivity() == null || getContext() == null) {
            return;
        }
        if (rootFrame == null) {
            return;
        }
        cityId = BaseInfo.getInstance(getContext()).getInfo().getCityId();

        if (presenter == null) {
            presenter = new HomePresenter(getContext(), this);
        }
        if(!ConfigUtil.isEnabled()) {
            presenter.loadRecommendData(page);
        }else {
            presenter.loadHomeData(cityId, tabId, noCache, targetPage);
        }

        if (needRefresh && tabIndex == 0) {
            presenter.loadTopData();
        }

    }

    @Override
    public void onToastMessage(String message) {
        ToastUtils.show(context, message);
    }

    /**
     * Applies a new span count from SpanUtil to both the layout manager and the divider, then
     * rebinds everything. If the count is unchanged it does nothing.
     */
    public void refreshSpanCount() {
        if (styleListAdapter == null || staggeredLayoutManager == null) {
            return;
        }
        int spanCount = SpanUtil.getSpanCount();
        if (staggeredLayoutManager.getSpanCount() != spanCount) {
            staggeredLayoutManager.setSpanCount(spanCount);
            if (itemDecoration != null) {
                itemDecoration.setSpanCount(spanCount);
            }
            styleListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null floor is ignored, so a response without it keeps the floor already shown.
     */
    public void updateRankFloor(RecycleFloorBean.RankVOBean obj) {
        if (isAdded()) {
            if (obj == null) {
                return;
            }
            styleListAdapter.setRankFloor(obj);
        }
    }

    public void updateRecycleFloor(RecycleFloorBean.RecycleVOBean obj) {
        if (isAdded()) {
            if (obj == null) {
                return;
            }
            styleListAdapter.setRecycleFloor(obj);
        }
    }

    /**
     * Returns null unless the parent is HomeFragment, in which case it returns the parent's top
     * banner layout for the adapter.
     */
    private MyLinearLayout getParentMyLinearLayout() {
        if (getParentFragment() == null) {
            return null;
        }
        if (getParentFragment() instanceof HomeFragment) {
            return ((HomeFragment) getParentFragment()).getTopBannerLayout();
        }
        return null;
    }

    /**
     * The first call builds the popup with a 4-column grid and 10 dp gaps, and unchecks the box
     * whenever the popup closes.
     */
    private void showCategoryPopup() {
        View layout = View.inflate(context, R.layout.category_pop_window_layout, null);
        if (categoryPopup == null) {
            // The last argument makes the popup focusable, and outside touches are on. A tap
            // outside closes it and runs the dismiss listener.
            categoryPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            categoryPopup.setOutsideTouchable(true);
        } else {
            // The popup keeps its layout, also while it shows: only the list gets the new categories.
            ((RecyclerView) categoryPopup.getContentView().findViewById(R.id.pop_recycle_view)).setAdapter(subCategoryAdapter);
            return;
        }
        layout.setBackgroundColor(ContextCompat.getColor(context, R.color.es_w));
        RecyclerView recyclerView = layout.findViewById(R.id.pop_recycle_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.addItemDecoration(new GridItemDecoration(CommonDialog.dip2px(context, 10.0F)));
        recyclerView.setAdapter(subCategoryAdapter);
        categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                categoryCheckBox.setChecked(false);
            }
        });
    }

    /**
     * Stores both adapters first, even when hiding. The bar is hidden when either adapter is
     * missing or the top adapter has no items. Otherwise the strip gets its adapter and the popup
     * is prepared with the sub adapter.
     */
    @Override
    public void setCategoryAdapter(QiangGouCategoryAdapter categoryAdapter1, QiangGouCategoryAdapter subCategoryAdapter1) {
        categoryAdapter = categoryAdapter1;
        subCategoryAdapter = subCategoryAdapter1;
        if (categoryAdapter1 == null || subCategoryAdapter1 == null || categoryAdapter1.getData().isEmpty()) {
            categoryLayout.setVisibility(View.GONE);
            return;
        }
        categoryLayout.setVisibility(View.VISIBLE);
        categoryRecycler.setAdapter(categoryAdapter);
        showCategoryPopup();

    }

    /**
     * Centres tab pos in the strip. The offset is half of the strip's visible width minus the
     * width of the first completely visible item; for example, 1000 px and 200 px items give 400
     * px. This assumes items of similar width. Exceptions, such as no item being completely
     * visible, are swallowed and the strip stays where it is.
     */
    public void scrollToFloor(int pos) {
        if (categoryRecycler == null && categoryLayoutManager != null) {
            return;
        }
        try {
            //对指定的选项卡进行左右居中偏移计算
            int first = categoryLayoutManager.findFirstCompletelyVisibleItemPosition();
            categoryRecycler.getGlobalVisibleRect(scrollRect);

            View centerView = categoryLayoutManager.findViewByPosition(first);

            int space = (scrollRect.right - scrollRect.left - centerView.getWidth()) / 2;

            categoryLayoutManager.scrollToPositionWithOffset(pos, space);

        } catch (Exception e) {

        }

    }

    /**
     * Returns -1 before the adapter exists, so callers can tell that case from a list with no
     * floors.
     */
    @Override
    public int getFloorCount() {
        return styleListAdapter != null ? styleListAdapter.getFloorCount() : -1;
    }

    /**
     * Called on every scroll with whether the list is at its top. Tabs without their own refresh
     * keep the swipe layout disabled and post event 10065 with the flag and scrollOffset as text.
     */
    private void sendRefreshFinishEvent(boolean enable) {
        //非首页, 使用swipeLayout 的下拉刷新
        if (tabIndex != 0 && !hasTopBanner()) {
            //只有当浮层在顶端时，才开启刷新功能
            swipeLayout.setRefreshEnabled(HomeFragment.scrollOffset == 0 && enable);
            return;
        }
        swipeLayout.setRefreshEnabled(false);
        BusEvent event = new BusEvent(10065);
        event.setObject(enable);
        event.setContent("" + scrollOffset);
        BusProvider.getInstance().post(event);
    }

    /**
     * Handles presenter results by mode. Mode 0 is a page of home floors with extras, 7 replaces
     * the style list, 1 is label data, 2 and 3 call updateBargainRemind with true or false after a
     * toast, 8 is forwarded as event 10084, and 11 is a head-tab page. Results that arrive after
     * the activity is gone are dropped.
     */
    @Override
    public void onSuccess(int mode, boolean sameUrl, Object o) {
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) return;
        if (swipeLayout.x()) {
            swipeLayout.setRefreshing(false);
        }
        if (mode == 0) {
            sendRefreshDoneEvent(true);
            HashMap<String, Object> map = (HashMap<String, Object>) o;
            List<HomeStyleBean> list = (List<HomeStyleBean>) map.get("home_style_list");
            int currentPage = (Integer) map.get("currentPage");
            // From here on, page holds the page just loaded. handleStyleList compares currentPage
            // with the response's total page count.
            totalPage = (Integer) map.get("totalPage");
            page = currentPage;
            // A refreshed page drops the selected head tab, so the next load-more on a non-zero
            // tab goes back to the paged floors.
            if(needRefresh){
                currentHeadTab = null;
            }
            handleStyleList(list, currentPage);
            //首頁頂部浮层
            CommonProductBean topFloat = (CommonProductBean) map.get("float");
            // The float bean must not be null. Only one with an id is forwarded, as event 110031.
            if (!TextUtils.isEmpty(topFloat.getId())) {
                BusEvent event = new BusEvent();
                event.setAction(110031);
                event.setObject(topFloat);
                BusProvider.getInstance().post(event);
            }

            HomeTopFloatBean topFloat2 = (HomeTopFloatBean) map.get("topFloat2");
            if (topFloat2 != null) {
                // The levels are split on commas with no trimming, and the user level cached under
                // userlevel must match one entry exactly. For example, "1,3" matches a cached "3"
                // but not " 3".
                String levelIds = topFloat2.getLevel();
                if(!StringTools.isEmpty(levelIds)) {
                    String[] levelCodes = levelIds.split(",");
                    if (!StringTools.isEmpty(CacheHelper.get(context).getString("userlevel"))) {
                        String mLocalLevel = CacheHelper.get(context).getString("userlevel");
                        Logs.debug("mLocalLevel===" + mLocalLevel);
                        if (Arrays.asList(levelCodes).contains(mLocalLevel)) {
                            topFloatBean = topFloat2;
                        }
                    }
                }
            }
            HomeTopFloatBean topFloat1 = (HomeTopFloatBean) map.get("topFloat");
            if (topFloat1 != null && !TextUtils.isEmpty(topFloat1.getId())) {
                // Height is 10.4% of the window width; for example, 1080 px gives 112 px.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, (int) (windowWidth * 0.104));
                topImageView.setLayoutParams(params);
                ImageLoader.load(topFloat1.getImagePath(), topImageView);
                topImageView.setOnClickListener(v -> onTopFloatClick(topFloat1, v));

            }


            CommonProductBean popupAdv = (CommonProductBean) map.get("popup_adv");
            if (userVisible && !TextUtils.isEmpty(popupAdv.getId())) {
                // A new dialog is due when this tab's stored image differs from the new one, or
                // when the time since the stored last show exceeds the stored duration. With
                // nothing stored, the duration is 0, so any elapsed time counts. These keys are
                // only read here.
                boolean dialogResumeFirstShow = !AppConfig.getString("last_adv_img_" + getTabId(), "").equals(popupAdv.getImagePath()) || System.currentTimeMillis() - AppConfig.getLong("last_show_time_" + getTabId(), 0L) > AppConfig.getLong("home_adv_duration_" + getTabId(), 0L);
                if (dialogResumeFirstShow) {
                    // An open old dialog is closed and replaced. If guideDialogShown is false, the
                    // new dialog waits for setGuideDialogShown(true).
                    if (advDialog != null && advDialog.isShowing()) {
                        advDialog.dismiss();
                        advDialog = null;
                    }
                    advDialog = new HomeAdvDialog(getContext(), getTabId());
                    advDialog.setData(popupAdv.getImagePath(), popupAdv.getLink(), popupAdv.getFrequency());
                    if (guideDialogShown) {
                        advDialog.show();
                    }
                }
            }
            updateComments((HomeCommentsBean) map.get("comments"));
            updateRankFloor((RecycleFloorBean.RankVOBean) map.get("rankVO"));
            updateRecycleFloor((RecycleFloorBean.RecycleVOBean) map.get("recycleVO"));

            // On page 1, a tab whose url is unchanged and which is not the bargain tab loads
            // cached data unless a reload is flagged. Every other first page loads bargain data
            // instead.
            if (page == 1) {
                if (sameUrl && !isBargainPage()) {
                    if(!HomePresenter.needReload){
                        presenter.loadCacheData();
                    }
                } else {
                    presenter.loadBargainData(false);
                }
            }

            if (tabIndex == 0 && page == 1 && !sameUrl) {
                presenter.loadExtraFloor();
            }

            // Only a refresh whose url changed is forwarded with the whole result, and needRefresh
            // is cleared only on this path.
            if (!sameUrl && needRefresh) {
                BusEvent event = new BusEvent();
                event.setAction(110032);
                event.setContent(tabIndex + "");
                event.setObject(o);
                BusProvider.getInstance().post(event);
                needRefresh = false;
            }
            // doOnSubscribe resets both positions to 0 at once, so the floating bars see 0 until
            // the background searches report the new indexes.
            findStyle5Index(list);
            findStyle30Index(list);
            updateProductTabs(list);
            applyGrayState(map.get("setGrey"));

            HomeFloorExtraBean ext = (HomeFloorExtraBean) map.get("extra");
            // Compared before floorExtra is replaced. Only a change in banner presence recomputes
            // the floor height and margin, because hasTopBanner depends on it.
            boolean isBannerVisibilityChanged = (ext.getHasBanner() != floorExtra.getHasBanner());
            floorExtra = ext;
            if (isBannerVisibilityChanged) {
                updateTopFloorHeight();
                updateTopMarginOffset();
            }
            updateRefreshEnabled();
        } else if (mode == 7) {
            updateStyleList((List<HomeStyleBean>) o);
        } else if (mode == 1) {
            Logs.debug("labelIndex:" + tabIndex);
            updateLabelData(((HashMap<String, Object>) o));
        } else if (mode == 2) {
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                CommonDialog.showNotificationTip(context, 16789506);
            }
            if (getActivity() != null)
                ToastUtils.showSuccess(getActivity(), (String) o);
            styleListAdapter.updateBargainRemind(true);
        } else if (mode == 3) {
            if (getActivity() != null)
                ToastUtils.showSuccess(getActivity(), (String) o);
            styleListAdapter.updateBargainRemind(false);
        } else if (mode == 8) {
            BusEvent event = new BusEvent();
            event.setAction(10084);
            event.setObject(o);
            BusProvider.getInstance().post(event);
        } else if (mode == 11) {
            appendLoadedData((List<HomeStyleBean>) o, sameUrl);
        }
    }

    /**
     * With the config flag off, this is the tab's only data path: an adapter is created if needed,
     * the done event is sent, and only beans of type 3 are kept. A non-empty list whose first bean
     * is not marked over is shown, and page goes up by one. The same list-shown flag that
     * handleStyleList derives from page != 1 is passed here as !firstPage. Otherwise load-more
     * ends.
     */
    @Override
    public void onRecommendListLoaded(List<HomeStyleBean> list) {
        if (!ConfigUtil.isEnabled()) {
            if (styleListAdapter == null) {
                setupStyleAdapter(new ArrayList<>());
            }
            sendRefreshDoneEvent(true);
            List<HomeStyleBean> filteredList = new ArrayList<>();
            for (HomeStyleBean bean : list) {
                if (bean.type == 3) {
                    filteredList.add(bean);
                }
            }
            list = filteredList;
        }
        if (list != null && list.size() > 0) {
            if (!list.get(0).isOver) {
                boolean firstPage = !ConfigUtil.isEnabled() && page == 1;
                styleListAdapter.setStyleData(!firstPage, list);
                styleListAdapter.getLoadMoreModule().loadMoreComplete();
                page++;
                return;
            }
        }
        styleListAdapter.getLoadMoreModule().loadMoreEnd();
    }

    /**
     * Handles head-tab pages from mode 11, where sameUrl arrives as hasMoreData. It is ignored
     * when no head tab is selected. Load-more completes or ends, and on a tab's first page it is
     * switched back on. The loading dialog opened by onHeadTabSelected is closed at the end.
     */
    private void appendLoadedData(List<HomeStyleBean> list, boolean hasMoreData) {
        if(currentHeadTab == null) return;
        if (hasMoreData) {
            styleListAdapter.getLoadMoreModule().loadMoreComplete();
            if(currentHeadTab.getCurrent() == 1) {
                styleListAdapter.getLoadMoreModule().setEnableLoadMore(true);
            }
        } else {
            styleListAdapter.getLoadMoreModule().loadMoreEnd();
        }
        // On the first page of a head tab, style 994 rows are removed, and so are the recommend rows
        // a load more appended below the tabs before this answer came. They are collected first so
        // the adapter data is not changed while it is being iterated.
        if(currentHeadTab.getCurrent() == 1) {
            List<HomeStyleBean> toRemove = new ArrayList<>();
            boolean belowTabs = false;
            for (HomeStyleBean data : styleListAdapter.getData()) {
                if (data.style == HomeStyleListAdapter.STYLE_HEAD_TAB_PRODUCT || (belowTabs && data.style == HomeStyleListAdapter.STYLE_PRODUCT)) {
                    toRemove.add(data);
                }
                // belowTabs is updated after the test, so the head-tabs row itself and every row
                // above it are kept.
                belowTabs |= data.style == HomeStyleListAdapter.STYLE_HEAD_TABS;
            }
            for (HomeStyleBean data : toRemove) {
                styleListAdapter.remove(data);
            }
        }
        styleListAdapter.addData(list);
        loadingDialog.dismiss();

    }

    /**
     * On the last page of a non-zero tab, for example currentPage 3 of 3 on tab 2, a no-more
     * footer is appended before display and load-more ends. The first response creates the adapter
     * and stops it from loading on its own when the page is not full. A later page 1 first syncs
     * the span count, then replaces the data; later pages append.
     */
    private void handleStyleList(List<HomeStyleBean> list, int currentPage) {
        if (currentPage >= totalPage && tabIndex != 0) {
            HomeStyleBean noMore = new HomeStyleBean();
            noMore.style = HomeStyleListAdapter.STYLE_NO_MORE;
            noMore.showNoMore = shouldHideNoMore(list);
            list.add(noMore);
        }
        if (styleListAdapter == null) {
            setupStyleAdapter(list);
            styleListAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        } else {
            if (page == 1) {
                int column = SpanUtil.getSpanCount();
                if(itemDecoration != null && itemDecoration.getSpanCount() != column) {
                    itemDecoration.setSpanCount(column);
                }
                if (staggeredLayoutManager != null) {
                    staggeredLayoutManager.setSpanCount(column);
                }
            }
            styleListAdapter.setStyleData(page != 1, list);
        }
        subscribeStyle5Beans(list);
        subscribeStyle30Beans(list);
        if (currentPage >= totalPage && tabIndex != 0) {
            styleListAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            styleListAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Returns false as soon as a QiangGou, bargain or pintuan floor appears, and true for a list
     * without them, including an empty list. handleStyleList stores the result as the footer's
     * showNoMore.
     */
    private boolean shouldHideNoMore(List<HomeStyleBean> list) {
        for (HomeStyleBean b : list) {
            if (b.style == HomeStyleListAdapter.STYLE_QIANG_GOU || b.style == HomeStyleListAdapter.STYLE_BARGAIN
                    || b.style == HomeStyleListAdapter.STYLE_PINTUAN) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only a Boolean true grays the whole root view. False, null or a value of any other type
     * removes the gray.
     */
    private void applyGrayState(Object colorValue) {
        if (colorValue instanceof Boolean) {
            if ((Boolean) colorValue) {
                GrayManager.INSTANCE.gray(rootView);
            } else {
                GrayManager.INSTANCE.unGray(rootView);
            }
        } else {
            GrayManager.INSTANCE.unGray(rootView);
        }

    }


    /**
     * Moves the floor background up with the list until it reaches the top. While the offset is
     * within topMargin, the margin is topMargin - scrollOffset, for example 720 - 300 = 420; after
     * that it is 0. In the first range it requests layout on every call, and in the second only
     * when the margin actually changes.
     */
    private void updateTopMarginOffset() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floorBackground.getLayoutParams();
        if (scrollOffset <= topMargin) {
            params.topMargin = topMargin - scrollOffset;
            floorBackground.requestLayout();
        } else {
            if (params.topMargin != 0) {
                params.topMargin = 0;

                floorBackground.requestLayout();
            }
        }
    }

    /**
     * Two thirds of the screen width with a top banner, and 37.333% without one; on a 1080 px
     * screen that is 720 or 403 px.
     */
    private void updateTopFloorHeight() {
        topMargin = (int) (context.getResources().getDisplayMetrics().widthPixels * (hasTopBanner() ? 0.66667 : 0.37333));
    }

    /**
     * Rebinds all items only when the width really changed, and gives the style adapter the new
     * width first. The null checks let it run safely before the list or adapter exists.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (recyclerView == null) return;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) return;
        Context context = recyclerView.getContext();
        if (context == null) return;
        Resources res = context.getResources();
        if (res == null) return;
        DisplayMetrics metrics = res.getDisplayMetrics();
        if (metrics == null) return;
        int newWidth = metrics.widthPixels;
        if (screenWidth != newWidth) {
            screenWidth = newWidth;
            if (styleListAdapter != null) {
                styleListAdapter.setScreenWidth(newWidth);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private SwipeToLoadLayout swipeLayout;


    /**
     * Only the member promotion helper is cancelled here.
     */
    public void stopExposureTracking() {
        promotionHelper.cancel();
    }

    /**
     * Runs on every onCreateView. The refresh listener is attached after the next global layout,
     * and the layout listener removes itself so it fires once for each call.
     */
    @Override
    public void initData() {
        updateTopFloorHeight();
        floorBackground.setBackgroundResource(R.color.c_bg_f7f8fa_day_night);
        swipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                swipeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                swipeLayout.setOnRefreshListener(this::refreshOnLayout);
            }

            private void refreshOnLayout() {
                refreshPage();
            }
        });

    }

    /**
     * Called only while rootFrame is still null, so the views, layout managers and listeners are
     * set up once per fragment instance and are reused when the view is created again.
     */
    @Override
    public void initView() {
        floorBackground = rootFrame.findViewById(R.id.fl_subhome_bg);
        recyclerView = rootFrame.findViewById(R.id.sub_recycler_view);
        recyclerView.setTag(getArguments().getString("id"));
        topImageView = rootFrame.findViewById(R.id.img_homeTop);
        topAdLayout = rootFrame.findViewById(R.id.rl_home_top_ad);
        topAdImage = rootFrame.findViewById(R.id.iv_home_top_ad_img);
        topAdCloseView = rootFrame.findViewById(R.id.iv_home_top_ad_close);

        qiangGouDateLayout = rootFrame.findViewById(R.id.ll_sub_qianggoulist_date);
        qiangGouRecycler = rootFrame.findViewById(R.id.sub_qianggou_list);

        newProductTabView = rootFrame.findViewById(R.id.sub_new_product_tab);
        newProductRecycler = rootFrame.findViewById(R.id.sub_new_product_list);
        newProductIndicator = rootFrame.findViewById(R.id.sub_new_product_tab_indicator);
        swipeLayout = rootFrame.findViewById(R.id.swipe_load_layout);
        categoryLayout = rootFrame.findViewById(R.id.sub_category_layout);
        categoryRecycler = rootFrame.findViewById(R.id.sub_category_recycle_view);
        categoryLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        categoryRecycler.setLayoutManager(categoryLayoutManager);
        categoryCheckBox = rootFrame.findViewById(R.id.sub_checkbox);
        categoryText = rootFrame.findViewById(R.id.sub_category_text);
        categoryShadow = rootFrame.findViewById(R.id.sub_shadow);

        newProductRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        staggeredLayoutManager = new StaggeredGridLayoutManager(SpanUtil.getSpanCount(), StaggeredGridLayoutManager.VERTICAL) {
            // Caps the smooth-scroll speed so that the trip back from scrollOffset takes at most
            // about one second. Milliseconds per pixel are limited to 1000 / offset; for example,
            // 5000 px gives 0.2 ms. The offset is captured when the scroll starts, and at offset 0
            // no cap applies.
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                float intervalY = scrollOffset;
                RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(context) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        float sp = super.calculateSpeedPerPixel(displayMetrics);
                        if ((sp * intervalY) > 1000) {
                            sp = 1000 / intervalY;
                        }
                        return sp;
                    }
                };
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }

        };
        recyclerView.setLayoutManager(staggeredLayoutManager);
        // With the item animator removed, data changes redraw at once instead of animating.
        recyclerView.setItemAnimator(null);
        exposureHelper = new ScrollHelper(recyclerView);
        //HomeFragment直接下拉刷新
        if (tabIndex == 0 || hasTopBanner()) {
            swipeLayout.setRefreshEnabled(false);
        }
        // Scrolling down more than 20 px shows topImageView, and scrolling back up more than 20 px
        // hides it again. headerVisible is true while the image is hidden. scrollDelta sums only
        // movement toward the next switch and resets at each switch.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private double swipeThreshold = 20.0;
            private int scrollDelta = 0;
            private boolean headerVisible = true;
            // Offset at which event 110034 flips, read from CommonUtil once when the listener is
            // created.
            private double topThreshold = CommonUtil.getTopThreshold(getContext());

            // Does nothing unless the page is shown. When idle, it posts event 110029 a second
            // later if still idle, posts 110034 with false when the first span is at item 0, and
            // runs the video check and, while allowed, the feedback check. Dragging posts 10111,
            // and any other state posts 110030.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!isPageShown()) return;
                BaseActivity.setRecyclerViewScrollState(newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.postDelayed(() -> {
                        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            BusEvent event = new BusEvent();
                            event.setAction(110029);
                            BusProvider.getInstance().post(event);
                        }
                    }, 1000);
                    int[] firstPos = staggeredLayoutManager.findFirstVisibleItemPositions(null);
                    if (firstPos[0] == 0) {
                        BusEvent event = new BusEvent();
                        event.setAction(110034);
                        event.setObject(Boolean.FALSE);
                        BusProvider.getInstance().post(event);
                    }

                    checkAutoPlayVideo();
                    if (AppConfig.getBoolean("need_show_home_feedback_guide", true)) {
                        checkFeedbackVisibleItem();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    BusEvent event = new BusEvent();
                    event.setAction(10111);
                    BusProvider.getInstance().post(event);
                } else {
                    BusEvent event = new BusEvent();
                    event.setAction(110030);
                    BusProvider.getInstance().post(event);
                }
            }

            // Each scroll keeps the offset current, updates swipe refresh ownership and the
            // floating bars, moves the floor background, and tells the trackers and the floating
            // player.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                exposureHelper.onScrolled();

                // A sum of deltas can drift from the real position, so the offset is forced to 0
                // whenever the list cannot scroll up or the sum goes below 0.
                scrollOffset += dy;
                if (!recyclerView.canScrollVertically(-1) || scrollOffset < 0) {
                    scrollOffset = 0;
                }
                if (HomeSubFragment.this.recyclerView.canScrollVertically(-1)) {
                    sendRefreshFinishEvent(false);
                } else {
                    sendRefreshFinishEvent(true);
                }
                // A bar floats only on the tab whose index equals the static index for its floor
                // type, and only once its adapter exists. On any other tab it stays invisible.
                if (qiangGouDateAdapter != null && tabIndex == HomeLabelBean.qianggouIndex) {
                    updateQiangGouVisibility(qiangGouDateLayout, style5Position, qiangGouDateAdapter.getFloorHeight());
                } else {
                    qiangGouDateLayout.setVisibility(View.INVISIBLE);
                }
                if (newProductAdapter != null && tabIndex == HomeLabelBean.newProIndex) {
                    setFloorViewVisible(newProductTabView, style30Position, newProductAdapter.getTabHeight());
                } else {
                    newProductTabView.setVisibility(View.INVISIBLE);
                }
                if ((scrollDelta > swipeThreshold) && headerVisible) {
                    headerVisible = false;
                    scrollDelta = 0;
                    topImageView.setVisibility(View.VISIBLE);
                } else if ((scrollDelta < -swipeThreshold) && !headerVisible) {
                    headerVisible = true;
                    scrollDelta = 0;
                    topImageView.setVisibility(View.GONE);
                }
                // The sum is updated after the checks above, so a switch happens on the scroll
                // event after the threshold is passed. For example, down deltas of 15 and 10 reach
                // 25, and the third event switches.
                if ((headerVisible && dy > 0) || (!headerVisible && dy < 0)) {
                    scrollDelta += dy;
                }
                updateTopMarginOffset();

                BusEvent event = new BusEvent();
                event.setAction(110034);
                // The event is posted only when the offset crosses topThreshold in either
                // direction, not on every scroll. The flag is stored per tab for HomeFragment in
                // both cases.
                if (scrollOffset < topThreshold && topVisibleFlag) {
                    topVisibleFlag = false;
                    event.setObject(Boolean.FALSE);
                    BusProvider.getInstance().post(event);
                } else if (scrollOffset > topThreshold && !topVisibleFlag) {
                    topVisibleFlag = true;
                    event.setObject(Boolean.TRUE);
                    BusProvider.getInstance().post(event);
                }
                HomeFragment.tabStates.put(tabIndex, topVisibleFlag);
                // Tells the floating player named ShowPlayFloatView, if it exists, whether the
                // list is moving down.
                if (FloatWindow.get("ShowPlayFloatView") != null) {
                    FloatWindow.get("ShowPlayFloatView").setScrolling(dy > 0);
                }

                if (exposureTracker != null)
                    exposureTracker.onScrolled();
            }
        });
        categoryCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCategoryCheckChanged(buttonView, isChecked));
    }

    @Override
    public void onStyleItemClick(HomeStyleBean it) {
            presenter.handleStyleClick(styleListAdapter.getItemPosition(it));
    }


    @Override
    public void onScrollToFloor(int position) {
            scrollToFloor(position);
            if (categoryPopup.isShowing()) {
                categoryPopup.dismiss();
            }

    }


    /**
     * Both category adapters get the floating state only when it differs from the top adapter's
     * current value, so repeated scroll events do not reapply it.
     */
    private void setCategoryViewVisible(View view, boolean visible) {

        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (categoryAdapter != null && subCategoryAdapter != null && visible != categoryAdapter.isFloating()) {
            categoryAdapter.setFloating(visible);
            subCategoryAdapter.setFloating(visible);
        }

    }

    /**
     * Compares span 0's first visible position with the floor index. Past the floor, the bar
     * shows. On the floor, it shows only once the floor's hidden top, taken from
     * getLocalVisibleRect, is at least floorHeight; for example, 130 against 120 shows it. Before
     * the floor, it is invisible.
     */
    private void setFloorViewVisible(View view, int factPosition, int floorHeight) {
        int firstPosition = staggeredLayoutManager.findFirstVisibleItemPositions(null)[0];
        if (firstPosition > factPosition) {
            view.setVisibility(View.VISIBLE);
        } else if (firstPosition == factPosition) {
            Rect rect = new Rect();
            View targetView = staggeredLayoutManager.findViewByPosition(firstPosition);
            targetView.getLocalVisibleRect(rect);

            view.setVisibility(rect.top >= floorHeight ? View.VISIBLE : View.GONE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same rule as setFloorViewVisible, but it goes through setCategoryViewVisible, so the hidden
     * state is INVISIBLE and the floating state of the category adapters follows the bar.
     */
    private void updateQiangGouVisibility(View view, int factPosition, int floorHeight) {
        int firstPosition = staggeredLayoutManager.findFirstVisibleItemPositions(null)[0];
        Logs.debug("testQiangGou:floorPosition->" + factPosition + "->firstVisiblePosition" + firstPosition);
        if (firstPosition == factPosition) {
            Rect rect = new Rect();
            View targetView = staggeredLayoutManager.findViewByPosition(firstPosition);
            targetView.getLocalVisibleRect(rect);
            setCategoryViewVisible(view, rect.top >= floorHeight);
        } else {
            setCategoryViewVisible(view, firstPosition > factPosition);
        }
    }

    private void startRefreshing() {
        swipeLayout.setRefreshing(true);
    }

    @Override
    public void initListener() {

    }

    private FrameLayout floorBackground;

    /**
     * Mirrors setMenuVisibility and is false until the host marks the tab visible. It gates
     * refreshes from events, bargain reloads, the advertisement dialog and promotions.
     */
    private boolean userVisible = false;

    /**
     * Reads the tab settings from the arguments every time, overriding setTabId and
     * setTabArguments. The layout is inflated once and reused. Bus registration is attempted each
     * time, and any exception, such as Otto's error on a repeated registration, is swallowed.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        tabId = getArguments().getString("id");
        noCache = getArguments().getBoolean("noCache");
        tabIndex = getArguments().getInt("tabIndex");
        if(rootFrame == null) {
            rootFrame = (FrameLayout) inflater.inflate(R.layout.fragment_subhome, null);
            initView();
        }
        try {
            BusProvider.getInstance().register(this);
        } catch (Exception e) {

        }
        initData();
        return rootFrame;
    }

    /**
     * Records visibility before passing it on. onPostEvent, onResume and onSuccess read
     * userVisible, not the framework state.
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;

        Logs.info("HomeSub setUserVisibleHint :" + userVisible);
        super.setMenuVisibility(isVisibleToUser);
    }

    /**
     * waterFall is false when the JiujiLoadMoreView footer is visible above the bottom bar height,
     * plus 30 px on large screens. If it is true and the city is nonzero and unchanged, a pending
     * refresh runs after 100 ms, or a refresh runs when the tab is visible, needReload is set,
     * endRefresh has expired and at most page 1 is loaded. Otherwise, for example after a city
     * change, it refreshes at once.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logs.info("HomeSub onResume :" + userVisible);
        int curCityId = BaseInfo.getInstance(getContext()).getInfo().getCityId();
        boolean waterFall = true;
        BaseQuickAdapter adapter = styleListAdapter;
        if (adapter != null && adapter.getLoadMoreModule().getLoadMoreView() instanceof JiujiLoadMoreView) {
            waterFall = !((JiujiLoadMoreView) styleListAdapter.getLoadMoreModule().getLoadMoreView()).isVisibleAbove((SpanUtil.isLargeScreen() ? 30 : 0)
                    + BottomBarUtil.getHeight());
        }
        if (waterFall && curCityId != 0 && cityId == curCityId) {
            if (pendingRefresh && swipeLayout != null) {
                pendingRefresh = false;
                swipeLayout.postDelayed(this::refreshPage, 100);
            } else if (userVisible && HomePresenter.needReload && PreferenceUtil.isExpired("endRefresh") && page < 2) {
                refreshPage();
            }
        } else {
            refreshPage();
        }
        // Bargain tabs post event 10057, which their own onPostEvent turns into a bargain reload
        // while the tab is visible.
        if (isBargainPage()) {
            BusEvent event = new BusEvent();
            event.setAction(10057);
            BusProvider.getInstance().post(event);
        }
    }

    /**
     * Unregisters in onDestroy to match registration, which lasts across view recreations.
     * Exceptions from unregistering are ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        try {
            BusProvider.getInstance().unregister(this);
        } catch (Exception e) {

        }
    }

    /**
     * Cancels the bean pipelines, releases the promotion helper and the tracker, and saves the top
     * flag under the tab index taken from the arguments.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (style5Subscription != null && !style5Subscription.isUnsubscribed()) {
            style5Subscription.unsubscribe();
        }
        if (style30Subscription != null && !style30Subscription.isUnsubscribed()) {
            style30Subscription.unsubscribe();
        }
        promotionHelper.release();
        HomeFragment.tabStates.put(getArguments().getInt("tabIndex", 0), topVisibleFlag);
        if (exposureTracker != null) {
            exposureTracker.release();
        }
    }

    /**
     * Stops a running refresh like onSuccess does. Mode 2 shows the message, mode 0 clears
     * needRefresh and reports failure if a done event is owed, and mode 11 closes the head-tab
     * loading dialog.
     */
    @Override
    public void onFail(int mode, String message) {
        Logs.debug("homesub===" + message);
        if (swipeLayout.x()) {
            swipeLayout.setRefreshing(false);
        }
        if (mode == 2) {
            if (getActivity() != null)
                ToastUtils.showFail(getActivity(), message);
        } else if (mode == 0) {
            needRefresh = false;
            sendRefreshDoneEvent(false);
        } else if (mode == 11) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Passes the bean's adapter position to the presenter, not the bean, so the position must be
     * looked up while the bean is still in the adapter.
     */
    @Override
    public void onStyleBeanClick(HomeStyleBean it) {
            presenter.handleStyleBeanClick(styleListAdapter.getItemPosition(it));
    }

    @Override
    public void showToast(String toastTxt) {
        ToastUtils.show(context, toastTxt);
    }

    /**
     * Relies on the date adapter already existing; it selects the date and scrolls the date bar to
     * it.
     */
    @Override
    public void onDateChanged(int position) {
        qiangGouDateAdapter.setSelectedIndex(position);
        qiangGouDateAdapter.scrollToDate(position);
    }

    /**
     * Sets the selection and moves the indicator without posting the bus event that a tab click
     * sends.
     */
    @Override
    public void onNewProductTabSelected(int index) {
        if (newProductAdapter == null) {
            return;
        }
        newProductAdapter.setSelectedIndex(index);
        scrollProductTabIndicator(index);
    }

    @Override
    public void onItemAction(int position, String value) {
        presenter.handleAction(position, value);
    }

    /**
     * Loads only when a different set of category ids is picked; choosing the same tab again does
     * nothing. The loading dialog opened here is closed by appendLoadedData or by onFail mode 11.
     */
    private Unit onHeadTabSelected(HeadNewTabBean item) {
        if(currentHeadTab ==null || !item.getCateIds().equals(currentHeadTab.getCateIds())) {
            currentHeadTab = item;
            loadingDialog.show();
            presenter.loadHeadTabData(item, false);
        }
        return null;
    }

    /**
     * True for positions at or after the floor count; for example, with 12 floors, positions 12
     * and up. It is false when there is no adapter or no floor.
     */
    private Boolean canLoadMoreAt(Integer pos) {

        int floorCount = styleListAdapter != null ? styleListAdapter.getFloorCount() : 0;

        return floorCount > 0 && pos >= floorCount;
    }

    /**
     * With a dialog bean it shows that dialog; without one, the position string is used as the
     * route url.
     */
    @Override
    public void onDialogAction(DialogBean dialogStatusBean, String position) {
        if (dialogStatusBean != null) {
            CommonUtil.showDialog(context, dialogStatusBean);
        } else {
            new RouterHelper.Builder().url(position).context(context).go();
        }
    }


}
