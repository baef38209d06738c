/*
 * Contract for drawing tips into an ImageView from optional JSON.
 */
package com.ch999.jiujibase.helper

import android.widget.ImageView
import com.google.gson.JsonObject

interface TipsRenderer {
    fun render(json: JsonObject?, ivTips: ImageView)
}
