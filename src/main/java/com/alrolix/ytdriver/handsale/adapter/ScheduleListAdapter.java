/*
 * Binds schedule entries into list rows, laying out the departure time by an outside sell type and
 * by each schedule's own type. Rows also get a business-type icon, the route, plate, driver and
 * optional source and type tags. A schedule marked disabled is greyed out and shows a status
 * label. Colour lookups use the context stored by setContext, not one from the constructor.
 */
package com.alrolix.ytdriver.handsale.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.handsale.bean.ScheduleBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ScheduleListAdapter extends BaseQuickAdapter<ScheduleBean.ScheduleInnerBean, BaseViewHolder> {

    /**
     * Context for colour lookups; it is set through setContext, not the constructor.
     */
    private Context mContext;
    /**
     * Defaults to "1"; only "0" selects the richer departure-time layout below.
     */
    private String mSellType = "1";


    public ScheduleListAdapter(List<ScheduleBean.ScheduleInnerBean> data) {
        super(R.layout.item_schedule_list, data);
    }

    public void setContext(Context context) {
        mContext = context;
    }


    /**
     * Only rows bound after the call take the new layout; rows already bound keep theirs until
     * rebound.
     */
    public void setSellType(String type) {
        mSellType = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ScheduleBean.ScheduleInnerBean item) {
        // Sell type "0" hides the start-time views and chooses between a single departure time and
        // a head-plus-own pair. Any other sell type only writes the departure time into the single
        // view and leaves the other time views untouched.
        if ("0".equals(mSellType)) {
            baseViewHolder.setGone(R.id.start_time_tv, true);
            baseViewHolder.setGone(R.id.start_time_ly, true);
            // Schedule type 1 shows one departure time and hides the day marker; any other type
            // shows the head and own departure times side by side.
            if (item.scheduletype == 1) {
                baseViewHolder.setGone(R.id.head_depart_time_tv, true);
                baseViewHolder.setGone(R.id.depart_time_tv, true);
                baseViewHolder.setVisible(R.id.other_day_tv, false);
                baseViewHolder.setGone(R.id.depart_time_single_tv, false);
                baseViewHolder.setText(R.id.depart_time_single_tv, item.departtime);
            } else {
                baseViewHolder.setGone(R.id.depart_time_single_tv, true);
                baseViewHolder.setGone(R.id.head_depart_time_tv, false);
                baseViewHolder.setGone(R.id.depart_time_tv, false);
                baseViewHolder.setText(R.id.head_depart_time_tv, item.headdeparttime);
                baseViewHolder.setText(R.id.depart_time_tv, item.departtime);

                // 跨天时显示 +天数
                if (StringUtils.isValid(item.acrossday)) {
                    // A positive value such as "2" shows "+2". Zero or a negative value hides the
                    // marker, as does a value that StringUtils.isValid rejects.
                    if (Integer.parseInt(item.acrossday) > 0) {
                        baseViewHolder.setVisible(R.id.other_day_tv, true);
                        baseViewHolder.setText(R.id.other_day_tv, "+" + Integer.parseInt(item.acrossday));
                    } else {
                        baseViewHolder.setVisible(R.id.other_day_tv, false);
                    }
                } else {
                    baseViewHolder.setVisible(R.id.other_day_tv, false);
                }
            }
        } else {
            baseViewHolder.setText(R.id.depart_time_single_tv, item.departtime);
        }
        // 按业务类型显示图标
        String businessType = StringUtils.nullToEmpty(item.businesstype);
        // nullToEmpty keeps a null type out of the switch, since switching on a null string
        // throws. Codes "2" to "5" each get their own icon, and anything else gets the default
        // icon.
        switch (businessType) {
            case "5":
                baseViewHolder.setImageResource(R.id.business_type_iv, R.mipmap.care_single_icon);
                break;
            case "4":
                baseViewHolder.setImageResource(R.id.business_type_iv, 2131231198);
                break;
            case "2":
                baseViewHolder.setImageResource(R.id.business_type_iv, 2131231201);
                break;
            case "3":
                baseViewHolder.setImageResource(R.id.business_type_iv, R.mipmap.care_big_icon);
                break;
            default:
                baseViewHolder.setImageResource(R.id.business_type_iv, R.mipmap.care_smile_icon);
        }

        baseViewHolder.setText(R.id.depart_station_tv, item.startstationname);
        baseViewHolder.setText(R.id.schedule_no_tv, item.schedulecode);
        baseViewHolder.setText(R.id.service_type_tv, item.businesstypetext);

        baseViewHolder.setText(R.id.dest_station_tv, item.endstationname);
        baseViewHolder.setText(R.id.license_plate_tv, item. vehicleno);
        baseViewHolder.setText(R.id.driver_tv, item.drivername);

        // The source and type tags are removed from the layout when their text is null or empty.
        baseViewHolder.setGone(R.id.schedule_source, StringUtils.isNullOrEmpty(item.datasourcetypename));
        baseViewHolder.setGone(R.id.schedule_type, StringUtils.isNullOrEmpty(item.scheduletypename));
        baseViewHolder.setText(R.id.schedule_source, item.datasourcetypename);
        baseViewHolder.setText(R.id.schedule_type, item.scheduletypename);

        // Only "0" marks a disabled schedule: its times, stations, status, run time, price,
        // service type and number turn light grey, and the status label shows. Any other value,
        // including null, hides the label and restores the normal colours, with the price in a
        // lighter shade, so recycled rows lose the grey.
        if ("0".equals(item.isdisabled)) {
            baseViewHolder.setVisible(R.id.selling_status_tv, true);
            baseViewHolder.setTextColor(R.id.depart_time_single_tv, ColorUtils.getColorRes(mContext, R.color.color_aeaeae));
            baseViewHolder.setTextColor(R.id.head_depart_time_tv, ColorUtils.getColorRes(mContext, R.color.color_aeaeae));
            baseViewHolder.setTextColor(R.id.depart_time_tv, ColorUtils.getColorRes(mContext, R.color.color_aeaeae));

            baseViewHolder.setTextColor(R.id.depart_station_tv, ColorUtils.getColorRes(mContext, R.color.color_aeaeae));
            baseViewHolder.setTextColor(R.id.dest_station_tv, ColorUtils.getColorRes(mContext, R.color.color_aeaeae));
            baseViewHolder.setTextColor(R.id.selling_status_tv, ColorUtils.getColorRes(mContext, R.color.color_aeaeae));

            baseViewHolder.setTextColor(R.id.run_time_tv, ColorUtils.getColorRes(mContext, R.color.color_aeaeae));
            baseViewHolder.setTextColor(R.id.ticket_price, ColorUtils.getColorRes(mContext, R.color.color_aeaeae));
            baseViewHolder.setTextColor(R.id.service_type_tv, ColorUtils.getColorRes(mContext, R.color.color_aeaeae));
            baseViewHolder.setTextColor(R.id.schedule_no_tv, ColorUtils.getColorRes(mContext, R.color.color_aeaeae));


        } else {
            baseViewHolder.setVisible(R.id.selling_status_tv, false);

            baseViewHolder.setTextColor(R.id.depart_time_single_tv, ColorUtils.getColorRes(mContext, R.color.color_333333));
            baseViewHolder.setTextColor(R.id.head_depart_time_tv, ColorUtils.getColorRes(mContext, R.color.color_333333));
            baseViewHolder.setTextColor(R.id.depart_time_tv, ColorUtils.getColorRes(mContext, R.color.color_333333));

            baseViewHolder.setTextColor(R.id.depart_station_tv, ColorUtils.getColorRes(mContext, R.color.color_333333));
            baseViewHolder.setTextColor(R.id.dest_station_tv, ColorUtils.getColorRes(mContext, R.color.color_333333));

            baseViewHolder.setTextColor(R.id.run_time_tv, ColorUtils.getColorRes(mContext, R.color.color_333333));
            baseViewHolder.setTextColor(R.id.service_type_tv, ColorUtils.getColorRes(mContext, R.color.color_333333));
            baseViewHolder.setTextColor(R.id.schedule_no_tv, ColorUtils.getColorRes(mContext, R.color.color_333333));

            baseViewHolder.setTextColor(R.id.ticket_price, ColorUtils.getColorRes(mContext, R.color.color_666666));
        }

        // The status text is written even when the label is hidden.
        baseViewHolder.setText(R.id.selling_status_tv, item.statusval);
        baseViewHolder.setText(R.id.run_time_tv,item. runtimeval);
        baseViewHolder.setText(R.id.ticket_price, item.linepriceval);



    }
}
