/*
 * Builds multipart form fields for adding or removing an image and sends them to one of two
 * endpoints, chosen by role. Callers set the public fields first, because buildRequestParams reads
 * tenantCode, departDate, taskCode and subject at call time.
 */
package com.alrolix.ytdriver.manage.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.alrolix.ytdriver.app.ui.BaseViewModel
import com.alrolix.ytdriver.app.util.RequestParams
import com.alrolix.ytdriver.app.util.StringUtils
import okhttp3.RequestBody

class BCUploadPicturesViewModel(application: Application) : BaseViewModel(application) {
    var tenantCode: String? = null

    var departDate: String? = null

    var taskCode: String? = null

    var subject: String? = null

    var remark: String? = null

    // "driver" selects the driver upload endpoint
    var role: String? = null

    var orderCode: String? = null

    /**
     * Upload and delete both post their response here, so the value alone does not show which call
     * produced it.
     */
    val uploadResult = MutableLiveData<List<String>>()


    /**
     * Always sends tenantcode, origindepartdate, taskcode, subject and the token JSON. img and
     * removeimgurl are added only when StringUtils.isValid accepts them, and img gets a data URI
     * prefix, so "abc" becomes "data:image/png;base64,abc".
     */
    fun buildRequestParams(img: String, removeimgurl: String): MutableMap<String, RequestBody> {
        val map = HashMap<String, RequestBody>()
        map.put("tenantcode", StringUtils.createFormBody(tenantCode))
        map.put("origindepartdate", StringUtils.createFormBody(departDate))
        map.put("taskcode", StringUtils.createFormBody(taskCode))
        img?.let {
            if (StringUtils.isValid(it))
                map.put("img", StringUtils.createFormBody("data:image/png;base64,$it"))
        }

        removeimgurl?.let {
            if (StringUtils.isValid(it))
                map.put("removeimgurl", StringUtils.createFormBody(it))
        }

        map.put("subject", StringUtils.createFormBody(subject))
        map.put("token", StringUtils.createFormBody(RequestParams.getTokenJson()))
        return map
    }

    fun uploadImage(imgBase64: String) {
        if ("driver" == role)
            launch({ config.uploadDriverCharterImages(buildRequestParams(imgBase64, "")) }, uploadResult)
        else
            launch({ config.uploadCharterImages(buildRequestParams(imgBase64, "")) }, uploadResult)
    }

    /**
     * Uses the same endpoint as upload. The empty img is left out of the form, so only
     * removeimgurl marks the request as a delete.
     */
    fun deleteImage(imgUrl: String) {
        if ("driver" == role)
            launch({ config.uploadDriverCharterImages(buildRequestParams("", imgUrl)) }, uploadResult)
        else
            launch({ config.uploadCharterImages(buildRequestParams("", imgUrl)) }, uploadResult)
    }

    companion object
}
