package com.ch999.jiujibase.exposure

import android.view.View
import com.ch999.lib.statistics.StatisticsTracker

/**
 * Records that a view was shown to the user: once per view, when it is first attached to a
 * window (at once when it already is).
 */
object ExposureTracker {
    @JvmStatic
    fun track(view: View, event: String, id: String, extra: String?) {
        val record = { StatisticsTracker.trackEvent("exposure", event, id, mapOf("extra" to extra)) }
        if (view.isAttachedToWindow) {
            record()
            return
        }
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                record()
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}

/** Records the showing of this view under [slotKey]; its tag holds [refer] so a recycled view is recorded anew. */
fun View.bindExposure(slotKey: String, refer: String? = null) {
    tag = refer
    ExposureTracker.track(this, slotKey, refer.orEmpty(), null)
}
