/*
 * Starts intents from a Context that is cast to Activity, so any other Context throws.
 * startIntentForResult hands an OK result's data, or an empty Intent when none came back, to
 * onResult.
 */
@file:JvmName("ActivityResultKt")

package com.alrolix.ytdriver.app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.alrolix.ytdriver.MyApplication
import rx_activity_result2.RxActivityResult

private val lazyClient = lazy { okhttp3.OkHttpClient() }

fun Context.startIntent(intent: Intent) {
    RxActivityResult.on(this as Activity)
        .startIntent(intent)
}

fun Context.startIntentForResult(intent: Intent, errorMsg: String? = null, onResult: (result: Intent) -> Unit) {
    RxActivityResult.on(this as Activity)
        .startIntent(intent)
        .subscribe {
            if (it.resultCode() == Activity.RESULT_OK) {
                if (it.data() != null) {
                    onResult(it.data())
                } else {
                    onResult(Intent())
                }
            } else{
                // Any other result code skips onResult and shows a toast only when errorMsg is
                // non-empty.
                if (!TextUtils.isEmpty(errorMsg)) MyApplication.showToastOnMainThread(errorMsg)
            }
        }
}
