package com.alrolix.ytdriver.app.bean

import android.app.Activity
import android.os.Bundle

/**
 * ：Intent跳转辅助类
 *  @param cls 需要跳转的activity
 * @param bundle 跳转携带的数据
 * @param requestCode Int requestCode Activity.RESULT_OK
 */
class IntentAssist(
    val cls: Class<*>,
    val bundle: Bundle,
    val requestCode: Int = Activity.RESULT_OK
) {
    constructor(cls: Class<*>, requestCode: Int) : this(cls, Bundle(), requestCode)

    constructor(cls: Class<*>) : this(cls, Activity.RESULT_OK)
}
