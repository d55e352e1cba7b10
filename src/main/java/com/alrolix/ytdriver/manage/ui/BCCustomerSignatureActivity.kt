/*
 * Shows and submits a customer signature for a task. If the intent carries a "signatureurl", that
 * image is shown read-only with submit disabled. Otherwise the user draws one in
 * BCSignatureActivity (request code 1100) and gets back a base64 string. base64String is the
 * shared state: a click on submit sends it with the tenant, depart date and task codes through
 * DriverApi.saveCharterSignature. On success the returned data goes back to the caller as JSON
 * under "setjsdata", and the activity finishes. Re-sign clears it and restores the empty layout.
 */
package com.alrolix.ytdriver.manage.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.BrataZa.Utils.DataUtils
import com.bumptech.glide.Glide
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.bean.MainResult
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity
import com.alrolix.ytdriver.app.util.ColorUtils
import com.alrolix.ytdriver.app.util.StringUtils
import com.noober.background.view.BLTextView
import com.ta.annotation.TAInject
import org.json.JSONObject
import app.service.DriverApi

/**
 * 签名
 */
class BCCustomerSignatureActivity : BaseTranslucentActivity() {
    /**
     * Holds the base64 of a newly drawn signature, or null when none is pending. It is set only by
     * onActivityResult and reset by re-sign, and the submit click checks only this field.
     */
    private var base64String: String? = null
    private var tenantcode: String? = null
    private var origindepartdate: String? = null
    private var taskcode: String? = null
    private var signatureurl: String? = null

    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_bcactivity_customer_signature)
        setTitleWithButtons("客户签名", R.drawable.back_img_selector, 0)
        readIntentExtras()
    }

    override fun setListenerAction(v: View?) {
        when (v?.id) {
            // A signature shown only from signatureurl leaves base64String null, so this branch
            // shows "无签名" rather than resubmitting it.
            R.id.tv_sub_sign -> if (base64String != null) {
                submitSignature()
            } else {
                MyApplication.showToastOnMainThread("无签名")
            }

            R.id.tv_re_sign -> {
                // Returns to the empty state: the pending signature is dropped, the placeholder
                // text shows again, submit turns grey (#CCCCCC), and the image and re-sign button
                // are hidden.
                base64String = null
                tv_text!!.visibility = View.VISIBLE
                tv_sub_sign!!.setBackgroundColor(ColorUtils.parseColor("#CCCCCC"))
                iv_sig!!.visibility = View.GONE
                tv_re_sign!!.visibility = View.GONE
            }

            // Both the input button and the placeholder text open the drawing screen. The request
            // code 1100 must match the check in onActivityResult.
            R.id.tv_input_sign, R.id.tv_text   //输入客户签名
            -> startActivityForResult(Intent(mContext, BCSignatureActivity::class.java), 1100)

            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled drawing fails the RESULT_OK test, so any earlier base64String and its image
        // stay in place. The "bitmap" key is the one BCSignatureActivity writes.
        if (resultCode == Activity.RESULT_OK && requestCode == 1100) {
            base64String = data?.getStringExtra("bitmap")
            showSignatureImage(base64String)
        }
    }

    private fun readIntentExtras() {
        // Each extra is null if absent. These values go unchanged into the save request.
        tenantcode = intent.getStringExtra("tenantcode")
        origindepartdate = intent.getStringExtra("origindepartdate")
        taskcode = intent.getStringExtra("taskcode")
        signatureurl = intent.getStringExtra("signatureurl")
        // An existing signature is shown as soon as the screen opens, before any user action.
        loadSignatureUrl(signatureurl)
    }

    private fun showSignatureImage(base64: String?) {
        // Null or empty input returns without touching the views.
        if (StringUtils.isNullOrEmpty(base64)) return
        // Switches to the signed layout and enables submit. This is unlike loadSignatureUrl, which
        // disables it.
        tv_text!!.visibility = View.GONE
        iv_sig!!.visibility = View.VISIBLE
        tv_re_sign!!.visibility = View.VISIBLE
        //true 重新签字 ，false 回显签字
        tv_sub_sign!!.isEnabled = true
        //base64转bitmap
        val bitmap = DataUtils.base64ToBitmap(base64)
        iv_sig!!.setImageBitmap(bitmap)
        // The blue background marks submit as active. Re-sign sets it back to grey.
        tv_sub_sign!!.setBackgroundColor(ColorUtils.getColorRes(this, R.color.blue_22A9F7))
    }

    private fun loadSignatureUrl(url: String?) {
        // Without a URL the layout keeps its initial empty state.
        if (StringUtils.isNullOrEmpty(url)) return
        tv_text!!.visibility = View.GONE
        iv_sig!!.visibility = View.VISIBLE
        tv_re_sign!!.visibility = View.VISIBLE
        //true 重新签字 ，false 回显签字
        tv_sub_sign!!.isEnabled = false
        // Glide loads the image asynchronously into iv_sig. base64String stays null, so this image
        // cannot be submitted as is.
        Glide.with(mContext).load(url).into(iv_sig!!)
    }

    private fun finishWithSignature(signatureUrl: String) {
        // The payload is {"type":"0","signatureurl":...}. The upload-pictures screen uses type "1"
        // under the same "setjsdata" key.
        val result = JSONObject()
        result.put("type", "0")
        result.put("signatureurl", signatureUrl)
        val intent = Intent()
        intent.putExtra("setjsdata", result.toString())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun submitSignature() {
        // A failure shows the server message and keeps the screen open. A successful but null
        // result also leaves the screen open.
        driverService.saveCharterSignature(
            tenantcode,
            origindepartdate,
            taskcode,
            base64String,
            object : ResultHandler<MainResult?>() {
                override fun handleFailMessage(str: String?) {
                    MyApplication.showToastOnMainThread(str)
                }

                override fun handleSuccessMessage(result: MainResult?) {
                    if (result == null) return
                    finishWithSignature(result.data)
                    MyApplication.showToastOnMainThread(result.msg)
                }
            })
    }

    /**
     * Created on first submit and reused after that.
     */
    private val driverService: DriverApi by lazy {
        DriverApi()
    }


    @TAInject
    private var tv_sub_sign: TextView? = null

    @TAInject
    private var tv_re_sign: BLTextView? = null

    @TAInject
    private var ll_show_sig: LinearLayout? = null

    @TAInject
    private var iv_sig: ImageView? = null

    @TAInject
    private var tv_text: TextView? = null
}
