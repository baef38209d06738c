// Stand-in for SwipeToLoadLayout (com.github.Aspsine, not served): pull down on a list that is at its top to refresh.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        refreshEnabled = enable;
    }

    /** True starts a refresh (the listener is called), false ends it. */
    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (start && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /** isRefreshing */
    public boolean x() {
        return refreshing;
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
        // In this stub, the content and any header stay still during the pull, unlike
        // SwipeToLoadLayout, which moves its header and target with the finger. Here, only lifting
        // the finger more than 64dp below the touch-down starts a refresh.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return refreshEnabled;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = canStartDrag(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && ev.getY() - downY > getResources().getDisplayMetrics().density * 64) {
                    setRefreshing(true);
                }
                dragging = false;
                return true;
        }
        return true;
    }

    private boolean canStartDrag(MotionEvent ev) {
        return refreshEnabled && !refreshing && ev.getY() - downY > touchSlop && !targetCanScrollUp();
    }

    private boolean targetCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }
}
