/*
 * Binds a driver's passenger orders to RecyclerView rows, filling each item_take_orders row from a
 * TakeServiceOrderBean.TakeserviceorderlistBean and forwarding taps to the PassengerAdapterEvent
 * given to the constructor. The host passes the list with setData and may set the selected row,
 * the shuttle button label, and the show-shuttle and show-money switches. Every one of these is
 * read on each bind, so changes appear only after the host refreshes the adapter. onBindViewHolder
 * sets visibility and colours from string flags on the bean and rebuilds the row's action buttons
 * every time. createBtnView sends each button's code back through itemBtnClick.
 */
package com.alrolix.ytdriver.manage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.common.bean.OperationButton;
import com.alrolix.ytdriver.manage.bean.TakeServiceOrderBean;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLLinearLayout;

import java.util.List;

/**
 * The type parameter T is not checked; rows are drawn only for items that are
 * TakeserviceorderlistBean instances.
 */
public class PassengerAdapter<T> extends RecyclerView.Adapter {

    /**
     * Set only through setData and read without a null check, so setData must run before the
     * RecyclerView asks for the item count.
     */
    private List<T> passengerDataList;
    private Context context;
    PassengerAdapterEvent passengerAdapterEvent;
    /**
     * Position of the highlighted row; the starting value -1 matches no position, so no row is
     * highlighted.
     */
    private int select = -1;
    /**
     * When false, the finish-shuttle button is removed from every row (GONE).
     */
    private Boolean canShuttle = true;
    /**
     * Used both as the finish-shuttle button's label and as the text handed to finishShuttle.
     */
    private String dutyTypeText = "";
    /**
     * When false, price, amount label and pay state become invisible, but the phone-order step
     * later in the bind can show price and amount again.
     */
    private Boolean isShowMoney = true;

    /**
     * 变更每个外部按钮
     */
    private void addBottomButton(LinearLayout ll_layout, TakeServiceOrderBean.TakeserviceorderlistBean passengerDatalist, int pos) {
        // Clearing first matters because rows are recycled; without it a rebound row would keep
        // its earlier order's buttons and add new ones on every bind.
        ll_layout.removeAllViews();
        ll_layout.setGravity(Gravity.RIGHT);
        // More than three buttons collapse to the first two plus a "更多" entry tagged "gd". Five
        // buttons, for example, give three views, and the listener gets "gd" for the last one.
        // Three or fewer buttons are all drawn.
        if (passengerDatalist.getButtonlist().size() > 3) {
            createBtnView(passengerDatalist.getButtonlist().get(0).name,passengerDatalist.getButtonlist().get(0).code, ll_layout, passengerDatalist,pos);
            createBtnView(passengerDatalist.getButtonlist().get(1).name,passengerDatalist.getButtonlist().get(1).code, ll_layout, passengerDatalist,pos);
            createBtnView("更多","gd", ll_layout, passengerDatalist,pos);
        }else{
            for (OperationButton optl : passengerDatalist.getButtonlist()) {
                createBtnView(optl.name, optl.code,ll_layout, passengerDatalist,pos);
            }
        }
    }

    /**
     * Builds one grey text button 30dp high and appends it to ll_layout. Its tag holds the button
     * code, which is read back on click and passed to itemBtnClick with the bean and the row
     * position.
     */
    private void createBtnView(String btnText,String btnTag, LinearLayout ll_layout, TakeServiceOrderBean.TakeserviceorderlistBean bean,int pos) {
        // size is the bean's full button count, not the number of views drawn, so it picks the
        // collapsed layout. Above three buttons, each view gets weight 1 and 5dp side padding;
        // otherwise the side padding is 14dp.
        int size = bean.getButtonlist().size();
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtils.dipToPx(context, 30));
        if (size > 3) {
            layoutParams.weight = 1;
            textView.setPadding(CommonUtils.dipToPx(context, 5), 10, CommonUtils.dipToPx(context, 5), 5);
        }else{
            textView.setPadding(CommonUtils.dipToPx(context, 14), 10, CommonUtils.dipToPx(context, 14), 10);
        }
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.leftMargin = CommonUtils.dipToPx(context, 10);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(ColorUtils.getColorRes(context, R.color.grey752));
        textView.setBackgroundResource(R.drawable.bg_bottom_btn);
        textView.setTag(btnTag);
        textView.setText(btnText);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        // pos is captured when the row is bound, so the reported position is the bind-time one.
        textView.setOnClickListener(view -> {
            String tag = (String) view.getTag();
            if(passengerAdapterEvent != null){
                passengerAdapterEvent.itemBtnClick(bean,tag,pos);
            }
        });
        ll_layout.addView(textView);
    }

    public PassengerAdapter(Context context, PassengerAdapterEvent event) {
        this.context = context;
        this.passengerAdapterEvent = event;
    }

    @Override
    public int getItemCount() {
        return passengerDataList.size();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Items of any other type leave the holder as it was.
        Object o = passengerDataList.get(position);
        if(!(o instanceof TakeServiceOrderBean.TakeserviceorderlistBean)){
            return;
        }

        TakeServiceOrderBean.TakeserviceorderlistBean passengerDatalist = (TakeServiceOrderBean.TakeserviceorderlistBean) passengerDataList.get(position);

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_name.setText(passengerDatalist.getContactername());
        String phone = passengerDatalist.getContacterphone();
        // Only the last four characters are shown (13800001234 gives 1234), and only then does
        // tapping the passenger info call callUp with the bean. Shorter numbers are shown whole
        // and the tap listener is removed.
        if (phone.length() >= 4) {
            String phoneStart = phone.substring(phone.length() - 4);
            viewHolder.tv_tail_number.setVisibility(View.VISIBLE);
            viewHolder.tv_tail_number.setText(phoneStart);
            viewHolder.viewPassengerInfo.setOnClickListener(view -> passengerAdapterEvent.callUp(passengerDatalist));
        } else {
            viewHolder.tv_tail_number.setText(phone);
            viewHolder.viewPassengerInfo.setOnClickListener(null);
        }

        // 显示用车模式
        if ("1".equals(passengerDatalist.getShowUseCarMode())){
            viewHolder.tvCarMode.setVisibility(View.VISIBLE);
            viewHolder.tvCarMode.setText(passengerDatalist.getUseCarModeDesc());
        } else {
            viewHolder.tvCarMode.setVisibility(View.GONE);
        }
        String isRealName = passengerDatalist.getIsrealnametype();
        String realNameBg = "";
        // Real-name status "1" gives blue text on a light blue fill; any other value gives orange
        // on a light orange fill. The same drawable goes on both header variants.
        if ("1".equals(isRealName)){
            viewHolder.tvRealName.setTextColor(Color.parseColor("#1890ff"));
            realNameBg = "#dbefff";
        }else{
            viewHolder.tvRealName.setTextColor(Color.parseColor("#fe9100"));
            realNameBg = "#feebd9";
        }
        viewHolder.tvRealName.setText(passengerDatalist.getIsrealnametext());
        viewHolder.tvRealNameSmall.setText(passengerDatalist.getPackorderval());
        Drawable bgDraw = new DrawableCreator.Builder().setSolidColor(Color.parseColor(realNameBg)).setCornersRadius(0, CommonUtils.dipToPx(context,10), CommonUtils.dipToPx(context,10), 0).build();
        viewHolder.llTopView.setBackground(bgDraw);
        viewHolder.llTopViewSmall.setBackground(bgDraw);
        // Package orders ("1") use the small header and show package info; other orders use the
        // large header.
        if("1".equals(passengerDatalist.getIspackorder())){
            viewHolder.llTopViewSmall.setVisibility(View.VISIBLE);
            viewHolder.llTopView.setVisibility(View.GONE);
            viewHolder.tv_packageinfoval.setVisibility(View.VISIBLE);
        }else{
            viewHolder.llTopViewSmall.setVisibility(View.GONE);
            viewHolder.llTopView.setVisibility(View.VISIBLE);
            viewHolder.tv_packageinfoval.setVisibility(View.GONE);
        }
        viewHolder.tv_packageinfoval.setText(StringUtils.nullToEmpty(passengerDatalist.getPackageinfoval()));
        viewHolder.tv_number.setText(passengerDatalist.getRealticketnum());
        viewHolder.tv_state.setText(passengerDatalist.getPaystatusvar());
        viewHolder.tvPrice.setText(passengerDatalist.getNeedpayamount());
        String remark = passengerDatalist.getTravelremark();
        if (StringUtils.isValid(remark)) {
            viewHolder.tvRemark.setVisibility(View.VISIBLE);
            viewHolder.tvRemark.setText("备注：" + remark);
        } else {
            viewHolder.tvRemark.setVisibility(View.GONE);
        }
        // Plate and driver are each hidden when empty. When both are empty, the whole transfer row
        // turns invisible but keeps its space.
        viewHolder.tv_tranship_info.setVisibility(View.VISIBLE);
        viewHolder.tv_license_plate.setVisibility(StringUtils.isNullOrEmpty(passengerDatalist.getShuttlevehicleno()) ? View.GONE : View.VISIBLE);
        viewHolder.tv_license_plate.setText(passengerDatalist.getShuttlevehicleno());
        viewHolder.tv_driver.setVisibility(StringUtils.isNullOrEmpty(passengerDatalist.getShuttledrivername()) ? View.GONE : View.VISIBLE);
        viewHolder.tv_driver.setText(passengerDatalist.getShuttledrivername());
        if (StringUtils.isNullOrEmpty(passengerDatalist.getShuttlevehicleno()) && StringUtils.isNullOrEmpty(passengerDatalist.getShuttledrivername())) {
            viewHolder.tv_tranship_info.setVisibility(View.INVISIBLE);
        }
        // The position is stored in tags so the click listeners below read it from the view rather
        // than capturing it here.
        viewHolder.allItem.setTag(position);
        viewHolder.tv_address.setTag(position);
        // Pay status "0" colours amount label, price and state red; any other status makes them
        // grey.
        if(isShowMoney) {
            viewHolder.tv_state.setVisibility(View.VISIBLE);
            if ("0".equals(passengerDatalist.getPaystatus())) {
                viewHolder.tvAmountIdentity.setTextColor(ColorUtils.getColorRes(context, R.color.color_FF0100));
                viewHolder.tvPrice.setTextColor(ColorUtils.getColorRes(context, R.color.color_FF0100));
                viewHolder.tv_state.setTextColor(ColorUtils.getColorRes(context, R.color.color_FF0100));
            } else {
                viewHolder.tvAmountIdentity.setTextColor(ColorUtils.getColorRes(context, R.color.grey401));
                viewHolder.tvPrice.setTextColor(ColorUtils.getColorRes(context, R.color.grey401));
                viewHolder.tv_state.setTextColor(ColorUtils.getColorRes(context, R.color.grey401));
            }
        }else{
            viewHolder.tvAmountIdentity.setVisibility(View.INVISIBLE);
            viewHolder.tvPrice.setVisibility(View.INVISIBLE);
            viewHolder.tv_state.setVisibility(View.INVISIBLE);
        }
        // The priority badge, in both header sizes, appears only when the finish flag is the
        // string "false" and a priority value is present.
        if (StringUtils.isEqual(passengerDatalist.getFinish(), "false") && StringUtils.isValid(passengerDatalist.getPriority())) {
            viewHolder.iv_sort.setVisibility(View.VISIBLE);
            viewHolder.iv_sort.setText(passengerDatalist.getPriority());
            viewHolder.iv_sort_small.setVisibility(View.VISIBLE);
            viewHolder.iv_sort_small.setText(passengerDatalist.getPriority());
        } else {
            viewHolder.iv_sort.setVisibility(View.GONE);
            viewHolder.iv_sort_small.setVisibility(View.GONE);
        }

        // For KEY_PICK_UP_VISIBLE the button is green and calls finishShuttle with dutyTypeText.
        // For KEY_PICK_UP_INVISIBLE it is shown with a gray border and its listener is cleared.
        // Any other state hides it but keeps its space.
        if (canShuttle) {
            // The label always comes from dutyTypeText, the same value later passed to
            // finishShuttle, so it should be set before rows are bound.
            viewHolder.tvFinishShuttle.setVisibility(View.VISIBLE);
            viewHolder.tvFinishShuttle.setText(dutyTypeText);
            if (StringUtils.isEqual(passengerDatalist.getTakeputbuttonstate(), passengerDatalist.KEY_PICK_UP_VISIBLE)) {
                viewHolder.tvFinishShuttle.setOnClickListener(view -> passengerAdapterEvent.finishShuttle(passengerDatalist, position, dutyTypeText));
                viewHolder.tvFinishShuttle.setBackgroundResource(R.drawable.bg_r20_green);
            } else if (StringUtils.isEqual(passengerDatalist.getTakeputbuttonstate(), passengerDatalist.KEY_PICK_UP_INVISIBLE)) {
                viewHolder.tvFinishShuttle.setOnClickListener(null);
                viewHolder.tvFinishShuttle.setBackgroundResource(R.drawable.bg_r20_gray_border);
            }else{
                    viewHolder.tvFinishShuttle.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.tvFinishShuttle.setVisibility(View.GONE);
        }

        // Only the row whose position equals select shows the highlight.
        if (select == position) {
            viewHolder.bgSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bgSelect.setVisibility(View.GONE);
        }

        String isPhoneOrder = passengerDatalist.getIsphoneorder();
        // This runs after the show-money step, so it decides price and amount visibility last.
        // Phone orders ("1") show them with a corner mark; others hide them but keep their space.
        if("1".equals(isPhoneOrder)){
            viewHolder.tvPrice.setVisibility(View.VISIBLE);
            viewHolder.tvAmountIdentity.setVisibility(View.VISIBLE);
            viewHolder.iv_corner_mark.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tvAmountIdentity.setVisibility(View.INVISIBLE);
            viewHolder.tvPrice.setVisibility(View.INVISIBLE);
            viewHolder.iv_corner_mark.setVisibility(View.GONE);
        }

        String address = passengerDatalist.getAddress();
        //显示地址
        viewHolder.tv_address.setVisibility(View.VISIBLE);
        viewHolder.tv_address.setText(address);
        // Removes any compound drawable so a recycled view shows none.
        viewHolder.tv_address.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        viewHolder.vNavigate.setOnClickListener(view -> {
            passengerAdapterEvent.navigate(passengerDatalist);
        });

        //拨号给司机
        viewHolder.tv_driver.setOnClickListener(view -> {
            // Uses the shuttle driver's phone through the String overload of callUp, not the
            // passenger's phone.
            passengerAdapterEvent.callUp(passengerDatalist.getShuttlephoneno());
        });
        //选择项目
        viewHolder.allItem.setOnClickListener(view -> {
            // Reads the position from the tag set earlier in this bind.
            int pos = (int) view.getTag();
            passengerAdapterEvent.select(pos);
        });
//显示地址
        viewHolder.tv_address.setOnClickListener(view -> {
            int pos = (int) view.getTag();
            String address1 = null;
            try {
                // The address is read again from the list at the tagged position. A wrong item
                // type or a position beyond the list is caught here, leaving address1 null.
                address1 = ((TakeServiceOrderBean.TakeserviceorderlistBean) passengerDataList.get(pos)).getAddress();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Addresses longer than eight characters go to showRemark with the tapped view;
            // shorter, empty or unreadable ones select the row instead.
            if (StringUtils.isValid(address1) && address1.length() > 8) {
                passengerAdapterEvent.showRemark(address1, view);
            } else {
                passengerAdapterEvent.select(pos);
            }
        });

        // The button bar and divider appear only when the bean has at least one button. With none,
        // the divider becomes invisible but keeps its space.
        if (passengerDatalist.getButtonlist() != null && passengerDatalist.getButtonlist().size() > 0) {
            viewHolder.vBtns.setVisibility(View.VISIBLE);
            viewHolder.view_line.setVisibility(View.VISIBLE);
            addBottomButton(viewHolder.vBtns, passengerDatalist,position);
        }else{
            viewHolder.vBtns.setVisibility(View.GONE);
            viewHolder.view_line.setVisibility(View.INVISIBLE);
        }

        // The pay-time tag shows only for package orders whose pay time type is "2"; its text is
        // set either way.
        if("1".equals(passengerDatalist.getIspackorder()) && "2".equals(passengerDatalist.getPackpaytimetype())) {
            viewHolder.tv_packpaytimetype.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tv_packpaytimetype.setVisibility(View.GONE);
        }
        viewHolder.tv_packpaytimetype.setText(StringUtils.nullToEmpty(passengerDatalist.getPackpaytimetypeval()));
        //免携带小孩数量
        viewHolder.tv_childrennumber.setText(String.format("免携童%s人",StringUtils.nullToEmpty(passengerDatalist.getWithkidsnum())));
        // The count text is always filled, but the label is hidden when the count is empty or "0".
        if(StringUtils.isNullOrEmpty(passengerDatalist.getWithkidsnum()) || "0".equals(passengerDatalist.getWithkidsnum())) {
            viewHolder.tv_childrennumber.setVisibility(View.GONE);
        }else{
            viewHolder.tv_childrennumber.setVisibility(View.VISIBLE);
        }

        // The flag text is shown as given whenever it is present.
        if(!StringUtils.isNullOrEmpty(passengerDatalist.getTakeputshuttleflag())) {
            viewHolder.tvTakeputshuttleflag.setVisibility(View.VISIBLE);
            viewHolder.tvTakeputshuttleflag.setText(passengerDatalist.getTakeputshuttleflag());
        }else{
            viewHolder.tvTakeputshuttleflag.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, as RecyclerView expects. Every row
        // uses this one layout because viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_take_orders, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the row's child views, looked up once when the holder is created so binding avoids
     * repeated findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        TextView tv_number;
        TextView tv_tail_number;
        TextView tv_state;
        TextView iv_sort;
        ImageView iv_phone;
        TextView tv_address;
        TextView tv_license_plate;
        TextView tvPrice;
        TextView tvAmountIdentity;
        TextView tvRemark;
        TextView tv_driver;
        View allItem;
        TextView tvFinishShuttle;
        View bgSelect;
        ImageView iv_corner_mark;
        LinearLayout vBtns;
        View vNavigate;
        View view_line;
        TextView tv_childrennumber;
        TextView tv_tranship_info;
        LinearLayout viewPassengerInfo;

        TextView tvCarMode;
        TextView tvRealName;
        BLLinearLayout llTopView;
        TextView tv_packageinfoval;
        TextView tv_packpaytimetype;
        BLLinearLayout llTopViewSmall;
        TextView iv_sort_small;
        TextView tvRealNameSmall;
        TextView tvTakeputshuttleflag;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_tail_number = itemView.findViewById(R.id.tv_tail_number);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvAmountIdentity = itemView.findViewById(R.id.tv_amount_identity);
            bgSelect = itemView.findViewById(R.id.bg_select);
            iv_corner_mark = itemView.findViewById(R.id.iv_corner_mark);
            tv_state = itemView.findViewById(R.id.tv_state);

            iv_sort = itemView.findViewById(R.id.iv_sort);
            iv_phone = itemView.findViewById(R.id.iv_phone);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_license_plate = itemView.findViewById(R.id.tv_license_plate);
            tvRemark = itemView.findViewById(R.id.tv_remark);
            tv_driver = itemView.findViewById(R.id.tv_driver);
            allItem = itemView.findViewById(R.id.cl_whole);
            vNavigate = itemView.findViewById(R.id.ll_navigate);
            tvFinishShuttle = itemView.findViewById(R.id.tv_finish_shuttle);
            vBtns = itemView.findViewById(R.id.ll_btns);
            view_line = itemView.findViewById(R.id.view_line);
            tv_childrennumber = (TextView) itemView.findViewById(R.id.tv_childrennumber);
            viewPassengerInfo = (LinearLayout) itemView.findViewById(R.id.viewPassengerInfo);
            tv_tranship_info = (TextView) itemView.findViewById(R.id.tv_tranship_info);
            tvCarMode = (TextView) itemView.findViewById(R.id.tvCarMode);
            tvRealName = (TextView) itemView.findViewById(R.id.tvRealName);
            llTopView = (BLLinearLayout) itemView.findViewById(R.id.llTopView);
            tv_packageinfoval = (TextView) itemView.findViewById(R.id.tv_packageinfoval);
            tv_packpaytimetype = (TextView) itemView.findViewById(R.id.tv_packpaytimetype);
            llTopViewSmall = (BLLinearLayout) itemView.findViewById(R.id.llTopViewSmall);
            iv_sort_small = (TextView) itemView.findViewById(R.id.iv_sort_small);
            tvRealNameSmall = (TextView) itemView.findViewById(R.id.tvRealNameSmall);
            tvTakeputshuttleflag = (TextView) itemView.findViewById(R.id.tvTakeputshuttleflag);
        }
    }

    /**
     * Callbacks the host implements. Only itemBtnClick is guarded against a null event; the other
     * taps call it directly.
     */
    public interface PassengerAdapterEvent {
        void select(int pos);

        /**
         * Called with the shuttle driver's phone; the bean overload below is used for the
         * passenger.
         */
        void callUp(String phone);

        void navigate(TakeServiceOrderBean.TakeserviceorderlistBean data);

        /**
         * index is the bind-time position and btnText is the current dutyTypeText.
         */
        void finishShuttle(TakeServiceOrderBean.TakeserviceorderlistBean data, int index, String btnText);

        /**
         * Receives the full address and the tapped view, for addresses over eight characters.
         */
        void showRemark(String text, View view);

        /**
         * action is the tapped button's code, or "gd" for the collapsed "更多" entry.
         */
        void itemBtnClick(TakeServiceOrderBean.TakeserviceorderlistBean data, String action,int index);
        void callUp(TakeServiceOrderBean.TakeserviceorderlistBean data);
    }

    /**
     * Keeps the given list itself and does not notify; the host must refresh the adapter after
     * calling this.
     */
    public void setData(List<T> data) {
        passengerDataList = data;
    }

    /**
     * Stores the position only when it is no greater than the list size; other values keep the old
     * selection. No refresh is triggered.
     */
    public void setSelect(int select) {
        if (passengerDataList.size() >= select) {
            this.select = select;
        }
    }

    /**
     * Like showMoney and setDutyTypeText, this takes effect on the next bind.
     */
    public void showShuttle(boolean show) {
        this.canShuttle = show;
    }

    public void setDutyTypeText(String text) {
        dutyTypeText = text;
    }

    public void showMoney(boolean isShow) {
        isShowMoney = isShow;
    }
}
