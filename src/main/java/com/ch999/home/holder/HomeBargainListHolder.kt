package com.ch999.home.holder

/**
 * The bargain floor's callbacks to its page.
 */
class HomeBargainListHolder {
    interface Callback {
        /** An action on the item at [position], e.g. "remind" for a reminder. */
        fun onItemAction(position: Int, value: String)

        fun showToast(toastTxt: String)
    }
}
