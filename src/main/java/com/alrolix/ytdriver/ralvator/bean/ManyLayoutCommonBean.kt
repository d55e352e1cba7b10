/*
 * Holds nullable vehicle and duty beans for a multi-type list. The itemType, fixed at
 * construction, is what the adapter reads to pick a row layout, and the companion object defines
 * the two type values.
 */
package com.alrolix.ytdriver.ralvator.bean

import com.alrolix.ytdriver.ralvator.kt.bean.DutyInfoBean
import com.alrolix.ytdriver.ralvator.kt.bean.OrderVehicleBean
import com.chad.library.adapter.base.entity.MultiItemEntity

class ManyLayoutCommonBean(override val itemType: Int) : MultiItemEntity {

    var vehicleBean: OrderVehicleBean? = null
    var taskBean: DutyInfoBean? = null

    companion object {
        const val VEHICLEITEMTYPE = 1
        const val TYPEITEMTYPE = 2
    }
}
