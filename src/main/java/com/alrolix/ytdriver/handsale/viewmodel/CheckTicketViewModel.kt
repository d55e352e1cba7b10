/*
 * Holds the state of a ticket-checking screen as LiveData and runs its network lookups, each of
 * which posts its outcome back into those fields. A schedule and a station must be set first.
 * After that, queryTickets searches by keyword: when exactly one unchecked ticket on the selected
 * schedule comes back, it goes straight on to checkTickets, and otherwise it publishes the list
 * for the user to choose from. loadRouteStations and loadOrgs fill the station and org choices
 * from the selected schedule, using flowDaySchedule's checkincode whenever the schedule has none.
 * The remaining calls check or uncheck tickets by e-ticket number, by explicit schedule fields or
 * by ticket ids, and intent requests open the schedule picker and photo screens.
 */
package com.alrolix.ytdriver.handsale.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.dao.HandSaleApi
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.app.bean.IntentAssist
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseViewModel
import com.alrolix.ytdriver.handsale.bean.CheckInScheduleBean
import com.alrolix.ytdriver.handsale.bean.CheckTicketBean
import com.alrolix.ytdriver.handsale.bean.FlowsTaskListBean
import com.alrolix.ytdriver.handsale.bean.OrgBean
import com.alrolix.ytdriver.handsale.bean.QueryTicketsBean
import com.alrolix.ytdriver.handsale.bean.RoutViaStationsBean
import com.alrolix.ytdriver.handsale.ui.CheckTicketSelectScheduleActivity
import com.alrolix.ytdriver.manage.bean.CertificateDataBean
import com.alrolix.ytdriver.manage.bean.CheckTicketResult
import com.alrolix.ytdriver.manage.bean.SellCheckDetailResult
import com.alrolix.ytdriver.manage.ui.PreTakePhotoActivity
import app.config.AppPreferences

class CheckTicketViewModel(application: Application) : BaseViewModel(application) {

    val tipVisible = MutableLiveData<Boolean>()

    /**
     * Filled when a search returns several tickets, or a single ticket whose schedulecode differs
     * from the selected schedule, so the user can pick one.
     */
    val uncheckedTickets = MutableLiveData<List<QueryTicketsBean.Nocheckedtickets>>()
    val schedule = MutableLiveData<CheckInScheduleBean.Schedule>()
    val flowDaySchedule = MutableLiveData<FlowsTaskListBean.Flowdayschedule>()
    val selectedStation = MutableLiveData<RoutViaStationsBean.Station>()
    val orgList = MutableLiveData<List<OrgBean>>()
    val selectedOrg = MutableLiveData<OrgBean>()
    private val keywords = MutableLiveData<String>()

    /**
     * checkTickets sends this ticket's checkstatuscode. queryTickets sets it automatically for a
     * single same-schedule match and clears it when the response body is null.
     */
    val selectedTicket = MutableLiveData<QueryTicketsBean.Nocheckedtickets>()

    val resultVisible = MutableLiveData<Boolean>()
    val scanEnabled = MutableLiveData<Boolean>()
    val showError = MutableLiveData<Boolean>()
    val checkTicketBean = MutableLiveData<CheckTicketBean>()
    val sellCheckDetail = MutableLiveData<SellCheckDetailResult>()
    val errorMessage = MutableLiveData<String>()

    /**
     * Receives the outcome of both the e-ticket check and the by-checkin check. The private setter
     * means only this class can replace the LiveData object, while screens observe it.
     */
    var checkTicketResult = MutableLiveData<CheckTicketResult>()
        private set
    /**
     * Receives the reply of submitTicketIds as text.
     */
    var ticketResult = MutableLiveData<String>()
        private set
    val apiService by lazy { HandSaleApi() }

    val stationList = MutableLiveData<List<RoutViaStationsBean.Station>>()
    /**
     * Holds the last route returned by loadRouteStations. publishStations reads it, so its station
     * list reflects only what a successful load has stored.
     */
    private var routeStations = RoutViaStationsBean()

    var certificateData = MutableLiveData<CertificateDataBean>()
        private set

    /**
     * Posts the fetched detail to sellCheckDetail, or shows a toast when the call succeeds with a
     * null body or fails. loading is cleared in both callbacks. The first argument is a fixed code
     * passed through unchanged.
     */
    fun querySellCheckDetail( keywords:String,departdate:String,schedulecode:String,checkincode:String,tenantcode:String,stationcode:String) {

        loading.postValue(true)
        representation?.getSellCheckDetails("22",keywords,departdate,schedulecode,checkincode,tenantcode,stationcode, object :

            ResultHandler<SellCheckDetailResult>() {
            override fun handleSuccessMessage(t: SellCheckDetailResult?) {
                loading.postValue(false)
                if (t != null) {
                    sellCheckDetail.postValue(t)
                } else {
                    MyApplication.showToastOnMainThread("网络错误")
                }
            }

            override fun handleFailMessage(message: String?) {
                loading.postValue(false)
                MyApplication.showToastOnMainThread(message)
            }
        })
    }
    /**
     * Needs both a schedule and a station; if either is missing it shows a toast, flags showError
     * and returns without a request. On success, a null body clears selectedTicket and flags an
     * error. A null or empty ticket list changes nothing but the loading flag.
     */
    fun queryTickets(keywords: String) {
        if (schedule.value == null) {
            MyApplication.showToastOnMainThread("请先选择班次")
            showError.postValue(true)
            return
        }
        if (selectedStation.value == null) {
            MyApplication.showToastOnMainThread("请先选择站点")
            showError.postValue(true)
            return
        }
        loading.postValue(true)
        this.keywords.value = keywords
        apiService.queryTickets(
            keywords,
            schedule.value?.tenantcode,
            schedule.value?.schedulecode,
            object : ResultHandler<QueryTicketsBean?>() {
                override fun handleSuccessMessage(t: QueryTicketsBean?) {
                    loading.postValue(false)
                    if (t == null) {
                        showError.postValue(true)
                        selectedTicket.value = null
                        MyApplication.showToastOnMainThread("数据错误")
                    } else if (t.nocheckedtickets != null && t.nocheckedtickets.isNotEmpty()) {
                        if (t.nocheckedtickets.size == 1) {
                            // Example: the selected schedule has code A and the only result is on
                            // schedule B, so the list is shown for the user instead of checking
                            // that ticket automatically.
                            if (schedule.value?.schedulecode != t.nocheckedtickets[0].schedulecode) {
                                uncheckedTickets.value = t.nocheckedtickets
                            } else {
                                selectedTicket.value =
                                    t.nocheckedtickets[0]
                                // checkTickets reads selectedTicket.value, which the synchronous
                                // setValue above has already updated; a postValue there would let
                                // checkTickets see the old ticket.
                                checkTickets()
                            }
                        } else if (t.nocheckedtickets.size > 1) {
                            uncheckedTickets.value = t.nocheckedtickets
                        }
                    }
                }

                override fun handleFailMessage(message: String?) {
                    showError.postValue(true)
                    loading.postValue(false)
                    errorMessage.postValue(message)
                }
            })
    }

    /**
     * Requests the orgs for the selected schedule. A failure posts an empty list, so observers
     * receive a list in both outcomes.
     */
    fun loadOrgs() {
        representation?.getStationList(
            schedule.value?.tenantcode,
            schedule.value?.schedulecode,
            schedule.value?.departdate,
            if (schedule.value?.checkincode != null) schedule.value?.checkincode else flowDaySchedule.value?.checkincode,
            object : ResultHandler<List<OrgBean>>() {
                override fun handleSuccessMessage(t: List<OrgBean>) {
                    orgList.postValue(t.toMutableList())
                }

                override fun handleFailMessage(message: String?) {
                    orgList.postValue(ArrayList())
                }
            }
        )
    }

    /**
     * Without a schedule this only shows a toast. Failures are ignored, leaving routeStations and
     * selectedStation as they were.
     */
    fun loadRouteStations() {
        if (schedule.value != null) {
            apiService.queryRouteViaStations(schedule.value?.tenantcode,
                schedule.value?.schedulecode,
                schedule.value?.departdate,
                if (schedule.value?.checkincode != null) schedule.value?.checkincode else flowDaySchedule.value?.checkincode, object : ResultHandler<RoutViaStationsBean?>() {
                    override fun handleSuccessMessage(t: RoutViaStationsBean?) {
                        if (t == null) return;
                        routeStations = t;
                        // When the route reports a final station with both a name and a code, that
                        // station becomes the selected one, replacing any earlier choice.
                        if (t?.maxstation != null && t.maxstationcode != null) {
                            if (selectedStation.value == null ){
                                // A fresh Station is created only when none is selected. Otherwise
                                // the existing object is edited in place, so anything else holding
                                // that same object sees the new name and code.
                                selectedStation.value = RoutViaStationsBean().Station()
                            }
                            selectedStation.value?.stationname=t?.maxstation
                            selectedStation.value?.stationcode =t?.maxstationcode
                            // Re-posting the same object is what notifies observers, since
                            // changing its fields alone does not.
                            selectedStation.postValue(selectedStation.value)
                        }
                    }

                    override fun handleFailMessage(message: String?) {

                    }
                });
        } else {
            MyApplication.showToastOnMainThread("请先选择班次");
        }
    }

    fun showTip() {
        tipVisible.postValue(true)
    }

    /**
     * Asks the observing screen to open the schedule picker through the intent LiveData, with 1001
     * passed alongside the activity class.
     */
    fun openScheduleSelect() {
        intent.postValue(IntentAssist(CheckTicketSelectScheduleActivity::class.java, 1001))
    }

    /**
     * Publishes whatever list routeStations currently holds, which is the default bean's list
     * until loadRouteStations has succeeded.
     */
    fun publishStations() {
        stationList.postValue(routeStations.stationlist)
    }

    /**
     * Same intent mechanism as openScheduleSelect, with the photo activity and 1002.
     */
    fun openPreTakePhoto() {
        intent.postValue(IntentAssist(PreTakePhotoActivity::class.java, 1002))
    }

    /**
     * Hides any previous result and error before the request. On either outcome it then shows the
     * result area and sets showError to true; a null body or a failure also posts an errorMessage.
     * Station, ticket status and org come from the current selections and are sent as null if
     * never set.
     */
    fun checkTickets() {
        resultVisible.postValue(false)
        showError.postValue(false)
        loading.postValue(true)
        apiService.queryCheckTicket(
            schedule.value?.tenantcode,
            schedule.value?.departdate,
            schedule.value?.schedulecode,
            if (schedule.value?.checkincode != null) schedule.value?.checkincode else flowDaySchedule.value?.checkincode,
            selectedStation.value?.stationcode,
            selectedTicket.value?.checkstatuscode,
            selectedOrg.value?.orgcode,
            object : ResultHandler<CheckTicketBean?>() {
                override fun handleSuccessMessage(t: CheckTicketBean?) {
                    loading.postValue(false)
                    resultVisible.postValue(true)
                    showError.postValue(true)
                    if (t != null) {
                        checkTicketBean.postValue(t)
                    } else {
                        errorMessage.postValue("网络错误")
                    }
                }

                override fun handleFailMessage(message: String?) {
                    loading.postValue(false)
                    resultVisible.postValue(true)
                    showError.postValue(true)
                    errorMessage.postValue(message)
                }
            })
    }

    /**
     * Checks a ticket against schedule fields given by the caller rather than the stored schedule;
     * only the org comes from selectedOrg. A null body posts an error message, and a failure shows
     * a toast.
     */
    fun checkTicketWithSchedule(
        eticketno: String,
        tenantcode: String,
        origindepartdate: String,
        schedulecode: String,
        checkincode: String,
        stationcode: String
    ) {
        loading.postValue(true)

        representation?.checkTicketByCheckin(
            eticketno,
            tenantcode,
            origindepartdate,
            schedulecode,
            checkincode,
            stationcode,
            selectedOrg.value?.orgcode,

            object : ResultHandler<CheckTicketResult>() {
                override fun handleSuccessMessage(t: CheckTicketResult?) {
                    loading.postValue(false)
                    if (t != null) {
                        checkTicketResult.postValue(t)
                    } else {
                        errorMessage.postValue("网络错误")
                    }
                }

                override fun handleFailMessage(msg: String) {
                    loading.postValue(false)
                    MyApplication.showToastOnMainThread(msg)
                }
            }
        )
    }

    /**
     * Sends the ticket ids as one string, together with a fixed code and the main tenant code from
     * AppPreferences, and posts the reply text to ticketResult.
     */
    fun submitTicketIds(ticketids : String) {
        representation?.uncheckTickets(
            "3",
            ticketids,
            AppPreferences.getInstance().maintenantCode,

            object : ResultHandler<String>() {
                override fun handleSuccessMessage(t: String?) {
                    loading.postValue(false)
                    ticketResult.postValue(t.toString())
                }

                override fun handleFailMessage(message: String?) {
                    loading.postValue(false)
                    MyApplication.showToastOnMainThread(message)
                }
            }
        )
    }

    /**
     * Checks by e-ticket number alone, using the main tenant code from AppPreferences instead of
     * the selected schedule's tenant code, so no schedule needs to be chosen first.
     */
    fun checkTicketByEticket(eticketno: String) {
        loading.postValue(true)

        representation?.checkTicketByEticket(
            eticketno,
            AppPreferences.getInstance().maintenantCode,
            selectedOrg.value?.orgcode,

            object : ResultHandler<CheckTicketResult>() {
                override fun handleSuccessMessage(t: CheckTicketResult?) {
                    loading.postValue(false)
                    if (t != null) {
                        checkTicketResult.postValue(t)
                    } else {
                        errorMessage.postValue("网络错误")
                    }
                }

                override fun handleFailMessage(msg: String) {
                    loading.postValue(false)
                    MyApplication.showToastOnMainThread(msg)
                }
            }
        )
    }

    companion object
}
