package error

/**
 * A failed request as the ViewModel reports it to its screen: the server's code and message,
 * and whether the screen should show it.
 */
class ErrorEvent(var code: Int, var message: String, var isShowError: Boolean = true)
