/*
 * Describes an activity-result contract that always launches the fixed class given at construction
 * and ignores the launch input.
 */
package com.alrolix.ytdriver.app.bean

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/*
 * @Description 获取返回数据的跳转
 */
class IntentGetDataAssist(val cls: Class<*>) : ActivityResultContract<Any?, String?>() {
    override fun createIntent(context: Context, input: Any?): Intent {
        return Intent(context, cls)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        // The result is the "data" string extra only for RESULT_OK with an intent; anything else
        // gives null.
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            intent.getStringExtra("data")
        } else null
    }
}
