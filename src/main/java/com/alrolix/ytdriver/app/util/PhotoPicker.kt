/*
 * Lets the user take a photo or pick one from the gallery, and reports the resulting local JPEG
 * path to a callback. requestPermissions must run first: it stores the activity used by every
 * later step and, once storage and camera permissions are granted, dispatches the option code.
 * showOptionsDialog stores the callback that notifyPathSelected invokes, so it has to be set
 * before a result arrives. The camera path writes straight into a temporary file, while the
 * gallery path decodes the chosen image and re-encodes it into such a file. One shared instance
 * holds this state across calls.
 */
package com.alrolix.ytdriver.app.util

import android.Manifest
import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity
import com.alrolix.ytdriver.user.view.clipimage.ClipImageUtils
import com.alrolix.ytdriver.ralvator.view.MyBottomSheetListDialog
import com.zyq.easypermission.bean.PermissionAlertInfo
import permission.PermissionCallback
import permission.PermissionManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class PhotoPicker {
    /**
     * Set only in requestPermissions; any picker step that runs before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: BaseTranslucentActivity

    /**
     * Stays null until showOptionsDialog runs, and results that arrive earlier are dropped
     * silently.
     */
    private var onClickListener: ((String) -> Unit)? = null

    /**
     * 创建一个文件
     */
    private fun createImageFile(): File? {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        var imageFile: File? = null
        try {
            // createTempFile adds a random part after the timestamped prefix, so two files made in
            // the same second still differ. A null storageDir falls back to the system temp
            // directory, and an IOException leaves the result null.
            imageFile = File.createTempFile(imageFileName, ".jpg", storageDir)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return imageFile
    }

    /**
     * 处理图片
     */
    private fun handleImagePath(filePath: String?) {
        filePath?.let {
            BitmapFactory.decodeFile(it)
            notifyPathSelected(it)
        } ?: run {
            MyApplication.showToastOnMainThread("获取图像失败")
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun saveAlbumImage(data: Intent) {
        val bitmap = ClipImageUtils.readBitmap(data.data)
        val dest = createImageFile()
        dest?.let {
            // The picked content is copied into a file in app storage, so the callback gets a file
            // path rather than the content URI.
            saveBitmapToFile(bitmap, dest)
            val filePath = dest.path
            handleImagePath(filePath)
        }
    }

    private fun notifyPathSelected(filePath: String) {
        onClickListener?.run {
            this(filePath)
        }
    }

    /**
     * 打开选择照片界面
     */
    private fun startAlbumPicker() {
        val photoPickIntent = Intent(Intent.ACTION_GET_CONTENT)
        photoPickIntent.type = "image/*"

        context.startIntentForResult(photoPickIntent) {
            Log.i("onActivityResult", "onActivityResult: ImageUriFromAlbum: " + it.data)
            saveAlbumImage(it)
        }
    }

    private fun dispatchOption(option: String) {
        // Code "1" opens the camera and "2" opens the gallery; any other code does nothing.
        if (option == "1") startCamera() else if (option == "2") startAlbumPicker()
    }

    private fun saveBitmapToFile(bitmap: Bitmap, dest: File?) {
        var bufferedOutputStream: FileOutputStream? = null
        try {
            bufferedOutputStream = FileOutputStream(dest)
            // Uses a fixed JPEG quality of 80. Exceptions are printed, and the stream is still
            // closed in finally.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bufferedOutputStream)
            bufferedOutputStream.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                bufferedOutputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 开始照相
     */
    private fun startCamera() {
        val imageFile: File?
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (context.packageManager != null) {
            try {
                imageFile = createImageFile()// Create the File where the photo should go
                Log.i("TAG", "takePhoto: uriFromFile " + Uri.fromFile(imageFile))
                if (imageFile != null) {
                    val uriForFile: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(
                            context,
                            "com.alrolix.ytdriver.fileprovider",
                            imageFile
                        )
                    } else{
                        Uri.fromFile(imageFile)
                    }
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile)
                    // No errorMsg is passed, so a cancelled capture reports nothing. On RESULT_OK,
                    // the path of the file the camera wrote to is reported.
                    context.startIntentForResult(takePictureIntent) {
                        notifyPathSelected(imageFile.path)
                    }
                }
            } catch (e: Exception) {
                // Any failure while creating the file or launching the camera, such as no app
                // handling the capture intent, ends here.
                MyApplication.showToastOnMainThread("当前设备不支持拍照")
            }
        }
    }

    /**
     * 权限申请
     */
    fun requestPermissions(
        activity: BaseTranslucentActivity?,
        code: String
    ): PhotoPicker {
        // A null activity leaves context unchanged and requests nothing.
        activity ?: return instance

        context = activity
        val alertInfo = PermissionAlertInfo(
            activity.getString(R.string.text_5269),
            activity.getString(R.string.text_5263)
        )
        // onGranted runs the chosen option, while onDenied only shows a toast.
        PermissionManager.getInstance()
            .setRequestCode(1103)
            .setAlertInfo(alertInfo)
            .setPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            .setCallback(object : PermissionCallback() {
                override fun onGranted(requestCode: Int) {
                    super.onGranted(requestCode)
                    dispatchOption(code)
                }

                override fun onDenied(requestCode: Int, permissions: MutableList<String>) {
                    super.onDenied(requestCode, permissions)
                    MyApplication.showToastOnMainThread("相关权限被拒绝!")
                }
            })
            .request()
        // Returns the shared instance so calls can be chained.
        return instance
    }

    /**
     * 设置选择回调并返回选择照片框
     */
    fun showOptionsDialog(onClickListener: ((String) -> Unit)): MyBottomSheetListDialog {
        this.onClickListener = onClickListener
        return MyBottomSheetListDialog.instance
    }

    companion object {
        /**
         * LazyThreadSafetyMode.NONE does no locking, so the instance should first be read from a
         * single thread.
         */
        val instance: PhotoPicker by lazy(LazyThreadSafetyMode.NONE) {
            PhotoPicker()
        }
    }
}
