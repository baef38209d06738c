/*
 * Shows AIResponseDialogFragment in the provider's activity, or else in the current activity if it
 * is an AppCompatActivity, and returns when neither exists. Each call that finds an activity logs
 * a statistics event and builds a fragment tag from the class name and param.cacheKey. When
 * cacheDialog is on, fragments are kept per tag, and a kept fragment whose param equals the new
 * one is reused.
 */
package com.ch999.product.detail.ai.view.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.statistics.StatisticsTracker

class AIResponseDialogLauncher(
    private val activityProvider: () -> FragmentActivity?,
    private val cacheDialog: Boolean = false
) {

    private val cachedDialogFragmentMap = mutableMapOf<String, AIResponseDialogFragment>()

    fun show(param: DefaultAIResponseDialogFragmentParam) {
        val activity = activityProvider.invoke() ?: JiujiContextProvider.getCurrentActivity().let { it as? AppCompatActivity } ?: return
        StatisticsTracker.trackEvent(
            "aiSuggestPopup",
            param.type.toString(),
            "触发AI购买建议弹窗",
                params = mapOf("param" to param)
        )
        val tag =  AIResponseDialogFragment::class.java.simpleName + "-" + param.cacheKey
        if(cacheDialog) {
            val cacheDialog = cachedDialogFragmentMap[tag]
            // If the tag matches but the param differs, a new fragment is created below and
            // replaces the map entry.
            if(cacheDialog != null && param == cacheDialog.param) {
                // show on a fragment that is already added would fail, so an open dialog is left
                // as it is.
                if(!cacheDialog.isAdded) {
                    cacheDialog.show(activity.supportFragmentManager, tag)
                }
                return
            }
        }
        AIResponseDialogFragment(param).let {
            if(cacheDialog) {
                cachedDialogFragmentMap[tag] = it
            }
            it.show(activity.supportFragmentManager, tag)
        }
    }
}
