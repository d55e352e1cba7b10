/*
 * Caches one instance in the companion. On each call, getInstance compares that instance's base
 * URL with the current ApiUrls.baseUrl and builds a fresh Retrofit and OkHttp client when they
 * differ. API interfaces are created from that Retrofit.
 */
package network

import app.config.ApiUrls
import okhttp3.OkHttpClient
import ralvator.api.OrderApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The Retrofit client for the Retrofit APIs, at [ApiUrls.baseUrl] with JSON through Gson. A
 * changed base URL gives a new client.
 */
class ApiClient private constructor(private val baseUrl: String) {

    /**
     * The connect and read timeouts both use ApiUrls.timeout, read as milliseconds.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(
            OkHttpClient.Builder()
                .connectTimeout(ApiUrls.timeout, TimeUnit.MILLISECONDS)
                .readTimeout(ApiUrls.timeout, TimeUnit.MILLISECONDS)
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * Creates a new proxy on each call, and a proxy keeps the base URL of the client that made it.
     */
    fun getOrderApi(): OrderApi = retrofit.create(OrderApi::class.java)

    companion object {
        private var instance: ApiClient? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ApiClient {
            val current = instance
            if (current != null && current.baseUrl == ApiUrls.baseUrl) return current
            return ApiClient(ApiUrls.baseUrl).also { instance = it }
        }
    }
}
