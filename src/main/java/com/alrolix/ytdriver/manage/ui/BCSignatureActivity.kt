/*
 * Captures a hand-drawn signature and returns it as base64. The SignatureView touch callback hides
 * the tip text. On confirm, the drawing is saved to a timestamped PNG in the cache directory, read
 * back as base64, deleted, and returned under "bitmap" with RESULT_OK. Re-sign clears the view and
 * shows the tip again.
 */
package com.alrolix.ytdriver.manage.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity
import com.alrolix.ytdriver.app.util.CommonUtils
import com.alrolix.ytdriver.manage.view.SignatureView
import com.noober.background.view.BLTextView
import com.ta.TAApplication
import com.ta.annotation.TAInject
import java.io.File

/**
 * 签名
 */
class BCSignatureActivity : BaseTranslucentActivity() {
    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_bcactivity_signature)
        setTitleWithButtons("签名区", R.drawable.back_img_selector, 0)
        initView()
    }

    private fun initView() {
        // The tip is hidden once the touch callback fires.
        v_sig!!.setTouch { tv_tip!!.visibility = View.GONE }
    }

    override fun setListenerAction(v: View?) {
        when (v!!.id) {
            // The touched flag stops an empty canvas from being returned.
            R.id.tv_confirm -> if (!v_sig!!.touched) {
                MyApplication.showToastOnMainThread("请完成签名")
            } else {
                // The millisecond timestamp gives each confirm its own file name, for example
                // SIG_1700000000000.png.
                val draft = CommonUtils.getCachePath(TAApplication.getApplication()) + "/SIG_" + System.currentTimeMillis() + ".png"
                v_sig!!.save(draft)
                val base64String = CommonUtils.fileToBase64(draft)
                // The temporary file is deleted once it has been encoded, so only the base64
                // string leaves this screen.
                File(draft).delete()
                setResult(RESULT_OK, Intent().putExtra("bitmap", base64String))
                finish()
            }

            R.id.tv_re_sign -> {
                // Clearing the canvas alone leaves the tip hidden, so it is shown again here.
                v_sig!!.clear()
                tv_tip!!.visibility = View.VISIBLE
            }

            else -> {
            }
        }
    }

    private var tv_tip: TextView? = null
    private var v_sig: SignatureView? = null

    @TAInject
    private var tv_confirm: BLTextView? = null

    @TAInject
    private var tv_re_sign: BLTextView? = null
}
