/*
 * Views, adds and returns a task's image list. Intent extras are loaded into the view model, and
 * the "imgurls" JSON array fills imageList. imageList is the same list object the adapter renders.
 * When "isedit" is "1", deletion is allowed and an empty-string placeholder is appended as the add
 * tile. A new image is picked through a camera/album sheet, downsampled, base64-encoded and
 * uploaded. The server list from uploadResult then replaces imageList in place. Back and
 * left-title clicks both return subject, type "1", count and imgurls as JSON under "setjsdata".
 */
package com.alrolix.ytdriver.manage.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.app.util.CommonUtils
import com.alrolix.ytdriver.app.util.ImageFileHelper
import com.alrolix.ytdriver.app.util.StringUtils
import com.alrolix.ytdriver.common.bean.OperationButton
import com.alrolix.ytdriver.databinding.ActivityBcuploadPicturesBinding
import com.alrolix.ytdriver.manage.adapter.BCUploadPicturesAdapter
import com.alrolix.ytdriver.manage.viewmodel.BCUploadPicturesViewModel
import com.alrolix.ytdriver.ralvator.view.MyBottomSheetListDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import kotlinx.android.synthetic.main.activity_bcupload_pictures.rv_img
import org.json.JSONArray
import org.json.JSONObject

/**
 * 图片上传操作
 */
class BCUploadPicturesActivity : BaseDbVmActivity<ActivityBcuploadPicturesBinding, BCUploadPicturesViewModel>(BCUploadPicturesViewModel::class.java) {
    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_bcupload_pictures)
        // readIntentData sets orderCode before it may call refreshImageList, so the placeholder
        // rule already applies to the initial images.
        readIntentData()
        initView()
    }

    override fun setListenerAction(v: View?) {
    }

    /**
     * Both exits submit the current list with RESULT_OK, so the caller gets no cancel result from
     * this screen.
     */
    override fun onLeftClick(v: TextView?) {
        submitImages()
    }

    override fun onBackPressed() {
        submitImages()
    }

    private fun initView() {
        rv_img.adapter = imageAdapter
        // Delete is enabled only when "isedit" is "1".
        imageAdapter.isDelete("1" == viewModel.orderCode)
        imageAdapter.setOnItemClickListener(object : BCUploadPicturesAdapter.OnItemClickListener {
            override fun addClick(position: Int) {
                showImageSourceDialog()
            }

            override fun deleteClick(image: String) {
                viewModel.deleteImage(image)
            }

            override fun onItemClick(position: Int) {
                // This local copy shadows the field. Removing the placeholder keeps it out of the
                // preview. Because the placeholder sits last, the clicked position still indexes
                // the same image.
                val imageList = imageList.toMutableList()
                if (imageList.contains("")) {
                    imageList.remove("")
                }
                // 打开图片预览
                val previewIntent = BGAPhotoPickerPreviewActivity.IntentBuilder(mContext)
                        .previewPhotos(ArrayList(imageList))
                        .selectedPhotos(ArrayList(imageList))
                        .maxChooseCount(imageList.size)
                        .currentPosition(position)
                        .build()
                startActivity(previewIntent)
            }
        })
        // Each upload result replaces the whole list. For example, server [a, b] in edit mode
        // becomes [a, b, ""].
        viewModel.uploadResult.observe(this) { strings ->
            MyApplication.showToastOnMainThread("操作成功")
            refreshImageList(strings.toMutableList())
        }
    }

    private fun readIntentData() {
        viewModel.tenantCode = intent.getStringExtra("tenantcode")
        viewModel.departDate = intent.getStringExtra("origindepartdate")
        viewModel.taskCode = intent.getStringExtra("taskcode")
        viewModel.subject = intent.getStringExtra("subject")
        viewModel.remark = intent.getStringExtra("nativetitle")
        val imgurls = intent.getStringExtra("imgurls")
        viewModel.role = intent.getStringExtra("type")
        viewModel.orderCode = intent.getStringExtra("isedit")
        setTitleWithButtons(viewModel.remark, R.drawable.back_img_selector, 0)
        // 处理图片列表
        if (StringUtils.isValid(imgurls)) {
            // Gson parses the JSON string array. Malformed JSON throws here.
            val list: List<String> = Gson().fromJson(
                    imgurls,
                    object : TypeToken<List<String>>() {}.type)
            // An empty array leaves the initial [""] list in place, whatever the edit mode.
            if (list.isNotEmpty()) {
                // Gson builds List types as ArrayList, so the cast succeeds and refreshImageList
                // can append to it.
                refreshImageList(list as MutableList<String>)
            }
        }
    }

    //选择图片来源并上传图片
    private fun showImageSourceDialog() {
        // Two choices, camera (code "1") and album (code "2"). The sheet's click listener hands
        // back a file path.
        val button1 = OperationButton()
        button1.code = "1"
        button1.name = "拍照"
        val button2 = OperationButton()
        button2.code = "2"
        button2.name = "相册"
        val datas: MutableList<OperationButton> = ArrayList()
        datas.add(button1)
        datas.add(button2)
        val dialog = MyBottomSheetListDialog.instance.setActivity(mContext).setHeaderTitle("请选择图片来源").setAdapterType("2").setOrderTypeSelectData(datas).setItemClickListener { path -> uploadImage(path) }
        dialog.show(supportFragmentManager, "2")
    }

    private fun uploadImage(path: String) {
        val imageFileHelper = ImageFileHelper
        // The image is decoded at reduced size within 600×800 bounds. The same path is passed to
        // saveBitmap at quality 100, and the file at that path is then encoded.
        val bitmap = imageFileHelper.decodeSampledBitmap(path, 600, 800)
        imageFileHelper.saveBitmap(path, bitmap, 100)
        val base64String = CommonUtils.fileToBase64(path)
        viewModel.uploadImage(base64String)
    }

    private fun refreshImageList(list: MutableList<String>) {
        // The placeholder goes after the server items, so the add tile is always last.
        if ("1" == viewModel.orderCode) {
            list.add("")
        }
        // The list is cleared and refilled in place because the adapter holds this same list
        // object.
        imageList.clear()
        imageList.addAll(list)
        imageAdapter.notifyDataSetChanged()
    }

    private fun submitImages() {
        val result = JSONObject()
        // This is a reference, not a copy, so removing the placeholder also changes imageList.
        // remove drops only the first empty string.
        val imgs = imageList
        if (imgs.contains("")) {
            imgs.remove("")
        }
        result.put("subject", viewModel.subject)
        result.put("type", "1")
        // The count excludes the placeholder, for example [a, b, ""] gives 2.
        result.put("count", imgs.size)
        result.put("imgurls", JSONArray(imgs))
        val intent = Intent()
        intent.putExtra("setjsdata", result.toString())
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Starts as a single placeholder, so the add tile shows before any data arrives.
     */
    private val imageList: MutableList<String> by lazy {
        mutableListOf("")
    }

    private val imageAdapter: BCUploadPicturesAdapter by lazy {
        // Item size is 100×126 dp, converted to pixels for this screen's density.
        BCUploadPicturesAdapter(this.imageList, CommonUtils.dipToPx(this, 100), CommonUtils.dipToPx(this, 126)
        )
    }
}
