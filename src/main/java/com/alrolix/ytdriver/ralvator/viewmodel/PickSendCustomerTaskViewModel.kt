/*
 * Backs the screens that build and submit a shuttle duty: it fetches filter conditions, vehicles,
 * drivers, routes, schedules, stations and an existing duty from the server, and exposes each of
 * them as LiveData. Every request follows the same path: loading is posted true, a call is made
 * through driver or representation with a ResultHandler, and the handler clears loading and then
 * posts the result to its LiveData. All updates go through postValue, so the callbacks may run on
 * any thread and observers still receive values on the main thread. The loaders do not depend on
 * one another's order. Loader failures surface as toasts, while submitDuty reports through its own
 * two message fields.
 */
package com.alrolix.ytdriver.ralvator.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.app.bean.MainResult
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseViewModel
import com.alrolix.ytdriver.app.view.pickerview.TimePickerView
import com.alrolix.ytdriver.manage.bean.OrganizationVo
import com.alrolix.ytdriver.manage.bean.ShuttleConditionsResult
import com.alrolix.ytdriver.ralvator.bean.Route
import com.alrolix.ytdriver.ralvator.bean.RouteListResult
import com.alrolix.ytdriver.ralvator.bean.ShuttleBusinessType
import com.alrolix.ytdriver.ralvator.bean.ShuttleDriver
import com.alrolix.ytdriver.ralvator.bean.ShuttleDriverListResult
import com.alrolix.ytdriver.ralvator.bean.ShuttleDutyQueryResult
import com.alrolix.ytdriver.ralvator.bean.ShuttleDutyState
import com.alrolix.ytdriver.ralvator.bean.ShuttleSchedule
import com.alrolix.ytdriver.ralvator.bean.ShuttleScheduleListResult
import com.alrolix.ytdriver.ralvator.bean.ShuttleStationListResult
import com.alrolix.ytdriver.ralvator.bean.ShuttleVehicle
import com.alrolix.ytdriver.ralvator.bean.ShuttleVehicleListResult
import com.alrolix.ytdriver.ralvator.bean.Station

class PickSendCustomerTaskViewModel(application: Application) :
    BaseViewModel(application) {

    /**
     * Set only by submitDuty on success; none of the loaders write here.
     */
    val resultMessage = MutableLiveData<String>()
    /**
     * Set only when a submitDuty call fails with a non-null message; loader failures go to a toast
     * instead.
     */
    val errorMessage = MutableLiveData<String>()

    val vehicleList = MutableLiveData<List<ShuttleVehicle>>()
    val driverList = MutableLiveData<List<ShuttleDriver>>()
    val routeList = MutableLiveData<List<Route>>()
    val scheduleList = MutableLiveData<List<ShuttleSchedule>>()
    val stationList = MutableLiveData<List<Station>>()
    val dutyQueryResult = MutableLiveData<ShuttleDutyQueryResult>()
    val dutyStateList = MutableLiveData<List<ShuttleDutyState>>()
    /**
     * Written by both loadShuttleConditions and loadDutyConditions, so it holds whichever of the
     * two answered last.
     */
    val orgList = MutableLiveData<List<OrganizationVo>>()
    val carrierOrgList = MutableLiveData<List<OrganizationVo>>()
    val businessTypeList = MutableLiveData<List<ShuttleBusinessType>>()

    fun loadShuttleConditions() {
        // One flag serves all requests, so the first reply to arrive clears it even if another
        // call is still pending. A true followed quickly by a false through postValue can also
        // merge into a single false before the main thread runs.
        loading.postValue(true)

        driver.getOrderFilterOrgList(object : ResultHandler<ShuttleConditionsResult>() {

            // The result parameter is non-null here, unlike in the other handlers, so its two
            // lists are posted without a null check.
            override fun handleSuccessMessage(result: ShuttleConditionsResult) {
                loading.postValue(false)
                orgList.postValue(result.orglist)
                carrierOrgList.postValue(result.carrierorglist)

            }

            // The toast goes through showToastOnMainThread because the failure callback may arrive
            // on a thread other than the main one.
            override fun handleFailMessage(message: String?) {
                MyApplication.showToastOnMainThread(message)
                loading.postValue(false)
            }
        })
    }

    fun loadDutyConditions() {
        loading.postValue(true)

        representation.getShuttleConditions(object : ResultHandler<ShuttleConditionsResult>() {

            override fun handleSuccessMessage(result: ShuttleConditionsResult?) {
                loading.postValue(false)
                // A null result still clears loading but leaves the three lists at their previous
                // values.
                result?.let {
                    // each list is filled from its own list in the result
                    dutyStateList.postValue(result.dutystatelist)
                    // The cast needs orglist to be non-null; a null list makes it throw before
                    // businessTypeList is posted.
                    orgList.postValue(result.orglist as List<OrganizationVo>)
                    businessTypeList.postValue(result.businesstypelist)
                }

            }

            override fun handleFailMessage(message: String?) {
                MyApplication.showToastOnMainThread(message)
                loading.postValue(false)
            }
        })
    }

    /**
     * Forwards all nine fields in the same order to saveShuttleDuty. The reply goes to
     * resultMessage or errorMessage rather than a toast, so the screen has to observe both.
     */
    fun submitDuty(
        dutycode: String,
        dutytype: String,
        dutydate: String,
        dutytime: String,
        vehicleno: String,
        drivercode: String,
        ordercodes: String,
        shuttlepointname: String,
        shuttlemainschedule: String
    ) {
        loading.postValue(true)

        driver.saveShuttleDuty(
            dutycode, dutytype, dutydate, dutytime, vehicleno, drivercode, ordercodes,
            shuttlepointname, shuttlemainschedule,
            object : ResultHandler<MainResult>() {
                override fun handleFailMessage(message: String?) {
                    // A null message still clears loading but posts no error, so an observer of
                    // errorMessage sees nothing for that failure.
                    message?.let {
                        errorMessage.postValue(it)
                    }
                    loading.postValue(false)

                }

                // loading is cleared before the null check, so it is reset even when the result is
                // null and nothing is posted.
                override fun handleSuccessMessage(result: MainResult?) {
                    loading.postValue(false)
                    result?.let {
                        // When data is non-null it takes precedence. The msg is used only when
                        // data is null, and an empty string when both are null.
                        resultMessage.postValue(it.data ?: it.msg as String? ?: "")
                    }
                }
            })
    }


    fun loadDrivers(tenantcode: String, keywords: String) {
        loading.postValue(true)

        driver.getShuttleDriverList(
            tenantcode,
            keywords,
            object : ResultHandler<ShuttleDriverListResult>() {
                override fun handleSuccessMessage(result: ShuttleDriverListResult?) {
                    loading.postValue(false)
                    result?.let {
                        // The cast needs driverlist to be non-null. The route, schedule, station
                        // and vehicle loaders keep the same rule for their own list fields.
                        driverList.postValue(it.driverlist as List<ShuttleDriver>)
                    }
                }

                override fun handleFailMessage(message: String?) {
                    MyApplication.showToastOnMainThread(message)
                    loading.postValue(false)

                }
            })
    }

    fun loadDutyQuery(tenantcode: String, dutycode: String) {
        loading.postValue(true)

        driver.getShuttleEditDutyQuery(
            tenantcode,
            dutycode,
            object : ResultHandler<ShuttleDutyQueryResult>() {
                override fun handleSuccessMessage(result: ShuttleDutyQueryResult?) {
                    loading.postValue(false)
                    result?.let {
                        // The whole result object is posted rather than one list from it, so the
                        // observer reads the duty fields itself.
                        dutyQueryResult.postValue(it)

                    }
                }

                override fun handleFailMessage(message: String?) {
                    MyApplication.showToastOnMainThread(message)
                    loading.postValue(false)

                }
            })
    }

    fun loadRoutes(
        tenantcode: String,
        orgcode: String,
        keywords: String
    ) {
        loading.postValue(true)
        driver.getShuttleRouteList(
            tenantcode,
            orgcode,
            keywords,
            object : ResultHandler<RouteListResult>() {
                override fun handleSuccessMessage(result: RouteListResult?) {
                    loading.postValue(false)
                    result?.let {
                        routeList.postValue(it.routelist as List<Route>)
                    }
                }

                override fun handleFailMessage(message: String?) {
                    MyApplication.showToastOnMainThread(message)
                    loading.postValue(false)

                }
            })
    }

    fun loadSchedules(
        tenantcode: String,
        departdate: String,
        orgcode: String,
        routecode: String,
        keywords: String
    ) {
        loading.postValue(true)

        driver.getShuttleScheduleList(
            tenantcode, departdate, orgcode, routecode,
            keywords, object : ResultHandler<ShuttleScheduleListResult>() {
                override fun handleSuccessMessage(result: ShuttleScheduleListResult?) {
                    loading.postValue(false)
                    result?.let {
                        scheduleList.postValue(it.schedulelist as List<ShuttleSchedule>)
                    }
                }

                override fun handleFailMessage(message: String?) {
                    MyApplication.showToastOnMainThread(message)
                    loading.postValue(false)
                }
            })
    }

    fun loadStations(
        tenantcode: String,
        querytype: String,
        orgcode: String,
        routecode: String,
        keywords: String
    ) {
        loading.postValue(true)
        driver.getShuttleStationList(
            tenantcode, querytype, orgcode, routecode, keywords,
            object : ResultHandler<ShuttleStationListResult>() {
                override fun handleSuccessMessage(result: ShuttleStationListResult?) {
                    loading.postValue(false)
                    result?.let {
                        stationList.postValue(it.stationlist as List<Station>)
                    }
                }

                override fun handleFailMessage(message: String?) {
                    MyApplication.showToastOnMainThread(message)
                    loading.postValue(false)
                }
            })
    }

    fun loadVehicles(onlyshuttlevehicle: String, keywords: String) {
        loading.postValue(true)
        driver.getShuttleVehicleList(
            onlyshuttlevehicle,
            keywords,
            object : ResultHandler<ShuttleVehicleListResult>() {
                override fun handleSuccessMessage(result: ShuttleVehicleListResult?) {
                    loading.postValue(false)
                    result?.let {
                        vehicleList.postValue(it.vehiclelist as List<ShuttleVehicle>)
                    }
                }

                override fun handleFailMessage(message: String?) {
                    MyApplication.showToastOnMainThread(message)
                    loading.postValue(false)

                }
            })
    }

    companion object {

        /**
         * Because it sits in the companion object, one picker is shared by every instance of this
         * ViewModel and outlives any single one. Reading it before the first assignment throws
         * UninitializedPropertyAccessException.
         */
        lateinit var timePickerView: TimePickerView

    }

}
