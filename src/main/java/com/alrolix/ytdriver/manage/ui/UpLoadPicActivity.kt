/*
 * Runs a camera screen that takes one photo inside a 1050 by 800 frame, lets the user retake or
 * confirm it, and uploads the confirmed image. Startup runs initData2, then the camera permission,
 * then initView, then the storage permission, and a denial of either permission finishes the
 * activity. The shutter calls CameraHelper.tackPicture with this activity as its
 * OnCaptureCallback, so onCapture switches the screen into review mode. From there, back or a tap
 * on firstImageView either returns to preview or asks to quit. Confirming recompresses the file in
 * place and sends it as Base64 through DriverApi, and on success the activity returns the result
 * JSON under "setjsdata" with RESULT_OK.
 */
package com.alrolix.ytdriver.manage.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseDbActivity
import com.alrolix.ytdriver.app.util.BitmapCompressor
import com.alrolix.ytdriver.app.util.CommonUtils
import com.alrolix.ytdriver.app.util.JsonUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.app.view.CameraHelper
import com.alrolix.ytdriver.app.view.OnCaptureCallback
import com.alrolix.ytdriver.app.view.TipDialog
import com.alrolix.ytdriver.databinding.ActivityUpLoadPicBinding
import com.alrolix.ytdriver.ralvator.bean.UploadResult
import com.zyq.easypermission.bean.PermissionAlertInfo
import permission.PermissionManager
import permission.PermissionCallback
import app.service.DriverApi
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class UpLoadPicActivity : BaseDbActivity<ActivityUpLoadPicBinding>(), OnCaptureCallback {
    /**
     * Kept in a field because the button listeners are built before the dialog is assigned and
     * read it only when clicked; each call to showCancelDialog replaces it.
     */
    private var cancelDialog: TipDialog? = null
    private var tv_hint: TextView? = null
    private var pictips = ""
    /**
     * Path of the latest capture: back deletes this file, and confirm rewrites it and uploads it.
     */
    private var filepath = ""

    /**
     * Shown only when back is pressed in preview mode. The first button ends the activity with
     * RESULT_CANCELED and an empty Intent, and the second only closes the dialog so shooting can
     * go on.
     */
    private fun showCancelDialog() {
        cancelDialog = TipDialog(
            mContext, "温馨提示", "很快要完成拍摄了，确定退出吗？", arrayOf("确定退出", "继续拍摄"),
            arrayOf<View.OnClickListener>(
                View.OnClickListener {
                    if (null != cancelDialog) {
                        cancelDialog!!.dismiss()
                    }
                    setResult(Activity.RESULT_CANCELED, Intent())
                    finish()
                },
                View.OnClickListener {
                    if (null != cancelDialog) {
                        cancelDialog!!.dismiss()
                    }
                }
            )
        )
        cancelDialog!!.show()
    }

    /**
     * 获取相机权限
     */
    private fun requestCameraPermission() {
        val title = mContext.getString(R.string.permission_alert_title_camera)
        val message = mContext.getString(R.string.permission_alert_message_camera)
        PermissionManager.getInstance()
            .setRequestCode(REQUEST_CODE_CAMERA)
            .setAlertInfo(PermissionAlertInfo(title, message))
            .setPermissions(Manifest.permission.CAMERA)
            .setCallback(object : PermissionCallback() {
                // The layout and capture frame are set up only after camera access is granted, and
                // that setup also starts the storage request.
                override fun onGranted(requestCode: Int) {
                    super.onGranted(requestCode)
                    initView()
                }

                override fun onDenied(requestCode: Int, permissions: List<String>) {
                    super.onDenied(requestCode, permissions)
                    MyApplication.showToastOnMainThread("相机权限被拒绝!")
                    finish()
                }
            })
            .request()
    }

    /**
     * 读取存储权限
     */
    private fun requestStoragePermission() {
        val title = mContext.getString(R.string.permission_alert_title_storage)
        val message = mContext.getString(R.string.permission_alert_message_storage)
        PermissionManager.getInstance()
            .setRequestCode(REQUEST_CODE_EXTERNAL_STORAGE)
            .setAlertInfo(PermissionAlertInfo(title, message))
            .setPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .setCallback(object : PermissionCallback() {
                override fun onGranted(requestCode: Int) {
                    super.onGranted(requestCode)

                }

                override fun onDenied(requestCode: Int, permissions: List<String>) {
                    super.onDenied(requestCode, permissions)
                    MyApplication.showToastOnMainThread("存储权限被拒绝!")
                    finish()
                }
            })
            .request()
    }


    private fun uploadPicture(imagePath: String) {
        showProgressDialog()
        // The file is read into Base64 before the request is sent, and the progress dialog is
        // dismissed on both the failure and the success path.
        DriverApi().uploadImage(
            CommonUtils.fileToBase64(imagePath),
            object : ResultHandler<UploadResult>() {

                override fun handleFailMessage(message: String?) {
                    dismissProgressDialog()
                    mToast(message ?: "获取图片信息失败！")
                }

                override fun handleSuccessMessage(t: UploadResult?) {
                    dismissProgressDialog()
                    // A null result is treated as a failure: it only shows a toast and leaves the
                    // screen open. A real result is serialized to JSON and returned, the activity
                    // finishes, and then the shared camera is released.
                    t?.let { result ->
                        this@UpLoadPicActivity.apply {
                            setResult(RESULT_OK, Intent().apply {
                                putExtra("setjsdata", JsonUtils.toJson(result))
                            })
                            finish()
                            CameraHelper.getInstance().releaseCamera()
                        }
                    } ?: mToast("获取图片信息失败！")
                }
            })
    }

    private fun initView() {
        setContentView(R.layout.activity_up_load_pic)
        //获取对象
        tv_hint = findViewById<TextView>(R.id.tv_hint)
        pictips.apply {
            tv_hint?.text = this
        }

        // The border and the mask get the same 1050 by 800 size so the two match on screen.
        mDataBinding.myivBorder.setbagColor(1)
        mDataBinding.maskView.setMaskSize(1050, 800)
        //动态设置背景高度&宽度
        val layoutParams = mDataBinding.myivBorder.layoutParams
        layoutParams.height = 800
        layoutParams.width = 1050
        mDataBinding.myivBorder.layoutParams = layoutParams

        requestStoragePermission()
    }

    override fun initData2(savedInstanceState: Bundle?) {
        // Appending an empty string turns a missing extra into the text "null" instead of a Kotlin
        // null.
        pictips = intent.getStringExtra("pictips") + ""

        requestCameraPermission()
    }


    override fun onBackPressed() {
        // The shutter is re-enabled in both branches.
        mDataBinding.secondImageView.isEnabled = true
        // The first label doubles as the mode flag. 取消 means preview, so back asks whether to
        // quit. Any other text, such as 重拍 after a successful capture, means review, so back
        // deletes the shot, restores the preview layout and restarts the camera preview.
        if ("取消" == mDataBinding.firstTextView.text.toString()) {
            showCancelDialog()
        } else {
            mDataBinding.secondTextView.visibility = View.VISIBLE
            mDataBinding.thirdTextView.visibility = View.GONE
            mDataBinding.firstImageView.visibility = View.GONE
            mDataBinding.myivBorder.visibility = View.VISIBLE
            mDataBinding.maskView.visibility = View.VISIBLE
            mDataBinding.firstTextView.text = "取消"
            CommonUtils.deleteFile(filepath)
            CameraHelper.getInstance().startPreview()
        }
    }


    override fun onCapture(success: Boolean, filePath: String) {
        // The path is stored even on failure. After a successful shot the shutter stays disabled
        // until back or confirm re-enables it.
        filepath = filePath
        mDataBinding.secondImageView.isEnabled = false
        if (!success) {
            mDataBinding.secondImageView.isEnabled = true
            CameraHelper.getInstance().startPreview()
            mDataBinding.firstImageView.visibility = View.GONE
            mDataBinding.maskView.visibility = View.VISIBLE
        } else {
            // Review mode: this label is what onBackPressed checks later, the frame and mask are
            // hidden, and the captured file is decoded into firstImageView.
            mDataBinding.firstTextView.text = "重拍"
            mDataBinding.thirdTextView.visibility = View.VISIBLE
            mDataBinding.secondTextView.visibility = View.INVISIBLE
            mDataBinding.myivBorder.visibility = View.INVISIBLE
            mDataBinding.firstImageView.visibility = View.VISIBLE
            mDataBinding.maskView.visibility = View.GONE
            mDataBinding.firstImageView.setImageBitmap(BitmapFactory.decodeFile(filepath))
        }
    }

    override fun setListenerAction(v: View?) {
        when (v?.id) {
            // Tapping the shown photo behaves the same as pressing back.
            R.id.firstImageView -> this.onBackPressed()
            R.id.secondImageView -> {
                CameraHelper.getInstance().tackPicture(this)
            }
            R.id.thirdImageView -> {
                // Re-enabled so the shutter works again if the upload fails and the screen stays
                // open.
                mDataBinding.secondImageView.isEnabled = true
                val intent = Intent()
                // The file is decoded, compressed by BitmapCompressor with a limit of 80, and
                // written back over the same path as JPEG at quality 100, so the upload reads the
                // compressed version. An IOException is only logged, and the flow still goes on to
                // the upload.
                val bitmap = BitmapFactory.decodeFile(filepath)
                val newbm = BitmapCompressor.compressToLimit(bitmap, 80)
                try {
                    val bos = BufferedOutputStream(FileOutputStream(File(filepath)))
                    newbm?.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                    bos.flush()
                    bos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                // An empty path shows a toast and returns before any upload.
                if (StringUtils.isNullOrEmpty(filepath)) {
                    mToast("获取图片信息失败！")
                    return
                }
                uploadPicture(filepath)
            }
        }
    }

    companion object {
        private var RESULT_PIC_DATA = "pic_data"
    }
}
