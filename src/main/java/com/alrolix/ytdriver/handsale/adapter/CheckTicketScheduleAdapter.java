/*
 * Shows check-in schedules as rows: schedule code, route name, departure date with time, and
 * vehicle number. The fields are copied straight from each CheckInScheduleBean.Schedule, and the
 * rows keep no selection state.
 */
package com.alrolix.ytdriver.handsale.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.handsale.bean.CheckInScheduleBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CheckTicketScheduleAdapter extends BaseQuickAdapter<CheckInScheduleBean.Schedule, BaseViewHolder> {
    private Context mContext;

    public CheckTicketScheduleAdapter(Context context, @Nullable List<CheckInScheduleBean.Schedule> data) {
        super(R.layout.layout_select_schedule_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CheckInScheduleBean.Schedule item) {

        helper.setText(R.id.schedule_code_tv,item.schedulecode);
        helper.setText(R.id.line_name_tv,item.routename);
        // Date and time are joined by two spaces, and each null part becomes empty text; for
        // example, "2" and null gives "2  ".
        helper.setText(R.id.schedule_time_tv,StringUtils.nullToEmpty(item.departdate)+"  "+ StringUtils.nullToEmpty(item.departtime));
        helper.setText(R.id.schedule_car_num_tv,item.vehicleno);

    }
}
