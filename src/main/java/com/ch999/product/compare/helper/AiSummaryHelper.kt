/*
 * Fetches and shows an AI comparison summary for a compare tab, and wires a button that opens an
 * AI reply dialog for the same products. Each update rebinds the button. Unless the ppids are
 * unchanged and a fetch was already started, it then cancels the previous fetch, hides the summary
 * and starts a new fetch in the view lifecycle scope, but only for two or more products.
 */
package com.ch999.product.compare.helper

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.config.ServerConfig
import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.product.databinding.LayoutProductCompareAiSummaryBinding
import com.ch999.product.detail.ai.model.data.AIResponseData
import com.ch999.product.detail.ai.view.dialog.AIResponseDialogLauncher
import com.ch999.product.detail.ai.view.dialog.DefaultAIResponseDialogFragmentParam
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The AI summary block of a compare tab: the finished AI comparison of the compared products, if
 * there is one, and a button that opens the AI reply for them.
 */
class AiSummaryHelper(
    private val fragment: Fragment,
    private val bindingProvider: () -> LayoutProductCompareAiSummaryBinding?
) {
    private val launcher = AIResponseDialogLauncher({ fragment.activity })
    private var ppids: List<Int> = emptyList()
    private var job: Job? = null

    fun updatePpids(ppids: List<Int>) {
        val binding = bindingProvider() ?: return
        // The listener calls param when tapped, which reads the ppids field and not this argument,
        // so a tap uses the list saved below.
        binding.btnAiCompare.setOnClickListener { launcher.show(param(3, "AI综合对比")) }
        if (ppids == this.ppids && job != null) return
        this.ppids = ppids
        job?.cancel()
        binding.tvAiSummary.visibility = View.GONE
        if (ppids.size < 2) return
        job = fragment.viewLifecycleOwner.lifecycleScope.launch {
            val reply = JiujiHttp.post(AIResponseData::class.java, "${ServerConfig.getBaseUrl()}/cloudapi_nc/zeus/api/ai/getReply/v1")
                .setJsonBody(param(5, "AI对比总结"))
                .header("xservicename", "zeus")
                .awaitResult()
                .getOrNull()
            // The binding is fetched again after the request because it may be null by then. Only
            // a reply with status 2 and non-empty content is shown; any other result leaves the
            // summary hidden.
            val summary = bindingProvider()?.tvAiSummary ?: return@launch
            if (reply?.status == 2 && !reply.content.isNullOrEmpty()) {
                summary.text = reply.content
                summary.visibility = View.VISIBLE
            }
        }
    }

    private fun param(type: Int, title: String) =
        DefaultAIResponseDialogFragmentParam(type, title, 0, 0, ArrayList(ppids))

    fun release() {
        job?.cancel()
        job = null
    }
}
