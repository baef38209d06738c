/*
 * Runs bank card recognition in two steps on one instance. requestCameraPermission gets camera
 * permission and an OCR access token, picks a fresh jpg path in ocrFile, and opens the camera
 * screen for a result with REQUEST_CODE_BANKCARD. recognizeBankCard2 then sends the image saved at
 * that path to OCR and hands back card number, bank name and a type code as a JSON string. The
 * token flag is in the companion, so all instances share it. Loading and toasts are posted to the
 * UI thread because OCR callbacks may arrive on other threads.
 */
package ch999.app.UI.helper

import android.app.Activity
import android.content.Intent
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.baidu.ocr.sdk.model.BankCardParams
import com.baidu.ocr.sdk.model.BankCardResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.ch999.View.LoadingView
import com.ch999.baseres.permission.PermissionRequester
import com.ch999.commonUI.CommonDialog
import com.ch999.commonUI.ToastUtils
import com.ch999.lib.common.extension.LoadingDialogHelper
import com.scorpio.mylib.utils.FileUtils
import org.json.JSONObject
import java.io.File

class BankCardRecognizer(val activity: Activity) {

    companion object {
        const val REQUEST_CODE_BANKCARD = 20011
        const val CONTENT_TYPE_BANK_CARD = "bankCard"
        /**
         * Once it is true, initOcrToken skips the network init for every instance. No shown code
         * sets it back to false.
         */
        private var hasGotToken = false
    }


    /**
     * Set just before the camera is launched and read by recognizeBankCard2. While it is still
     * null, recognition stops at the save-failure toast.
     */
    private var ocrFile: String? = null

    private val loading by lazy { LoadingView(activity) }

    private class AccessTokenListener(
        private val callback: (Boolean) -> Unit,
        private val recognizer: BankCardRecognizer
    ) : OnResultListener<AccessToken> {
        /**
         * The shared flag is set before the callback, so later permission flows reach the camera
         * without asking for a new token.
         */
        override fun onResult(result: AccessToken) {
            hasGotToken = true
            callback(true)
        }

        override fun onError(error: OCRError) {
            error.printStackTrace()
            recognizer.showToast("OCR初始化失败，请稍后再试")
            // The false result makes requestCameraPermission return without opening the camera.
            callback(false)
        }
    }

    /**
     * 初始化OCR Token
     */
    private fun initOcrToken(callback: (Boolean) -> Unit) {
        if (hasGotToken) {
            callback(true)
            return
        }

        OCR.getInstance(activity).initAccessToken(AccessTokenListener(callback, this), activity)
    }

    private fun dismissLoading() {
        LoadingDialogHelper.dismiss(loading)
    }

    /**
     * A null or empty message is dropped without a toast.
     */
    private fun showToast(message: String?) {
        message?.takeIf { it.isNotEmpty() }?.let {
            activity.runOnUiThread {
                showToastOnUi(it)
            }
        }
    }

    private fun showToastOnUi(message: String) {
        ToastUtils.show(activity, message)
    }

    fun recognizeBankCard2(callback: (params: String) -> Unit) {
        // Stops when the camera left no file at the path. The callback is never called in that
        // case.
        if (ocrFile.isNullOrEmpty() || File(ocrFile ?: "").exists().not()) {
            showToast("照片保存失败，请稍后再试")
            return
        }

        // Closes the loading dialog shown before the camera was launched.
        activity.runOnUiThread {
            dismissLoading()
        }

        val param = BankCardParams().apply {
            imageFile = File(ocrFile ?: "")
        }
        val ocr = OCR.getInstance(activity)
        ocr.recognizeBankCard(param, object : OnResultListener<BankCardResult> {
            override fun onResult(result: BankCardResult) {
                val str = JSONObject()
                str.put("cardNum", result.bankCardNumber)
                str.put("bankName", result.bankName)

                // Credit maps to "2", Debit to "1", and any other type to "0". A debit card yields
                // {"cardNum":…,"bankName":…,"type":"1"}.
                str.put(
                    "type",
                    when(result.bankCardType) {
                        BankCardResult.BankCardType.Credit -> "2"
                        BankCardResult.BankCardType.Debit -> "1"
                        else -> "0"
                    }
                )
                activity.runOnUiThread {
                    dismissLoading()
                    callback(str.toString())
                }
            }

            // On failure only a toast with the OCR message is shown. The callback is not called.
            override fun onError(error: OCRError) {
                error.printStackTrace()
                activity.runOnUiThread {
                    dismissLoading()
                    showToast("银行卡识别失败(${error.message})，请稍后再试")
                }
            }
        })
    }

    /**
     * 请求相机权限并启动OCR识别
     */
    fun requestCameraPermission() {
        PermissionRequester(activity).request(4103) { isGranted ->
            if (isGranted) {
                activity.runOnUiThread {
                    LoadingDialogHelper.dismiss(loading)
                }

                // The token must succeed before a file path is created or the camera is started.
                initOcrToken { success ->
                    if (!success) return@initOcrToken
                    activity.runOnUiThread {
                        LoadingDialogHelper.show(loading)
                    }

                    //银行卡识别
                    ocrFile = FileUtils.createFile(
                        activity,
                        "ocr_${System.currentTimeMillis()}.jpg"
                    )
                    // Tells the camera screen where to write the photo and to use bank card mode.
                    val intent = Intent(activity, CameraActivity::class.java).apply {
                        putExtra("outputFilePath", ocrFile)
                        putExtra("contentType", CONTENT_TYPE_BANK_CARD)
                    }
                    activity.startActivityForResult(intent, REQUEST_CODE_BANKCARD)
                }
            } else {
                CommonDialog.show(activity, 16789508)
            }
        }
    }
}
