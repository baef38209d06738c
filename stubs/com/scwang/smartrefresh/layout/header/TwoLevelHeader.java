// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the header that can open a second floor.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ye.g_2;
import ye.j_2;

public class TwoLevelHeader extends FrameLayout implements g_2 {
    public interface OnTwoLevelListener {
        /** True keeps the second floor open. */
        boolean onTwoLevel(j_2 refreshLayout);
    }

    private boolean enableTwoLevel = true;
    private float floorRage = 1.9f;
    private float maxRage = 2.5f;
    private OnTwoLevelListener listener;

    public TwoLevelHeader(Context context) {
        super(context);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setEnableTwoLevel */
    public TwoLevelHeader x(boolean enable) {
        enableTwoLevel = enable;
        return this;
    }

    /** setFloorRage: the pull, in header heights, that opens the second floor. */
    public TwoLevelHeader z(float rage) {
        floorRage = rage;
        return this;
    }

    /** setMaxRage: the longest pull, in header heights. */
    public TwoLevelHeader A(float rage) {
        maxRage = rage;
        return this;
    }

    /** setOnTwoLevelListener */
    public TwoLevelHeader B(OnTwoLevelListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean isTwoLevelEnabled() {
        return enableTwoLevel;
    }

    public float getFloorRage() {
        return floorRage;
    }

    public float getMaxRage() {
        return maxRage;
    }

    public boolean openTwoLevel(j_2 layout) {
        return listener != null && listener.onTwoLevel(layout);
    }
}
