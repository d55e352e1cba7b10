/*
 * Binds driver task rows into a RecyclerView and picks one of three row layouts from each task's
 * routetype: "5" uses the 包车 layout, "6" the 承租普车 layout, and any other value the shared layout.
 * setData supplies the list and refreshes it. getItemViewType, onCreateViewHolder and
 * onBindViewHolder all apply the same routetype split, so each binder's cast matches its holder.
 * The shared binder fills times, stations, vehicle, status badge, the middle summary and the first
 * flow sub-task, then builds its bottom buttons at runtime through createBtn. User actions leave
 * through the ItemClickListener set with setItemClick, carrying either the row position or the
 * bound DriverTaskDto.
 */
package com.alrolix.ytdriver.manage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.manage.bean.DriverTaskDto;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;

import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter {
    private static final int FIXATION_TEXT_NUM = 10;
    /**
     * Used for layout inflation, dp-to-pixel conversion, color lookup and creating the runtime
     * bottom Button views.
     */
    protected Context context;
    /**
     * Set only through setData and null until then, which getItemCount reports as zero rows.
     */
    protected List<DriverTaskDto> tasklis;
    /**
     * Null until setItemClick is called; the row tap and the runtime buttons check it before
     * calling.
     */
    protected ItemClickListener clickListener;

    /**
     * Receives the user actions from a row. itemClick and btnClick get the adapter position
     * captured at bind time, while the four detail callbacks get the bound DriverTaskDto itself.
     */
    public interface ItemClickListener {
        void itemClick(int pos);

        /**
         * opcode is the code stored as the button's tag, or gd for the overflow 更多 button;
         * deviceconfig comes from the task or flow sub-task that owns the button, and is empty for
         * the overflow button.
         */
        void btnClick(int pos, String opcode, String deviceconfig);

        void checkTicketClick(DriverTaskDto item);

        void pickSendClick(DriverTaskDto item);

        void goToReservationDetailsClick(DriverTaskDto item);

        void goToSaleCheckTicketClick(DriverTaskDto item);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type follows the same 5, 6, other split that onBindViewHolder uses, compared as
        // strings. A null item or routetype falls into the shared layout.
        DriverTaskDto item = tasklis.get(position);
        String routetype = item == null ? null : item.routetype;
        if("5".equals(routetype)){
            return 5;
        }else if("6".equals(routetype)){
            return 6;
        }
        return 0;
    }

    /**
     * Only stores the context; the data and the listener come later through setData and
     * setItemClick.
     */
    public TaskListAdapter(Context context) {
        this.context = context;
    }

    public void setItemClick(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Views of item_taskr_list, looked up once when the row is created and then reused on every
     * rebind of a recycled row.
     */
    private class TaskListAdapter_ViewHolder extends RecyclerView.ViewHolder {
        // 间客公用item布局Holder，app首页任务列表item
        ImageView iv_type_icon;//班次类型图标

        TextView tv_typename;//班次类型
        RelativeLayout rl_time_address;
        TextView tv_time_depart;//发车时间，根据scheduletype：0：2个时间，1：一个时间
        TextView tv_time_start;//上车时间 ，根据scheduletype：0：2个时间，1：一个时间
        TextView tv_time_end;//下车时间 ，根据scheduletype：0：2个时间，1：一个时间
        TextView tv_place_start;//开始站点
        TextView tv_place_end;//结束站点
        View v_point_start;//开始站点小圆点
        View v_point_end;//结束站点小圆点

        BLTextView btv_schedule_state;//班次状态
        ConstraintLayout vWaterChildTask;//流水子任务详情
        View v_middle;
        TextView tvCheckTicket;//售检票
        TextView tvPickSend;//接送
        TextView tvReservation;//余座留位
        LinearLayout llBottomSonBtn;//流水子任务按钮
        View ll_bottom_line;//有底部按钮才显示的线
        LinearLayout ll_bottom_btn;//底栏按钮
        TextView tvDrivers;
        TextView tvVehicleNo;//车牌
        TextView tvChecked;//已检
        LinearLayout vMiddleClick;//中部点击-售检票,接送，余座留位
        LinearLayout llReservation;//余座留位
        LinearLayout ll_pickorder;//接单-详情
        TextView tvPickOrder;//接单-待接待送



        public TaskListAdapter_ViewHolder(View v) {
            super(v);
            btv_schedule_state = v.findViewById(R.id.btv_schedule_state);

            iv_type_icon = v.findViewById(R.id.iv_type_icon);

            tv_typename = v.findViewById(R.id.tv_typename);
            rl_time_address = v.findViewById(R.id.rl_time_address);
            tv_time_start = v.findViewById(R.id.tv_time_start);
            tv_time_end = v.findViewById(R.id.tv_time_end);
            tv_time_depart = v.findViewById(R.id.tv_time_depart);
            tv_place_start = v.findViewById(R.id.tv_place_start);
            tv_place_end = v.findViewById(R.id.tv_place_end);
            v_point_start = v.findViewById(R.id.v_point_start);
            v_point_end = v.findViewById(R.id.v_point_end);
            ll_bottom_btn = v.findViewById(R.id.ll_bottom_btn);
            v_middle = v.findViewById(R.id.v_middle);
            tvVehicleNo = v.findViewById(R.id.tv_vehicle_no);
            tvCheckTicket = v.findViewById(R.id.tv_check_ticket);
            tvPickSend = v.findViewById(R.id.tv_pick_send);
            tvReservation = v.findViewById(R.id.tv_reservation);
            vMiddleClick = v.findViewById(R.id.ll_showitem);
            vWaterChildTask = v.findViewById(R.id.cl_water_child_task);
            tvChecked = v.findViewById(R.id.tv_checked);
            ll_pickorder = v.findViewById(R.id.ll_pickorder);
            tvPickOrder = v.findViewById(R.id.tv_pickorder);
            llBottomSonBtn = v.findViewById(R.id.ll_bottom_son_btn);
            ll_bottom_line = v.findViewById(R.id.ll_bottom_line);
            llReservation = v.findViewById(R.id.ll_reservation);

        }
    }

    /**
     * 包车item布局Holder，车辆列表
     */
    private class BCTaskListAdapter_ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_type_icon;

        TextView tv_typename;

        LinearLayout rl_time_address;

        TextView tv_place_start;
        TextView tv_place_end;

        View v_point_start;
        View v_point_end;
        View v_dividerline;//站点分割线
        View v_point;//功能红点

        BLTextView btv_schedule_state;
        LinearLayout ll_bottom_btn;
        View v_bottom_line;
        TextView tv_bottom_time;//底部用车时间
        View v_middle;

        /**
         * Looks up the views of item_taskr_list_bc. rl_time_address here is a LinearLayout, unlike
         * the RelativeLayout in the shared holder, so the two holders are not interchangeable.
         */
        public BCTaskListAdapter_ViewHolder(View v) {
            super(v);
            iv_type_icon = v.findViewById(R.id.iv_type_icon);
            tv_typename = v.findViewById(R.id.tv_typename);
            v_middle = v.findViewById(R.id.v_middle);
            rl_time_address = v.findViewById(R.id.rl_time_address);
            tv_place_start = v.findViewById(R.id.tv_place_start);
            v_point = v.findViewById(R.id.v_point);
            tv_place_end = v.findViewById(R.id.tv_place_end);
            v_point_start = v.findViewById(R.id.v_point_start);
            v_point_end = v.findViewById(R.id.v_point_end);
            v_dividerline = v.findViewById(R.id.v_dividerline);
            btv_schedule_state = v.findViewById(R.id.btv_schedule_state);
            ll_bottom_btn = v.findViewById(R.id.ll_bottom_btn);
            v_bottom_line = v.findViewById(R.id.v_bottom_line);
            tv_bottom_time = v.findViewById(R.id.tv_bottom_time);
        }
    }

    /**
     * 承租普车item布局Holder，车辆列表
     */
    private class CJPCTaskListAdapter_ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_typename;
        BLTextView tv_status;
        TextView tv_scheduleproperty;
        TextView tv_time_start;

        TextView tv_place_start;
        TextView tv_place_end;

        TextView tv_vehicle_plan;

        /**
         * Looks up the views of item_taskr_list_citc; tv_status is a BLTextView whose background
         * is replaced on each bind.
         */
        public CJPCTaskListAdapter_ViewHolder(View v) {
            super(v);
            tv_typename = v.findViewById(R.id.tv_typename);
            tv_scheduleproperty = v.findViewById(R.id.tv_scheduleproperty);
            tv_time_start = v.findViewById(R.id.tv_time_start);
            tv_place_start = v.findViewById(R.id.tv_place_start);
            tv_place_end = v.findViewById(R.id.tv_place_end);
            tv_status = v.findViewById(R.id.tv_status);
            tv_vehicle_plan = v.findViewById(R.id.tv_vehicle_plan);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Integer.parseInt of these literals yields 5 and 6, the same values getItemViewType
        // returns for routetype 5 and 6; any other viewType, including 0, gets the shared holder.
        if(viewType == Integer.parseInt("5")){
            // Inflated with no parent, so the row is created detached and RecyclerView attaches it
            // afterwards.
            holder = new BCTaskListAdapter_ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_taskr_list_bc,null));
        }else if(viewType == Integer.parseInt("6")){
            holder = new CJPCTaskListAdapter_ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_taskr_list_citc,null));
        }else {
            holder = new TaskListAdapter_ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_taskr_list,null));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holders, @SuppressLint("RecyclerView") int position) {
        DriverTaskDto driverTaskDto = null;
        // Set before the null check below, so a tap still reports this position even when the item
        // is null. The @SuppressLint on the parameter silences the lint warning about capturing
        // position in a listener, and the value reported is the one from this bind.
        holders.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.itemClick(position);
                }
            }
        });
        driverTaskDto = tasklis.get(position);
        String routetype = "";
        if(driverTaskDto != null){
            routetype = driverTaskDto.routetype;
        }else{
            // A null item skips every binder, so the holder's views are not rebound for this
            // position.
            return;
        }
        // This is the same string split as getItemViewType, so each binder's cast matches the
        // holder created for its view type.
        if("5".equals(routetype)){
            //车辆列表布局
            onBindBcViewHolder(holders,position,driverTaskDto);
        }else if("6".equals(routetype)){
            //承租普车布局
            onBindCjpcViewHolder(holders,position,driverTaskDto);
        }else{
            //间客布局
            onBindCommonViewHolder(holders,position,driverTaskDto);
        }
    }

    private void onBindBcViewHolder(@NonNull RecyclerView.ViewHolder holder,int position,DriverTaskDto driverTaskDto){
        // The cast holds because only rows with routetype 5 reach here, and those rows were given
        // a BC holder by onCreateViewHolder.
        BCTaskListAdapter_ViewHolder bcHolder = (BCTaskListAdapter_ViewHolder) holder;

        // The size check guards the later tasklis.get(position) reads; driverTaskDto itself came
        // from the same index.
        if(tasklis != null && tasklis.size()>position){
            DriverTaskDto scheduleDto = driverTaskDto;
            //是否有功能红点
            bcHolder.v_point.setVisibility(StringUtils.isValid(scheduleDto.redpoint) && "1".equals(scheduleDto.redpoint)?View.VISIBLE:View.GONE);
            //类型名称
            bcHolder.tv_typename.setText(scheduleDto.routetypeval);
            //起点站
            bcHolder.tv_place_start.setText(scheduleDto.startstationname);
            //终点站
            bcHolder.tv_place_end.setText(scheduleDto.endstationname);
            //底部用车时间
            bcHolder.tv_bottom_time.setText(String.format("用车时间：%s",scheduleDto.headdeparttime));
            //是否显示结束站节点
            if("0".equals(scheduleDto.showendstation)){
                // Any showendstation other than 0, null included, takes the else branch and shows
                // the end node, divider and name again, which a recycled row needs after an
                // earlier hide.
                bcHolder.v_point_end.setVisibility(View.GONE);
                bcHolder.v_dividerline.setVisibility(View.GONE);
                bcHolder.tv_place_end.setVisibility(View.GONE);
            }else{
                bcHolder.v_point_end.setVisibility(View.VISIBLE);
                bcHolder.v_dividerline.setVisibility(View.VISIBLE);
                bcHolder.tv_place_end.setVisibility(View.VISIBLE);
            }
            //状态
            bcHolder.btv_schedule_state.setText(scheduleDto.webstatusval);
            // Read from the list at position, which is the same object as scheduleDto.
            String webstatus = tasklis.get(position).webstatus;
            if(StringUtils.isValid(webstatus)){
                bcHolder.btv_schedule_state.setVisibility(View.VISIBLE);
                // Green is the default for every status, and only 4 and 5 switch to orange; for
                // example webstatus 5 gives #ffaa15 and webstatus 1 keeps #55ba80.
                String color = "#55ba80";
                switch (webstatus) {
                    case "4":
                    case "5":
                        color = "#ffaa15";
                        break;
                }
                // A new drawable is built on each bind: two corners get a 13dp radius and the
                // other two stay square.
                Drawable drawable = new DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor(color))
                        .setCornersRadius(CommonUtils.dipToPx(context,13),0,CommonUtils.dipToPx(context,13),0)
                        .build();
                bcHolder.btv_schedule_state.setBackground(drawable);
                bcHolder.btv_schedule_state.setText(tasklis.get(position).webstatusval);
            }else{
                // An empty or invalid status takes the badge out of the layout with GONE.
                bcHolder.btv_schedule_state.setVisibility(View.GONE);
            }
        }
    }

    /**
     *承租普车item布局
     * @param holder
     * @param position
     * @param trm
     */
    private void onBindCjpcViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, DriverTaskDto trm) {
        // The cast holds because only routetype 6 reaches here; every value on this row is read
        // from trm rather than from the list.
        CJPCTaskListAdapter_ViewHolder cjpcHolder = (CJPCTaskListAdapter_ViewHolder) holder;
        cjpcHolder.tv_typename.setText(trm.routetypeval);
        cjpcHolder.tv_place_start.setText(trm.startstationname);
        cjpcHolder.tv_place_end.setText(trm.endstationname);
        cjpcHolder.tv_time_start.setText(trm.headdeparttime);
        // Prefixes the task code; for example code A1 shows as 编号：A1.
        cjpcHolder.tv_scheduleproperty.setText(String.format("编号：%s",trm.code));
        cjpcHolder.tv_status.setText(trm.webstatusval);
        String webstatus = trm.webstatus;

        if(StringUtils.isValid(webstatus)){
            cjpcHolder.tv_status.setVisibility(View.VISIBLE);
            // Grey unless webstatus is 1 (red #eb2e0f) or 2 (orange #ffaa15); any other valid
            // value keeps #dddddd.
            String color = "#dddddd";
            switch (webstatus) {
                case "1":
                    color = "#eb2e0f";
                    break;
                case "2":
                    color = "#ffaa15";
                    break;
            }
            Drawable drawable = new DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor(color))
                    .setCornersRadius(CommonUtils.dipToPx(context,13),0,CommonUtils.dipToPx(context,13),0)
                    .build();
            cjpcHolder.tv_status.setBackground(drawable);
            cjpcHolder.tv_status.setText(trm.webstatusval);
        }else{
            // Uses GONE here, like the BC badge, whereas setAttendState uses INVISIBLE.
            cjpcHolder.tv_status.setVisibility(View.GONE);
        }
        // Joins the mode label, passenger count and order count; for example usecarmodeval X,
        // passengernum 4 and ordernum 2 give X4人/2单 >.
        String vehiclePlan = trm.usecarmodeval+trm.passengernum+"人/"+trm.ordernum+"单 >";
        cjpcHolder.tv_vehicle_plan.setText(vehiclePlan);
    }


    private void onBindCommonViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, DriverTaskDto trm) {
        // The cast holds for every routetype other than 5 and 6, since those rows get the shared
        // holder.
        TaskListAdapter_ViewHolder holders = (TaskListAdapter_ViewHolder) holder;
        if(tasklis != null && tasklis.size()>position){
            holders.tv_typename.setText(trm.routetypeval);
            //起点站
            holders.tv_place_start.setText(StringUtils.normalizePunctuation(trm.startstationname));
            //终点站
            holders.tv_place_end.setText(StringUtils.normalizePunctuation(trm.endstationname));
            // scheduletype 1 shows a single departure time and the middle click area and hides the
            // flow sub-task panel. Any other value, null included, shows the start and end times
            // and the flow panel. Later steps in this method can change both panels again.
            if(StringUtils.isValid(trm.scheduletype) && "1".equals(trm.scheduletype)){
                holders.tv_time_start.setVisibility(View.GONE);
                holders.tv_time_end.setVisibility(View.GONE);
                holders.tv_time_depart.setVisibility(View.VISIBLE);
                holders.tv_time_depart.setText(trm.headdeparttime);
                holders.vMiddleClick.setVisibility(View.VISIBLE);
                holders.vWaterChildTask.setVisibility(View.GONE);
            }else{
                holders.tv_time_start.setVisibility(View.VISIBLE);
                holders.tv_time_end.setVisibility(View.VISIBLE);
                holders.tv_time_depart.setVisibility(View.GONE);
                holders.tv_time_start.setText(trm.headdeparttime);
                holders.tv_time_end.setText(trm.enddeparttime);
                holders.vMiddleClick.setVisibility(View.GONE);
                holders.vWaterChildTask.setVisibility(View.VISIBLE);
            }
            // Shown only when vehicleno is valid; setWaterTaskDetails may later replace this text
            // with the plate of the first flow sub-task.
            if(StringUtils.isValid(trm.vehicleno)){
                holders.tvVehicleNo.setVisibility(View.VISIBLE);
                holders.tvVehicleNo.setText(trm.vehicleno);
            }else{
                holders.tvVehicleNo.setVisibility(View.GONE);
            }
            // Any isactive other than 1, null included, dims the whole row to half opacity. Both
            // branches set alpha so that a recycled row does not keep the old value.
            if("1".equals(trm.isactive)){
                holders.itemView.setAlpha(1f);
            }else{
                holders.itemView.setAlpha(0.5f);
            }

            //图标
            if("5".equals(trm.routetype)){
                holders.iv_type_icon.setImageResource(R.mipmap.icon_item_taskr_30);
            }else if("2".equals(trm.routetype)){
                holders.iv_type_icon.setImageResource(R.mipmap.icon_item_taskr_21);
            }else if("4".equals(trm.routetype)){
                holders.iv_type_icon.setImageResource(R.mipmap.icon_item_taskr_11);
            }else if("3".equals(trm.routetype)){
                holders.iv_type_icon.setImageResource(R.mipmap.icon_item_taskr_40);
            }else{
                // Fallback icon for every routetype not matched above, null included.
                holders.iv_type_icon.setImageResource(R.mipmap.icon_item_taskr_10);
            }


            //通用item
            {
                // Sets the badge from the task's own status. When a flow sub-task exists,
                // setWaterTaskDetails runs later and overwrites the badge with the sub-task's
                // status.
                DriverTaskDto dto = tasklis.get(position);
                setAttendState(dto.webstatus, dto.webstatusval, holders.btv_schedule_state);
            }
            //设置 中部点击显示任务
            {
                // Runs after the scheduletype branch, so the visibility it chooses for
                // vMiddleClick is the one that stays.
                setToReceiveSend(holders,trm);
            }
            //设置 中部流水点击显示任务
            {
                // Runs last among the panel steps: with no flow entries it hides vWaterChildTask
                // even when the scheduletype branch showed it.
                setWaterTaskDetails(holders,trm,position);
            }

            // A sellcheckclick of 0 blocks opening ticket details and shows a toast instead; any
            // other value, null included, forwards the item.
            holders.tvCheckTicket.setOnClickListener(v -> {
                if("0".equals(trm.sellcheckclick)){
                    MyApplication.showToastOnMainThread("未报班，不允许查看详情");
                    return;
                }
                clickListener.checkTicketClick(trm);
            });
            holders.tvPickSend.setOnClickListener(v -> {
                if("0".equals(trm.takeputclick)){
                    MyApplication.showToastOnMainThread("未报班，不允许查看详情");
                    return;
                }
                clickListener.pickSendClick(trm);
            });
            // The listeners are reassigned on every bind, so each one captures this row's trm
            // rather than a recycled row's.
            holders.vWaterChildTask.setOnClickListener(v -> {
                clickListener.goToSaleCheckTicketClick(trm);
            });
            holders.tvReservation.setOnClickListener(v -> {
                clickListener.goToReservationDetailsClick(trm);
            });

            // Cleared first because the holder may be recycled; without this, old buttons would
            // pile up on each bind.
            holders.ll_bottom_btn.removeAllViews();
            if(tasklis.get(position).buttonlist!=null&&tasklis.get(position).buttonlist.size()>0){
                holders.ll_bottom_btn.setVisibility(View.VISIBLE);
                holders.ll_bottom_line.setVisibility(View.VISIBLE);
                // More than four buttons collapse to the first three plus 更多 with code gd. For
                // example six buttons give four views, while exactly four are all shown, so the
                // row never holds more than four.
                if(tasklis.get(position).buttonlist.size()>4){
                    createBtn(position,tasklis.get(position).buttonlist.get(0).name,tasklis.get(position).buttonlist.get(0).code,holders.ll_bottom_btn,tasklis.get(position).deviceconfig);
                    createBtn(position,tasklis.get(position).buttonlist.get(1).name,tasklis.get(position).buttonlist.get(1).code,holders.ll_bottom_btn,tasklis.get(position).deviceconfig);
                    createBtn(position,tasklis.get(position).buttonlist.get(2).name,tasklis.get(position).buttonlist.get(2).code,holders.ll_bottom_btn,tasklis.get(position).deviceconfig);
                    createBtn(position,"更多","gd",holders.ll_bottom_btn,"");
                }else{
                    // One to four buttons are all created in list order, each carrying the task's
                    // deviceconfig.
                    for (DriverTaskDto.buttons item:tasklis.get(position).buttonlist) {
                        createBtn(position,item.name,item.code,holders.ll_bottom_btn,tasklis.get(position).deviceconfig);
                    }
                }
            }else{
                // With no buttons, both the button row and its divider line are hidden.
                holders.ll_bottom_btn.setVisibility(View.GONE);
                holders.ll_bottom_line.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置 中部流水点击显示任务
     * @param holders
     * @param trm
     */
    protected void setWaterTaskDetails(TaskListAdapter_ViewHolder holders, DriverTaskDto trm, int position) {
        // Only the first entry of flowdayschedulelist is shown; later entries are not read here.
        if(trm.flowdayschedulelist==null||trm.flowdayschedulelist.size()==0){
            holders.vWaterChildTask.setVisibility(View.GONE);
        }else{
            DriverTaskDto.FlowDayScheduleBean flowDayScheduleBean = trm.flowdayschedulelist.get(0);
            {
                //已检X人
                String checkedStr = String.format("已检<font color='#fe9100'>%s</font>人>", flowDayScheduleBean.checkticketnum);
                // Html.fromHtml renders the font tag so the count shows in #fe9100; for example
                // checkticketnum 7 shows 已检7人> with the 7 in orange.
                holders.tvChecked.setText(Html.fromHtml(checkedStr));
            }
            //待接待送
            {
                // %s turns each count into text; for example waittakenum 2 and waitputnum 1 give
                // 待接2单/待送1单, with both numbers in orange.
                String pickOrderStr = String.format("待接<font color='#fe9100'>%s</font>单/待送<font color='#fe9100'>%s</font>单",flowDayScheduleBean.waittakenum,flowDayScheduleBean.waitputnum);
                holders.tvPickOrder.setText(Html.fromHtml(pickOrderStr));
            }
            //是否显示接单
            if("1".equals(flowDayScheduleBean.showwaittakenum)){
                // ll_pickorder is null-checked because findViewById returns null when the inflated
                // layout has no view with that id.
                if(holders.ll_pickorder != null){
                    holders.ll_pickorder.setVisibility(View.VISIBLE);
                }
            }else{
                if(holders.ll_pickorder != null){
                    holders.ll_pickorder.setVisibility(View.GONE);
                }
            }

            //其他
            {
                // Overwrites the plate set from the parent task with the sub-task's plate, passed
                // through StringUtils.nullToPlaceholder.
                holders.tvVehicleNo.setText(StringUtils.nullToPlaceholder(flowDayScheduleBean.vehicleno));//车牌
                //班次状态
                setAttendState(flowDayScheduleBean.webstatus,flowDayScheduleBean.webstatusval,holders.btv_schedule_state);
            }
            // Cleared before rebuilding, for the same recycling reason as the parent button row.
            holders.llBottomSonBtn.removeAllViews();
            if(flowDayScheduleBean.buttonlist!=null&&flowDayScheduleBean.buttonlist.size()>0){
                holders.llBottomSonBtn.setVisibility(View.VISIBLE);
                // Same cap as the parent row: more than four buttons become three plus 更多 with
                // code gd and an empty deviceconfig.
                if(flowDayScheduleBean.buttonlist.size()>4){//按钮大于4个
                    createBtn(position,flowDayScheduleBean.buttonlist.get(0).name,flowDayScheduleBean.buttonlist.get(0).code,holders.llBottomSonBtn,flowDayScheduleBean.deviceconfig);
                    createBtn(position,flowDayScheduleBean.buttonlist.get(1).name,flowDayScheduleBean.buttonlist.get(1).code,holders.llBottomSonBtn,flowDayScheduleBean.deviceconfig);
                    createBtn(position,flowDayScheduleBean.buttonlist.get(2).name,flowDayScheduleBean.buttonlist.get(2).code,holders.llBottomSonBtn,flowDayScheduleBean.deviceconfig);
                    createBtn(position,"更多","gd",holders.llBottomSonBtn,"");
                }else{
                    for (int i = 0; i < flowDayScheduleBean.buttonlist.size(); i++) {
                        // Sub-task buttons report the row position together with the sub-task's
                        // deviceconfig, not the parent's.
                        createBtn(position,flowDayScheduleBean.buttonlist.get(i).name,flowDayScheduleBean.buttonlist.get(i).code,holders.llBottomSonBtn,flowDayScheduleBean.deviceconfig);
                    }
                }

            }else{
                holders.llBottomSonBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置 中部点击显示任务
     */
    protected void setToReceiveSend(TaskListAdapter_ViewHolder holders,DriverTaskDto trm) {
        // The middle area shows unless all six show flags equal 0; a null flag is not 0, so it
        // also keeps the area visible.
        if(!"0".equals(trm.showcheckticketnum)||!"0".equals(trm.showsellticketnum)
                ||!"0".equals(trm.showwaittakenum)||!"0".equals(trm.showwaitputnum)
                ||!"0".equals(trm.showreserveseatnum)||!"0".equals(trm.showremainseatnum)){
            holders.vMiddleClick.setVisibility(View.VISIBLE);

            {
                //售检票信息
                if(StringUtils.isValid(trm.sellandcheckticketnuminfo)){
                    // The info string is rendered as HTML as received. An invalid value clears the
                    // text so that a recycled row shows nothing left over.
                    holders.tvCheckTicket.setText(Html.fromHtml(trm.sellandcheckticketnuminfo));
                }else{
                    holders.tvCheckTicket.setText("");
                }
            }

            {
                //待接X单/待送Y单>
                if("1".equals(trm.showwaittakenum)||"1".equals(trm.showwaitputnum)){
                    // Shown when either the wait-take or the wait-put flag is 1; both counts are
                    // written into the text in that case.
                    holders.tvPickSend.setVisibility(View.VISIBLE);
                    String pickOrderStr = "待接<font color='#fe9100'>"+trm.waittakenum+"</font>单/待送<font color='#fe9100'>"+trm.waitputnum+"</font>单>";
                    holders.tvPickSend.setText(Html.fromHtml(pickOrderStr));

                }else{
                    holders.tvPickSend.setVisibility(View.GONE);
                }
            }

            {
                // This only turns the reservation block on; the final else below turns it off, so
                // every case sets its visibility.
                if("1".equals(trm.showreserveseatnum)||"1".equals(trm.showremainseatnum)){
                    holders.llReservation.setVisibility(View.VISIBLE);
                }
                // With both flags at 1 both counts are shown; for example remainseatnum 3 and
                // reserveseatnum 2 give 余座3/留位2人>.
                if("1".equals(trm.showreserveseatnum)&&"1".equals(trm.showremainseatnum)){
                    //余座X/留位Y人>
                    String reservationStr = "余座<font color='#fe9100'>"+trm.remainseatnum+"</font>/留位<font color='#fe9100'>"+trm.reserveseatnum+"</font>人>";

                    holders.tvReservation.setText(Html.fromHtml(reservationStr));
                }else if("1".equals(trm.showreserveseatnum)){
                    // Only the reserve flag is 1, so only the held-seat count is shown.
                    String reservationStr = "留位<font color='#fe9100'>"+trm.reserveseatnum+"</font>人>";
                    holders.tvReservation.setText(Html.fromHtml(reservationStr));
                }else if("1".equals(trm.showremainseatnum)){
                    // Only the remain flag is 1, so only the free-seat count is shown.
                    String reservationStr = "余座<font color='#fe9100'>"+trm.remainseatnum+"</font>人>";
                    holders.tvReservation.setText(Html.fromHtml(reservationStr));
                }else{
                    holders.llReservation.setVisibility(View.GONE);
                }
            }
        }else{
            // All six flags are 0, so the middle area is hidden.
            holders.vMiddleClick.setVisibility(View.GONE);
        }
    }

    protected void setAttendState(String webstatus, String webstatusval, @NonNull BLTextView btv_schedule_state) {
        // Shared by the parent task and the first flow sub-task, so the last call made for a row
        // decides its badge.
        if(StringUtils.isValid(webstatus)){
            btv_schedule_state.setVisibility(View.VISIBLE);
            // Grey by default; 0 gives orange, 1 green and 2 blue, and for example webstatus 3
            // stays #bfbebe.
            String color = "#bfbebe";
            switch (webstatus) {
                case "0":
                    color = "#fead00";
                    break;
                case "1":
                    color = "#86c553";
                    break;
                case "2":
                    color = "#13b1eb";
                    break;
            }
            Drawable drawable = new DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor(color))
                    .setCornersRadius(CommonUtils.dipToPx(context,13),0,CommonUtils.dipToPx(context,13),0)
                    .build();
            btv_schedule_state.setBackground(drawable);
            btv_schedule_state.setText(webstatusval);
        }else{
            // INVISIBLE keeps the badge's space in the layout, unlike the GONE used by the other
            // two binders.
            btv_schedule_state.setVisibility(View.INVISIBLE);
        }
    }

    protected void createBtn(int pos, String text, String tag, LinearLayout ll_bottom_btn, String deviceconfig) {
        // Builds one button per call and appends it to ll_bottom_btn, so callers must clear the
        // row first; the order of the calls gives the left-to-right order of the buttons.
        Button button = new Button(context);
        // Fixed 27dp height with the width taken from the text; the 10dp left margin separates
        // neighbouring buttons.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, CommonUtils.dipToPx(context,27));
        params.gravity = Gravity.CENTER;
        params.leftMargin = CommonUtils.dipToPx(context,10);
        button.setLayoutParams(params);
        button.setPadding(CommonUtils.dipToPx(context,14), 0, CommonUtils.dipToPx(context,14), 0);
        // sized by its text, not the theme's 88dp minimum, so four buttons fit a row
        button.setMinWidth(0);
        // setMinWidth clears TextView's own minimum and setMinimumWidth clears the View's; the
        // larger of the two applies, so both must be zero.
        button.setMinimumWidth(0);
        button.setTextColor(ColorUtils.getColorRes(context, R.color.app_color_theme_6));
        button.setBackgroundResource(R.drawable.bg_btn_primary_stroke);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        // The tag carries the action code. The click handler reads it back with String.valueOf, so
        // btnClick receives the code, such as gd.
        button.setTag(tag);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    // pos and deviceconfig are captured when the button is built, so they reflect
                    // the bind that created it.
                    clickListener.btnClick(pos,String.valueOf(v.getTag()),deviceconfig);
                }
            }
        });
        ll_bottom_btn.addView(button);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind happens before setData.
        return tasklis==null?0:tasklis.size();
    }

    public void setData(List<DriverTaskDto> tasklis) {
        // Keeps the caller's list reference, so later edits to that list appear only after another
        // setData or notify call; notifyDataSetChanged rebinds every visible row.
        this.tasklis = tasklis;
        notifyDataSetChanged();
    }
}
