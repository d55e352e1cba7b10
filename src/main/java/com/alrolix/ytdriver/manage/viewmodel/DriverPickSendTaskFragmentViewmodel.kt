/*
 * Holds a mutable list of shuttle duty entries that callers fill and read directly; it issues no
 * requests and exposes no LiveData.
 */
package com.alrolix.ytdriver.manage.viewmodel

import android.app.Application
import com.alrolix.ytdriver.app.ui.BaseViewModel
import com.alrolix.ytdriver.manage.bean.ShuttleDutyBean

class DriverPickSendTaskFragmentViewmodel (application: Application) : BaseViewModel(application){
    companion object

    val shuttleDutyList: MutableList<ShuttleDutyBean> = arrayListOf()

}
