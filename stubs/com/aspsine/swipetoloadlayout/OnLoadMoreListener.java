// Stand-in for SwipeToLoadLayout (com.github.Aspsine, not served): the load-more callback.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
