// Stand-in for SwipeToLoadLayout (com.github.Aspsine, not served): the refresh callback.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
