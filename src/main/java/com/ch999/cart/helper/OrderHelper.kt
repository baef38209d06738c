/*
 * Holds the choices the confirm page reads back through its getters: the pay type, the
 * state-subsidy flag, the installment name and period, and a pending-refresh flag. setCallback
 * supplies the InstallmentHelper.Callback. setInstallment wires the card's button to
 * pickInstallment, which builds a request from that callback and shows InstallmentDialog when the
 * reply succeeds. After a pick it stores the choice, then calls refreshSummary and refreshGovInfo.
 * bindAppointSection must run before the appointment dialogs, because their picks go to the
 * callbacks it stores until release clears them. bindPay draws the payment rows and calls
 * onDeliveryRefresh when the choice changes.
 */
package com.ch999.cart.helper

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.ch999.cart.databinding.ActivityCartConfirmOrder2Binding
import com.ch999.cart.databinding.LayoutCartConfirmAppointTimeBinding
import com.ch999.cart.databinding.LayoutCartConfirmDistributionBinding
import com.ch999.cart.model.StockStateTimeData
import com.ch999.cart.view.dialog.CartConfirmAppointTimeDialog
import com.ch999.cart.view.dialog.InstallmentDialog
import com.ch999.jiujibase.data.ShunshoumaiEntity
import com.ch999.jiujibase.data.installment.InstallmentSelection
import com.ch999.jiujibase.data.installment.InstalmentBean
import com.ch999.jiujibase.model.DialogBean
import com.ch999.jiujibase.util.JsonCallback
import com.ch999.jiujibase.util.showDialog
import com.ch999.cart.model.InstallmentSubmitRequest
import okhttp3.Call

/**
 * The confirm-order page's parts around the price preview: appointment times, payment methods,
 * government-subsidy popups, the installment card, and the state the page sends with each preview.
 */
class OrderHelper(
    private val activity: Activity,
    private val binding: ActivityCartConfirmOrder2Binding,
    private val pageId: () -> String,
    private val onDeliveryRefresh: () -> Unit
) {
    /**
     * The last preview passed to updateByStock or bindStockState; each call replaces it, including
     * with null.
     */
    private var stock: StockStateTimeData? = null
    /**
     * Starts at 0 and is set by resetDeliveryInfo or by a tap in bindPay. bindPay also replaces it
     * when none of the offered methods has this type.
     */
    private var payType = 0
    /**
     * Set by setStateSubsidyVisible and cleared by resetDeliveryInfo, so each reset needs a new
     * offer before the flag reads true again.
     */
    private var useStateSubsidy = false
    /**
     * Only stored and read back through setPendingRefresh and isPendingRefresh.
     */
    private var pendingRefresh = false
    /**
     * Together with installmentPeriod, this decides isInstallment. Both fields are set by
     * setInstallment or by a pick in pickInstallment.
     */
    private var installmentName: String? = null
    /**
     * The divisor in refreshSummary. A value of 0 or less makes isInstallment false, which hides
     * the card.
     */
    private var installmentPeriod = 0
    /**
     * Null until setCallback runs. Without it, pickInstallment does nothing and refreshSummary
     * uses a payable price of 0.0.
     */
    private var installmentCallback: InstallmentHelper.Callback? = null
    /**
     * The last picker result. It is handed back to InstallmentDialog so the next picker can start
     * from it.
     */
    private var installmentSelection: InstallmentSelection? = null
    /**
     * These three callbacks are set by bindAppointSection and nulled by release. The safe-call
     * invokes do nothing outside that window.
     */
    private var onHomeTimeSelected: ((Boolean, StockStateTimeData.AppointToShopTimeBean, StockStateTimeData.AppointToShopTimeBean.ItemBeanX) -> Unit)? = null
    private var onShopTimeSelected: ((StockStateTimeData.AppointToShopTimeBean, StockStateTimeData.AppointToShopTimeBean.ItemBeanX?) -> Unit)? = null
    private var onAppointRefresh: (() -> Unit)? = null

    /** Brings the installment card in line with the payable price. */
    fun refreshSummary() {
        val card = binding.installmentCard
        // A null callback gives null != false, which is true, so the card still shows whenever
        // isInstallment holds. Only an explicit false from canUseInstallment hides it.
        card.root.isVisible = isInstallment() && installmentCallback?.canUseInstallment() != false
        if (card.root.isVisible) {
            card.tvInstallmentTitle.text = "分期付款"
            card.tvMethodName.text = installmentName ?: ""
            val payable = installmentCallback?.payablePrice ?: 0.0
            // Per-period amount is payable divided by period, to two decimals. For example, a
            // payable of 3000.0 over 12 periods reads "¥250.00 x 12期".
            card.tvPeriodPrice.text = if (installmentPeriod > 0) {
                "¥%.2f x %d期".format(payable / installmentPeriod, installmentPeriod)
            } else ""
        }
    }

    /** Clears what the page chose for delivery (pay type [pay]) before a new preview. */
    fun resetDeliveryInfo(pay: Int) {
        // Replaces the pay type outright, and drops the subsidy flag until setStateSubsidyVisible
        // is called again.
        payType = pay
        useStateSubsidy = false
    }

    /**
     * Stores the pick and refresh callbacks that the appointment dialogs use later, and sets the
     * section's title and hint. A second call replaces the earlier callbacks.
     */
    fun bindAppointSection(
        appointBinding: LayoutCartConfirmAppointTimeBinding,
        onSelected: (Boolean, StockStateTimeData.AppointToShopTimeBean, StockStateTimeData.AppointToShopTimeBean.ItemBeanX) -> Unit,
        onShopSelected: (StockStateTimeData.AppointToShopTimeBean, StockStateTimeData.AppointToShopTimeBean.ItemBeanX?) -> Unit,
        onRefresh: () -> Unit
    ) {
        onHomeTimeSelected = onSelected
        onShopTimeSelected = onShopSelected
        onAppointRefresh = onRefresh
        appointBinding.tvAppointTitle.text = "预约送达时间"
        appointBinding.content.tvAppointTime.hint = "请选择"
    }

    fun selectAppointTime(
        appointBinding: LayoutCartConfirmAppointTimeBinding,
        day: StockStateTimeData.AppointToShopTimeBean,
        time: StockStateTimeData.AppointToShopTimeBean.ItemBeanX
    ) {
        // Joins the day label and the time label with a space. For example, "Tomorrow" and
        // "10:00-12:00" become "Tomorrow 10:00-12:00".
        appointBinding.content.tvAppointTime.text = "${day.label} ${time.label}"
    }

    fun bindAppointSectionVisibility(appointBinding: LayoutCartConfirmAppointTimeBinding, express: StockStateTimeData.ExpressBean?, display: Boolean) {
        // Shown only when display is true and express carries a non-empty appointTime2. A null
        // express or a null list hides the section.
        appointBinding.root.isVisible = display && express?.jiujiExpress?.appointTime2?.isNotEmpty() == true
        // Clearing the text when hidden keeps an earlier choice from showing if the section
        // appears again.
        if (!appointBinding.root.isVisible) appointBinding.content.tvAppointTime.text = ""
    }

    fun showAppointHomeTime(times: List<StockStateTimeData.AppointToShopTimeBean>?) {
        // Home-delivery picks reach the stored callback with false as the first argument.
        showAppointDialog("选择送达时间", times) { day, time -> onHomeTimeSelected?.invoke(false, day, time) }
    }

    fun showAppointShopTime(times: List<StockStateTimeData.AppointToShopTimeBean>?) {
        showAppointDialog("选择到店时间", times) { day, time -> onShopTimeSelected?.invoke(day, time) }
    }

    private fun showAppointDialog(
        title: String,
        times: List<StockStateTimeData.AppointToShopTimeBean>?,
        onPick: (StockStateTimeData.AppointToShopTimeBean, StockStateTimeData.AppointToShopTimeBean.ItemBeanX) -> Unit
    ) {
        // Only an AppCompatActivity host can show the dialog. With any other host the call returns
        // without a dialog and without a refresh.
        val host = activity as? AppCompatActivity ?: return
        // A null or empty list asks for a refresh through onAppointRefresh instead of opening an
        // empty dialog.
        if (times.isNullOrEmpty()) {
            onAppointRefresh?.invoke()
            return
        }
        // The list is copied into a new ArrayList before it is passed to the dialog.
        CartConfirmAppointTimeDialog(host, title, onPick).showAppointTimes(ArrayList(times))
    }

    /**
     * Shows the government-subsidy popup [pops] when it has content; accepting runs [onAccept],
     * cancelling [onCancel]. False when there is nothing to show.
     */
    fun checkGovPops(pops: DialogBean?, onAccept: Runnable?, onCancel: Runnable?): Boolean {
        // Returns false without showing anything when pops is null or has no data. The caller can
        // use that result to go on directly.
        if (pops == null || !pops.isDataNotEmpty()) return false
        // Each button first dismisses the dialog, then runs its Runnable. A null Runnable only
        // dismisses.
        showDialog(activity, pops, { dialog, _ ->
            dialog.dismiss()
            onAccept?.run()
        }, { dialog, _ ->
            dialog.dismiss()
            onCancel?.run()
        })
        return true
    }

    /**
     * The same emptiness test as checkGovPops, but no dialog is shown.
     */
    fun hasStateSubsidyPops(pops: DialogBean?): Boolean = pops?.isDataNotEmpty() == true

    /** The state-subsidy payment is offered: it is used until the user turns it off. */
    fun setStateSubsidyVisible(visible: Boolean) {
        // This is the flag that both isUseStateSubsidy and getUseStateSubsidy return.
        useStateSubsidy = visible
    }

    /** Height of the page's bottom sheets: 60% of the screen. */
    fun getDialogHeight(): Int = (activity.resources.displayMetrics.heightPixels * 0.6f).toInt()

    /**
     * The delivery-extra row and the send-stock text always show or hide together.
     */
    fun setDistributionPanelVisible(distribution: LayoutCartConfirmDistributionBinding, visible: Boolean) {
        distribution.llDeliveryExtra.isVisible = visible
        distribution.tvSendStock.isVisible = visible
    }

    fun getPayType(): Int = payType

    /** One row per payment method; a tap selects it and refreshes the preview. */
    fun bindPay(container: LinearLayout, pays: List<StockStateTimeData.PayBean>?) {
        // Old rows are removed first, so each call, including the re-render after a tap, draws the
        // list from scratch.
        container.removeAllViews()
        container.isVisible = !pays.isNullOrEmpty()
        if (pays.isNullOrEmpty()) return
        // Keeps the current type if it is offered. Otherwise it takes the server-selected method,
        // or else the first one. For example, payType 0 with types [2, 5], where 5 is selected,
        // becomes 5.
        if (pays.none { it.type == payType }) payType = (pays.firstOrNull { it.isSelected } ?: pays[0]).type
        pays.forEach { pay ->
            container.addView(TextView(activity).apply {
                text = (if (pay.type == payType) "● " else "○ ") + pay.name
                // Padding values are in pixels.
                setPadding(0, 16, 0, 16)
                setOnClickListener {
                    // Tapping the method that is already chosen does nothing. Any other tap stores
                    // the new type, redraws with the same list and refreshes delivery.
                    if (pay.type != payType) {
                        payType = pay.type
                        bindPay(container, pays)
                        onDeliveryRefresh()
                    }
                }
            })
        }
    }

    fun getNotUseHalfPriceIds(): String = ""

    /**
     * Delegates to getNotUseHalfPriceIds, so both return the same value.
     */
    fun getHalfPriceRepurchaseNotUsedIds(): String = getNotUseHalfPriceIds()

    fun isUseStateSubsidy(): Boolean = useStateSubsidy

    /**
     * Same value as isUseStateSubsidy.
     */
    fun getUseStateSubsidy(): Boolean = useStateSubsidy

    fun getShunshoumaiItems(): List<ShunshoumaiEntity.Item> = emptyList()

    fun updateByStock(stock: StockStateTimeData?) {
        // Unlike bindStockState, this also brings the installment card up to date.
        this.stock = stock
        refreshSummary()
    }

    fun bindStockState(stock: StockStateTimeData?) {
        this.stock = stock
        // The government-coupon row shows only when a coupon exists and its invoice is to be
        // shown. A null stock or null coupon info hides the row.
        binding.llGovernmentCoupon.isVisible = stock?.governmentCouponInfo?.showGovernmentCouponInvoice() == true
    }

    fun onScrolled() {
    }

    fun release() {
        // After release, dialog picks and empty-list refreshes reach no callback.
        onHomeTimeSelected = null
        onShopTimeSelected = null
        onAppointRefresh = null
    }

    /** [listener] hears whether the recommended parts are dismissed; they show with each new preview. */
    fun setRecommendVisibleListener(listener: (Boolean) -> Unit) {
        // Calls the listener once, right away, with false. The listener is not kept.
        listener(false)
    }

    fun setInstallment(name: String?, period: Int) {
        installmentName = name
        installmentPeriod = period
        // Each call sets the button's click listener again, replacing the earlier one.
        binding.installmentCard.btnInstallmentAction.setOnClickListener { pickInstallment() }
    }

    fun setCallback(callback: InstallmentHelper.Callback) {
        installmentCallback = callback
    }

    /**
     * Needs both parts. For example, a name with period 0, or an empty name with period 12, is not
     * an installment.
     */
    fun isInstallment(): Boolean = !installmentName.isNullOrEmpty() && installmentPeriod > 0

    fun getInstallmentName(): String = installmentName ?: ""

    fun getInstallmentPeriod(): Int = installmentPeriod

    fun getInsuranceIds(): String = ""

    /**
     * Builds a new map on each call, and reads pageId at that moment.
     */
    fun getTrackParams(): Map<String, Any> = mapOf("pageId" to pageId(), "installment" to isInstallment())

    fun setPendingRefresh(pending: Boolean) {
        pendingRefresh = pending
    }

    fun isPendingRefresh(): Boolean = pendingRefresh

    /** Loads the offer for the payable price and lets the user pick the method and period. */
    private fun pickInstallment() {
        // Without a callback, a tap on the card's button is ignored.
        val callback = installmentCallback ?: return
        // Price, coupon price and shop come from the callback at tap time; basketIds is left at
        // its default.
        val request = InstallmentSubmitRequest().apply {
            payablePrice = callback.payablePrice
            couponPrice = callback.selectedCouponPrice
            shopId = callback.shopId
        }
        callback.requestInstallment(request, object : JsonCallback<InstalmentBean>(activity, null) {
            override fun onSucc(response: Any?, extra: String?, extraMsg: String?, id: Int) {
                // A reply that is not an InstalmentBean reaches the picker as null. The previous
                // selection is passed along as the starting choice.
                InstallmentDialog(activity).showPicker(response as? InstalmentBean, installmentSelection) { selection ->
                    installmentSelection = selection
                    // A null selection or method clears the name, which turns isInstallment off.
                    installmentName = selection?.method?.name
                    // Keeps the digits before "期". For example, "12期 ¥250" gives 12. A missing
                    // value, no digits, or too many digits for an Int gives 0.
                    installmentPeriod = selection?.period?.monthPaysCompact?.substringBefore("期")?.filter { it.isDigit() }?.toIntOrNull() ?: 0
                    // The card is updated from the new name and period before the callback is
                    // asked to refresh government info.
                    refreshSummary()
                    callback.refreshGovInfo()
                }
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                // Falls back to a fixed message when the exception or its message is null.
                Toast.makeText(activity, e?.message ?: "分期信息获取失败", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
