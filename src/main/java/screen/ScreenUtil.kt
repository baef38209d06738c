package screen

import android.app.Activity

/**
 * Screen sizes in pixels.
 */
object ScreenUtil {
    @JvmStatic
    fun getWidth(activity: Activity): Int = activity.resources.displayMetrics.widthPixels

    /** [dp] density-independent pixels in pixels, rounded. */
    @JvmStatic
    fun dp(activity: Activity, dp: Int): Int = (dp * activity.resources.displayMetrics.density + 0.5f).toInt()
}
