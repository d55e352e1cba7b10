/*
 * Watches the default network through one shared callback and forwards availability to a single
 * registered listener; separately, it answers whether the mobile or Wi‑Fi network is connected.
 * registerCallback and unregisterCallback both reach ConnectivityManager through the application
 * context and use the same callback object, so an unregister matches only an earlier register. The
 * listener receives true when a network becomes available and false when it is lost. With no
 * listener set, those events are dropped.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.os.Build
import com.alrolix.ytdriver.app.util.LogUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.app.view.TipDialog
import com.ta.TAApplication
import java.util.Locale

object NetUtil {

    /**
     * Single slot: each setTipClickListener call replaces the previous listener.
     */
    private var manageNetTipClick: ((isGo: Boolean) -> Unit)? = null

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            invokeTipClick(true)
            super.onAvailable(network)
        }

        override fun onLost(network: Network) {
            invokeTipClick(false)
            super.onLost(network)
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            val validated =
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            if (validated) {
                when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        // 切换到 wifi
                    }

                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        // 切换到蜂窝网络
                    }
                }
            }
        }
    }

    /**
     * 判断网络是否可用
     */
    fun isNetworkConnected(context: Context): Boolean {
        val manager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        when (getNetworkType(context, manager)) {
            1 -> LogUtils.logObject("当前网络是：CMNET")
            2 -> LogUtils.logObject("当前网络是：CMWAP")
            3 -> LogUtils.logObject("当前网络是：WIFI")
        }
        val activeInfo = manager.activeNetworkInfo
        val mobileOk: NetworkInfo.State? = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.state
        val wifiOk: NetworkInfo.State? = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.state
        // A CONNECTING state counts as connected too, for either the mobile or the Wi‑Fi network.
        // A missing network info yields null and fails each check.
        return mobileOk == NetworkInfo.State.CONNECTED ||
                mobileOk == NetworkInfo.State.CONNECTING ||
                wifiOk == NetworkInfo.State.CONNECTED ||
                wifiOk == NetworkInfo.State.CONNECTING
    }

    /**
     * 获取手机联网类型
     */
    @SuppressLint("MissingPermission")
    private fun getNetworkType(context: Context, manager: ConnectivityManager): Int {
        // Returns 1 for a mobile network whose extra info is "cmnet" in any letter case, and 2 for
        // any other non-empty extra info. Returns 3 for Wi‑Fi, and -1 when there is no active
        // network, the extra info is empty, or the type is another one.
        var netType = -1
        val info = manager.activeNetworkInfo ?: return netType
        val nType = info.type
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            if (StringUtils.isNullOrEmpty(info.extraInfo)) {
                return netType
            }
            netType = if (info.extraInfo.lowercase(Locale.getDefault()) == "cmnet") 1 else 2
        } else if (nType == ConnectivityManager.TYPE_WIFI)
            netType = 3
        return netType
    }

    private fun invokeTipClick(isGo: Boolean) {
        if (null != manageNetTipClick)
            manageNetTipClick!!.invoke(isGo)
    }

    fun setTipClickListener(onClickListener: ((isGo: Boolean) -> Unit)) {
        this.manageNetTipClick = onClickListener
    }

    private var tipDialog: TipDialog? = null

    fun dismissTipDialog() {
        tipDialog?.dismiss()
    }

    fun unregisterCallback() {
        try {
            val cm = TAApplication.getApplication().applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Unregistering a callback that was never registered throws, and the catch below
            // absorbs that.
            cm.unregisterNetworkCallback(networkCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun registerCallback(): NetUtil {
        try {
            val cm = TAApplication.getApplication().applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // registerDefaultNetworkCallback exists from API 24, so older devices request a
            // network with a default NetworkRequest instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cm.registerDefaultNetworkCallback(networkCallback)
            } else {
                cm.requestNetwork(NetworkRequest.Builder().build(), networkCallback)
            }
        } catch (e: Exception) {
            // A failure only prints a stack trace; the object is still returned so calls can be
            // chained.
            e.printStackTrace()
        }
        return this
    }
}
