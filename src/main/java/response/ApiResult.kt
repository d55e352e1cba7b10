package response

/**
 * The server's response envelope for the Retrofit calls: code 0 means success, message explains
 * a failure, data carries the payload.
 */
class ApiResult<out T>(val code: Int, val message: String?, val data: T)
