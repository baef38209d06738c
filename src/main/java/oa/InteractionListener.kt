package oa

/**
 * An action of the spec chooser reported to its page (2 = closed).
 */
interface InteractionListener {
    fun onAction(action: Int)
}
