/*
 * Shows a guide screen before an ID card photo is taken and hands the capture result from
 * CaptureActivity back to its caller. With "isAgain" set, the guide is skipped and the camera
 * opens at once; otherwise the hints and a sample card image picked by "name" are shown until the
 * user starts the capture. Only a RESULT_OK reply to CAMERA_WITH_DATA is forwarded, after which
 * this screen finishes.
 */
package com.alrolix.ytdriver.manage.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbActivity
import com.alrolix.ytdriver.databinding.ActivityPreTakePhotoBinding
import com.alrolix.ytdriver.manage.bean.CertificateDataBean

class PreTakePhotoActivity : BaseDbActivity<ActivityPreTakePhotoBinding>() {
    private var isAgain = false
    private var name: String? = null
    /**
     * Request code that links the CaptureActivity launch to the check in onActivityResult.
     */
    private val CAMERA_WITH_DATA = 1
    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_pre_take_photo)

        initData()
    }

    override fun setListenerAction(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                finish()
            }
            R.id.tv_start_take_photo -> {
                startActivityForResult(Intent(this, CaptureActivity::class.java), CAMERA_WITH_DATA)
            }
        }
    }

    private fun initData() {
        isAgain = intent.getBooleanExtra("isAgain", false)
        // A retake skips the hint and card layout entirely, since the screen is left as soon as a
        // result arrives.
        if (isAgain) {
            startActivityForResult(Intent(this, CaptureActivity::class.java), CAMERA_WITH_DATA)
        } else {
            setupCardHints(intent.getStringExtra("name") ?: "")
            val ivCard = dataBinding.ivCard
            // Card preview keeps an 8:5 aspect ratio once its width is known
            ivCard.post {
                val width = ivCard.width
                val layoutParams: ViewGroup.LayoutParams = ivCard.layoutParams
                layoutParams.height = width * 5 / 8
                ivCard.layoutParams = layoutParams
            }
        }
    }

    private fun setupCardHints(name: String) {
        dataBinding.tvHintFrame.text = "·证件置于拍摄框内，无遮挡"
        dataBinding.tvHintLight.text = "·置于光线明亮处，避免照片模糊"
        dataBinding.tvHintGlare.text = "·将证件从保护套中取出，避免反光"

        // Any name other than the two listed codes, including the empty default, falls back to the
        // same image and title as "sfzzm".
        when (name) {

            "sfzzm" -> {
                dataBinding.ivCard.setBackgroundResource(R.drawable.card_bg_front)
                dataBinding.tvCardTitle.text = "身份证人像面照片"
            }

            "sfzfm" -> {
                dataBinding.ivCard.setBackgroundResource(R.drawable.card_bg_back)
                dataBinding.tvCardTitle.text = "身份证国徽面照片"
            }

            else -> {
                dataBinding.ivCard.setBackgroundResource(R.drawable.card_bg_front)
                dataBinding.tvCardTitle.text = "身份证人像面照片"
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A capture that does not return RESULT_OK leaves this screen open, so the user can start
        // the capture again.
        if (resultCode == RESULT_OK && requestCode == CAMERA_WITH_DATA) {
            val intent = Intent()
            // If the capture returned no identity data, an empty CertificateDataBean is sent so
            // the caller still receives a value under this key.
            intent.putExtra(
                CaptureActivity.RESULT_IDENTITY_DATA, data?.getSerializableExtra(
                    CaptureActivity.RESULT_IDENTITY_DATA
                ) ?: CertificateDataBean()
            )
            // The cancel flag is copied from the capture result so the caller can tell a cancelled
            // capture apart from a completed one.
            intent.putExtra("cancel", data?.getBooleanExtra("cancel", false))
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}
