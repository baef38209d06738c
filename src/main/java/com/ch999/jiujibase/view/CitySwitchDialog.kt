package com.ch999.jiujibase.view

import android.app.AlertDialog
import android.content.Context
import com.ch999.jiujibase.data.LocationCity

/**
 * Asks whether to switch from the chosen city to the located one; the answer is kept in
 * [CityPopupManager] and a switch hands the located county's name to the callback.
 */
class CitySwitchDialog(private val context: Context) {
    private var dialog: AlertDialog? = null

    fun show(currentCity: String, city: LocationCity, onSwitch: (String) -> Unit) {
        val area = city.area ?: return
        if (isShowing()) return
        dialog = AlertDialog.Builder(context)
            .setTitle("切换城市")
            .setMessage("定位到你在${area.countyName}，当前城市为$currentCity，是否切换？")
            .setPositiveButton("切换") { _, _ ->
                CityPopupManager.setResult(1)
                onSwitch(area.countyName.orEmpty())
            }
            .setNegativeButton("不切换") { _, _ -> CityPopupManager.setResult(0) }
            .show()
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
