package com.ch999.lib.tools.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ch999.View.LoadingDialog
import com.ch999.commonUI.ToastUtils
import com.ch999.lib.common.extension.LoadingDialogHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseUtilActivity : AppCompatActivity() {
    private val loadingDialog by lazy { LoadingDialog(this) }

    /**
     * Runs [load] in the activity's scope with the loading dialog up. A failure is shown as a toast.
     * With [keepLoading] the dialog stays up after a successful load.
     */
    fun loadWithLoading(keepLoading: Boolean = false, load: suspend CoroutineScope.() -> Unit): Job? {
        LoadingDialogHelper.show(loadingDialog)
        return lifecycleScope.launch {
            var loaded = false
            try {
                load()
                loaded = true
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                showToast(e.localizedMessage)
            } finally {
                if (!loaded || !keepLoading) LoadingDialogHelper.dismiss(loadingDialog)
            }
        }
    }

    fun showToast(msg: String?) {
        ToastUtils.show(this, msg)
    }

    // A message dialog that closes by itself
    fun showTip(msg: String?) {
        ToastUtils.showMessageDialog(this, msg)
    }
}
