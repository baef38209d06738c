/*
 * Loads an AI reply for the parameters a subclass supplies and shows it through aiResponse.
 * startLoad asks the getReply endpoint for the reply status, and handleResponseData then takes one
 * of three paths: open a server-sent-events chat stream, poll until a pending reply finishes, or
 * replay a finished reply. The stream listener and the replay coroutine both add text with
 * aiResponse.appendAnswer and change the state through setState2, which also toggles loading and
 * input. Coroutines run in lifecycleScope and are tracked in loadJobs, so cancelLoad can stop them
 * along with the live event source. Subclasses provide the view hooks and the cache, and may
 * extend prepareRequest.
 */
package com.ch999.product.detail.ai.view.helper

import androidx.annotation.CallSuper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.config.ServerConfig
import com.ch999.lib.jiujihttp.JiujiHttp
import com.scorpio.mylib.Tools.LogUtil
import com.ch999.jiujibase.request.processResult
import com.ch999.lib.common.util.ThreadUtil
import com.ch999.lib.jiujihttp.config.applyCommonHeaders
import com.ch999.lib.jiujihttp.request.JiujiRequest
import com.ch999.lib.statistics.StatisticsTracker
import com.ch999.lib.view.dialog.loading.LoadingDialogOwner
import com.ch999.product.detail.ai.model.data.AIResponseData
import com.ch999.product.detail.ai.model.data.EBAIResponse
import com.ch999.product.detail.ai.view.dialog.AIResponseDialogParam
import com.google.gson.Gson
import com.moczul.ok2curl.CurlInterceptor
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.sse.RealEventSource
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import org.json.JSONArray
import org.json.JSONObject

abstract class BaseAIResponseLoader:
    AIResponseView, LoadingDialogOwner {

    /**
     * These abstract members are the subclass contract: the request parameters, the response model
     * that every path writes into, the UI hooks, and an optional cache that can be null.
     */
    protected abstract val param: AIResponseDialogParam
    abstract val activity: FragmentActivity?
    protected abstract val aiResponse: EBAIResponse
    protected abstract fun refreshView()
    protected abstract fun setInputEnabled(enable: Boolean)
    protected abstract fun setLoadingVisible(visible: Boolean)
    protected abstract fun onContentUpdated()
    protected abstract val cache: AIResponseStore?

    private var realEventSource: RealEventSource? = null
    /**
     * This list holds every job started by launchInScope. Finished jobs stay in it until
     * cancelLoad cancels and clears the whole list.
     */
    private val loadJobs = mutableListOf<Job>()

    // 请求耗时打点
    private var connectStartTime: Long = 0L
    /**
     * Zero means no event has arrived yet. startAIRequest resets this to zero on each new
     * connection, so the first-event timing is logged once per stream.
     */
    private var firstEventTime: Long = 0L   // 收到首个 onEvent 的时刻
    private var firstAnswerTime: Long = 0L  // 收到首个有效 answer 的时刻

    /**
     * When activity is null this is null, and launchInScope then drops its block without running
     * it.
     */
    protected open val lifecycleScope: LifecycleCoroutineScope?
        get() = activity?.lifecycleScope

    /**
     * The old content is cleared before the coroutine starts, so a retry never shows text left
     * over from an earlier attempt.
     */
    override fun startLoad() {
        aiResponse.resetLoadContent()
        launchInScope {
            setState2(1)
            setInputEnabled(false)
            refreshView()
            // 获取是否有回复
            val aiResponseData = getAIResponseData()
            // A Result is either a failure or a success, so exactly one of these two branches
            // runs.
            aiResponseData.exceptionOrNull()?.let { e ->
                onError(e.localizedMessage)
            }
            if (aiResponseData.isSuccess) {
                handleResponseData(aiResponseData.getOrThrow())
            }
        }
    }


    /**
     * This stops pending coroutines and the stream, but it does not change aiResponse.state.
     */
    override fun cancelLoad() {
        loadJobs.forEach { it.cancel() }
        loadJobs.clear()
        realEventSource?.cancel()
        realEventSource = null
    }


    /**
     * The BI event is tracked before the request is sent, so it is recorded even if the request
     * then fails.
     */
    override fun updateLikeStatus(
        item: EBAIResponse,
        likeStatus: Int,
        onSuccess: () -> Unit
    ) {
        // 上报BI接口
        StatisticsTracker.trackEvent(
            "aiSuggestPopupUseful",
            likeStatus.toString(),
            "AI购买建议是否有用",
            params = mapOf("param" to param)
        )

        launchInScope {
            showLoadingDialog()
            val result = JiujiHttp.get(Any::class.java, "${ServerConfig.getBaseUrl()}/cloudapi_nc/zeus/api/ai/use/v1")
                .param("replyId", item.responseData?.replyId)
                .param("use", likeStatus)
                .applyServiceHeader()
                .awaitResult()
            // The dialog is dismissed on both success and failure. likeStatus and the onSuccess
            // callback are applied only when processResult reports success.
            dismissLoadingDialog()
            if (result.processResult().isSuccess) {
                item.likeStatus = likeStatus
                onSuccess.invoke()
            }
        }
    }

    /**
     * The job is recorded only when a scope exists. Without one, the block never runs and there is
     * nothing for cancelLoad to cancel.
     */
    protected fun launchInScope(block: suspend CoroutineScope.() -> Unit) {
        val job = lifecycleScope?.launch(block = block) ?: return
        loadJobs.add(job)
    }

    /**
     * The request body is param serialized as JSON. Both startLoad and the polling loop in
     * waitAIResponseData use this call.
     */
    private suspend fun getAIResponseData(): Result<AIResponseData> {
        val url = "${ServerConfig.getBaseUrl()}/cloudapi_nc/zeus/api/ai/getReply/v1"
        val request: JiujiRequest<AIResponseData> =
            JiujiHttp
                .post(AIResponseData::class.java, url)
                .jsonBody(param)
                .applyServiceHeader()
        return request.awaitResult()
    }

    private fun handleResponseData(aiResponseData: AIResponseData) {
        // responseData is stored before dispatching so that handleEventData and getLikeStatus can
        // read and update its replyId. A status other than 0, 1 or 2 matches no branch, so nothing
        // further happens and the current state remains.
        aiResponse.responseData = aiResponseData
        when (aiResponseData.status) {
            0 -> {
                logMessage("还没有回复，开始 ai 请求")
                startAIRequest()
            }

            1 -> {
                logMessage("有回复中的 ai 请求，等待")
                waitAIResponseData()
            }

            2 -> {
                val cacheData = cache?.getResponseData(param)
                // On a cache hit, the whole answer appears at once and is marked as answered (4).
                // On a miss, the reply is cached and then replayed one character at a time, so the
                // typing effect plays only the first time for params the cache recognizes.
                if (cacheData != null) {
                    logMessage("已经有缓存的回复，获取点赞状态，直接展示")
                    getLikeStatus(aiResponseData)
                    aiResponse.appendAnswer(aiResponseData.content ?: "")
                    aiResponse.stopScrollToBottom = true
                    setState2(4)
                } else {
                    logMessage("已经有回复，记录缓存，获取点赞状态，进行模拟展示")
                    cache?.saveResponseData(param, aiResponseData)
                    getLikeStatus(aiResponseData)
                    mockAIRequest(aiResponseData.content ?: "")
                }

            }
        }
    }

    /**
     * This runs in its own coroutine, in parallel with the display. A failed request is ignored
     * and leaves likeStatus as it was. javaObjectType asks for the boxed Integer class.
     */
    private fun getLikeStatus(aiResponseData: AIResponseData) {
        launchInScope {
            JiujiHttp
                .get(Int::class.javaObjectType, "${ServerConfig.getBaseUrl()}/cloudapi_nc/zeus/api/ai/getUse/v1")
                .param("replyId", aiResponseData.replyId)
                .applyServiceHeader()
                .awaitResult()
                .let {
                    if (it.isSuccess) {
                        LogUtil.log("获取点赞状态完成: " + it.getOrThrow())
                        aiResponse.likeStatus = it.getOrThrow()
                        refreshView()
                    }
                }
        }
    }

    /**
     * The loop polls at most 5 times, 3000 ms apart, so about 15 s pass before the timeout
     * message. A failed fetch uses up an attempt without logging. A status other than 1 goes back
     * to handleResponseData, which may start a stream or a replay.
     */
    private fun waitAIResponseData() {
        launchInScope {
            val total = 5L
            val interval = 3000L
            for (i in 0L until total) {
                logMessage("等待 ${interval}ms 执行第 ${i+1}/$total 次重试")
                delay(interval)
                getAIResponseData().getOrNull()?.let { aiResponseData ->
                    if (aiResponseData.status != 1) {
                        logMessage("获取到 ai 回复数据，结束")
                        handleResponseData(aiResponseData)
                        return@launchInScope
                    } else {
                        logMessage("ai 仍在回复中，继续")
                    }
                }
            }
            logMessage("循环结束，记为超时")
            onError(
                message = "对不起，当前询问过程已超时，请点击“重试”重新发起询问",
                errorMsgPrefix = ""
            )
        }
    }

    /**
     * 逐字模拟展示已有的回复
     */
    private fun mockAIRequest(mockResponse: String) {
        // Each character waits 40 ms after a 1000 ms pause. For example, a 250-character reply
        // takes about 1 s + 250 × 40 ms = 11 s before state 4 is set.
        launchInScope {
            aiResponse.state = 1
            setInputEnabled(false)
            delay(1)
            setState2(1)
            delay(1000)
            // 开始回复
            setState2(3)
            for (i in mockResponse.indices) {
                delay(40)
                aiResponse.appendAnswer(mockResponse[i].toString())
                onContentUpdated()
            }
            // 结束回复
            setState2(4)
        }
    }

    /**
     * 开始 ai 请求
     */
    private fun startAIRequest() {
        launchInScope {
            aiResponse.state = 1
            setInputEnabled(false)
            delay(1)
            setState2(1)
            Request.Builder().let {
                // If prepareRequest returns false, the coroutine ends with the state still at 1
                // and no connection opened.
                if (!prepareRequest(it)) {
                    return@launchInScope
                }
                val request = it.build()
                // Any previous stream is cancelled before it is replaced, so only one event source
                // writes into aiResponse at a time.
                realEventSource?.cancel()
                realEventSource = createEventSource(request)
                realEventSource?.connect(client)
                connectStartTime = System.currentTimeMillis()
                firstEventTime = 0L
                firstAnswerTime = 0L
            }
        }
    }

    /**
     * Overrides must call super, because this is where the URL, the JSON body and the headers are
     * set. An override can return false to stop the request.
     */
    @CallSuper
    protected open fun prepareRequest(requestBuilder: Request.Builder): Boolean {
        // A request with an empty URL is built only to collect the common JiujiHttp headers, which
        // are then copied onto the OkHttp builder.
        val earning: JiujiRequest<Any> = JiujiHttp.get(Any::class.java, "")
        applyCommonHeaders(JiujiHttp.getConfig(), earning)
        earning.headers?.forEach {
            requestBuilder.header(it.key, it.value.toString())
        }
        requestBuilder
            .url("${ServerConfig.getBaseUrl()}cloudapi_nc/zeus/api/ai/chat/v1")
            .postJson(param)
            .header("xservicename", "zeus")
        return true
    }

    /**
     * The client is created once per loader instance. The three-minute timeouts allow for
     * long-running streams. The curl interceptor forwards each request to the configured listener
     * only if one is set.
     */
    private val client by lazy {
        OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.MINUTES)
            .readTimeout(3, TimeUnit.MINUTES)
            .writeTimeout(3, TimeUnit.MINUTES)
            .addInterceptor(CurlInterceptor { curl ->
                JiujiHttp.getConfig().getCurlListener()?.invoke(curl)
            })
            .build()
    }

    private fun createEventSource(request: Request): RealEventSource {
        return RealEventSource(
            request = request,
            listener = object : EventSourceListener() {
                override fun onOpen(eventSource: EventSource, response: Response) {
                    super.onOpen(eventSource, response)
                    logMessage("已连接")
                }

                // If the stream closes without reaching answered or failed, empty content is
                // turned into an error, and partial content is kept and marked as answered.
                override fun onClosed(eventSource: EventSource) {
                    super.onClosed(eventSource)
                    ThreadUtil.postIO {
                        if (aiResponse.stateIsAnsweredOrFail) {
                            logMessage("已断开 ${aiResponse.state}")
                        } else {
                            if (aiResponse.contentData.isEmpty()) {
                                logMessage("已断开，回答为空，记为失败")
                                onError("连接断开")
                            } else {
                                logMessage("已断开，但不是已回答或失败状态，置为已回答 ${aiResponse.state}")
                                setState2(4)
                            }
                        }
                    }
                }
    
                // Each data payload is handled on an IO thread by handleEventData, which parses it
                // and updates the state.
                override fun onEvent(
                    eventSource: EventSource,
                    id: String?,
                    type: String?,
                    data: String
                ) {
                    super.onEvent(eventSource, id, type, data)
                    ThreadUtil.postIO {
                        handleEventData(data)
                    }
                }
    
                override fun onFailure(
                    eventSource: EventSource,
                    t: Throwable?,
                    response: Response?
                ) {
                    super.onFailure(eventSource, t, response)
                    // 如果用户主动停止，不需要处理
                    if (aiResponse.state == 4) {
                        logMessage("连接异常时状态为已回答，应该是用户主动停止，不需要处理")
                        return
                    }
                    // 检查是否包含错误信息
                    val errorMsg = checkFailure(response)
                    // The message is chosen in this order: the server's userMsg or msg, then the
                    // throwable's message followed by the response, then the response's string
                    // form alone.
                    ThreadUtil.postIO {
                        onError(
                            if (!errorMsg.isNullOrEmpty()) {
                                errorMsg
                            } else {
                                val thMessage = t?.localizedMessage ?: ""
                                if (thMessage.isNotEmpty()) {
                                    thMessage + ", $response"
                                } else {
                                    response.toString()
                                }
                            }
                        )
                    }
                }

                // The whole body is buffered and read from a clone, so the source buffer is not
                // consumed. userMsg wins over msg. A parse error or any other exception is logged
                // and gives null.
                private fun checkFailure(response: Response?): String? {
                    val body = response?.body ?: return null
                    return runCatching {
                        val source = body.source()
                        source.request(Long.MAX_VALUE)
                        val buffer = source.buffer.clone()
                        val content = buffer.readString(Charset.forName("UTF-8"))
                        if (content.isEmpty()) return null
                        val json = JSONObject(content)
                        json.optString("userMsg").let {
                            if (it.isNotEmpty()) {
                                return it
                            }
                        }
                        json.optString("msg").let {
                            if (it.isNotEmpty()) {
                                return it
                            }
                        }
                        return@runCatching null
                    }.getOrElse {
                        logMessage("checkFailure: " + it.localizedMessage)
                        return@getOrElse null
                    }
                }
        
        
            }
        )
    }

    /**
     * The partial answer is discarded and replaced by the message, or by the default retry text
     * when the message is null or empty. Then state 5 is set.
     */
    private fun onError(
        message: String?,
        errorMsgPrefix: String = "",
    ) {
        logMessage(message)
        aiResponse.resetLoadContent()
        aiResponse.appendAnswer("$errorMsgPrefix${if (message.isNullOrEmpty()) "对不起，加载出错了，请点击“重试”重新发起询问" else message}")
        setState2(5)
    }

    /**
     * Elapsed time is in seconds. For example, an event that arrives 1500 ms after connecting logs
     * 1.5s. A null payload still counts for this timing before it returns.
     */
    private fun handleEventData(data: String?) {
        if (firstEventTime == 0L) {
            firstEventTime = System.currentTimeMillis()
            val elapsed = (firstEventTime - connectStartTime) / 1000f
            logMessage("收到第一条 event: ${elapsed}s")
        }
        if (data == null) return

        // A payload that is not JSON leaves json null. The replyId step then skips it, and the
        // choices lookup returns.
        val json: JSONObject? = try {
            JSONObject(data)
        } catch (e: Exception) {
            logMessage("onEvent 转为 JSONObject 失败 $e")
            null
        }

        // 抓 replyId
        val aiResponseData = aiResponse.responseData
        // replyId is taken only while the stored one is missing or not positive, and only from a
        // positive value in the event, so it is set at most once per reply.
        if (aiResponseData != null && (aiResponseData.replyId ?: 0) <= 0) {
            val replyId = json?.optInt("replyId") ?: 0
            if (replyId > 0) {
                aiResponseData.replyId = replyId
                LogUtil.log("回复过程中获取到 replyId=$replyId")
                refreshView()
            }
        }

        val choices: JSONArray = json?.optJSONArray("choices") ?: return
        for (i in 0 until choices.length()) {
            val choice = choices.optJSONObject(i) ?: continue
            // When a choice has finishReason "stop", the reply is marked answered and cached with
            // status 2 and the accumulated text, so the next load goes to the cache branch.
            if (choice.optString("finishReason") == "stop") {
                // 停止回复
                setState2(4)
                logMessage("回复停止，记录缓存")
                aiResponse.responseData?.let {
                    it.status = 2
                    it.content = aiResponse.contentData.answer.toString()
                    cache?.saveResponseData(param, it)
                }
            } else {
                // A choice without a delta ends the whole method, so later choices in the same
                // event are skipped. optString returns an empty string when content is missing.
                val content = choice.optJSONObject("delta") ?: return
                val answer = content.optString("content")
                if (firstAnswerTime == 0L) {
                    firstAnswerTime = System.currentTimeMillis()
                    val elapsed = (firstAnswerTime - connectStartTime) / 1000f
                    logMessage("收到第一条 answer: ${elapsed}s")
                }
                aiResponse.appendAnswer(answer)
                onContentUpdated()
                // The first content changes state 1 to answering (3). In any other state besides
                // 3, the text is still appended and the mismatch is only logged.
                if (aiResponse.state == 1) {
                    setState2(3)
                } else if (aiResponse.state != 3) {
                    logMessage("收到回答，但是当前处于 ${aiResponse.state} 状态")
                }
            }
        }
    }

    /**
     * Whether a state counts as running comes from EBAIResponse.isRunningSate. Running shows
     * loading and locks input, and any other state does the reverse. onContentUpdated is called on
     * every change.
     */
    protected fun setState2(state: Int) {
        LogUtil.log("设置状态 $state, $aiResponse")
        aiResponse.state = state
        if (EBAIResponse.isRunningSate(state)) {
            setLoadingVisible(true)
            setInputEnabled(false)
        } else {
            setLoadingVisible(false)
            setInputEnabled(true)
        }
        onContentUpdated()
    }

    /**
     * Gson serializes the body, and toByteArray encodes it as UTF-8, which matches the declared
     * charset.
     */
    protected fun Request.Builder.postJson(body: Any): Request.Builder {
        val json = Gson().toJson(body)
        return post(json.toByteArray().toRequestBody("application/json; charset=utf-8".toMediaType()))
    }

    protected fun logMessage(message: Any?) {
        LogUtil.log(message.toString())
    }

    /**
     * This adds the zeus service header to each JiujiHttp call in this class. prepareRequest sets
     * the same header on the stream request.
     */
    private fun <T> JiujiRequest<T>.applyServiceHeader(): JiujiRequest<T> {
        header("xservicename", "zeus")
        return this
    }
}
