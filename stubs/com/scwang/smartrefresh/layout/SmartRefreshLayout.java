// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): pull-down refresh, with a two-level header.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

import af.g_2;
import ye.j_2;
import ze.b_2;

/**
 * The header children (RefreshHeader) stay in place; the other children follow the pull. Releasing
 * past the header height refreshes, past the two-level header's floor rage opens the second floor.
 */
public class SmartRefreshLayout extends FrameLayout implements j_2 {
    private g_2 listener;
    private boolean enableRefresh = true;
    private int headerHeight;
    private float dragRate = 0.5f;
    private b_2 state = b_2.None;
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private int offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(100);
    }

    public ViewGroup getLayout() {
        return this;
    }

    /** setOnMultiPurposeListener */
    public SmartRefreshLayout F(g_2 listener) {
        this.listener = listener;
        return this;
    }

    /** setEnableRefresh */
    public SmartRefreshLayout g0(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    /** setHeaderHeight, in dp */
    public SmartRefreshLayout Z(float heightDp) {
        headerHeight = dp(heightDp);
        return this;
    }

    /** setDragRate */
    public SmartRefreshLayout j0(float rate) {
        dragRate = rate;
        return this;
    }

    /** autoRefresh(delayed, duration, dragRate, animationOnly) */
    public boolean q(int delayed, int duration, float dragRate, boolean animationOnly) {
        if (state != b_2.None || !enableRefresh) {
            return false;
        }
        // The duration and dragRate arguments are ignored: after the delay the pull jumps straight
        // to the header height, whereas SmartRefreshLayout animates it over duration at that drag
        // rate.
        postDelayed(() -> {
            moveTo(headerHeight, false);
            setState(b_2.Refreshing);
            if (!animationOnly && listener != null) {
                listener.d(this);
            }
        }, delayed);
        return true;
    }

    /** finishRefresh(success) */
    public SmartRefreshLayout E(boolean success) {
        // success is ignored, and the content jumps back to 0 at once while the state passes from
        // RefreshFinish to None; SmartRefreshLayout hands success to the header and animates the
        // way back.
        if (state == b_2.Refreshing) {
            setState(b_2.RefreshFinish);
            moveTo(0, false);
            setState(b_2.None);
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = canStartDrag(ev);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return enableRefresh;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = canStartDrag(ev);
                }
                if (dragging) {
                    int max = (int) (headerHeight * Math.max(1f, header() == null ? 1f : header().getMaxRage()));
                    moveTo(Math.min(max, Math.max(0, (int) ((ev.getY() - downY) * dragRate))), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
        }
        return true;
    }

    private boolean canStartDrag(MotionEvent ev) {
        return enableRefresh && state == b_2.None && ev.getY() - downY > touchSlop && !contentCanScrollUp();
    }

    /**
     * Releasing reports only Refreshing, and opening the second floor reports no state change at
     * all; SmartRefreshLayout also reports its pull-down, release-to-refresh and two-level states
     * to the listener.
     */
    private void release() {
        TwoLevelHeader twoLevel = header();
        if (twoLevel != null && twoLevel.isTwoLevelEnabled() && offset >= headerHeight * twoLevel.getFloorRage()) {
            boolean keepOpen = twoLevel.openTwoLevel(this);
            if (!keepOpen) {
                moveTo(0, false);
            }
        } else if (offset >= headerHeight) {
            moveTo(headerHeight, false);
            setState(b_2.Refreshing);
            if (listener != null) {
                listener.d(this);
            }
        } else {
            moveTo(0, false);
        }
    }

    private void moveTo(int newOffset, boolean isDragging) {
        offset = newOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof ye.g_2)) {
                child.setTranslationY(newOffset);
            }
        }
        if (listener != null) {
            TwoLevelHeader twoLevel = header();
            float maxRage = twoLevel == null ? 1f : twoLevel.getMaxRage();
            listener.e(twoLevel, isDragging, newOffset / (float) headerHeight, newOffset, headerHeight,
                    (int) (headerHeight * maxRage));
        }
    }

    private void setState(b_2 newState) {
        b_2 old = state;
        state = newState;
        if (listener != null && old != newState) {
            listener.n(this, old, newState);
        }
    }

    private TwoLevelHeader header() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TwoLevelHeader) {
                return (TwoLevelHeader) getChildAt(i);
            }
        }
        return null;
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof ye.g_2) && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
