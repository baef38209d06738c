/*
 * Keeps one saved RealNameData, which is set only when the dialog returns a result, and serves it
 * through the InvoiceInfoSource members. showRealNameDialog builds the dialog input from the
 * government coupon info, or from an empty record, and then opens the dialog. The dialog result
 * replaces the saved data, then onConfirm runs, then the dialog callback. fillCommitOrder copies
 * the saved fields into the order and changes nothing while no data is saved.
 */
package com.ch999.cart.helper

import androidx.fragment.app.FragmentActivity

import com.ch999.cart.model.CommitOrderEntity
import com.ch999.cart.model.StockStateTimeData
import com.ch999.jiujibase.data.RealNameData
import com.ch999.jiujibase.view.dialog.realname.RealNameDialogFragment
import com.ch999.View.LoadingDialog

/**
 * 发票/实名认证 (realName) 的业务与弹窗。状态封装在此；外部通过 [fillCommitOrder]
 * 把选择写入 CommitOrderEntity，通过 [invoiceText] 取回摘要文本。
 */
class InvoiceRealNamePresenter(
    private val activity: FragmentActivity,
    /** 实名确认成功后的回调。 */
    private val onConfirm: ((RealNameData) -> Unit)?,
) : InvoiceInfoSource {

    /** 已保存的实名认证数据。 */
    private var filledRealNameData: RealNameData? = null

    /**
     * The data is saved before onConfirm, so the listener already sees the new invoiceText and
     * fillCommitOrder output. The dialog callback runs last.
     */
    private fun handleRealNameResult(data: RealNameData, loadingDialog: LoadingDialog, callback: () -> Unit) {
        filledRealNameData = data
        onConfirm?.invoke(data)
        callback()
    }

    /** 发票行的摘要文本。 */
    override val invoiceText: String
        get() = filledRealNameData?.realName ?: ""

    /** 把已保存的发票/实名数据写入提交订单实体。 */
    override fun fillCommitOrder(commitOrderEntity: CommitOrderEntity) {
        // With nothing saved, the order's invoice fields keep whatever values they already had.
        filledRealNameData?.let {
            commitOrderEntity.invoiceTitle = it.realName
            commitOrderEntity.invoiceIdCard = it.idCard
            commitOrderEntity.invoiceContactMobile = it.phone
            commitOrderEntity.invoiceReceivedEmail = it.email
            commitOrderEntity.realNameId = it.id
        }
    }

    /** 实名是否为空。 */
    override val isEmptyRealName: Boolean
        get() = filledRealNameData?.realName.isNullOrEmpty()

    /**
     * 打开发票弹窗；初始数据取自政府补贴信息或新建空数据，
     * 并把当前已填的实名数据回灌。
     */
    override fun showRealNameDialog(data: StockStateTimeData?) {
        val governmentCouponInfo = data?.governmentCouponInfo
        val invoiceData = governmentCouponInfo?.invoiceInfo ?: RealNameData.newEmptyData()
        // The previous answer travels with the dialog input, so reopening the dialog receives it.
        invoiceData.filledRealNameData = filledRealNameData
        invoiceData.invoiceTip = data?.governmentCouponInfo?.invoiceTip

        RealNameDialogFragment.show(activity, invoiceData) { realNameData, loadingDialog, callback ->
            handleRealNameResult(realNameData, loadingDialog, callback)
        }
    }
}
