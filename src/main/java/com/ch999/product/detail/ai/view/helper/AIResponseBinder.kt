/*
 * Turns each view hook of the loader it extends into an update of the dialog's views, every one
 * routed through onMain. A hook then runs at once on the main thread or is posted there from
 * another thread, and does nothing once released is set. bind has to run after the views exist: it
 * wires the taps, registers the ON_DESTROY observer that calls release, and only then starts the
 * first load.
 */
package com.ch999.product.detail.ai.view.helper

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.ch999.View.LoadingDialog
import com.ch999.lib.common.extension.LoadingDialogHelper
import com.ch999.product.databinding.AiResponseDialogBinding
import com.ch999.product.detail.ai.model.data.EBAIResponse
import com.ch999.product.detail.ai.view.dialog.AIResponseDialogParam

/**
 * Shows the AI reply of [param] in the dialog's views and loads it: the answer as it streams in,
 * a spinner while it runs, "重试" after a failure and "有用"/"没用" once it is answered. Loading
 * stops when the dialog goes; what arrives after that changes nothing.
 */
class AIResponseBinder(
    override val param: AIResponseDialogParam,
    private val fragment: DialogFragment,
    private val binding: AiResponseDialogBinding
) : BaseAIResponseLoader() {

    override val activity: FragmentActivity?
        get() = fragment.activity
    override val aiResponse = EBAIResponse()
    override val cache: AIResponseStore = AIResponseMemoryStore
    override val lifecycleScope: LifecycleCoroutineScope?
        get() = if (fragment.isAdded) fragment.lifecycleScope else null

    private val main = Handler(Looper.getMainLooper())
    private var loadingDialog: LoadingDialog? = null
    /**
     * Set only by release and read only on the main thread inside onMain, so a block posted before
     * destruction but run after it does nothing.
     */
    private var released = false

    fun bind() {
        binding.tvRetry.setOnClickListener { startLoad() }
        binding.tvLike.setOnClickListener { updateLikeStatus(aiResponse, 1) { refreshView() } }
        binding.tvDislike.setOnClickListener { updateLikeStatus(aiResponse, 2) { refreshView() } }
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) release()
        })
        startLoad()
    }

    /**
     * released is set first so blocks already queued skip their work; then the load is cancelled,
     * every pending post on main is removed and the loading dialog is dismissed.
     */
    private fun release() {
        released = true
        cancelLoad()
        main.removeCallbacksAndMessages(null)
        LoadingDialogHelper.dismiss(loadingDialog)
    }

    /** Runs [block] on the main thread while the dialog is up. */
    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!released) block()
        } else {
            main.post { if (!released) block() }
        }
    }

    override fun refreshView() = onMain {
        // State 4 shows like and dislike, state 5 shows retry, and any other state, such as
        // loading or answering, hides all three.
        val answered = aiResponse.state == 4
        binding.tvLike.visibility = if (answered) View.VISIBLE else View.GONE
        binding.tvDislike.visibility = if (answered) View.VISIBLE else View.GONE
        binding.tvLike.isSelected = aiResponse.likeStatus == 1
        binding.tvDislike.isSelected = aiResponse.likeStatus == 2
        binding.tvRetry.visibility = if (aiResponse.state == 5) View.VISIBLE else View.GONE
    }

    override fun setInputEnabled(enable: Boolean) = onMain {
        binding.tvRetry.isEnabled = enable
        binding.tvLike.isEnabled = enable
        binding.tvDislike.isEnabled = enable
    }

    override fun setLoadingVisible(visible: Boolean) = onMain {
        binding.pbLoading.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onContentUpdated() = onMain {
        // The whole buffer is copied each time, so the view shows the full answer so far, not just
        // the newest piece.
        binding.tvAnswer.text = aiResponse.contentData.answer.toString()
        refreshView()
        if (!aiResponse.stopScrollToBottom) {
            // Posted to the scroll view so it scrolls after the new text is laid out; skipped once
            // stopScrollToBottom is set.
            binding.svAnswer.post { binding.svAnswer.fullScroll(View.FOCUS_DOWN) }
        }
    }

    override fun showLoadingDialog() = onMain {
        // The loading dialog is made on first use and kept for later calls; with no activity and
        // none made yet, dialog stays null.
        val dialog = loadingDialog ?: fragment.activity?.let { LoadingDialog(it) }?.also { loadingDialog = it }
        LoadingDialogHelper.show(dialog)
    }

    override fun dismissLoadingDialog() = onMain {
        LoadingDialogHelper.dismiss(loadingDialog)
    }
}
