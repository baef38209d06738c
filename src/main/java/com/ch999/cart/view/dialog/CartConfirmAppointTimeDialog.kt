/*
 * Lets the user pick a day and then a time slot within it, using a two-level selection helper as
 * the dialog's display. showAppointTimes shows the fragment on the given activity and then gives
 * the helper one first-level item per bean, each carrying its time slots as children. When the
 * helper reports a picked pair, the wrapped beans are passed to onItemSelect. Showing needs the
 * activity, and without one the dialog closes itself on creation.
 */
package com.ch999.cart.view.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ch999.cart.model.StockStateTimeData
import com.ch999.jiujibase.view.dialog.select.BaseSelectItem
import com.ch999.jiujibase.view.dialog.select.TwoLevelSelectDialogHelper
import com.ch999.lib.view.dialog.base.UserDisplay
import com.ch999.lib.view.dialog.fragment.BaseDialogFragment

class CartConfirmAppointTimeDialog(
    private val activity: AppCompatActivity? = null,
    title: String = "",
    private val onItemSelect: ((StockStateTimeData.AppointToShopTimeBean, StockStateTimeData.AppointToShopTimeBean.ItemBeanX) -> Unit)? = null
) : BaseDialogFragment() {
    /**
     * First-level entry labelled with the bean's label and holding one TimeItemWrapper child per
     * entry in its item list, so an empty list gives an entry with no slots.
     */
    class SelectItemWrapper : BaseSelectItem {
        val data: StockStateTimeData.AppointToShopTimeBean
        constructor(data: StockStateTimeData.AppointToShopTimeBean) : super(data.label, arrayListOf<BaseSelectItem>().apply {
            data.item.forEach { time ->
                add(TimeItemWrapper(time))
            }
        }) {
            this.data = data
        }
    }

    /**
     * Second-level entry with no children of its own; it keeps the bean so the callback receives
     * the original data back.
     */
    class TimeItemWrapper(val data: StockStateTimeData.AppointToShopTimeBean.ItemBeanX): BaseSelectItem(data.label, null)

    // Only a complete day + time slot selection is forwarded to the callback
    private val helper = TwoLevelSelectDialogHelper(activity, title) { left, right ->
        if (left is SelectItemWrapper && right is TimeItemWrapper) {
            onItemSelect?.invoke(left.data, right.data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the fragment manager without its page and callback, so it closes.
        if (activity == null) dismissAllowingStateLoss()
    }

    override fun createDisplay(context: Context): UserDisplay {
        return helper
    }

    /**
     * Shows first and fills the helper afterwards; each bean in list order becomes one
     * SelectItemWrapper, so two beans with three slots each give two first-level items with three
     * children apiece.
     */
    fun showAppointTimes(appointmentTimes: ArrayList<StockStateTimeData.AppointToShopTimeBean>) {
        setCancelableOutside(true)
        show(activity!!.supportFragmentManager, "")
        ArrayList<SelectItemWrapper>(appointmentTimes.size).apply {
            appointmentTimes.forEach { time ->
                add(
                    SelectItemWrapper(
                        time
                    )
                )
            }
        }.let(helper::setItems)
    }
}
