// Stand-in for SwipeBackHelper (com.jude:swipebackhelper, not served): whether a page closes on a swipe from the edge.
package com.jude.swipbackhelper;

public class SwipeBackPage {
    private boolean swipeBackEnable = true;

    /** Turns swiping back on or off for the page. */
    public SwipeBackPage k(boolean enable) {
        swipeBackEnable = enable;
        return this;
    }
}
