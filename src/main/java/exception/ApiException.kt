package exception

/**
 * A response that arrived but reports a failure; message is the text to show.
 */
class ApiException(message: String) : Exception(message)
