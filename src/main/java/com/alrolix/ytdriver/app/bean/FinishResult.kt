package com.alrolix.ytdriver.app.bean

import android.app.Activity
import android.content.Intent

/**
 * ：startActivityForResult   finish携带返回信息
 * @param resultCode 结果码
 * @param data Intent data
 */
class FinishResult(val resultCode: Int = Activity.RESULT_CANCELED, val data: Intent?) {
    constructor(data: Intent) : this(Activity.RESULT_OK, data)

    constructor(resultCode: Int) : this(resultCode, null)
}
