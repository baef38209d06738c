package toast

/**
 * Shows a short message to the user.
 */
interface Toaster {
    fun show(text: CharSequence?)
}
