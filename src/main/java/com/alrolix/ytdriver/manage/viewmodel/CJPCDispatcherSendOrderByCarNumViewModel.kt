/*
 * Holds dispatcher-side state for sending an order by car number: the search text fields, a driver
 * and vehicle params object, a private fragment cache and a vehicle-driver list.
 */
package com.alrolix.ytdriver.manage.viewmodel

import android.app.Application
import android.util.SparseArray
import androidx.fragment.app.Fragment
import com.alrolix.ytdriver.app.ui.BaseViewModel
import com.alrolix.ytdriver.ralvator.bean.CJPCDriverVehicleParams
import com.alrolix.ytdriver.ralvator.bean.CJPCVehicleDriverListResult

class CJPCDispatcherSendOrderByCarNumViewModel(application: Application) : BaseViewModel(application) {
    var carNum: String = ""

    var driverName: String = ""

    var orderNo: String = ""

    var dispatcherName: String = ""

    /**
     * Starts as a default-constructed instance, so it is never null before values are set.
     */
    var driverVehicleParams: CJPCDriverVehicleParams = CJPCDriverVehicleParams()
    private var fragmentCache = SparseArray<Fragment>()

    private var vehicleDriverList: CJPCVehicleDriverListResult =CJPCVehicleDriverListResult()
}
