/*
 * Gives fragments shortcuts to loading, toast and tip helpers by forwarding each call to the host
 * activity when it is a BaseUtilActivity. With any other host the calls do nothing, and
 * loadWithLoading returns null instead of a Job.
 */
package com.ch999.lib.tools.base.fragment

import androidx.fragment.app.Fragment
import com.ch999.lib.tools.base.BaseUtilActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

open class BaseUtilFragment : Fragment() {
    protected fun getUtilActivity(): BaseUtilActivity? {
        // requireActivity throws if the fragment is not attached, so call these helpers only while
        // it is attached.
        return requireActivity() as? BaseUtilActivity
    }

    fun loadWithLoading(keepLoading : Boolean = false, load: suspend CoroutineScope.() -> Unit): Job? =getUtilActivity()?.loadWithLoading(keepLoading,load)

    // Shows the failure as a toast and returns the result unchanged
    fun <T> Result<T>.handleResult() =also { res ->
        res.onFailure{
            showError(it)
        }
    }
    fun showToast(
        msg: String?,
    ) {
        getUtilActivity()?.showToast(msg)
    }

    fun showError(
       e: Throwable,
    ) = showToast(e.localizedMessage)

    fun showTip(msg: String?) = getUtilActivity()?.showTip(msg)
}
