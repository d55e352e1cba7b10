/*
 * Drives the screen for creating or editing a station pick-up or drop-off order. The activity
 * reads an optional order bean and duty type from its intent. It keeps the working
 * ShuttleOrderBean in the view model's LiveData and fills it from chooser activities, bottom-sheet
 * dialogs and the edit fields. View-model LiveData comes back through initObserve into handlers
 * that refresh labels, the image grid and the progress dialog. On publish or save,
 * collectAndSubmitOrder copies the fields into the bean, and the submitting flag then decides
 * whether the form resets or the screen closes.
 */
package com.alrolix.ytdriver.ralvator.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.app.util.DateUtils
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.app.util.CommonUtils
import com.alrolix.ytdriver.app.util.ImageFileHelper
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.app.util.startIntentForResult
import com.alrolix.ytdriver.app.view.pickerview.TimePickerView
import com.alrolix.ytdriver.common.bean.OperationButton
import com.alrolix.ytdriver.common.ui.MixCalendarActivity
import com.alrolix.ytdriver.databinding.ActivityPicksendCustomerorderBinding
import com.alrolix.ytdriver.ralvator.adapter.UploadImgAdapter
import com.alrolix.ytdriver.ralvator.bean.ShuttleVehicleStation
import com.alrolix.ytdriver.ralvator.bean.UploadResult
import com.alrolix.ytdriver.ralvator.kt.bean.Orglist
import com.alrolix.ytdriver.ralvator.kt.bean.PickSendAddressSelectBean
import com.alrolix.ytdriver.ralvator.kt.bean.ShuttleOrderBean
import com.alrolix.ytdriver.ralvator.view.MyBottomSheetListDialog
import com.alrolix.ytdriver.ralvator.view.SoftKeyBoardListener
import com.alrolix.ytdriver.ralvator.viewmodel.PickSendCustomerOrderViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import error.ErrorEvent
import java.util.Calendar
import java.util.Date

@SuppressLint("SetTextI18n")
class PickSendCustomerOrderActivity : BaseDbVmActivity<ActivityPicksendCustomerorderBinding, PickSendCustomerOrderViewModel>(PickSendCustomerOrderViewModel::class.java) {
    /**
     * On failure the scroll form is hidden and blockView is shown in its place. On success the two
     * swap back, so exactly one of them is visible after each call.
     */
    override fun showFailureIfNeeded(success: Boolean) {
        super.showFailureIfNeeded(success)
        if (!success){
            mDataBinding.blockView.visibility=View.VISIBLE
            mDataBinding.scrollContainer.visibility=View.GONE
        }else{
            mDataBinding.blockView.visibility=View.GONE
            mDataBinding.scrollContainer.visibility=View.VISIBLE
        }
    }
    /**
     * The layout is set first because setupViews and the keyboard listener both reach into
     * mDataBinding views.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_picksend_customerorder)
        setupViews()
        setupKeyboardListener()
    }

    override fun initObserve() {
        // Each LiveData is routed to one handler. Most handlers write into the current orderBean
        // value and mirror the change into the matching label.
        viewModel.savedOrg.observe(this, this::updateOrgInfo)
        viewModel.orderBean.observe(this, this::bindOrderBean)
        // The outcome depends on the submitting flag, which setListenerAction sets before each
        // submit.
        viewModel.saveResult.observe(this, this::handleSubmitResult)
        viewModel.acceptOrgList.observe(this, this::applyCarrierOrgList)
        viewModel.uploadResult.observe(this, this::handleUploadResult)
        viewModel.loading.observe(this, this::handleLoadingState)
        viewModel.result.observe(this, this::showToastMessage)
    }

    /**
     * Each clickable row either opens a chooser and writes its result into both the current
     * orderBean and its label, or starts a submit. All writes go through orderBean.value?, so none
     * of them happens while the LiveData has no value.
     */
    override fun setListenerAction(view: View?) {
        when (view?.id) {
            R.id.tab_publishorder -> {
                // A true flag marks "publish": after a successful save handleSubmitResult resets
                // the form for another order instead of closing.
                viewModel.submitting.postValue(true)
                collectAndSubmitOrder()
            }

            R.id.tv_openpermission -> {
                openSystemSettings()
            }

            R.id.layout_ordertype -> {
                showOrderTypeDialog()
            }

            R.id.layout_orgname -> {
                val intent = Intent(mContext, PickSendOrganChooseActivity::class.java)
                // The same chooser activity is used for the order organisation ("1") and for the
                // carrier organisation ("2"); only the extra and the target fields differ.
                intent.putExtra("orgtype", "1")
                startIntentForResult(intent) { data ->
                    val orgbean = data.getParcelableExtra<Orglist>("data")
                    viewModel.orderBean.value?.orgname = orgbean?.orgname.toString()
                    viewModel.orderBean.value?.orgcode = orgbean?.orgcode.toString()
                    mDataBinding.orgName.text = viewModel.orderBean.value?.orgname
                }
            }

            R.id.layout_carriername -> {
                val intent = Intent(mContext, PickSendOrganChooseActivity::class.java)
                intent.putExtra("orgtype", "2")
                startIntentForResult(intent) { data ->
                    val orgbean = data.getParcelableExtra<Orglist>("data")
                    viewModel.orderBean.value?.carrierorgname = orgbean?.orgname.toString()
                    viewModel.orderBean.value?.carrierorgcode = orgbean?.orgcode.toString()
                    mDataBinding.carrierorgName.text =
                        viewModel.orderBean.value?.carrierorgname
                }
            }

            R.id.layout_departdate -> {
                startIntentForResult(Intent(mContext, MixCalendarActivity::class.java)) { data ->
                    viewModel.orderBean.value?.departdate = data.getStringExtra("choicedate").toString()
                    mDataBinding.tvDepartdate.text = viewModel.orderBean.value?.departdate
                }
            }

            R.id.layout_departtime -> {
                showTimePicker()
            }

            R.id.layout_departpoint -> {
                val intent = Intent(mContext, PickSendAddressMapActivity::class.java)
                // The carrier code and any earlier selection are passed to the map screen. The
                // returned bean replaces selectedAddress and supplies both the address text and
                // the coordinate.
                intent.putExtra("carrierorgcode", viewModel.orderBean.value?.carrierorgcode.orEmpty())
                if(viewModel.selectedAddress != null){
                    intent.putExtra("addressbean", viewModel.selectedAddress)
                }
                startIntentForResult(intent) { data ->
                    val addressbean = data.getParcelableExtra<PickSendAddressSelectBean>("data")
                    viewModel.selectedAddress = addressbean
                    viewModel.orderBean.value?.address = viewModel.selectedAddress?.address.orEmpty()
                    viewModel.orderBean.value?.coordinate = viewModel.selectedAddress?.coordinate.orEmpty()
                    mDataBinding.tvDepartpoint.text = viewModel.orderBean.value?.address
                }
            }

            R.id.layout_departstation -> {
                startIntentForResult(Intent(mContext, PickSendChooseStationActivity::class.java)) { data ->
                    val stationbean = data.getParcelableExtra<ShuttleVehicleStation>("data")!!
                    mDataBinding.stationName.text = stationbean.shuttlestationname
                    viewModel.orderBean.value?.shuttlestationcode = stationbean.shuttlestationcode
                    viewModel.orderBean.value?.shuttlestationname = stationbean.shuttlestationname
                }
            }

            R.id.btnSave -> {
                // A false flag marks "save": after success the activity returns RESULT_OK and
                // finishes.
                viewModel.submitting.postValue(false)
                collectAndSubmitOrder()
            }
        }

    }

    private fun setupViews() {
        mDataBinding.data = viewModel
        // Any orderstatus other than 0 gives the edit title instead of the new-order title. The
        // same value is passed to onTabSelected.
        val orderstatus = intent.getIntExtra("orderstatus", 0)
        // The duty type becomes viewModel.note. It drives the labels and is later written as
        // takeputflag.
        viewModel.note = intent.getStringExtra("dutytype").toString()
        updateTypeLabels(viewModel.note)

        // An order passed in is edited as it is; without one, a default bean is built.
        val orderBean = intent.getParcelableExtra<ShuttleOrderBean>("orderbean")
        if (orderBean != null) {
            viewModel.orderBean.postValue(orderBean)
        } else {
            createDefaultOrderBean()
        }

        if (orderstatus == 0) {
            setTitleWithButtons("新建订单", R.mipmap.icon_refresh, 0)
        } else {
            setTitleWithButtons("编辑订单", R.mipmap.icon_refresh, 0)
        }

        viewModel.onTabSelected(orderstatus)
        //上传图片
        mDataBinding.rv.adapter = adapter
        adapter.setOnItemClickListener(object : UploadImgAdapter.OnItemClickListener {
            //添加图片
            override fun addClick(pos: Int) {
                // The tapped slot is remembered so that handleUploadResult, which runs after the
                // asynchronous upload, knows where to insert.
                selectPhotoPosition = pos
                showImageSourceDialog()
            }

            //删除图片
            override fun deleteClick(pos: Int) {
                selectPhotoPosition = pos
                // The path list and the URL list are removed at the same index to keep them
                // aligned. A position past the end of selectedImages leaves both lists untouched,
                // but the adapter is still refreshed.
                viewModel.selectedImages?.let { uploadselectlist ->
                    if (selectPhotoPosition < uploadselectlist.size) {
                        uploadselectlist.removeAt(selectPhotoPosition)
                        viewModel.orderBean.value?.remarkimglist?.removeAt(selectPhotoPosition)
                    }
                }
                adapter.setData(viewModel.orderBean.value?.remarkimglist)
            }

            //预览
            override fun onItemClick(pos: Int) {
                // The preview gets copies of the URL list, and all of them are marked selected.
                // The choose limit is set to the list size, and the preview opens on the tapped
                // image.
                val photoPickerPreviewIntent = BGAPhotoPickerPreviewActivity.IntentBuilder(mContext)
                    .previewPhotos(ArrayList(viewModel.orderBean.value?.remarkimglist))
                    .selectedPhotos(ArrayList(viewModel.orderBean.value?.remarkimglist))
                    .maxChooseCount(viewModel.orderBean.value?.remarkimglist!!.size)
                    .currentPosition(pos)
                    .build()
                startActivity(photoPickerPreviewIntent)
            }
        })
    }

    /**
     * A saved organisation fills both the order organisation and the carrier with the same name
     * and code.
     */
    private fun updateOrgInfo(bean: Orglist?) {
        if (bean != null) {
            viewModel.orderBean.value?.orgname = bean.orgname
            viewModel.orderBean.value?.orgcode = bean.orgcode
            mDataBinding.orgName.text = viewModel.orderBean.value?.orgname

            viewModel.orderBean.value?.carrierorgname = bean.orgname
            viewModel.orderBean.value?.carrierorgcode = bean.orgcode
            mDataBinding.carrierorgName.text =
                viewModel.orderBean.value?.carrierorgname
        }
    }

    private fun bindOrderBean(orderBean: ShuttleOrderBean) {
        mDataBinding.orgName.text = orderBean.orgname
        mDataBinding.carrierorgName.text = orderBean.carrierorgname
        mDataBinding.tvDepartdate.text = orderBean.departdate
        mDataBinding.tvDeparttime.text = orderBean.departtime
        mDataBinding.etContactername.setText(orderBean.contactername)
        mDataBinding.etContacterphone.setText(orderBean.contacterphone)
        mDataBinding.tvTicketnum.setText(orderBean.ticketnum)
        mDataBinding.tvDepartpoint.text = orderBean.address
        mDataBinding.stationName.text = orderBean.shuttlestationname

        // remarkimgs holds a JSON array of uploaded paths. Backslashes are stripped before
        // parsing, so a stored string like [\"a.jpg\"] becomes ["a.jpg"]. An invalid or empty
        // value leaves an empty path list.
        val pics = orderBean.remarkimgs
        if (StringUtils.isValid(pics)) {
            val replace = Regex("\\\\").replace(pics, "")
            val type = object : TypeToken<List<String>>() {}.type
            val piclist: List<String> = Gson().fromJson(replace, type)
            viewModel.selectedImages = piclist as MutableList<String>
        } else {
            viewModel.selectedImages = mutableListOf()
        }

        // The grid shows remarkimglist (URLs), while selectedImages holds the paths that are sent
        // back on submit.
        adapter.setData(orderBean.remarkimglist)
        mDataBinding.etTravelremark.setText(orderBean.travelremark)
    }

    private fun handleSubmitResult(message: String) {
        showToastDelayed(message)
        // After publishing, a fresh bean keeps the organisations, date and address but clears the
        // contact fields, so another order can be entered at once.
        if (viewModel.submitting.value == true) {
            createDefaultOrderBean()
        } else {
            setResult(RESULT_OK, Intent())
            finish()
        }
    }
    /**
     * 如果受理企业只有一个，则将接单单位默认选中为受理企业
     */
    private fun applyCarrierOrgList(carrierorglist: List<Orglist>?) {
        // With zero or several carriers the carrier fields are left as they are.
        if (carrierorglist != null && carrierorglist.size == 1) {
            viewModel.orderBean.value?.carrierorgname = carrierorglist[0].orgname
            viewModel.orderBean.value?.carrierorgcode = carrierorglist[0].orgcode
            mDataBinding.carrierorgName.text =
                viewModel.orderBean.value?.carrierorgname
        }
    }

    private fun handleUploadResult(data: UploadResult){
        // Uploaded paths go to selectedImages, which is serialized into remarkimgs on submit. The
        // URLs go to remarkimglist, which the adapter displays. The path is inserted at the same
        // position as the URL so both lists stay aligned.
        // Insert position for the new URL. When the tapped slot equals the list size, the image is
        // appended there. Otherwise it goes just before the current last entry, or at 0 when the
        // list is empty. With three URLs, tapping slot 3 inserts at 3, while tapping slot 1
        // inserts at 2. Requires remarkimglist to be non-null.
        val pos =
            if (selectPhotoPosition == viewModel.orderBean.value?.remarkimglist!!.size) selectPhotoPosition else ((if (viewModel.orderBean.value?.remarkimglist!!.size == 0) 0 else viewModel.orderBean.value?.remarkimglist!!.size - 1))
        viewModel.selectedImages.add(pos, data.imgpath)
        viewModel.orderBean.value?.remarkimglist?.add(pos, data.imgurl)
        adapter.setData(viewModel.orderBean.value?.remarkimglist)
    }

    private fun handleLoadingState(isloading: Boolean) {
        if (isloading) {
            showProgressDialog()
        } else {
            dismissProgressDialog()
        }
    }

    private fun showToastMessage(errorEvent: ErrorEvent) {
        MyApplication.showToast(errorEvent.message)
    }

    /**
     * When the keyboard opens, the caret of the first focused field (name, then phone, then ticket
     * count) moves to the end of its text. The cursor is made visible 200 ms later. When the
     * keyboard closes, that field's cursor is hidden.
     */
    private fun setupKeyboardListener() {
        SoftKeyBoardListener.setListener(mContext, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                when {
                    mDataBinding.etContactername.isFocused -> {
                        mDataBinding.etContactername.setSelection(mDataBinding.etContactername.text.length)
                        mDataBinding.etContactername.postDelayed(
                        { mDataBinding.etContactername.isCursorVisible = true }, 200)

                    }

                    mDataBinding.etContacterphone.isFocused -> {
                        mDataBinding.etContacterphone.setSelection(mDataBinding.etContacterphone.text.length)
                        mDataBinding.etContacterphone.postDelayed(
                        { mDataBinding.etContacterphone.isCursorVisible = true }, 200)
                    }

                    mDataBinding.tvTicketnum.isFocused -> {
                        mDataBinding.tvTicketnum.setSelection(mDataBinding.tvTicketnum.text.length)
                        mDataBinding.tvTicketnum.postDelayed(
                            { mDataBinding.tvTicketnum.isCursorVisible = true },
                            200
                        )
                    }
                }
            }

            override fun keyBoardHide(height: Int) {
                when {
                    mDataBinding.etContactername.isFocused -> {
                        mDataBinding.etContactername.isCursorVisible = false
                    }

                    mDataBinding.etContacterphone.isFocused -> {
                        mDataBinding.etContacterphone.isCursorVisible = false
                    }

                    mDataBinding.tvTicketnum.isFocused -> {
                        mDataBinding.tvTicketnum.isCursorVisible = false
                    }
                }
            }

        })
    }

    /**
     * The new bean is built from the current value before postValue replaces it. This lets the
     * organisations, address and coordinate carry over, while the contact fields and images start
     * empty. The time becomes the current HH:mm and the ticket count "1".
     */
    private fun createDefaultOrderBean() {
        viewModel.orderBean.postValue(ShuttleOrderBean().apply {
            takeputflag = viewModel.note
            orgcode = viewModel.orderBean.value?.orgcode ?: ""
            orgname = viewModel.orderBean.value?.orgname ?: ""
            carrierorgcode = viewModel.orderBean.value?.carrierorgcode ?: ""
            carrierorgname = viewModel.orderBean.value?.carrierorgname ?: ""
            // A valid existing date is kept. Otherwise the intent's "departdate" extra is used,
            // and without that extra the current date.
            departdate = if(StringUtils.isValid(viewModel.orderBean.value?.departdate)){
                viewModel.orderBean.value?.departdate ?: ""
            }else{
                intent.getStringExtra("departdate") ?: DateUtils.getCurrentDate()
            }
            departtime = DateUtils.formatDate(Date(), "HH:mm")
            ticketnum = "1"
            address = viewModel.orderBean.value?.address ?: ""
            coordinate = viewModel.orderBean.value?.coordinate ?: ""
        })
    }

    /**
     * The edit fields are read only here, so typed text reaches the bean only at submit.
     * selectedImages is serialized with Gson into remarkimgs in the same form bindOrderBean parses
     * back.
     */
    private fun collectAndSubmitOrder() {
        viewModel.orderBean.value?.takeputflag = viewModel.note
        viewModel.orderBean.value?.contactername = mDataBinding.etContactername.text.toString()
        viewModel.orderBean.value?.contacterphone = mDataBinding.etContacterphone.text.toString()
        viewModel.orderBean.value?.ticketnum = mDataBinding.tvTicketnum.text.toString()
        viewModel.orderBean.value?.travelremark = mDataBinding.etTravelremark.text.toString()
        viewModel.orderBean.value?.remarkimgs = Gson().toJson(viewModel.selectedImages)
        viewModel.submitOrder()
    }

    /**
     * Holds -1 until an add or delete click sets a slot index.
     */
    private var selectPhotoPosition = -1

    /**
     * Built lazily on first use. It starts with three empty slots, default images taken from the
     * array resource, and 70 dp for both size arguments.
     */
    private val adapter:UploadImgAdapter by lazy {
        UploadImgAdapter(
            mutableListOf("", "", ""),
            com.alrolix.ytdriver.R.array.picksend_order_img_defaults,
            CommonUtils.dipToPx(this@PickSendCustomerOrderActivity, 70),
            CommonUtils.dipToPx(this@PickSendCustomerOrderActivity, 70)
        )
    }

    private fun openSystemSettings() {
        val intent = Intent(Settings.ACTION_SETTINGS)
        startActivity(intent)
    }

    /**
     * 选择订单类型
     */
    private fun showOrderTypeDialog() {
        // Two fixed options with codes "1" and "2". The chosen code goes to updateTypeLabels,
        // which also stores it in viewModel.note.
        val orderTypeList: MutableList<OperationButton> = ArrayList()
        val operationBtn1 = OperationButton()
        operationBtn1.code = "1"
        operationBtn1.name = "站点接客"
        orderTypeList.add(operationBtn1)
        val operationBtn2 = OperationButton()
        operationBtn2.code = "2"
        operationBtn2.name = "站点送客"
        orderTypeList.add(operationBtn2)
        MyBottomSheetListDialog.instance.setHeaderTitle("请选择订单类型")
            .setAdapterType("1")
            .setOrderTypeSelectData(orderTypeList)
            .setItemClickListener { code: String ->
                updateTypeLabels(code)
            }
            .show(supportFragmentManager, "1")
    }

    /**
     * 选择图片来源
     */
    private fun showImageSourceDialog() {
        // The camera and album options use adapter type "2". The dialog hands back an image path,
        // which handleSelectedImage compresses and uploads.
        val orderTypeList: MutableList<OperationButton> = ArrayList<OperationButton>()
        val operationBtn1 = OperationButton()
        operationBtn1.code = "1"
        operationBtn1.name = "拍照"
        orderTypeList.add(operationBtn1)
        val operationBtn2 = OperationButton()
        operationBtn2.code = "2"
        operationBtn2.name = "相册"
        orderTypeList.add(operationBtn2)
        MyBottomSheetListDialog.instance.setActivity(mContext)
            .setHeaderTitle("请选择图片来源")
            .setAdapterType("2")
            .setOrderTypeSelectData(orderTypeList)
            .setItemClickListener { imagePath: String ->
                handleSelectedImage(imagePath)
            }
            .show(supportFragmentManager, "2")
    }

    /**
     * The image is decoded with 600 and 800 as sampling arguments and written back to the same
     * path at quality 100. Base64 is taken from that rewritten file. The upload result comes back
     * through uploadResult into handleUploadResult.
     */
    private fun handleSelectedImage(imagePath: String) {
        //压缩
        val options =
            ImageFileHelper.decodeSampledBitmap(imagePath, 600, 800)
        ImageFileHelper.saveBitmap(imagePath, options, 100)
        //压缩完毕后, 把图片转为base64上传
        val imgbase64 = CommonUtils.fileToBase64(imagePath)
        viewModel.uploadImage(imgbase64)
    }

    /**
     * Only the hour and minute columns are enabled by the boolean array. The range runs from the
     * current time to 23:00 today and opens on the current time. At 14:35, for example, choices
     * span 14:35 to 23:00. Any exception while building or showing the picker is caught, and then
     * no picker appears.
     */
    private fun showTimePicker() {
        try {
            val minHour = DateUtils.formatDate(Date(), "HH").toInt()
            val minute = DateUtils.formatDate(Date(), "mm").toInt()

            // 时间选择器
            val startDate = Calendar.getInstance()
            startDate[Calendar.HOUR_OF_DAY] = minHour
            startDate[Calendar.MINUTE] = minute

            val endDate = Calendar.getInstance()
            endDate[Calendar.HOUR_OF_DAY] = 23
            endDate[Calendar.MINUTE] = 0

            val selectedDate = Calendar.getInstance()
            selectedDate[Calendar.HOUR_OF_DAY] = minHour
            selectedDate[Calendar.MINUTE] = minute

            val pvTime = TimePickerView.Builder(mContext,
                { date, v -> onTimePicked(date, v) })
                .setType(booleanArrayOf(false, false, false, true, true, false))
                .setCancelColor(ColorUtils.getColorRes(mContext, R.color.bottomSheetTextColor))
                .setSubmitColor(ColorUtils.getColorRes(mContext, R.color.accent))
                .isCenterLabel(false)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .build()
            pvTime.show()
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * The chosen time is stored as HH:mm in the bean and shown in the time label.
     */
    private fun onTimePicked(date: Date, v: View?) {
        viewModel.orderBean.value?.departtime = DateUtils.formatDate(date, "HH:mm")
        mDataBinding.tvDeparttime.text = viewModel.orderBean.value?.departtime
    }



    /**
     * 更新面板标题及说明
     */
    private fun updateTypeLabels(code: String) {
        // Any code other than "2" gives the pick-up wording. Code "2" switches all four labels to
        // the drop-off wording.
        var transportType = "接客"
        if (code == "2") {
            transportType = "送客"
        }
        mDataBinding.let {
            viewModel.note = code
            it.typeName.text = "站点$transportType"
            it.tvDepartdateTitle.text = "${transportType}日期"
            it.tvDeparttimeTitle.text = "${transportType}时间"
            it.tvDepartpointTitle.text = "${transportType}地址"
        }
    }
}
