package gray

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

/**
 * Draws a view and its children in grey (days of mourning), or in colour again.
 */
object GrayManager {
    fun gray(view: View?) {
        val paint = Paint().apply { colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) }) }
        view?.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

    fun unGray(view: View?) {
        view?.setLayerType(View.LAYER_TYPE_NONE, null)
    }
}
