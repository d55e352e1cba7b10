/*
 * Scans a payment barcode or QR code with a ZBar camera view and charges the carpool order passed
 * in the intent. readIntentExtras fills the order fields, then initView shows the rider count and
 * amount and asks for camera permission when it is missing. The scan callback sends the code to
 * scanCarpoolPay. Success with a body opens a web result page, while an empty scan, a null body or
 * a failure resumes recognition after 2000 ms. onStart, onStop and onDestroy start, stop and
 * release the camera around the activity's lifecycle.
 */
package com.alrolix.ytdriver.manage.ui

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.TextView

import app.config.ApiUrls
import app.config.AppPreferences
import app.config.H5Urls
import app.service.DriverApi

import cn.bingoogolapple.qrcode.core.BarcodeType
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zbar.ZBarView

import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity
import com.alrolix.ytdriver.app.util.CommonUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.ui.WebShowActivity
import com.ta.annotation.TAInject
import com.zyq.easypermission.bean.PermissionAlertInfo

import permission.PermissionCallback
import permission.PermissionManager

/**
 * 扫码收款
 */
class CJPCDriverScanMoneyCodeActivity : BaseTranslucentActivity(), QRCodeView.Delegate {

    private var mZbarview: ZBarView? = null

    @TAInject
    private var tv_light: TextView? = null

    private var tv_num_money: TextView? = null

    /**
     * Intent values, filled once in readIntentExtras; each may be null when its extra is missing.
     */
    private var tenantcode: String? = ""
    private var ordercode: String? = ""
    private var needpayamount: String? = ""
    private var ticketnum: String? = ""
    private var taskcode: String? = ""
    private var buttoncode: String? = ""

    private var mServer: DriverApi? = null

    override fun initData2(bundle: Bundle?) {
        setTitleWithButtons("扫码收款", R.drawable.icon_back, 0)
        setContentView(R.layout.activity_cjpc_driver_scan_money_code)

        readIntentExtras()
        initView()
    }

    private fun initView() {
        // Example: ticketnum "2" and needpayamount "30.00" give 乘车人数: 2人    票款总额: 30.00元.
        tv_num_money!!.setText("乘车人数: " + StringUtils.nullToEmpty(ticketnum) + "人" +
            "    票款总额: " + StringUtils.nullToEmpty(needpayamount) + "元")

        // When permission is already held, only the scan type and delegate are set here; onStart
        // is what starts the camera and the scan frame.
        if (!PermissionManager.getInstance().hasPermission(Manifest.permission.CAMERA)) {
                val explain = mContext.getString(R.string.permission_alert_title_camera)
                val permissionDesc = mContext.getString(R.string.permission_alert_message_camera)

                PermissionManager.getInstance()
                    .with(mContext)
                    .setPermissions(Manifest.permission.CAMERA)
                    .setRequestCode(REQUEST_CODE_CAMERA)
                    .setAlertInfo(
                        PermissionAlertInfo(
                            explain,
                            permissionDesc
                        )
                    )
                    .setCallback(object : PermissionCallback() {
                        // Runs when the prompt is granted and starts the camera and the scan frame
                        // directly, because onStart does that only while permission is already
                        // held.
                        override fun onGranted(requestCode: Int) {
                            super.onGranted(requestCode)
                            mZbarview!!.setType(BarcodeType.ALL, null) // 读取所有条形码
                            mZbarview!!.setDelegate(this@CJPCDriverScanMoneyCodeActivity)
                            if (mZbarview != null) {
                                mZbarview!!.startCamera()
                                mZbarview!!.startSpotAndShowRect() // 显示扫描框，并开始识别
                            }
                        }

                        override fun onDenied(
                            requestCode: Int,
                            permissions: List<String>
                        ) {
                            super.onDenied(requestCode, permissions)
                            // Scanning needs the camera, so a refusal closes the screen.
                            MyApplication.showToastOnMainThread("请先打开应用的照相机权限")
                            finish()
                        }
                    })
                    .request()
            } else {
                mZbarview!!.setType(BarcodeType.ALL, null) // 读取所有条形码
                mZbarview!!.setDelegate(this)
            }
    }

    override fun setListenerAction(view: View?) {
        // The button's selected state is the flashlight flag: unselected means off, so a tap turns
        // the light on and marks the button selected, and the next tap reverses both.
        if (view!!.id == R.id.tv_light) {
            if (!view.isSelected) {
                tv_light!!.setText(getString(R.string.light_open))
                tv_light!!.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.light_open,
                    0,
                    0
                )
                tv_light!!.setSelected(true)
                if (mZbarview != null) {
                    mZbarview!!.openFlashlight()
                }
            } else {
                tv_light!!.setSelected(false)
                tv_light!!.setText(R.string.light_close)
                tv_light!!.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.light_close,
                    0,
                    0
                )
                if (mZbarview != null) {
                    mZbarview!!.closeFlashlight()
                }
            }
        }
    }

    private fun readIntentExtras() {
        tenantcode = intent.getStringExtra("tenantcode")
        taskcode = intent.getStringExtra("taskcode")
        ordercode = intent.getStringExtra("ordercode")
        needpayamount = intent.getStringExtra("needpayamount")
        ticketnum = intent.getStringExtra("ticketnum")
        buttoncode = intent.getStringExtra("buttoncode")
    }

    /***
     * 提交付款
     */
    private fun submitPayment(paybarcode: String?) {
        // The API client is created on the first payment and reused for later scans.
        if (mServer == null) {
            mServer = DriverApi()
        }

            showProgressDialog()
            mServer?.scanCarpoolPay(
                    taskcode,
                    buttoncode,
                    ordercode,
                    paybarcode,
                    needpayamount,
                    object : ResultHandler<String?>() {

                        override fun handleSuccessMessage(body: String?) {
                            dismissProgressDialog()
                            // A null body counts as a failed payment: a toast is shown and
                            // recognition resumes so the rider can scan again.
                            if (body == null) {
                                MyApplication.showToastOnMainThread("支付异常")
                                //需要重新刷新
                                scheduleSpotRestart()
                                return
                            }

                            // Example: ordercode A1, code 123 and tenant T give baseUrl +
                            // ticketResultsPage + ?ordercode=A1&paybarcode=123&tenantcode=T;
                            // values are appended as they are, and the tenant comes from
                            // preferences, not from the tenantcode extra.
                            val result = StringBuilder(ApiUrls.baseUrl + H5Urls.ticketResultsPage)
                                    .append("?").append("ordercode=").append(orderCode)
                                    .append("&").append("paybarcode=").append(paybarcode)
                                    .append("&").append("tenantcode=").append(AppPreferences.getInstance().getMaintenantCode())
                            // Scanning is not restarted, and the activity stays open after the
                            // result page is launched.
                            WebShowActivity.start(mContext, "", result.toString())
                        }

                        override fun handleFailMessage(message: String) {
                            dismissProgressDialog()
                            MyApplication.showToastOnMainThread(message)
                            scheduleSpotRestart()
                        }
                    })

    }

    private fun scheduleSpotRestart(){
        // Waits 2000 ms, then calls startSpot to resume recognition; nothing is scheduled when the
        // view is null, and the null check is repeated when the delay ends.
        mZbarview?.postDelayed(Runnable{mZbarview?.startSpot()},2000)
    }

    /**
     * Read by the payment success handler to build the result URL.
     */
    val orderCode: String?
        get() = ordercode

    override fun onDestroy() {
        // Releases the scanner view before the base class tears down.
        mZbarview?.onDestroy()
        super.onDestroy()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }

    override fun onScanQRCodeSuccess(result: String?) {
        // Each scan vibrates first, whether or not the decoded text is usable.
        CommonUtils.vibrate(mContext)
        // An empty or null decode is not submitted; recognition resumes after the delay.
        if (StringUtils.isNullOrEmpty(result)){
            scheduleSpotRestart()
        }else{
            submitPayment(result.toString())
        }
    }

    override fun onScanQRCodeOpenCameraError() {
    }

    override fun onStart() {
        super.onStart()
        // The camera restarts on every return to the foreground, but only while camera permission
        // is held.
        if (mZbarview != null) {
            if (PermissionManager.getInstance().hasPermission(
                    Manifest.permission.CAMERA
                )
            ) {
                mZbarview?.startCamera()
                mZbarview?.startSpotAndShowRect() // 显示扫描框，并开始识别
            }
        }
    }

    override fun onStop() {
        // The camera is stopped here and restarted in onStart, so it is held only while the
        // activity is visible.
        mZbarview?.stopCamera()
        super.onStop()
    }
}
