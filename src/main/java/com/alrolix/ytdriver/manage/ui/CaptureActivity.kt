/*
 * Runs a camera screen that captures one ID card photo, sends it for recognition and returns the
 * recognized data to the caller. The flow starts in initData2 with a camera permission request.
 * Granting it builds the layout and then asks for storage permission. Denying either one finishes
 * the screen. The shutter calls CameraHelper, which reports back through onCapture. The tvCancel
 * label is a state flag: "取消" means the live preview is showing, and "重拍" means a captured photo
 * is showing. Back/cancel and confirm act on that state and on filepath. A recognized result is
 * returned with RESULT_OK, "cancel" set to true and the bean under RESULT_IDENTITY_DATA.
 */
package com.alrolix.ytdriver.manage.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseDbActivity
import com.alrolix.ytdriver.app.util.BitmapCompressor
import com.alrolix.ytdriver.app.util.CommonUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.app.view.CameraHelper
import com.alrolix.ytdriver.app.view.OnCaptureCallback
import com.alrolix.ytdriver.app.view.TipDialog
import com.alrolix.ytdriver.databinding.ActivityCaptureBinding
import com.alrolix.ytdriver.manage.bean.CertificateDataBean
import com.zyq.easypermission.bean.PermissionAlertInfo
import permission.PermissionManager
import permission.PermissionCallback
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import app.service.DriverApi

/**
 * 身份证扫描页面
 */
class CaptureActivity : BaseDbActivity<ActivityCaptureBinding>(), OnCaptureCallback  {

    companion object {
        /**
         * Extra key the caller reads to get the recognized CertificateDataBean from the result
         * intent.
         */
        var RESULT_IDENTITY_DATA = "identity_data"
    }

    private var cancelDialog: TipDialog? = null

    /**
     * Path of the most recent capture; it stays empty until onCapture runs. Back deletes this
     * file, and confirm recompresses it in place and uploads it.
     */
    private var filepath: String = ""

    private fun showCancelDialog() {
        // Both buttons dismiss the dialog. "确定退出" also returns RESULT_OK with "cancel" set to
        // false, so the caller tells an exit apart from a recognized result by that extra and not
        // by the result code.
        cancelDialog = TipDialog(mContext, "温馨提示", "很快要完成拍摄了，确定退出吗？",
            arrayOf("确定退出", "继续拍摄"),
            arrayOf<View.OnClickListener>(View.OnClickListener { view ->
                cancelDialog?.dismiss()
                val intent = Intent()
                intent.putExtra("cancel", false)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }, View.OnClickListener { view -> cancelDialog?.dismiss() })
        )
        // The non-null assertion holds because the dialog is assigned on the line just above.
        cancelDialog!!.show()
    }

    private fun requestCameraPermission() {
        //请求相机权限
        val title: String = mContext.getString(R.string.permission_alert_title_camera)
        val summary: String = mContext.getString(R.string.permission_alert_message_camera)

        PermissionManager.getInstance().setRequestCode(REQUEST_CODE_CAMERA).setAlertInfo(PermissionAlertInfo(title, summary
        )).setPermissions(Manifest.permission.CAMERA
        ).setCallback(object : PermissionCallback() {
            // The layout is built only after the camera is granted, so no view exists before this
            // point.
            override fun onGranted(i: Int) {
                super.onGranted(i)
                initView()
            }

            override fun onDenied(i: Int, permissions: List<String>) {
                super.onDenied(i, permissions)
                MyApplication.showToastOnMainThread("相机权限被拒绝!")
                finish()
            }
        }).request()
    }

    private fun requestStoragePermission() {
        //请求存储权限
        val title: String = mContext.getString(R.string.permission_alert_title_storage)
        val summary: String = mContext.getString(R.string.permission_alert_message_storage)

        PermissionManager.getInstance().setRequestCode(REQUEST_CODE_EXTERNAL_STORAGE).setAlertInfo(PermissionAlertInfo(title, summary
        )).setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).setCallback(object : PermissionCallback() {
            // A grant needs no extra step here; only a denial changes the flow, by finishing the
            // screen.
            override fun onGranted(i: Int) {
                super.onGranted(i)
            }

            override fun onDenied(i: Int, permissions: List<String>) {
                super.onDenied(i, permissions)
                MyApplication.showToastOnMainThread("存储权限被拒绝!")
                finish()
            }
        }).request()
    }

    /**
     * Reads the saved image file, encodes it as base64 and posts it to DriverApi.recognizeIdCard
     * behind a progress dialog.
     */
    private fun recognizeIdentity(filePath: String) {
        showProgressDialog()
        val driverApi = DriverApi()
        val base64=CommonUtils.fileToBase64(filePath)
        driverApi.recognizeIdCard(base64, object :ResultHandler<CertificateDataBean>(){
            override fun handleSuccessMessage(ticket: CertificateDataBean?) {
                dismissProgressDialog()
                // A null body is treated as a failed read: an alert is shown and the screen stays
                // open so the user can retake.
                if (ticket!=null){
                    val intent = Intent()
                    intent.putExtra("cancel", true)
                    intent.putExtra(RESULT_IDENTITY_DATA, ticket)
                    setResult(RESULT_OK, intent)
                    finish()
                    // The camera is released only on a successful recognition, after the result
                    // has been set.
                    CameraHelper.getInstance().releaseCamera()
                }else{
                    showAlert("获取图片信息失败！")
                }
            }

            // On a request failure the screen stays on the captured photo, so the user can confirm
            // again or retake.
            override fun handleFailMessage(msg: String) {
                MyApplication.showToastOnMainThread(msg)
                dismissProgressDialog()
            }

        })
    }

    private fun initView() {
        setContentView(R.layout.activity_capture)
        dataBinding.myivBorder.setbagColor(1)
        // The preview mask and the border overlay get the same 1050 by 800 size, so the border
        // frames exactly the masked area.
        dataBinding.previewView.setMaskSize(1050, 800)
        val params = dataBinding.myivBorder.layoutParams
        params.height = 800
        params.width = 1050
        dataBinding.myivBorder.layoutParams = params

        requestStoragePermission() //请求存储权限
    }

    override fun initData2(savedInstanceState: Bundle?) {
        //请求相机权限
        requestCameraPermission()
    }

    override fun onBackPressed() {
        dataBinding.ivTakePicture.setEnabled(true)
        // While the live preview shows (label "取消"), back asks whether to leave. While a photo
        // shows, back returns to the preview instead: it deletes the discarded capture file and
        // restarts the camera preview.
        if ("取消" == dataBinding.tvCancel.getText().toString()) {
            showCancelDialog()
        } else {
            dataBinding.tvCaptureTip.visibility = View.VISIBLE
            dataBinding.tvConfirm.visibility = View.GONE
            dataBinding.ivPicture.visibility = View.GONE
            dataBinding.myivBorder.visibility = View.VISIBLE
            dataBinding.previewView.visibility = View.VISIBLE
            dataBinding.tvCancel.setText("取消")
            CommonUtils.deleteFile(filepath)
            CameraHelper.getInstance().startPreview()
        }
    }

    /**
     * Called by CameraHelper after each shot, with the saved file path and the isreal flag.
     */
    override fun onCapture(isreal: Boolean, filePath: String) {
        filepath = filePath

        // For a shown capture, the shutter stays disabled until back or confirm re-enables it,
        // which blocks a second capture while one is shown.
        dataBinding.ivTakePicture.setEnabled(false)

        // When isreal is false, no photo is shown: the shutter is re-enabled at once and the
        // preview restarts so another shot can be taken.
        if (!isreal) {
            dataBinding.ivTakePicture.setEnabled(true)
            CameraHelper.getInstance().startPreview()
            dataBinding.ivPicture.visibility = View.GONE
            dataBinding.previewView.visibility = View.VISIBLE
        } else {
            dataBinding.tvCancel.text = "重拍"
            dataBinding.tvConfirm.visibility = View.VISIBLE
            dataBinding.tvCaptureTip.visibility = View.INVISIBLE
            dataBinding.myivBorder.visibility = View.INVISIBLE
            dataBinding.ivPicture.visibility = View.VISIBLE
            dataBinding.previewView.visibility = View.GONE
            // The full captured file is decoded to display it in place of the live preview.
            dataBinding.ivPicture.setImageBitmap(
                BitmapFactory.decodeFile(
                    filepath
                )
            )
        }
    }

    /**
     * Dispatches clicks by view id. Cancel shares the back-button logic, the shutter starts a
     * capture, and confirm compresses and uploads the shown photo.
     */
    override fun setListenerAction(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                onBackPressed()
            }
            R.id.iv_take_picture -> {
                CameraHelper.getInstance().tackPicture(this)
            }
            R.id.tv_confirm -> {
                dataBinding.ivTakePicture.setEnabled(true)
                val intent = Intent()
                //压缩图片
                val bitmap: Bitmap = BitmapFactory.decodeFile(filepath)
                // The compressed bitmap overwrites the captured file as a JPEG at quality 100, so
                // the upload reads the reduced image. An IOException is only logged, and the flow
                // goes on to upload.
                val newbitmap: Bitmap? = BitmapCompressor.compressToLimit(bitmap, 80)
                try {
                    val bos = BufferedOutputStream(FileOutputStream(File(filepath)))
                    newbitmap?.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                    bos.flush()
                    bos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                //上传图片
                if (StringUtils.isNullOrEmpty(filepath)){
                    showAlert("获取图片信息失败！")
                    return
                }
                // Upload starts only when a capture path exists; an empty path shows an alert and
                // stops.
                recognizeIdentity(filepath)
            }
            else -> {}
        }
    }

}
