/*
 * Filter screen for an operating-plan list that edits a PlanListRequest received through the
 * intent and hands it back with RESULT_OK on confirm. Each time the screen resumes, filter options
 * are loaded from DispatchApi into the condition field. Five single-choice adapters are then
 * filled, each with the entry matching the request already marked. Taps on those adapters write
 * codes straight into the request. Route and schedule picks come from two child screens started
 * with request codes 1001 and 1002; they are kept in two local lists and mirrored into the
 * request. Adapter taps have no effect until the first successful load sets condition.
 */
package com.alrolix.ytdriver.ralvator.kt

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import api2.DispatchApi

import app.util.CodeListUtil

import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.ralvator.adapter.FilterLoadMoreAdapter
import com.alrolix.ytdriver.ralvator.bean.PlanListRequest
import com.alrolix.ytdriver.ralvator.kt.bean.Condition
import com.alrolix.ytdriver.ralvator.kt.bean.RouteConditionBean
import com.ta.annotation.TAInject

import java.util.ArrayList

class PlanFilterActivity : BaseTranslucentActivity() {
    /**
     * One adapter per filter group (organisation, route type, travel status, sell status, plan
     * status). All are created in initView before bindAdapterListeners attaches click handlers to
     * them.
     */
    private var orgAdapter: FilterLoadMoreAdapter? = null
    private var linesAdapter: FilterLoadMoreAdapter? = null
    private var tripAdapter: FilterLoadMoreAdapter? = null
    private var sellAdapter: FilterLoadMoreAdapter? = null
    private var scheduleAdapter: FilterLoadMoreAdapter? = null

    /**
     * Last condition loaded from the server. Listeners turn an adapter position n into the nth
     * entry of the matching list here, and stay inert while this is null.
     */
    private var condition: Condition? = null
    /**
     * Whether the "all organisations" label is highlighted. Tapping that label clears the org and
     * route/schedule picks only when this is false.
     */
    private var isOrgAllSelect: Boolean = false
    private var ralvatorServer: DispatchApi? = DispatchApi()
    /**
     * Picks returned from the schedule and route search screens. They are sent back to those
     * screens as preselected items on the next launch.
     */
    private val mSelectedScheduleList: MutableList<String> = ArrayList()
    private val mSelectedRouteList: MutableList<RouteConditionBean> = ArrayList()
    /**
     * Longest part of the first route name shown in the label. For example, a 20-character name
     * shows only its first 14 characters followed by "...".
     */
    private val mRoteMaxLength = 14
    /**
     * True while the org list is expanded with setShowAll(true). The arrow click toggles it.
     */
    private var arrowStatus: Boolean = false
    @TAInject
    private var tv_org_all: TextView? = null //全部
    @TAInject
    private var ll_arrow: LinearLayout? = null //下方箭头
    @TAInject
    private var tv_line: TextView? = null //线路
    @TAInject
    private var tv_schedule_number: TextView? = null //班次
    @TAInject
    private var iv_line_clear: ImageView? = null //线路清理
    @TAInject
    private var iv_schedule_clear: ImageView? = null //班次清理

    @TAInject
    private var btn_confirm: Button? = null
    @TAInject
    private var btn_reset: Button? = null

    /**
     * The request being edited. It is read from the intent in initData, or created fresh, and
     * returned by confirmSelection.
     */
    private var mPlanListRequest: PlanListRequest? = null


    /**
     * 填充机构列表
     */
    private fun fillOrgList(condition: Condition) {
        val orgList: MutableList<String> = ArrayList()
        // -1 means no organisation matches the request's orgcode. If several match, the last index
        // wins.
        var adapterPosition = -1
        for ((index, orgConditionBean) in condition.orglist.withIndex()) {
            orgList.add(orgConditionBean.orgname)
            if (mPlanListRequest?.orgcode == orgConditionBean.orgcode) {
                adapterPosition = index
            }
        }
        if (orgList.isNotEmpty()) {
            // A match preselects that organisation and turns "all" off. With no match and a
            // non-empty list, nothing is preselected and "all" is highlighted. An empty list
            // leaves the adapter untouched and "all" off.
            if (adapterPosition < 0) {
                orgAdapter?.setData(orgList)
            } else {
                orgAdapter?.setData(orgList, orgList[adapterPosition])
            }
        }
        if (adapterPosition < 0) {
            if (orgList.isNotEmpty()) {
                setOrgAllSelected(true)
            } else {
                setOrgAllSelected(false)
            }
        } else {
            setOrgAllSelected(false)
        }
        // The expand arrow appears only when there are more than 6 organisations.
        if (condition.orglist.size>6){
            ll_arrow?.visibility = View.VISIBLE
        }else{
            ll_arrow?.visibility = View.GONE
        }
        // A preselected org past the sixth row forces the list open so it is visible. For example,
        // index 7 gives 8 > 6. arrowStatus is set so the next arrow tap collapses the list.
        if ((adapterPosition+1)>6) {
            ll_arrow?.visibility = View.VISIBLE
            arrowStatus = true
            var iv_arrow=findViewById<ImageView>(R.id.iv_arrow)
            iv_arrow?.setImageResource(2131230823)
            orgAdapter?.setShowAll(true)
        }
    }

    /**
     * 重置
     */
    private fun resetFilters() {
        // Every adapter is cleared and "all" is highlighted. The request's filter fields are then
        // nulled, so a confirm after reset only keeps fields not listed here, such as date.
        orgAdapter?.resetting()
        linesAdapter?.resetting(true)
        tripAdapter?.resetting(true)
        sellAdapter?.resetting(true)
        scheduleAdapter?.resetting(true)
        setOrgAllSelected(true)

        mPlanListRequest?.orgcode = null
        mPlanListRequest?.tenantcode = null
        mPlanListRequest?.routetype = null
        mPlanListRequest?.travelstatus = null
        mPlanListRequest?.issellable = null
        mPlanListRequest?.status = null
        mPlanListRequest?.routecode = null
        mPlanListRequest?.schedulecode = null

        mPlanListRequest?.mRouteConditionBean=null
        mPlanListRequest?.mScheduleConditionBean=null
        tv_schedule_number?.text=null
        tv_line?.text=null
        iv_line_clear?.visibility=View.GONE
        iv_schedule_clear?.visibility=View.GONE
        // clearSelections also empties the two local pick lists. Without it, the child screens
        // would reopen with the old items preselected.
        clearSelections()

    }

    /**
     * 显示线路简写
     */
    private fun showSelectedRoutes(list: MutableList<RouteConditionBean>?) {
        // A null or empty result clears the label, the route codes, the stored route bean and the
        // clear icon.
        if (list==null||list.isEmpty()){
            tv_line?.text=""
            mPlanListRequest?.routecode?.clear()
            mPlanListRequest?.mRouteConditionBean=null
            iv_line_clear?.visibility=View.GONE
        }else{
            // Only the first route is stored as a bean. confirmSelection reads its tenantcode.
            mPlanListRequest?.mRouteConditionBean=list[0]
            if (tv_line!=null){
                // With several routes, the label is the first name plus a count suffix. For
                // example, 3 routes whose first name has 20 characters show the first 14
                // characters, "...", then the suffix containing 3. A short name gets a space
                // before the count instead.
                if (list.size>1){
                    if (list[0].routename.length>mRoteMaxLength){
                        tv_line?.text=list[0].routename.substring(0,mRoteMaxLength)+"..."+"\u7b49"+list.size+"\u4e2a"
                    }else{
                        tv_line?.text=list[0].routename+""+" \u7b49${list.size}" +"\u4e2a"
                    }

                }else{
                    if (list[0].routename.length>mRoteMaxLength){
                        tv_line?.text=list[0].routename.substring(0,mRoteMaxLength)+"..."
                    }else{
                        tv_line?.text=list[0].routename
                    }
                }
            }
            // Route codes sent with the request are whatever CodeListUtil.validTrueKeys derives
            // from the chosen routes.
            var routecode=CodeListUtil.validTrueKeys(list)
            mPlanListRequest?.routecode=routecode
            if (tv_line?.text!=null){
                iv_line_clear?.visibility=View.VISIBLE
            }else{
                iv_line_clear?.visibility=View.GONE
            }
        }
    }


    /**
     * 填充状态列表
     */
    private fun fillStatusList(condition: Condition) {
        val statusList: MutableList<String> = ArrayList()
        // Defaults to 0, so when no status matches the request the first entry is preselected
        // rather than nothing. fillSellStatusList, fillTravelStatusList and fillRouteTypeList
        // follow the same rule.
        var adapterPosition = 0
        for ((index, statusConditionBean) in condition.statuslist.withIndex()) {
            statusList.add(statusConditionBean.statusval)
            if (mPlanListRequest?.status == statusConditionBean.status) {
                adapterPosition = index
            }
        }
        if (statusList.isNotEmpty()) {
            scheduleAdapter?.setData(statusList, statusList[adapterPosition])
        }
    }

    /**
     * 显示班次
     */
    private fun showSelectedSchedules(schedulecode: MutableList<String>?){
        if (schedulecode.isNullOrEmpty()){
            tv_schedule_number?.text=""
            mPlanListRequest?.schedulecode?.clear()
        }else{
            var buffer=StringBuffer()
            // At most three codes are joined with commas. At the fourth, a count suffix is
            // appended and the loop stops. For example, [A,B,C,D,E] gives "A,B,C" then the suffix
            // with 5, while [A,B] gives "A,B". The comma is skipped after index 2 and after the
            // last item.
            for ((index,code) in schedulecode?.withIndex()!!){
                if (index==3){
                    buffer.append("\u7b49${schedulecode.size}\u4e2a")
                    break
                }
                buffer.append("$code"+(if (index!=2&&index!=schedulecode.size-1) "," else ""))
            }
            tv_schedule_number?.text=buffer.toString()
            // The list shown is also what the request carries as schedulecode.
            mPlanListRequest?.schedulecode=schedulecode
            if (tv_schedule_number?.text!=null){
                iv_schedule_clear?.visibility=View.VISIBLE
            }else{
                iv_schedule_clear?.visibility=View.GONE
            }
        }
    }

    /**
     * 填充售卖状态列表
     */
    private fun fillSellStatusList(condition: Condition) {
        val sellStatusList: MutableList<String> = ArrayList()
        var adapterPosition = 0
        for ((index, sellStatusConditionBean) in condition.sellstatuslist.withIndex()) {
            sellStatusList.add(sellStatusConditionBean.sellstatusval)
            if (mPlanListRequest?.issellable == sellStatusConditionBean.sellstatus) {
                adapterPosition = index
            }
        }
        if (sellStatusList.isNotEmpty()) {
            sellAdapter?.setData(sellStatusList, sellStatusList[adapterPosition])
        }
    }

    /**
     * 填充运营状态列表
     */
    private fun fillTravelStatusList(condition: Condition) {
        val travelStatusList: MutableList<String> = ArrayList()
        var adapterPosition = 0
        for ((index, travelStatusConditionBean) in condition.travelstatuslist.withIndex()) {
            travelStatusList.add(travelStatusConditionBean.travelstatusval)
            if (mPlanListRequest?.travelstatus == travelStatusConditionBean.travelstatus) {
                adapterPosition = index
            }
        }
        if (travelStatusList.isNotEmpty()) {
            tripAdapter?.setData(travelStatusList, travelStatusList[adapterPosition])
        }
    }


    /**
     * 应用条件数据
     */
    private fun applyCondition(condition: Condition?) {
        // A null condition leaves every adapter as it was. Otherwise all five groups are refilled
        // from the current request.
        if (condition != null) {
            fillOrgList(condition)
            fillRouteTypeList(condition)
            fillTravelStatusList(condition)
            fillSellStatusList(condition)
            fillStatusList(condition)
        }
    }

    /**
     * Order matters here. initData must produce mPlanListRequest before any fill runs, and
     * initView must create the adapters before bindAdapterListeners attaches to them.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(2131493051)
        setTitleWithButtons("营运计划-筛选", 2131230826, 0)
        initData()
        initView()
        bindAdapterListeners()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // A missing extra yields a fresh request. Route and schedule fields are always cleared
        // because the local pick lists start empty on each launch, keeping both views consistent.
        mPlanListRequest = intent.getParcelableExtra<PlanListRequest?>("planListRequest")
        if (mPlanListRequest==null){
            mPlanListRequest=PlanListRequest()
        }
        mPlanListRequest?.mRouteConditionBean=null
        mPlanListRequest?.mScheduleConditionBean=null
        mPlanListRequest?.routecode=null
        mPlanListRequest?.schedulecode=null
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        orgAdapter = FilterLoadMoreAdapter(this, true)
        linesAdapter = FilterLoadMoreAdapter(this, true)
        tripAdapter = FilterLoadMoreAdapter(this, true)
        sellAdapter = FilterLoadMoreAdapter(this, true)
        scheduleAdapter = FilterLoadMoreAdapter(this, true)
        // The safe calls mean a layout lacking one of these RecyclerViews simply leaves that
        // adapter unattached.
        this.findViewById<RecyclerView?>(R.id.rv_org)?.adapter = orgAdapter
        this.findViewById<RecyclerView?>(R.id.rv_lines)?.adapter = linesAdapter
        this.findViewById<RecyclerView?>(R.id.rv_trip)?.adapter = tripAdapter
        this.findViewById<RecyclerView?>(R.id.rv_sell)?.adapter = sellAdapter
        this.findViewById<RecyclerView?>(R.id.rv_schedule)?.adapter = scheduleAdapter
    }

    /**
     * 清除选择
     */
    private fun clearSelections() {
        // Called whenever the organisation changes or is reset, since route and schedule picks
        // were made under the previous organisation.
        mSelectedScheduleList.clear()
        mSelectedRouteList.clear()
        mPlanListRequest?.mRouteConditionBean=null
        tv_schedule_number?.text=""
        mPlanListRequest?.schedulecode?.clear()
        tv_line?.text=""
        mPlanListRequest?.routecode?.clear()
    }

    /**
     * 确认选择并返回结果
     */
    private fun confirmSelection() {
        // tenantcode is chosen in priority order: the schedule bean, then the route bean, then the
        // selected organisation. In the org case the loop assigns once per selected index, so the
        // last index remains. If condition is still null, tenantcode stays null.
        mPlanListRequest?.tenantcode=null
        if (mPlanListRequest?.mScheduleConditionBean!=null){
            mPlanListRequest?.tenantcode=if (mPlanListRequest!=null&&mPlanListRequest?.mScheduleConditionBean!=null)mPlanListRequest?.mScheduleConditionBean?.tenantcode else null
        }else  if (mPlanListRequest?.mRouteConditionBean!=null){
            mPlanListRequest?.tenantcode=if (mPlanListRequest!=null&&mPlanListRequest?.mRouteConditionBean!=null)mPlanListRequest?.mRouteConditionBean?.tenantcode else null
        }else{
            //获取选中位置
            if (orgAdapter?.select?.isNotEmpty()==true){
                if (orgAdapter?.select!=null){
                    for (integer in orgAdapter?.select!!) {
                        mPlanListRequest?.tenantcode = condition?.orglist?.get(integer)?.tenantcode
                    }
                }
            }
        }
        // The edited request goes back under the same "planListRequest" key it was read from.
        val resultIntent = android.content.Intent()
        resultIntent.putExtra("planListRequest", mPlanListRequest)
        setResult(android.app.Activity.RESULT_OK, resultIntent)
        finish()
    }


    /**
     * 绑定适配器监听事件
     */
    private fun bindAdapterListeners() {
        // 机构选择监听
        orgAdapter?.setOnOnlyOneClickListener { adapterPosition: Int ->
            condition?.let {
                // The org tap sets orgcode and tenantcode from the tapped entry. It then drops
                // route and schedule picks and unhighlights "all".
                mPlanListRequest?.orgcode = it.orglist[adapterPosition].orgcode
                mPlanListRequest?.tenantcode = it.orglist[adapterPosition].tenantcode
            }
            clearSelections()
            setOrgAllSelected(false)
        }

        // 线路类型选择监听
        linesAdapter?.setOnOnlyOneClickListener { adapterPosition: Int ->
            condition?.let {
                // This relies on linesAdapter listing routetypelist in the same order
                // fillRouteTypeList added it. The other status listeners depend on the same
                // ordering with their own lists.
                mPlanListRequest?.routetype = it.routetypelist[adapterPosition].routetype
            }
        }

        // 运营状态选择监听
        tripAdapter?.setOnOnlyOneClickListener { adapterPosition: Int ->
            condition?.let {
                mPlanListRequest?.travelstatus = it.travelstatuslist[adapterPosition].travelstatus
            }
        }

        // 售卖状态选择监听
        sellAdapter?.setOnOnlyOneClickListener { adapterPosition: Int ->
            condition?.let {
                mPlanListRequest?.issellable = it.sellstatuslist[adapterPosition].sellstatus
            }
        }

        // 班次状态选择监听
        scheduleAdapter?.setOnOnlyOneClickListener { adapterPosition: Int ->
            condition?.let {
                mPlanListRequest?.status = it.statuslist[adapterPosition].status
            }
        }
    }

    /**
     * 填充线路类型列表
     */
    private fun fillRouteTypeList(condition: Condition) {
        val linesList: MutableList<String> = ArrayList()
        var adapterPosition = 0
        for ((index, linesConditionBean) in condition.routetypelist.withIndex()) {
            linesList.add(linesConditionBean.routetypeval)
            if (mPlanListRequest?.routetype == linesConditionBean.routetype) {
                adapterPosition = index
            }
        }
        if (linesList.isNotEmpty()) {
            linesAdapter?.setData(linesList, linesList[adapterPosition])
        }
    }


    /**
     * 设置全部机构选择状态
     */
    private fun setOrgAllSelected(isSelected: Boolean) {
        // Keeps the flag and the label styling in step. Every caller goes through here rather than
        // setting isOrgAllSelect directly.
        isOrgAllSelect = isSelected
        if (isSelected) {
            tv_org_all?.setBackgroundResource(2131230855)
            tv_org_all?.setTextColor(ColorUtils.getColorRes(mContext, 2131099703))
        } else {
            tv_org_all?.setBackgroundResource(2131230857)
            tv_org_all?.setTextColor(ColorUtils.getColorRes(mContext, 2131099747))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored, so backing out of a child screen keeps the
        // earlier picks.
        if (resultCode != RESULT_OK)return
        when (requestCode) {
            1001->{
                if (data!=null){
                    // If the "data" extra is absent, the previous list is kept but still
                    // re-rendered.
                    var list=data.getParcelableArrayListExtra<RouteConditionBean>("data")
                    if (list!=null){
                        mSelectedRouteList.clear()
                        mSelectedRouteList.addAll(list)
                    }
                    showSelectedRoutes(mSelectedRouteList)
                }
            }
            1002->{
                if (data!=null){
                    // Same handling as routes: a missing extra re-renders the existing schedule
                    // picks.
                    var schedulecode=data.getStringArrayListExtra("data")
                    if (schedulecode!=null){
                        mSelectedScheduleList.clear()
                        mSelectedScheduleList.addAll(schedulecode)
                    }
                    showSelectedSchedules(mSelectedScheduleList)

                }

            }
        }
    }


    override fun setListenerAction(v: View) {
        when (v.id) {
            R.id.tv_org_all -> {
                // The org adapter is reset on every tap. Request fields and picks are cleared only
                // when "all" was not already highlighted.
                orgAdapter?.resetting()
                if (!isOrgAllSelect) {
                    setOrgAllSelected(true)
                    mPlanListRequest?.orgcode = null
                    clearSelections()
                }
            }
            R.id.ll_arrow -> {
                // Toggles the org list between collapsed and expanded, swapping the arrow image to
                // match.
                if (arrowStatus){
                    arrowStatus = false
                    var iv_arrow=findViewById<ImageView>(R.id.iv_arrow)
                    iv_arrow?.setImageResource(2131230822)
                    orgAdapter?.setShowAll(false)
                }else{
                    arrowStatus = true
                    var iv_arrow=findViewById<ImageView>(R.id.iv_arrow)
                    iv_arrow?.setImageResource(2131230823)
                    orgAdapter?.setShowAll(true)
                }
            }

            R.id.btn_reset -> {
                resetFilters()
            }
            R.id.btn_confirm -> {
                confirmSelection()
            }
            R.id.iv_line_clear -> {
                // Clears only the route pick. Schedule picks made earlier stay in place.
                tv_line?.text = null
                mPlanListRequest?.mRouteConditionBean=null
                iv_line_clear?.visibility=View.GONE
                mSelectedRouteList.clear()
                mPlanListRequest?.routecode?.clear()
            }
            R.id.iv_schedule_clear -> {
                // Clears only the schedule pick and its stored bean; routes are kept.
                tv_schedule_number?.text = null
                mPlanListRequest?.mScheduleConditionBean=null
                iv_schedule_clear?.visibility=View.GONE
                mSelectedScheduleList.clear()
                mPlanListRequest?.schedulecode?.clear()

            }
            R.id.tv_line->{
                // The route search gets the current org, the tenant and the current picks for
                // preselection. Request code 1001 must match the branch in onActivityResult.
                var intent= android.content.Intent(this,PlanSearchRouteActivity::class.java)
                intent.putExtra("orgCode",mPlanListRequest?.orgcode)
                intent.putExtra("tenantCode",mPlanListRequest?.tenantcode?:null)
                intent.putParcelableArrayListExtra("checkroute",mSelectedRouteList as java.util.ArrayList)
                startActivityForResult(intent,1001)
            }
            R.id.tv_schedule_number->{
                var intent= android.content.Intent(this,PlanSearchScheduleActivity::class.java)
                intent.putExtra("orgCode",mPlanListRequest?.orgcode)
                intent.putExtra("date",mPlanListRequest?.date)
                intent.putExtra("tenantCode",mPlanListRequest?.tenantcode?:null)
                // Route codes are passed as a single string, and only when routes are chosen, so
                // the schedule search can narrow by them.
                if (mSelectedRouteList.size>0){
                    intent.putExtra("routeCode",CodeListUtil.validTrueKeys(mSelectedRouteList).toString())
                }
                intent.putStringArrayListExtra("checkschedule",mSelectedScheduleList as java.util.ArrayList)
                startActivityForResult(intent,1002)
            }
        }
    }

    /**
     * Runs on every resume, including the return from a child screen. The options are therefore
     * reloaded and redrawn with the request's current selections.
     */
    override fun onResume() {
        super.onResume()
        loadConditionData()
    }
    private fun loadConditionData() {
        // A failure is silently ignored, and any previously loaded condition stays in use.
        ralvatorServer?.getDayScheduleCondition(object : ResultHandler<Condition>() {
            override fun handleSuccessMessage(condition: Condition) {
                this@PlanFilterActivity.condition = condition
                applyCondition(condition)
            }

            override fun handleFailMessage(msg: String?) {
            }
        })
    }
}
