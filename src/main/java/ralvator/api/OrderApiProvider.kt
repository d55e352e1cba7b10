/*
 * Keeps one shared OrderApiProvider whose api property obtains the OrderApi from ApiClient on
 * first read and returns that same object afterwards.
 */
package ralvator.api

import network.ApiClient

class OrderApiProvider {
    /**
     * Kotlin's default lazy is synchronized, so the first successful ApiInitializer result is
     * cached even when several threads read api together.
     */
    private val apiLazy: Lazy<OrderApi> = lazy(ApiInitializer::invoke)

    private fun getLazyApi() = apiLazy.value

    val api: OrderApi
        get() = getLazyApi()


    companion object {
        private object ApiInitializer : () -> OrderApi {
            override fun invoke(): OrderApi = ApiClient.getInstance().getOrderApi()
        }

        @Volatile
        private var instance: OrderApiProvider? = null
            private set

        fun getInstance(): OrderApiProvider {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) { // Double-checked locking
                        instance = OrderApiProvider()
                    }
                }
            }
            return instance!!
        }
    }
}
