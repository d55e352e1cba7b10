package error

import retrofit2.HttpException

/**
 * Turns an HTTP failure (a non-2xx response) into the [ErrorEvent] the screens show.
 */
object ErrorHandler {
    fun convert(e: HttpException): ErrorEvent = ErrorEvent(e.code(), e.message() ?: "")
}
