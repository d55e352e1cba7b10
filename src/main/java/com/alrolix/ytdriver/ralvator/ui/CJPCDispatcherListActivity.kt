/*
 * Shows dispatcher orders for one departure date in two fragments, a list and a map, and the
 * title-bar indicator switches between them. The date tab, the calendar screen, the condition
 * screen and the floating travel-type button each change departdate, params or travelType and then
 * call onResultChanged. That method fetches the order list and passes the result to both fragments
 * through updateFragments. initData2 runs initView first, so departdate is set and both fragments
 * exist before the first fetch; loadDateDays then fetches the selectable date range.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.util.SparseArray
import android.view.View
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import api2.DispatchApi
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.app.util.startIntentForResult
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.app.util.DateUtils
import com.alrolix.ytdriver.app.util.DisplayUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.app.view.FloatTouchListener
import com.alrolix.ytdriver.app.view.popmenu.DropPopMenu
import com.alrolix.ytdriver.app.view.popmenu.MenuItem
import com.alrolix.ytdriver.common.ui.MixCalendarActivity
import com.alrolix.ytdriver.common.view.DateSelectionTabView
import com.alrolix.ytdriver.databinding.ActivityCjpcDispatcherListBinding
import com.alrolix.ytdriver.manage.bean.DateDayBean
import com.alrolix.ytdriver.manage.ui.CJPCDispatcherBatchChangeActivity
import com.alrolix.ytdriver.ralvator.bean.CJPCOrderListParams
import com.alrolix.ytdriver.ralvator.bean.CJPCOrderListResult
import com.alrolix.ytdriver.ralvator.fragment.CJPCDispatcherListFragment
import com.alrolix.ytdriver.ralvator.fragment.CJPCDispatcherMapFragment
import com.alrolix.ytdriver.ralvator.kt.CJPCDispatcherConditionActivity
import com.alrolix.ytdriver.ralvator.viewmodel.CJPCDispatcherListViewModel
import com.noober.background.drawable.DrawableCreator

import app.service.DriverApi
import app.config.AppPreferences

import java.util.Calendar

class CJPCDispatcherListActivity : BaseDbVmActivity<ActivityCjpcDispatcherListBinding, CJPCDispatcherListViewModel>(
    CJPCDispatcherListViewModel::class.java), CJPCDispatcherListFragment.ListCallBack,
    CJPCDispatcherMapFragment.ListCallBack {

    /**
     * Date tab view that drives departdate; every access asserts non-null with !!.
     */
    private var dstv_date: DateSelectionTabView? = null
    /**
     * Set while an order-list request is pending, so onResultChanged starts at most one request at
     * a time.
     */
    private var onSearching = false
    val driverServer : DriverApi by lazy { DriverApi() }
    //查询条件
    var departdate: String = ""
    /**
     * Filter sent with every order-list request. The condition screen replaces it whole, each
     * fetch stamps travelType into it, and the batch screen receives it as
     * "key_screening_condition".
     */
    private var params: CJPCOrderListParams = CJPCOrderListParams()
    /**
     * Key 0 holds the list fragment and key 1 the map fragment; the keys double as indicator
     * positions in showFragment.
     */
    private val mFragments: SparseArray<Fragment> = SparseArray()

    /**
     * Date range from getCalendar, forwarded to the calendar screen; it stays a default bean until
     * that call succeeds.
     */
    private var mDateDayBean: DateDayBean = DateDayBean()
    /**
     * Latest order list; on failure it is reset to an empty result so both fragments clear.
     */
    private var mResult = CJPCOrderListResult()
    /**
     * Either "1" or "2"; the floating button flips it and onResultChanged copies it into
     * params.traveltype.
     */
    private var travelType = "1"


    /**
     * The launcher is created during construction because registerForActivityResult must run
     * before the activity is started. Only RESULT_OK with a non-null "params" extra replaces the
     * filter and refetches; a cancelled result keeps the old filter.
     */
    private val getContent =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val newParams = result.data?.getParcelableExtra<CJPCOrderListParams>("params")
                if (newParams != null) {
                    // 使用 result 中的 CJPCOrderListParams 对象
                    params = newParams
                    onResultChanged()
                }
            }
        }

    /**
     * On success it sets the tab's first day and day count from the server, overriding the 90 days
     * set in initView, and reselects departdate. On failure the tab keeps its initView settings.
     */
    private fun loadDateDays() {
        //查询日期范围
        driverServer.getCalendar("1", object : ResultHandler<DateDayBean>() {
            override fun handleSuccessMessage(data: DateDayBean?) {
                if (data != null) {
                    mDateDayBean = data
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DATE, -1)
                    val firstDay: Calendar = DateUtils.parseCalendar(data.firstday)
                    dstv_date!!.setFirstDay(firstDay)
                    dstv_date!!.setDateCount(data.days)
                    dstv_date!!.setUpdataData(departdate)
                }
            }

            override fun handleFailMessage(code: String) {}
        })
    }

    /**
     * These titles must match the strings compared in showDropMenu's click listener, because items
     * are told apart only by title.
     */
    private fun createMenuItems(): List<MenuItem> {
            val menuItems: MutableList<MenuItem> = ArrayList()
            menuItems.add(MenuItem("批量改派"))
            menuItems.add(MenuItem("批量取消"))
            return menuItems
        }
    @Synchronized
    private fun initFragments(){
        if(mFragments.size()==0){
            val f1 = CJPCDispatcherListFragment.newInstance(departdate)
            f1.setCallBack(this)
            mFragments.put(0,f1)
            val f2 = CJPCDispatcherMapFragment.newInstance(departdate)
            f2.setCJPCListCallBack(this)
            mFragments.put(1,f2)
        }
    }
    /**
     * The indicator position goes straight to showFragment, so position 0 is the list and position
     * 1 is the map.
     */
    private fun initMagicIndicator(){
        magicIndicator.visibility = View.VISIBLE
        magicIndicator.setMagicIndicatorCallBack { position -> handleIndicatorSelected(position) }
    }

    private fun handleIndicatorSelected(position: Int) {
       showFragment(position)
    }

    /**
     * Looks up keys 0 until size, which works because the keys are contiguous from 0. Both
     * fragments receive the same mResult and departdate.
     */
    private fun updateFragments(){
        val count = mFragments.size()
        for (i in 0 until count) {
            val fragment = mFragments[i]
            if (fragment is CJPCDispatcherListFragment) {
                fragment.updateResult(mResult,departdate)
            }
            if (fragment is CJPCDispatcherMapFragment) {
                fragment.setOrderData(mResult,departdate)
            }
        }
    }

    private  fun openSettings(){
        val settingsIntent = Intent(Settings.ACTION_SETTINGS)
        startActivity(settingsIntent)
    }

    /**
     * Both menu items open the same batch screen with the current date and filter; they differ
     * only in button code ("plgp" or "plqx") and title.
     */
    private fun showDropMenu(viewRight: View) {
        val mPopMenu  = DropPopMenu(mContext)
        /**箭头背景色**/
        mPopMenu.setTriangleIndicatorViewColor(ColorUtils.getColorRes(mContext,R.color.actionsheet_gray))
        /**item图标是否显示**/
        mPopMenu . setIsShowIcon (false)
       /** item 点击事件**/
        mPopMenu . setOnItemClickListener { view, view1, i, l, menuItem ->
            val title = menuItem.itemTitle
            if(title == "批量改派"){
                startActivity(
                    Intent(mContext, CJPCDispatcherBatchChangeActivity::class.java)
                        .putExtra("bundle_key_btn_code","plgp")
                        .putExtra("bundle_key_date_code",departdate)
                        .putExtra("key_screening_condition",params)
                        .putExtra("bundle_key_title",menuItem.itemTitle)
                )
            }else if(title == "批量取消"){
                startActivity(
                    Intent(mContext, CJPCDispatcherBatchChangeActivity::class.java)
                        .putExtra("bundle_key_btn_code","plqx")
                        .putExtra("bundle_key_date_code",departdate)
                        .putExtra("key_screening_condition",params)
                        .putExtra("bundle_key_title",menuItem.itemTitle)
                )
            }
        }
        /**批量菜单数据源**/
        mPopMenu.setMenuList(createMenuItems())
        mPopMenu.setOnShowAlpha(0.6f)
        /**y轴偏移量**/
        mPopMenu.setOffY(-25)
        /**显示**/
        mPopMenu.show(viewRight)
    }

    /**
     * Hides every other added fragment, then shows the target, or adds it on its first selection.
     * The map fragment is therefore attached only when it is first chosen.
     */
    private fun showFragment(position: Int) {
        val supportFragmentManager: FragmentManager = supportFragmentManager
        // 开启事务
        val beginTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // 隐藏其他的Fragment
        val size: Int = mFragments.size()
        for (i in 0 until size) {
            if (i != position) {
                val fragment = mFragments[i] as Fragment
                if (fragment.isAdded) {
                    beginTransaction.hide(fragment)
                }
            }
        }
        // 展示需要显示的Fragment
        val fragment = mFragments[position] as Fragment
        if (fragment.isAdded) {
            beginTransaction.show(fragment)
        } else {
            beginTransaction.add(R.id.fragment_container, fragment)
        }
        // commitAllowingStateLoss lets the switch go through even after the state has been saved,
        // at the cost of possibly losing it on recreation.
        beginTransaction.commitAllowingStateLoss()
    }

    private fun initView() {

        // The date defaults to today before the tab and the fragments read it.
        departdate = DateUtils.getCurrentDate()

        dstv_date!!.setOnAllDataClick( object : DateSelectionTabView.OnAllDataClick {
            override fun onClick(choicedate: String) {
                // Writes the chosen date into a static field of PickSendTaskListActivity.
                PickSendTaskListActivity.dutydate = choicedate

                // 打开日历选择日期
                val intent = Intent(mContext, MixCalendarActivity::class.java)
                // The calendar screen receives the server range and the current date. Its returned
                // "choicedate" updates departdate and the tab, then refetches; a null date leaves
                // everything unchanged.
                intent.putExtra("firstDay", mDateDayBean.firstday)
                intent.putExtra("days_code", mDateDayBean.days)
                intent.putExtra("choicedate",departdate)

                this@CJPCDispatcherListActivity.startIntentForResult(
                    intent
                ) { it ->
                    val date = it.getStringExtra("choicedate")
                    if (null != date) {
                        departdate = date

                        dataBinding.dateTabs.setUpdataData(date)
                        onResultChanged()
                    }
                }
            }

            // A date tapped on the tab strip becomes departdate and goes through onDateSelected's
            // guards before fetching.
            override fun onDataClick(choicedate: String) {
                departdate = choicedate
                onDateSelected(departdate)
            }
        })

        // A provisional 90-day range until loadDateDays replaces it.
        dstv_date!!.setDateCount(90)
        dstv_date!!.setUpdataData(departdate)
        // Fragments must exist before showFragment(0), which casts mFragments[0].
        initFragments()
        //初始化
       initMagicIndicator()
         showFragment(0)
        // Each tap flips travelType and restyles the button to show the new type. For example,
        // from "1" it becomes "2", gets the first colour and the label "回程"; the next tap goes
        // back to "1" with "去程". Both cases refetch.
        dataBinding.submitButton.setOnTouchListener(object :FloatTouchListener(this){
            override fun onClick() {
                super.onClick()
                if("1"== travelType ) {
                    travelType ="2"
                    val drawable1 = DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor("#fe9100")) //背景颜色
                        .setCornersRadius(
                            DisplayUtils.dipToPx(mContext, 50),
                            DisplayUtils.dipToPx(mContext, 50),
                            DisplayUtils.dipToPx(mContext, 50),
                            DisplayUtils.dipToPx(mContext, 50)
                        )
                        .build()
                    dataBinding.submitButton.setBackground(drawable1)

                    dataBinding.submitButton.setText("回程")
                }else{
                    travelType ="1"
                    val drawable1 = DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor("#1890ff")) //背景颜色
                        .setCornersRadius(
                            DisplayUtils.dipToPx(mContext, 50),
                            DisplayUtils.dipToPx(mContext, 50),
                            DisplayUtils.dipToPx(mContext, 50),
                            DisplayUtils.dipToPx(mContext, 50)
                        )
                        .build()
                    dataBinding.submitButton.setBackground(drawable1)

                    dataBinding.submitButton.setText("去程")
                }
                onResultChanged()
            }
        })
    }

    /**
     * listContainer is visible exactly when hideView is false.
     */
    override fun showFailureIfNeeded(hideView: Boolean) {
        super.showFailureIfNeeded(hideView)
        // listContainer holds the network-failure view: shown while the network is down.
        if (!hideView) {
            dataBinding.listContainer.visibility = View.VISIBLE
        } else {
            dataBinding.listContainer.visibility = View.GONE
        }
    }

    /**
     * Order matters: initView must run before onResultChanged so that updateFragments has
     * fragments to fill.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_cjpc_dispatcher_list)
        setTitleWithIndicator("列表模式|地图模式",R.drawable.ic_right_arrow_n,R.drawable.ic_refresh)
        setRightSecondButton("",R.drawable.mail_back)
        initView()
        onResultChanged()
        loadDateDays()
    }

    /**
     * Ignores null or empty dates and calls made before initFragments, so no request is sent
     * before the fragments exist.
     */
    fun onDateSelected(date: String?) {
        if (StringUtils.isNullOrEmpty(date)) {
            return
        }
        if (mFragments.size() == 0) {
            return
        }
        onResultChanged()
    }

    /**
     * A call made while a request is pending returns at once and is not queued. On success a null
     * payload keeps the previous mResult, but the fragments are still refreshed. On failure the
     * code is shown as a toast and the fragments receive an empty result. Both paths clear
     * onSearching and dismiss the progress dialog.
     */
    override fun onResultChanged() {
        if (onSearching) {
            return
        }
        onSearching = true
        params.traveltype = travelType

        val maintenantCode = AppPreferences.getInstance().getMaintenantCode()
        showProgressDialog()
        DispatchApi().getOrderList(
            maintenantCode,
            departdate,
            params
           ,  object :ResultHandler<CJPCOrderListResult>() {
                override fun handleSuccessMessage(data: CJPCOrderListResult?) {
                    dismissProgressDialog()
                    onSearching = false
                    if (null != data) {
                        mResult = data
                    }

                    updateFragments()
                }

                override fun handleFailMessage(code: String?) {
                    dismissProgressDialog()
                    onSearching = false

                    MyApplication.showToastOnMainThread(code)

                    mResult = CJPCOrderListResult()

                    updateFragments()
                }
            })

    }

    /**
     * The right title button anchors the batch drop menu.
     */
    override fun onRightClick(view: TextView?) {
        if(view !=null){
            showDropMenu(view)
        }
    }

    /**
     * Any received action refetches with the current date, filter and travel type.
     */
    override fun onActionReceived(action: Intent?) {
        onResultChanged()
    }

    /**
     * The condition screen starts from the current params; its result comes back through
     * getContent.
     */
    override fun onRightSecondClick(view: TextView?) {
          val intent = Intent(mContext,CJPCDispatcherConditionActivity::class.java)
        intent.putExtra("params", params)
        getContent.launch(intent)
    }

    override fun getCurrentFocus(): View? {
        return super.getCurrentFocus()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Only the iv_settings view is handled; it opens the system settings screen.
     */
    override fun setListenerAction(v: View?) {
            if( v?.id == R.id.iv_settings){
                openSettings()
        }
    }

}
