/*
 * Shows a floating show-play icon as a FloatWindow registered under TAG with FloatWindowManager.
 * obtainFloatWindow builds that window only when none is registered and wires its show-event and
 * collapse listeners to the view. Otherwise it returns the window already registered. The playing
 * and resumed flags track per-view state, and the class-wide showEnabled switch follows the
 * window's show events. startPlay shows the window; it can be called directly, after a 500 ms
 * handler delay, or after overlay permission is granted. pause hides the window, and destroy
 * cancels a pending start and removes the window. A tap expands an edge-collapsed icon, or
 * otherwise reopens show-play and hides the window.
 */
package com.ch999.product.view;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.ch999.commonUI.CommonDialog;
import com.ch999.jiujibase.util.floatUtil.FloatActivity;
import com.ch999.jiujibase.util.floatUtil.FloatActivityCallback;
import com.ch999.jiujibase.util.floatUtil.FloatPermissionHelper;
import com.ch999.jiujibase.util.floatUtil.FloatWindow;
import com.ch999.jiujibase.util.floatUtil.FloatWindowManager;
import com.ch999.product.R;
import com.ch999.product.helper.ShowPlayHelper;
import com.ch999.product.view.activity.ShowPlayNewActivity;
import com.ch999.product.view.activity.ShowPlayVideoActivity;
import com.ch999.product.view.activity.ShowPlayViewPriceActivity;
import com.ch999.product.view.activity.ThreeDActivity;
import com.scorpio.mylib.Tools.LogUtil;

/**
 * 展播悬浮view
 */
public class ShowPlayFloatView extends FrameLayout implements Handler.Callback {
    public static final String TAG = "ShowPlayFloatView";
    /**
     * Message code used with the handler to trigger a delayed startPlay, DELAY_MS milliseconds
     * after startPlayDelayed is called.
     */
    private static final int MSG_SHOW_PLAY = 1;
    private static final int DELAY_MS = 500;
    // 总开关
    private static boolean showEnabled = true;
    /**
     * Created with this view as its callback and bound to the looper of the constructing thread,
     * so startPlay runs there when the delayed message fires.
     */
    private Handler handler;
    // 当前是否在播
    private boolean playing;
    // 当前activity是否可以接受事件
    private boolean resumed;
    /**
     * Tracks whether the icon is in its slid-aside, faded state, so animateCollapsed only animates
     * when the requested state differs.
     */
    private boolean collapsed;

    private ImageView icon;

    /**
     * Used for permission checks and requests, and as the target when show-play is reopened.
     */
    private ShowPlayNewActivity activity;

    public ShowPlayFloatView(ShowPlayNewActivity activity) {
        super(activity);
        init(activity);
    }

    /**
     * Collapsing slides the icon 60 dp to the right and fades it to 0.4 alpha over 200 ms.
     * Expanding returns it to zero translation and full alpha. A request that matches the current
     * state does nothing.
     */
    private void animateCollapsed(boolean collapsed) {
        if (collapsed && !this.collapsed) {
            this.collapsed = true;
            ViewCompat.animate(icon)
                    .translationX(CommonDialog.dpToPx(getContext(), 60))
                    .alpha(0.4f)
                    .setDuration(200)
                    .start();
        } else if (!collapsed && this.collapsed) {
            this.collapsed = false;
            ViewCompat.animate(icon)
                    .translationX(-CommonDialog.dpToPx(getContext(), 0))
                    .alpha(1f)
                    .setDuration(200)
                    .start();
        }
    }

    private void init(ShowPlayNewActivity activity){
        this.activity = activity;
        LogUtil.d("ShowPlayFloatView", "init");
        // The icon fills the frame and is centred in it.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        handler = new Handler(this);
        icon = new ImageView(activity);
        icon.setImageResource(R.mipmap.icon_showplay_float);
        // The listener sits on the frame, so a tap anywhere in the window counts, not just on the
        // icon image.
        this.setOnClickListener(v -> onFloatClick(v));
        addView(icon, layoutParams);
    }

    private void onFloatClick(View v) {
        // When the icon is collapsed, the first tap only expands it. Show-play opens on a later
        // tap.
        if (collapsed) {
            animateCollapsed(false);
            return;
        }
        ShowPlayHelper.INSTANCE.openShowPlay(activity, true, null,true);
        // After reopening show-play, the window is hidden and the playing state is cleared.
        pause();
    }

    /**
     * 生成带动画效果的播放悬浮窗小图
     *
     * @param activity ShowPlayNewActivity
     * @return 悬浮窗
     */
    public static FloatWindow obtainFloatWindow(ShowPlayNewActivity activity) {
        // 重置总开关为开
        // false悬浮层关闭 true悬浮层开启
        showEnabled = true;
        // A window that is already registered is returned as is. No new view is made, so its
        // listeners stay bound to the view that first built it.
        if (FloatWindowManager.get(ShowPlayFloatView.TAG) != null)
            return FloatWindowManager.get(ShowPlayFloatView.TAG);
        ShowPlayFloatView floatView = new ShowPlayFloatView(activity);
        // The X and Y values set here are the same ones applyFloatAlpha writes back after each
        // start.
        FloatWindowManager.newBuilder(activity.getApplicationContext())
                .setTag(ShowPlayFloatView.TAG)
                .setView(floatView)
                .setWidth(0, 0.261f)
                .setHeight(0, 0.165f)
                .setX(0, 0.8f)
                .setY(1, .75f)
                .setMoveType(1)
                .setFilter(false, ShowPlayNewActivity.class, FloatActivity.class, ThreeDActivity.class, ShowPlayVideoActivity.class , ShowPlayViewPriceActivity.class)
                .setShowEventListener(show -> onShowEvent(floatView, show))
                .setCollapseListener(collapsed -> applyCollapsed(floatView, collapsed))
                .build();
        // The window is looked up again after build, so callers always get the instance held by
        // the manager.
        return FloatWindowManager.get(ShowPlayFloatView.TAG);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Returning false lets the Handler run its own handleMessage too, which does nothing here
        // because the Handler is not subclassed.
        if (msg.what == MSG_SHOW_PLAY)
            startPlay();
        return false;
    }

    /**
     * 暂停并销毁悬浮窗
     */
    public void destroy() {
        // Removing the pending message stops a startPlay that was queued by startPlayDelayed from
        // running after teardown.
        handler.removeMessages(MSG_SHOW_PLAY);
        pause();
        // With resumed cleared, resume() returns early until startPlay runs again.
        resumed = false;
        LogUtil.d(ShowPlayFloatView.TAG, "onDestroy");
        FloatWindowManager.destroy(ShowPlayFloatView.TAG);
    }

    /**
     * 停止播放并隐藏悬浮窗
     */
    public void pause() {
        LogUtil.d(ShowPlayFloatView.TAG, "onPause");
        // When the view is already not playing, it returns without hiding the window again.
        if (!playing) return;
        playing = false;
        if (FloatWindowManager.get(ShowPlayFloatView.TAG) != null)
            FloatWindowManager.get(ShowPlayFloatView.TAG).hide();
    }

    /**
     * 已激活且有悬浮窗权限时恢复播放状态
     */
    public void resume() {
        LogUtil.d(ShowPlayFloatView.TAG, "onResume");
        // Only restores the playing flag, and only after startPlay has set resumed and while
        // permission is held. It never calls show on the window.
        if (playing || !resumed || !FloatPermissionHelper.hasPermission(activity)) return;
            playing = true;

    }

    /**
     * 激活开启
     * 无悬浮窗权限时，总开关开启则申请权限
     * 总开关开启时显示悬浮窗
     */
    public void startPlay() {
        // A window destroyed while the start waited is not shown.
        if (FloatWindowManager.get(ShowPlayFloatView.TAG) == null) return;
        // Without overlay permission, a request is made only while showEnabled is true. Success
        // sets the switch and retries startPlay, and failure clears resumed so resume stays a
        // no-op.
        if (!FloatPermissionHelper.hasPermission(activity)) {
            if (showEnabled)
                FloatActivity.requestPermission(activity, new FloatActivityCallback() {
                    @Override
                    public void onFail() {
                        resumed = false;
                    }

                    @Override
                    public void onSuccess() {
                        showEnabled = true;
                        startPlay();
                    }
                });
            // Nothing is shown on this pass. Only the permission callback can continue the start.
            return;
        }
        LogUtil.d(ShowPlayFloatView.TAG, "startPlay");
        // Both flags are set even when showEnabled is false, so the view counts as playing while
        // its window stays hidden.
        playing = true;
        resumed = true;
        if (showEnabled)
            FloatWindowManager.get(ShowPlayFloatView.TAG).show();
        // Posted to the icon so that the window position is reset after work already queued for
        // the view has run.
        icon.post(() -> {
            applyFloatAlpha();
        });
    }

    /**
     * 延迟执行 startPlay
     */
    public void startPlayDelayed() {
        LogUtil.d(ShowPlayFloatView.TAG, "startPlayDelay");
        // Messages are not de-duplicated, so each call queues its own startPlay. Only destroy
        // removes pending ones.
        handler.sendEmptyMessageDelayed(MSG_SHOW_PLAY, DELAY_MS);
    }

    /**
     * 开关改变监听
     */
    private static void onShowEvent(ShowPlayFloatView floatView, boolean show) {
        LogUtil.d(TAG, "ShowEventListener:" + show);
        // The switch is static, so the latest show event applies to every instance and to later
        // startPlay calls.
        showEnabled = show;
        if (!show) floatView.pause();
        else floatView.resume();
    }

    /**
     * 结构改变回调
     *
     * @param floatView 悬浮小图
     * @param collapsed 是否设置为贴边状态
     */
    private static void applyCollapsed(ShowPlayFloatView floatView, boolean collapsed) {
        // Passes the window's collapse state to the view, whose own flag decides whether an
        // animation runs.
        floatView.animateCollapsed(collapsed);
    }

    private static void applyFloatAlpha() {
        // Moves the window back to the X and Y given at build time, which discards any position it
        // was moved to before.
        FloatWindowManager.get(ShowPlayFloatView.TAG).updateX(0, 0.8f);
        FloatWindowManager.get(ShowPlayFloatView.TAG).updateY(1, .75f);
    }

}
