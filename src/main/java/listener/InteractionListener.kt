package listener

/**
 * What the spec chooser asks of its page: a booking, a reminder dialog, a deposit step, an
 * action (2 = closed).
 */
interface InteractionListener {
    fun onBookingRequest()

    fun showReminderDialog(title: String, content: String, linkText: String, link: String, buttonText: String)

    fun onDepositAction(action: Int)

    fun onAction(action: Int)
}
