package com.ch999.jiujibase.exposure

import android.view.View

/** Records a view's exposure under [event] for a product ([id]) once it is shown. */
object ExposureHelper {
    @JvmStatic
    fun bindExposure(view: View, event: String, id: String?, extra: String?) =
        ExposureTracker.track(view, event, id.orEmpty(), extra)
}
