/*
 * Bridges a web page in a Tencent X5 WebView to native features. JavaScript calls the annotated
 * methods with JSON strings, which are read with JsonUtils; the work runs on the WebView's UI
 * thread through post. Results go back by evaluating a named JavaScript function through callJs.
 * Back, header visibility, sharing and reload are handed to a JavascriptListener that the host
 * sets with setListener. The host must send face-verify page results to onFaceVerifyResult and
 * start bank card OCR with startBankCardOcr after scanBankCard.
 */
package ch999.app.UI.helper

import android.app.Activity
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.alipay.sdk.app.AuthTask
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.JsonUtils
import com.ch999.commonUI.ToastUtils
import com.ch999.jiujibase.helper.CalendarEventHelper
import com.ch999.jiujibase.util.AppSwitchUtil
import com.ch999.jiujibase.util.JumpUtil
import com.ch999.jiujibase.util.SdkInitUtil
import com.ch999.lib.common.extension.dp2px
import com.ch999.lib.common.extension.openLink
import com.ch999.user.helper.FaceVerifyHelper
import com.ch999.util.StatusBarUtil
import com.scorpio.mylib.Tools.LogUtil
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import com.tencent.smtt.sdk.WebView
import app.config.ServerConfig
import header.AppHeaderUtil
import org.json.JSONObject
import java.util.LinkedHashMap

class JiujiJavascriptHelper(private val context: Activity, private val mWebView: WebView) {
    companion object {
        const val NATIVE_METHOD_TAG = "nineJsBridge"
    }

    private var mListener: JavascriptListener? = null

    /**
     * Built lazily, so the recognizer is only created when a bank card method first uses it.
     */
    private val bankCardOcrHelper by lazy {
        BankCardRecognizer(context)
    }

    /**
     * Set only when appFaceVerify opens the verify page and cleared by onFaceVerifyResult, so only
     * results from that flow reach JavaScript.
     */
    private var toRealNameVerify = false
    private val JS_METHOD_HEADER = "javascript:"

    interface JavascriptListener {
        fun share(json: String?)
        fun onBack()
        fun setCanBack(canBack: Boolean)
        fun setHeaderVisible(isShow: Boolean)
        fun reloadWebDialog()
    }


    /**
     * Face verification is set up once per helper, and only when SdkInitUtil.canInit allows it.
     */
    init {
        if (SdkInitUtil.canInit()) {
            FaceVerifyHelper.getInstance().init(context)
        }
    }

    fun setListener(listener: JavascriptListener?) {
        mListener = listener
    }

    /**
     * JavascriptInterface methods run on a WebView background thread, so work that touches views,
     * the listener or the activity is posted to the WebView's queue.
     */
    private fun runOnUi(runnable: Runnable) {
        mWebView.post(runnable)
    }

    private fun showMessage(msg: String?) {
        if (msg.isNullOrEmpty()) return
        runOnUi {
            ToastUtils.show(context, msg)
        }
    }

    /**
     * A non-empty String is wrapped in single quotes after escaping backslashes and then quotes,
     * so it's becomes 'it\'s'. Other values go in through toString, so an empty string gives f()
     * and null gives f(null). A null handler drops the call.
     */
    fun callJs(methodName: String?, params: Any?) {
        if (TextUtils.isEmpty(methodName)) return
        mWebView.handler?.post {
            val arg = if (params is String && params.isNotEmpty()) "'${params.replace("\\", "\\\\").replace("'", "\\'")}'" else "$params"
            mWebView.evaluateJavascript("$JS_METHOD_HEADER$methodName($arg)", null)
        }
    }

    @JavascriptInterface
    fun getAlipayAuth(json: String?) {
        if (!AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            showMessage("请先安装支付宝客户端")
            return
        }
        val authInfo = JsonUtils.getString(json, "authInfo", "")
        if (authInfo.isNullOrEmpty()) {
            showMessage("支付宝授权参数为空，请稍后重试！")
            return
        }
        // authV2 blocks until the user finishes, so it runs on its own thread; showMessage and
        // callJs post their UI work back.
        Thread {
            val authResult = AuthTask(context).authV2(authInfo, true)
            LogUtil.debug("authResult: resultStatus=${authResult["resultStatus"]}")
            // A 9000 status goes on to parse the result. 6001 shows nothing, while 4000, 6002 and
            // unlisted statuses show a toast carrying the status code.
            when (authResult["resultStatus"]) {
                "9000" -> {
                    val data = LinkedHashMap<String, String>()
                    // The result is an ampersand-joined key=value list, so
                    // "result_code=200&auth_code=x1" maps result_code to 200 and auth_code to x1.
                    // Only the text up to a second '=' is kept as the value.
                    authResult["result"]?.split("&")?.forEach {
                        val parts = it.split("=")
                        if (parts.size >= 2) {
                            data[parts[0]] = parts[1]
                        }
                    }
                    //授权返回码
                    val authCode = data["auth_code"]
                    // Only 200 calls alipayAuthCallback with {"code": auth_code}. 1005 is silent,
                    // and other codes toast with the code.
                    when (data["result_code"]) {
                        "200" -> {
                            val result = JSONObject()
                            result.put("code", authCode)
                            callJs("alipayAuthCallback", result.toString())
                        }
                        "1005" -> {
                        }
                        "202" -> {
                            showMessage("系统异常(c=${data["result_code"]})，请稍后再试！")
                        }
                        else -> {
                            showMessage("支付宝授权失败(c=${data["result_code"]})，请稍后再试！")
                        }
                    }
                }
                "4000" -> {
                    //系统异常
                    showMessage("系统异常(s=${authResult["resultStatus"]})，请稍后再试！")
                }
                "6002" -> {
                    showMessage("网络连接出错(s=${authResult["resultStatus"]})，请稍后再试！")
                }
                "6001" -> {
                }
                else -> {
                    showMessage("支付宝授权失败(s=${authResult["resultStatus"]})，请稍后再试！")
                }
            }
        }.start()
    }

    /***
     * 整体页面刷新
     */
    @JavascriptInterface
    fun backToWebDialogAndReload() {
        runOnUi {
            mListener?.reloadWebDialog()
        }
    }

    /***
     *APP头部配置
     */
    @JavascriptInterface
    fun toggleAppHeader(json: String?) {
        if (TextUtils.isEmpty(json)) return
        // Without a listener, nothing happens, not even the callback.
        mListener ?: return
        val action = JsonUtils.getInt(json, "action", -1)
        if (action == -1) return
        runOnUi {
            mListener!!.setHeaderVisible(action == 1)
        }
        // The callback is optional. A status bar height of zero or less falls back to 24dp before
        // building the header data.
        val callback = getCallbackName(json) ?: return
        val height = StatusBarUtil.getStatusBarHeight(context).let {
            return@let if (it <= 0) 24.dp2px() else it
        }
        callJs(callback, AppHeaderUtil.buildCallbackData(context, height))
    }

    /***
     * 扫描银行卡
     */
    @JavascriptInterface
    fun scanBankCard() {
        // Does nothing while the switch is off. Otherwise it only asks for camera permission;
        // recognition starts when the host calls startBankCardOcr.
        if (!AppSwitchUtil.isOpen()) return
        runOnUi {
            bankCardOcrHelper.requestCameraPermission()
        }
    }

    @JavascriptInterface
    fun appFaceVerify(json: String?) {
        if (json.isNullOrEmpty()) return
        // needFinish defaults to 0 and is passed unchanged in the page URL.
        val needFinish = JsonUtils.getInt(json, "needFinish", 0)
        runOnUi {
            toRealNameVerify = true
            context.openLink("${ServerConfig.getBaseUrl()}/member/face-verify?needFinish=$needFinish&needResult=1")
        }
    }

    /***
     * 开启人脸识别
     */
    @JavascriptInterface
    fun startFaceVerify(json: String?) {
        if (json.isNullOrEmpty()) return
        val certifyId = JsonUtils.getString(json, "certifyId", "")
        // Without a certifyId no verification starts and JavaScript gets no callback.
        if (certifyId.isEmpty()) return
        runOnUi {
            FaceVerifyHelper.getInstance().startVerify(context, certifyId) { result ->
                val resultStatus = result["resultStatus"]
                val callbackData = JSONObject()
                // Success when success is "true" or resultStatus is 9000, giving status "1".
                // Anything else gives status "0" plus a userMsg.
                if (!(result["success"] == "true" || resultStatus == "9000")) {
                    //刷脸失败
                    callbackData.put("status", "0")
                    var userMsg: String? = null
                    when (resultStatus) {
                        "4000" -> userMsg = "系统异常，请您稍后再试"
                        "4001" -> userMsg= "客户端接入异常，请您稍后再试"
                        "4002" -> userMsg = "没有赋予摄像头权限，请您赋予后再试"
                        "4003" -> userMsg = "启动摄像头失败，可能是硬件问题或系统问题，请您检查后再试"
                        "6001" -> userMsg = ""
                        "6002" -> userMsg = "网络异常，请您稍后再试"
                        "6003" -> userMsg = "业务异常，因特定原因刷脸不通过，请您稍后再试"
                        "6004" -> userMsg = "刷脸频次过高或失败次数过多，请您稍等再试"
                        "6005" -> userMsg = "API 限流中，请您稍后再试"
                    }
                    // 6001 maps to an empty string, not null, so it skips this fallback and
                    // JavaScript receives an empty userMsg. Unlisted codes use a non-empty
                    // errorMessage, then a message with the code, then a generic one.
                    if (userMsg == null){
                        userMsg = result["errorMessage"]?.takeIf { it.isNotEmpty() } ?: if (!resultStatus.isNullOrEmpty())
                            "错误码：${resultStatus}，请联系在线客服"
                        else
                            "请联系在线客服"
                    }
                    callbackData.put("userMsg", userMsg)
                }else{
                    //刷脸成功
                    callbackData.put("status", "1")
                }
                callJs("startFaceVerifyCallback", callbackData.toString())
            }
        }
    }

    /**
     * Reads the "callback" key and returns null for empty JSON or a missing key.
     */
    fun getCallbackName(json: String?): String? {
        if (!TextUtils.isEmpty(json)) return JsonUtils.getString(json, "callback", null)
        return null
    }

    @JavascriptInterface
    fun appShare(json: String?) {
        // Passes the raw JSON to the listener unparsed; it may be null.
        if (mListener != null) {
            runOnUi {
                mListener?.share(json)
            }
        }
    }


    /**
     * 唤起原生ocr扫描银行卡
     */
    fun startBankCardOcr() {
        // The recognizer's JSON string is quoted by callJs before scanBankCardCallback receives
        // it.
        bankCardOcrHelper.recognizeBankCard2 { json ->
            callJs("scanBankCardCallback", json)
        }
    }

    /*
    * 扫码加入购物车
    * */
    @JavascriptInterface
    fun closeScanCartPage() {
        try {
            // Posts bus event 10104 for whatever subscriber handles it; any exception from posting
            // is printed, not rethrown.
            val event = BusEvent(10104)
            BusProvider.getInstance().post(event)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    @JavascriptInterface
    fun appOpenUrl(json: String?) {
        if (json.isNullOrEmpty())
            return
        try {
            // getString throws when "url" is absent, which the catch below absorbs. The jump runs
            // on the bridge thread, not posted.
            val url = JSONObject(json)
                .getString("url")
            if (!url.isNullOrEmpty()) {
                JumpUtil.openUrl(context, url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onFaceVerifyResult(result: String?) {
        // The flag is cleared before calling JavaScript, so a second result without a new
        // appFaceVerify is ignored.
        if (toRealNameVerify) {
            toRealNameVerify = false
            callJs("appFaceVerifyCallBack", result)
        }
    }

    @JavascriptInterface
    fun appAddCalendarEvent(json: String?) {
        if (json.isNullOrEmpty())
            return
        // The key here is "callBack" with a capital B, unlike getCallbackName. Missing fields
        // become empty strings.
        val callBack = JsonUtils.getString(json, "callBack", "")
        val title = JsonUtils.getString(json, "title", "")
        val startTime = JsonUtils.getString(json, "startTime", "")
        val endTime = JsonUtils.getString(json, "endTime", "")
        val text = JsonUtils.getString(json, "text", "")
        runOnUi {
            CalendarEventHelper.requestAndCreateEvent(
                activity = context,
                title = title,
                description = text,
                startTimeStr = startTime,
                endTimeStr = endTime
            ) { result ->
                val callbackData = JSONObject()
                // CREATED maps to 1 and DENIED maps to 3; every other result maps to 2.
                val code = when (result) {
                    CalendarEventHelper.CalendarResult.CREATED -> 1
                    CalendarEventHelper.CalendarResult.DENIED -> 3
                    else -> 2
                }
                callbackData.put("code", code)
                // With no callback name, the calendar result is discarded.
                if (!callBack.isNullOrEmpty()) {
                    callJs(callBack, callbackData.toString())
                }
            }
        }
    }

    @JavascriptInterface
    fun appBackEvent() {
        if (mListener != null) {
            runOnUi {
                mListener?.onBack()
            }
        }
    }

    @JavascriptInterface
    fun appCanBack(json: String?) {
        if (TextUtils.isEmpty(json))
            return
        if (mListener != null) {
            runOnUi {
                // canBack defaults to true when the key is missing.
                mListener?.setCanBack(JsonUtils.getBoolean(json, "canBack", true))
            }
        }
    }
}
