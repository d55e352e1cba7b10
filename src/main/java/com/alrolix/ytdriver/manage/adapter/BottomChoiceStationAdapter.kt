/*
 * Shows one line per station in a list: the station name plus passenger or order counts. The
 * adapter's tag picks which pair of counts is shown, and it is compared against the two companion
 * constants. Callers set the tag with setItemTypeIdentification before the list binds. Each count
 * shows only when its matching show flag is exactly "1".
 */
package com.alrolix.ytdriver.manage.adapter

import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.manage.bean.StationlistBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 车站列表
 */
class BottomChoiceStationAdapter :
    BaseQuickAdapter<StationlistBean, BaseViewHolder>(R.layout.item_station_list) {
    // 类型标识
    var tag: String = HAS_BEEN_SOLD

    /**
     * These are mutable vars, so the when branches in convert compare against whatever values they
     * hold when an item is bound.
     */
    companion object {
        // 已检/已售
        var HAS_BEEN_SOLD = "1"

        // 待接/待送
        var TO_RECEIVE_SALES = "2"
    }

    /**
     * The tag is only read in convert, so rows already on screen keep their old text until they
     * are bound again.
     */
    fun setItemTypeIdentification(tag: String) {
        this.tag = tag
    }

    override fun convert(holder: BaseViewHolder, item: StationlistBean) {
        //车站名称
        var title = item.stationname

        // A tag that matches neither constant leaves just the station name. For example, station
        // "A" with both sell flags "1", checknum 3 and sellnum 5 shows "A (已检3人/已售5人)". With only
        // showsellnum "1" it shows "A (已售5人)".
        when (tag) {
            HAS_BEEN_SOLD -> {
                val isAlreadySellShow = ("1" == item.showsellnum)
                val isAlreadyCheckShow = ("1" == item.showchecknum)
                if (isAlreadySellShow && isAlreadyCheckShow)
                    title = title + " (已检" + item.checknum + "人/已售" + item.sellnum + "人)"
                else if (isAlreadySellShow)
                    title = title + " (已售" + item.sellnum + "人)"
                else if (isAlreadyCheckShow)
                    title = title + " (已检" + item.checknum + "人)"
            }

            // Same pattern for orders: waittakenum 2 and waitputnum 4, with both flags "1", gives
            // "A (待接2单/待送4单)". A flag that is null or anything other than "1" hides its count.
            TO_RECEIVE_SALES -> {
                var isTobePicked = ("1" == item.showwaittakenum)
                var isTobeSent = ("1" == item.showwaitputnum)
                if (isTobePicked && isTobeSent)
                    title =
                        title + " (待接" + item.waittakenum + "单/待送" + item.waitputnum + "单)"
                else if (isTobePicked)
                    title = title + " (待接" + item.waittakenum + "单)"
                else if (isTobeSent)
                    title = title + " (待送" + item.waitputnum + "单)"
            }
        }
        holder.setText(R.id.tvStationName, title)
    }


}
