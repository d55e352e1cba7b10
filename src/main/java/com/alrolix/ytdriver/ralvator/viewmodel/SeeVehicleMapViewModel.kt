/*
 * Fetches shuttle vehicle positions and computes map bounds that enclose a set of points.
 * queryVehicleLocation sets loading to true and calls driver.getShuttleVehicleLocation with a
 * callback. A success posts the result to vehicleLocationLiveData, and a failure shows a toast.
 * Both paths set loading back to false. buildBounds does not depend on the request.
 */
package com.alrolix.ytdriver.ralvator.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseViewModel
import com.alrolix.ytdriver.ralvator.bean.ShuttleVehicleLocationResult

/**
 * 查看地图viewmodel
 * */
class SeeVehicleMapViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        val requestCode: Int
            get() = 101
    }


    /**
     * 车辆位置的数据源
     */
    var vehicleLocationLiveData = MutableLiveData<ShuttleVehicleLocationResult>()
        private set

    /**
     * 构建地图绽放级别
     * @param points 车辆位置点集合
     * */
    fun buildBounds(points: ArrayList<LatLng>): LatLngBounds {
        // Copies the points into a new list before they are included, so the result is the same as
        // including points directly.
        val boundsList = mutableListOf<LatLng>()
        points.forEach {
            boundsList.add(it)
        }
        val boundsBuild = LatLngBounds.builder()
        boundsList.forEach {
            boundsBuild.include(it)
        }

        // The bounds are the smallest box holding every point; for (30,120) and (31,121),
        // southwest is (30,120) and northeast is (31,121).
        return boundsBuild.build()
    }

    /**
     * 查询当前车辆所有位置
     */
    fun queryVehicleLocation(tenantcode:String,vehiclenos:String,orgcodces:String,
                             bussinesstype:String,phone:String){

        // postValue lets the flag be set even when this runs off the main thread.
        loading.postValue(true)

        driver.getShuttleVehicleLocation(tenantcode, vehiclenos, orgcodces, bussinesstype, phone,
                object: ResultHandler<ShuttleVehicleLocationResult>() {

                    override fun handleSuccessMessage(result: ShuttleVehicleLocationResult) {
                        // Loading is cleared before the result is posted, on both success and
                        // failure.
                        loading.postValue(false)
                        vehicleLocationLiveData.postValue(result)

                    }

                    override fun handleFailMessage(message: String?) {
                        // The failure message is passed as is and may be null.
                        MyApplication.showToastOnMainThread(message)
                        loading.postValue(false)
                    }
                });
    }




}
