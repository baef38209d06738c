/*
 * Forwards toast text to a replaceable toaster property, which starts as DefaultToaster.
 */
package toast

object ToastManager {

    var toaster: Toaster = DefaultToaster()

    /**
     * 显示 Toast 提示
     */
    @JvmStatic
    fun show(text: CharSequence?) {
        toaster.show(text)
    }
}
