package com.ch999.jiujibase.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ch999.lib.statistics.StatisticsTracker

/**
 * Records the exposure of a list's items under [pageKey]: each position that [canTrack] accepts is
 * recorded once, with the page state from [pageInfo], while the tracker is resumed. A given
 * [lifecycleOwner] resumes and pauses it with its lifecycle; [referer] goes into each record.
 */
class PageTracker(
    private val recyclerView: RecyclerView,
    private val lifecycleOwner: LifecycleOwner?,
    private val referer: String?,
    private val pageKey: String,
    private val canTrack: (Int) -> Boolean,
    private val pageInfo: () -> PageInfo
) {
    /** [firstFloorIndex]: first position after the floors; [page]: pages loaded; [isEnd]: no more pages. */
    class PageInfo(val firstFloorIndex: Int, val page: Int?, val isEnd: Boolean)

    private val recorded = HashSet<Int>()
    private var resumed = true
    private val observer = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) = resume()
        override fun onPause(owner: LifecycleOwner) = pause()
    }

    init {
        lifecycleOwner?.lifecycle?.addObserver(observer)
    }

    fun resume() {
        resumed = true
        onScrolled()
    }

    fun pause() {
        resumed = false
    }

    fun onScrolled() {
        if (!resumed) return
        val (first, last) = visibleRange() ?: return
        for (position in first..last) {
            if (position < 0 || !canTrack(position) || !recorded.add(position)) continue
            val info = pageInfo()
            StatisticsTracker.trackEvent(
                "${pageKey}_exposure", position.toString(), referer,
                mapOf("firstFloorIndex" to info.firstFloorIndex, "page" to info.page, "isEnd" to info.isEnd)
            )
        }
    }

    fun release() {
        resumed = false
        recorded.clear()
        lifecycleOwner?.lifecycle?.removeObserver(observer)
    }

    private fun visibleRange(): Pair<Int, Int>? = when (val lm = recyclerView.layoutManager) {
        is StaggeredGridLayoutManager -> {
            val first = lm.findFirstVisibleItemPositions(null).filter { it >= 0 }.minOrNull()
            val last = lm.findLastVisibleItemPositions(null).maxOrNull()
            if (first == null || last == null) null else first to last
        }
        is LinearLayoutManager -> lm.findFirstVisibleItemPosition() to lm.findLastVisibleItemPosition()
        else -> null
    }

    /** Page views: the time a page is shown, recorded under its name when it is left. */
    class PageViewTracker {
        private val resumedAt = HashMap<Int, Long>()

        fun onPageResume(activity: android.app.Activity) {
            resumedAt[System.identityHashCode(activity)] = System.currentTimeMillis()
        }

        /** [isClear]: the page's start is forgotten, so the next resume starts a new view. */
        fun onPagePause(activity: android.app.Activity, pageName: String, isClear: Boolean) {
            val key = System.identityHashCode(activity)
            val start = (if (isClear) resumedAt.remove(key) else resumedAt[key]) ?: return
            StatisticsTracker.trackEvent("${pageName}_view", (System.currentTimeMillis() - start).toString(), activity.javaClass.simpleName)
        }
    }

    companion object {
        @JvmStatic
        val tracker = PageViewTracker()
    }
}
