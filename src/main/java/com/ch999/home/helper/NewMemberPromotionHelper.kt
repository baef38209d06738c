package com.ch999.home.helper

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.ch999.home.databinding.LayoutNewMemberPromotionGuideBinding
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.home.model.bean.NewMemberPromotionData
import config.AppConfig

/**
 * Walks a new member through the guide's steps, one bubble under the floor each step names on a dim
 * mask with a hole over that floor, over the list's page (so it shows only with it); a step whose
 * floor the page lacks is skipped. "跳过"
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
        if (data.guides.orEmpty().none { guide -> styleList.any { it.style == guide.style } }) return
        val binding = LayoutNewMemberPromotionGuideBinding.inflate(LayoutInflater.from(activity))
        val mask = Mask(activity)
        mask.addView(binding.root, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        pageOf(recyclerView).addView(mask, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        overlay = binding
        showStep(activity, binding, recyclerView, styleList, data, 0)
    }

    private fun showStep(
        activity: Activity,
        binding: LayoutNewMemberPromotionGuideBinding,
        recyclerView: RecyclerView,
        styleList: List<HomeStyleBean>,
        data: NewMemberPromotionData,
        from: Int
    ) {
        val guides = data.guides.orEmpty()
        val present = guides.indices.filter { i -> styleList.any { it.style == guides[i].style } }
        val step = present.firstOrNull { it >= from } ?: return finish()
        val guide = guides[step]
        binding.guideText.text = guide.text
        val last = step == present.last()
        binding.btnBottom.text = if (last) "知道了" else "下一步"
        val floor = styleList.indexOfFirst { it.style == guide.style }
        val floorView = recyclerView.findViewHolderForAdapterPosition(floor)?.itemView
        if (floorView == null) {
            recyclerView.scrollToPosition(floor)
            recyclerView.post {
                if (overlay === binding && recyclerView.findViewHolderForAdapterPosition(floor) != null) {
                    showStep(activity, binding, recyclerView, styleList, data, step)
                }
            }
        }
        val location = IntArray(2)
        val pageLocation = IntArray(2)
        floorView?.getLocationInWindow(location)
        val mask = binding.root.parent as Mask
        mask.getLocationInWindow(pageLocation)
        val left = (location[0] - pageLocation[0]).toFloat()
        val top = (location[1] - pageLocation[1]).toFloat()
        mask.hole.set(left, top, left + (floorView?.width ?: 0), top + (floorView?.height ?: 0))
        mask.invalidate()
        binding.root.translationY = mask.hole.bottom
        binding.btnSkip.setOnClickListener { finish() }
        binding.btnBottom.setOnClickListener {
            if (last) finish() else showStep(activity, binding, recyclerView, styleList, data, step + 1)
        }
    }

    /** The page of the list: the frame holding its refresh layout. */
    private fun pageOf(recyclerView: RecyclerView): ViewGroup =
        generateSequence(recyclerView.parent as ViewGroup) { it.parent as? ViewGroup }.first { it is FrameLayout && it !is SwipeToLoadLayout }

    private fun finish() {
        AppConfig.putBoolean(KEY_DONE, true)
        dismiss()
    }

    private fun dismiss() {
        (overlay?.root?.parent as? View)?.let { (it.parent as? ViewGroup)?.removeView(it) }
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

    /** The page's dim around [hole] (the step's floor, in the mask's coordinates). */
    private class Mask(context: Context) : FrameLayout(context) {
        val hole = RectF()
        private val paint = Paint().apply { color = Color.argb(130, 0, 0, 0) }

        init {
            setWillNotDraw(false)
        }

        override fun dispatchDraw(canvas: Canvas) {
            val dim = Path().apply {
                fillType = Path.FillType.EVEN_ODD
                addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
                addRect(hole, Path.Direction.CW)
            }
            canvas.drawPath(dim, paint)
            super.dispatchDraw(canvas)
        }
    }

    private companion object {
        const val KEY_DONE = "new_member_guide_done"
    }
}
