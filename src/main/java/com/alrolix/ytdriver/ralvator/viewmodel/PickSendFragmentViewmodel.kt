/*
 * Keeps a mutable list of shuttle duties that starts empty; outside code can read and change its
 * contents but cannot replace the list.
 */
package com.alrolix.ytdriver.ralvator.viewmodel

import android.app.Application
import com.alrolix.ytdriver.app.ui.BaseViewModel
import com.alrolix.ytdriver.manage.bean.ShuttleDutyBean

class PickSendFragmentViewmodel(application: Application) :
    BaseViewModel(application) {

    var shuttleDuties: MutableList<ShuttleDutyBean> = ArrayList()
        private set

    companion object

}
