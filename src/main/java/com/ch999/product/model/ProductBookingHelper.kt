/*
 * Booking helpers for a product page. Text pickers turn city stock data or a pop message into
 * display strings. A branch runs one of two pullback callbacks. createBooking submits an
 * appointment and passes the outcome to the private showBookingDialog; only on success does it
 * then run onAppointmentCallback.
 */
package com.ch999.product.model

import com.blankj.utilcode.util.ActivityUtils
import com.ch999.commonUI.CommonDialog
import com.ch999.jiujibase.request.AppointmentRequest
import com.ch999.jiujibase.util.RouteHelper
import com.ch999.jiujibase.util.StringHttpCallback
import com.ch999.product.data.DetailNoCacheEntity
import app.config.ServerConfig
import okhttp3.Call

class ProductBookingHelper {
    /**
     * Exactly one callback runs per call: true selects onNormalPullback, false selects
     * onCarPullback.
     */
    fun callbackAfterPullback(standPop: Boolean, onNormalPullback: () -> Unit, onCarPullback: () -> Unit) {
        if (standPop) {
            onNormalPullback()
        } else {
            onCarPullback()
        }
    }

    /**
     * Yields an empty string when the bean or its label message is null, so callers can show it
     * without null checks.
     */
    fun bookingTip(cityStockBean: DetailNoCacheEntity.CityStockBean?): String = cityStockBean?.productLabelBookingMsg ?: ""

    fun createBooking(ppid: String, onAppointmentCallback: () -> Unit) {
        // The HTTP callback is bound to whichever activity is on top when the request is created.
        AppointmentRequest().submitAppointment(
            ppid,
            1,
            "",
            object : StringHttpCallback<String>(ActivityUtils.getTopActivity()) {
                override fun onSucc(response: String, data: String?, msg: String?, flag: Int) {
                    // The dialog is shown before onAppointmentCallback runs, and a null server
                    // message becomes an empty dialog body.
                    showBookingDialog(true, msg ?: "")
                    onAppointmentCallback()
                }

                override fun onError(call: Call, e: Exception, errorCode: Int) {
                    // On failure the dialog body is the exception message, or empty if it has
                    // none, and onAppointmentCallback is not invoked.
                    showBookingDialog(false, e.message ?: "")
                }
            }
        )
    }

    fun skuPopTip(skuPopMsg: String?): String = skuPopMsg ?: ""

    /**
     * isActivity true picks productBookingMsg, otherwise skuBookingMsg. Unlike bookingTip, this
     * needs a non-null bean.
     */
    fun bookingMessage(cityStockBean: DetailNoCacheEntity.CityStockBean, isActivity: Boolean = false): String =
        if (isActivity) cityStockBean.productBookingMsg else cityStockBean.skuBookingMsg

    /**
     * The title depends on success. The positive button dismisses the dialog and opens the member
     * booking page; the negative button only dismisses it.
     */
    private fun showBookingDialog(success: Boolean, msg: String) {
        CommonDialog.showConfirmDialog(
            ActivityUtils.getTopActivity(),
            if (success) "预约成功" else "预约失败",
            msg,
            "我的预约",
            "知道了",
            true,
            { dialog, _ ->
                dialog.dismiss()
                // The top activity is looked up again at click time, not reused from when the
                // dialog opened.
                RouteHelper.openUrl(ActivityUtils.getTopActivity(), "${ServerConfig.baseUrl()}/member/mybooking")
            },
            { dialog, _ ->
                dialog.dismiss()
            }
        )
    }
}
