package com.ch999.home.helper

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.ch999.home.databinding.LayoutNewMemberPromotionGuideBinding
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.home.model.bean.NewMemberPromotionData
import config.AppConfig

/**
 * Walks a new member through the guide's steps, one bubble under the floor each step names. "跳过"
 * or the last step ends the guide for good. A guide asked for while the page is not ready, or
 * cancelled while showing, waits as pending until shown again.
 */
class NewMemberPromotionHelper {
    private var overlay: LayoutNewMemberPromotionGuideBinding? = null
    private var pending = false

    fun show(
        activity: Activity?,
        recyclerView: RecyclerView,
        styleList: List<HomeStyleBean>,
        data: NewMemberPromotionData,
        host: PromotionHost?,
        isPageReady: () -> Boolean
    ) {
        if (activity == null || activity.isFinishing || isShowing() || isBlocked(activity)) return
        if (!isPageReady()) {
            pending = true
            return
        }
        pending = false
        val binding = LayoutNewMemberPromotionGuideBinding.inflate(LayoutInflater.from(activity))
        (activity.window.decorView as ViewGroup).addView(
            binding.root, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        overlay = binding
        showStep(activity, binding, recyclerView, styleList, data, 0)
    }

    private fun showStep(
        activity: Activity,
        binding: LayoutNewMemberPromotionGuideBinding,
        recyclerView: RecyclerView,
        styleList: List<HomeStyleBean>,
        data: NewMemberPromotionData,
        step: Int
    ) {
        val guides = data.guides.orEmpty()
        val guide = guides[step]
        binding.guideText.text = guide.text
        val last = step == guides.size - 1
        binding.btnBottom.text = if (last) "知道了" else "下一步"
        val floor = styleList.indexOfFirst { it.style == guide.style }
        val floorView = recyclerView.findViewHolderForAdapterPosition(floor)?.itemView
        val location = IntArray(2)
        floorView?.getLocationOnScreen(location)
        binding.root.translationY = ((location[1] + (floorView?.height ?: 0))).toFloat()
        binding.btnSkip.setOnClickListener { finish() }
        binding.btnBottom.setOnClickListener {
            if (last) finish() else showStep(activity, binding, recyclerView, styleList, data, step + 1)
        }
    }

    private fun finish() {
        AppConfig.putBoolean(KEY_DONE, true)
        dismiss()
    }

    private fun dismiss() {
        overlay?.root?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }

    fun isShowing(): Boolean = overlay != null

    /** The guide has been ended before. */
    fun isBlocked(context: Context?): Boolean = AppConfig.getBoolean(KEY_DONE, false)

    fun hasPending(): Boolean = pending

    /** Takes a showing guide down; it waits as pending. */
    fun cancel() {
        if (isShowing()) {
            dismiss()
            pending = true
        }
    }

    fun release() {
        dismiss()
        pending = false
    }

    private companion object {
        const val KEY_DONE = "new_member_guide_done"
    }
}
