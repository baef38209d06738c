/*
 * Forwards render calls to the renderer given to setDependency; until one is set, render does
 * nothing. A later call replaces the earlier renderer.
 */
package com.ch999.jiujibase.helper

import android.widget.ImageView
import com.google.gson.JsonObject

object TipsRendererProxy : TipsRenderer {
    private var dependency: TipsRenderer? = null

    override fun render(json: JsonObject?, ivTips: ImageView) {
        dependency?.render(json, ivTips)
    }

    fun setDependency(dependency: TipsRenderer) {
        this.dependency = dependency
    }
}
