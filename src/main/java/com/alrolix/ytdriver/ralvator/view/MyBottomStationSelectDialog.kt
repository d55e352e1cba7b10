/*
 * Shows a bottom sheet with a title and a list of stations, and hands the tapped station to a
 * callback before closing. Callers set it up through chained setters that each return the shared
 * companion instance. They must call them before the view is created, because the title and list
 * are read only then. The station list and its adapter live in the companion object, so every
 * instance shares them.
 */
package com.alrolix.ytdriver.ralvator.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.databinding.DialogMyBottomStationSelectBinding
import com.alrolix.ytdriver.manage.adapter.BottomChoiceStationAdapter
import com.alrolix.ytdriver.manage.bean.StationlistBean
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MyBottomStationSelectDialog : BottomSheetDialogFragment() {

    private lateinit var binding : DialogMyBottomStationSelectBinding

    private var headertitle = "列表" //标题
    private var terminationOrderClick: ((data: StationlistBean) -> Unit)? = null //事件点击回调

    private fun initAdapter() {
        mAdapter.setNewInstance(mList)
        binding.stationList.adapter = mAdapter
        // The clicked position indexes mList, the same list given to the adapter, so the callback
        // gets the station shown in that row. With no listener set, a tap still closes the sheet.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            terminationOrderClick?.invoke(mList[position])
            dismiss()
        }
    }

    private fun initView() {
        binding.titleText.text = headertitle
        binding.icon.setOnClickListener {  dismiss() }
        initAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogMyBottomStationSelectBinding.inflate(inflater)
        initView()
        return  binding.root
    }

    override fun onDestroyView() {
        // The adapter lives in the companion and outlasts this view, so it is detached here before
        // the view is torn down.
        binding.stationList.adapter = null
        super.onDestroyView()
    }

    fun setHeaderTitle(headertitle : String) : MyBottomStationSelectDialog{
        this.headertitle = headertitle
        return instance
    }

    fun setStationClickListener(onClickListener: (StationlistBean) -> Unit): MyBottomStationSelectDialog {
        terminationOrderClick = onClickListener
        return instance
    }

    fun setStationListData(list: List<StationlistBean>?): MyBottomStationSelectDialog {
        // Clearing first means a null list leaves the sheet empty instead of showing stations from
        // an earlier call.
        mList.clear()
        list?.let { mList.addAll(it) }
        return instance
    }

    companion object {

        private val mList = arrayListOf<StationlistBean>()
        private val mAdapter by lazy {  BottomChoiceStationAdapter() }
        val instance by lazy(LazyThreadSafetyMode.NONE) { MyBottomStationSelectDialog() }
    }
}
