/*
 * Supplies the skin colour and drawable, both built from one fixed colour constant, plus small
 * view helpers for backgrounds, alpha and night mode.
 */
package com.ch999.jiujibase.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View

/**
 * The app's skin: its main colour and night mode.
 */
object ThemeUtils {
    private const val DEFAULT_SKIN_COLOR = "#F21C1C"

    @JvmStatic
    fun getSkinColor(context: Context): Int = Color.parseColor(DEFAULT_SKIN_COLOR)

    @JvmStatic
    fun getSkinDrawable(): Drawable = ColorDrawable(Color.parseColor(DEFAULT_SKIN_COLOR))

    @JvmStatic
    fun applySkinBackground(view: View, drawable: Drawable?) {
        // newDrawable gives a separate instance, and mutate keeps later alpha or tint changes from
        // reaching drawables that share its state. A drawable without constant state is set as it
        // is, and null clears the background.
        view.background = drawable?.constantState?.newDrawable()?.mutate() ?: drawable
    }

    @JvmStatic
    fun applySkinAlpha(view: View, alpha: Float) {
        view.alpha = alpha
    }

    /** Lets the system darken [view] in night mode. */
    @JvmStatic
    fun setForceDarkAllowedCompat(view: View) {
        // Below Android Q the call is skipped, because the property does not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) view.isForceDarkAllowed = true
    }

    /**
     * Only the night bits of uiMode are compared, so this reflects the current configuration.
     */
    @JvmStatic
    fun isNightModeEnabled(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
