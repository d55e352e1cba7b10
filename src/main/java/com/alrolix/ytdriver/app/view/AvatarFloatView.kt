/*
 * Supplies an always-draggable floating view whose content comes from the avatar layout; its
 * adsorb type starts as vertical and a setter can change it.
 */
package com.alrolix.ytdriver.app.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.alrolix.ytdriver.R
import com.ta.TAApplication

class AvatarFloatView(context:Context): BaseFloatView(context) {

    private var mAdsorbType = ADSORB_VERTICAL

    override fun getIsCanDrag(): Boolean {
        return true
    }

    override fun getAdsorbType(): Int {
        return mAdsorbType
    }

    fun setAdsorbType(mAdsorbType: Int) {
        this.mAdsorbType = mAdsorbType
    }

    override fun getChildView(): View {
        // With a null parent, the root element's layout attributes are not applied, and inflation
        // uses the application context rather than the constructor's.
        val view = LayoutInflater.from(TAApplication.getApplication()).inflate(R.layout.layout_avatar_float_view,null)
        return view
    }
}
