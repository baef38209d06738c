package com.ch999.home.holder

import com.ch999.jiujibase.model.DialogBean

/**
 * The floor of the user's current orders; its callbacks to its page.
 */
class OrderContentHolder {
    interface Callback {
        /** Shows [dialogStatusBean], or opens [position] (a link) when there is none. */
        fun onDialogAction(dialogStatusBean: DialogBean?, position: String)

        fun onToastMessage(message: String)
    }
}
