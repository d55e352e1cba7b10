/*
 * Shows each flow-day schedule task as a row with vehicle number, driver name and check-in time.
 * The values are copied straight into text views, without formatting or null handling.
 */
package com.alrolix.ytdriver.handsale.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.handsale.bean.FlowsTaskListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CheckTicketScheduleTaskAdapter extends BaseQuickAdapter<FlowsTaskListBean.Flowdayschedule, BaseViewHolder> {
    private Context mContext;

    public CheckTicketScheduleTaskAdapter(Context context, @Nullable List<FlowsTaskListBean.Flowdayschedule> data) {
        super(R.layout.layout_select_task_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FlowsTaskListBean.Flowdayschedule item) {
        // Vehicle, driver and check-in time are shown as sent and are not converted.
        helper.setText(R.id.tv_car_num,item.vehicleno);
        helper.setText(R.id.tv_driver_name,item.drivername);
        helper.setText(R.id.text_checkin_time,item.checkintime);
    }

}
