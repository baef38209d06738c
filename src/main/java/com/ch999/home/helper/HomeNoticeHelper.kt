package com.ch999.home.helper

import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.ch999.home.model.HomeNoticeRepository
import com.ch999.home.model.bean.HomePopupWindow
import com.ch999.home.view.widget.LoginWeakCheckBanner
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.StringHttpCallback
import com.scorpio.mylib.Routers.Router
import okhttp3.Call
import kotlinx.coroutines.launch

/**
 * The notices the home page shows on opening, one after the other, and the phone-number banner.
 * The notices load on the first resume; [checkAndShow] shows them once loaded (or as soon as they
 * arrive). Confirming a notice reports it to the server.
 */
class HomeNoticeHelper(private val activity: AppCompatActivity) {
    fun interface OnShowListener {
        fun onShow()
    }

    private val repository = HomeNoticeRepository()
    private val popupWindows = MutableLiveData<Result<HomePopupWindow>>()
    private var notices: MutableList<HomePopupWindow.Notice>? = null
    private var pending: Pair<(Boolean) -> Unit, () -> Unit>? = null
    private var dialog: AlertDialog? = null
    private var showListener: OnShowListener? = null
    private var loaded = false
    private var weakChecked = false

    init {
        popupWindows.observe(activity) { result ->
            notices = result.getOrNull()?.list.orEmpty().toMutableList()
            pending?.let { (onConfirm, onCancel) ->
                pending = null
                if (!showNext(onConfirm, onCancel)) onConfirm(false)
            }
        }
    }

    fun setOnShowListener(listener: OnShowListener) {
        showListener = listener
    }

    /** Loads the notices and asks for the banner on the first resume ([showPromotion]: an install promotion is up instead). */
    fun onResume(banner: LoginWeakCheckBanner?, showPromotion: Boolean) {
        if (!loaded) {
            loaded = true
            repository.loadPopupWindows(!showPromotion, popupWindows)
        }
        showWeakCheck(banner)
    }

    fun onPause() {
    }

    fun onDestroy() {
        dismiss()
        pending = null
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Shows the next notice unless [shouldWait]; true when one shows or will show once loaded.
     * [onConfirm] gets true while more notices follow, [onCancel] runs when one is cancelled.
     */
    fun checkAndShow(shouldWait: Boolean, onConfirm: (Boolean) -> Unit, onCancel: () -> Unit): Boolean {
        if (shouldWait || isShowing()) return false
        val list = notices
        if (list == null) {
            pending = onConfirm to onCancel
            return true
        }
        return showNext(onConfirm, onCancel)
    }

    private fun showNext(onConfirm: (Boolean) -> Unit, onCancel: () -> Unit): Boolean {
        val notice = notices?.removeFirstOrNull() ?: return false
        if (activity.isFinishing) return false
        dialog = AlertDialog.Builder(activity)
            .setTitle(notice.title)
            .setMessage(notice.content)
            .setPositiveButton("知道了") { _, _ ->
                dialog = null
                confirm(notice)
                if (!notice.link.isNullOrEmpty()) Router.Builder().build(notice.link).create(activity).go()
                val more = !notices.isNullOrEmpty()
                onConfirm(more)
                if (more) showNext(onConfirm, onCancel)
            }
            .setOnCancelListener {
                dialog = null
                onCancel()
            }
            .show()
        showListener?.onShow()
        return true
    }

    private fun confirm(notice: HomePopupWindow.Notice) {
        when {
            notice.noticeType != null -> repository.confirmPriceProtectNotice(notice.noticeType)
            notice.popType > 0 -> repository.confirmPopupByType(notice.popType)
            else -> repository.confirmPopup(activity, object : StringHttpCallback<String>(activity) {
                override fun onSucc(response: String, extra: String, extraMsg: String, id: Int) {
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                }
            })
        }
    }

    /** Asks the server once whether to show a logged-in user the phone-number banner, and shows it. */
    fun showWeakCheck(banner: LoginWeakCheckBanner?) {
        if (banner == null || weakChecked || !BaseInfo.getInstance(activity).info.isLogin) return
        weakChecked = true
        activity.lifecycleScope.launch {
            val bean = repository.getWeakCheck().getOrNull() ?: return@launch
            if (!bean.show) return@launch
            banner.show(bean, onConfirm = {
                activity.lifecycleScope.launch { repository.confirmWeakCheck() }
            }, onChange = {
                if (!bean.changeLink.isNullOrEmpty()) Router.Builder().build(bean.changeLink).create(activity).go()
            })
        }
    }
}
