/*
 * Shows each passenger order of a shuttle pick-up or drop-off task as one card in a RecyclerView
 * and sends every tap on a card back to the screen through AdapterEvent. The caller sets the list
 * with setData, the listener with setPassengerAdapterEvent, and the highlighted row, navigation
 * flag and duty label with the other setters. None of these setters refreshes the list, so the
 * caller must notify the adapter afterwards. onBindViewHolder draws one ShuttleDutyOrderDetail at
 * a time, and addBottomButton rebuilds that card's dynamic button row.
 */
package com.alrolix.ytdriver.manage.adapter;

import android.content.Context;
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
import com.alrolix.ytdriver.manage.bean.ShuttleDutyOrderDetail;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

import java.util.List;

/**
 * 师傅接送站任务详情乘车人adapter
 */

public class DriverPickSendTaskDetailsAdapter<T> extends RecyclerView.Adapter {


    /**
     * Rows are read straight from this list. getItemCount calls size() on it, so setData must run
     * before the RecyclerView asks for the item count.
     */
    private List<T> passengerDataList;

    private Context context;
    /**
     * Position of the highlighted card. Rows are numbered from 0, so -1 means no card is
     * highlighted.
     */
    private int select = -1;

    /**
     * Most of the click lambdas call this listener without a null check, so it must be set before
     * the user can tap a card. Only the bottom buttons check it for null.
     */
    AdapterEvent passengerAdapterEvent;
    private Boolean canShuttle = true;

    /**
     * The lambda reads this field when the tap happens, not at bind time, so a later
     * setDutyTypeText call reaches finishShuttle without rebinding the row.
     */
    private String dutyTypeText = "";

    /**
     * This flag is read only at bind time, so after showNavigation changes it the rows must be
     * rebound before the navigate view changes.
     */
    private Boolean canNavigation = true;

    public DriverPickSendTaskDetailsAdapter(Context context) {
        super();
        this.context = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the XML root's layout_ attributes are not
        // applied and the RecyclerView gives the row default layout params.
        View hVew = LayoutInflater.from(context).inflate(2131493196, null);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(hVew);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return passengerDataList.size();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only ShuttleDutyOrderDetail items are drawn. For any other type the method returns
        // before it touches the holder.
        T t = passengerDataList.get(position);
        if (!(t instanceof ShuttleDutyOrderDetail)
        ) {
            return;
        }
        ShuttleDutyOrderDetail passengerData = (ShuttleDutyOrderDetail) t;
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_name.setText(StringUtils.maskFirstChar(passengerData.contactername));
        // The passenger count gets a suffix, for example 3 becomes "3人".
        viewHolder.tv_number.setText(passengerData.passagernum + "人");
        viewHolder.tv_address.setText(passengerData.shuttleaddress);
        viewHolder.tv_state.setText(passengerData.paystatustext);//支付状态
        // Departure time and route name are joined by two tabs, and a null route name becomes
        // empty text. For pack orders this text is replaced later by the package info.
        viewHolder.tv_serial.setText(passengerData.departtime + "\t\t" + StringUtils.nullToEmpty(passengerData.routename));
        viewHolder.tvPrice.setText(passengerData.needpayamount);
        viewHolder.tvRealNameSmall.setText(passengerData.getPackorderval());
        // The constant comes first in the comparison, so a null ispackorder hides the price and
        // its prefix instead of throwing.
        viewHolder.tvPrice.setVisibility("1".equals(passengerData.getIspackorder()) ? View.VISIBLE : View.GONE);
        viewHolder.tvPricePreFlag.setVisibility("1".equals(passengerData.getIspackorder()) ? View.VISIBLE : View.GONE);
        // The preview button and its label appear only when the order has at least one remark
        // image.
        if (passengerData.remarkimglist != null && passengerData.remarkimglist.size() != 0) {
            viewHolder.tvPreView.setVisibility(View.VISIBLE);
            viewHolder.tvRemarktext.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvPreView.setVisibility(View.GONE);
            viewHolder.tvRemarktext.setVisibility(View.GONE);
        }

        // The position used here is the one captured at bind time, not the one stored in the view
        // tags.
        viewHolder.tvPreView.setOnClickListener(v -> passengerAdapterEvent.preViewClick(passengerData, position));

        if (StringUtils.isValid(passengerData.travelremark)) {
            viewHolder.tvRemark.setText("备注：" + passengerData.travelremark);
        } else {
            viewHolder.tvRemark.setText("备注：无");
        }

        // The plate and the driver name are each hidden when their text is empty. Both views stay
        // clickable for calling the driver or opening the plate action.
        viewHolder.tv_license_plate.setVisibility(passengerData.vehicleno.isEmpty() ? View.GONE : View.VISIBLE);
        viewHolder.tv_license_plate.setText(passengerData.vehicleno);

        viewHolder.tv_driver.setVisibility(passengerData.drivername.isEmpty() ? View.GONE : View.VISIBLE);
        viewHolder.tv_driver.setText(passengerData.drivername);

        // tv_tranship_info only gets non-empty text when both the plate and the driver name are empty.
        if (passengerData.vehicleno.isEmpty() && passengerData.drivername.isEmpty()) {
            viewHolder.tv_tranship_info.setText("主车信息：无");
        } else {
            viewHolder.tv_tranship_info.setText("");
        }


        // The whole-card and address listeners read the position from these tags at click time.
        viewHolder.allItem.setTag(position);  //点击整个cell的tag
        viewHolder.tv_address.setTag(position);  //点击地址的tag

        // A paystatus of "0" gives the price, the prefix and the state one colour. Any other
        // value, null included, gives them the other colour.
        if ("0".equals(passengerData.paystatus)) {
            viewHolder.tvPrice.setTextColor(ColorUtils.getColorRes(context, 2131099938));
            viewHolder.tvPricePreFlag.setTextColor(ColorUtils.getColorRes(context, 2131099938));
            viewHolder.tv_state.setTextColor(ColorUtils.getColorRes(context, 2131099938));
        } else {
            viewHolder.tvPrice.setTextColor(ColorUtils.getColorRes(context, 2131099712));
            viewHolder.tvPricePreFlag.setTextColor(ColorUtils.getColorRes(context, 2131099712));
            viewHolder.tv_state.setTextColor(ColorUtils.getColorRes(context, 2131099712));
        }

        // Each button in the list flips the two views, so the last entry decides what shows. For
        // example, the list [finish, takeputtermination] leaves only the termination view visible,
        // carrying that button's name. A non-null empty list changes neither view.
        if (passengerData.operatebuttonlist != null) {
            for (OperationButton operationButton : passengerData.operatebuttonlist) {
                if (operationButton.code.contains("takeputtermination")) {
                    viewHolder.tvTermination.setVisibility(View.VISIBLE);
                    viewHolder.tvTermination.setText(operationButton.name);
                    viewHolder.tvFinishShuttle.setVisibility(View.GONE);
                } else {
                    viewHolder.tvFinishShuttle.setVisibility(View.VISIBLE);
                    viewHolder.tvFinishShuttle.setText(operationButton.name);
                    viewHolder.tvTermination.setVisibility(View.GONE);
                }
            }
        } else {
            viewHolder.tvFinishShuttle.setVisibility(View.GONE);
            viewHolder.tvTermination.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the navigate view's space in the layout, so the row does not shift when
        // navigation is turned off.
        if (canNavigation) {
            viewHolder.vNavigate.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vNavigate.setVisibility(View.INVISIBLE);
        }


        if (select == position) {
            viewHolder.bgSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bgSelect.setVisibility(View.GONE);
        }

        if ("1".equals(passengerData.bookeorderflag)) {
            viewHolder.iv_corner_mark.setVisibility(View.VISIBLE);  //是否显示预订标记
        } else {
            viewHolder.iv_corner_mark.setVisibility(View.GONE);  //是否显示预订标记
        }


        // The address text was already set above, so this step only shows the view when there is
        // an address and hides it when there is none.
        if (StringUtils.isNullOrEmpty(passengerData.shuttleaddress)) {
            viewHolder.tv_address.setVisibility(View.GONE);  //是否显示接送站地址
        } else {
            String shuttleaddress = passengerData.shuttleaddress;
            viewHolder.tv_address.setVisibility(View.VISIBLE);
            viewHolder.tv_address.setText(shuttleaddress);
        }


        viewHolder.ivPhoneNo.setOnClickListener(v -> passengerAdapterEvent.callUp(passengerData.contacterphone));
        viewHolder.vNavigate.setOnClickListener(v -> passengerAdapterEvent.navigate(passengerData));
        viewHolder.tvFinishShuttle.setOnClickListener(v ->
                passengerAdapterEvent.finishShuttle(passengerData, position, dutyTypeText));
        viewHolder.tvTermination.setOnClickListener(v -> passengerAdapterEvent.endTaskClick(passengerData, position));

        viewHolder.tv_driver.setOnClickListener(v -> passengerAdapterEvent.callUp(passengerData.driverphone));
        viewHolder.tv_license_plate.setOnClickListener(v -> passengerAdapterEvent.plateNumber(passengerData));

        // The position comes from the tag set during this bind, so the listener object can be
        // reused without capturing a variable.
        viewHolder.allItem.setOnClickListener(v -> {
            int tag = (int) v.getTag();
            passengerAdapterEvent.select(tag);
        });

        viewHolder.tv_address.setOnClickListener(v ->
        {
            int tag = (int) v.getTag();
            String address = null;
            try {
                // The address is read again from the current list by index. If that index is out
                // of range or the cast fails, the exception leaves address null, and the tap is
                // then treated as a selection.
                address = ((ShuttleDutyOrderDetail) passengerDataList.get(tag)).shuttleaddress;
            } catch (Exception e) {
                e.printStackTrace();
                address = null;
            }
            // 地址过长时弹出完整地址，否则视为选中该条
            if (StringUtils.isValid(address) && address.length() > 24) {
                passengerAdapterEvent.showRemark(address, v);
            } else {
                passengerAdapterEvent.select(tag);
            }

        });

        //增加底部按钮
        if (passengerData.buttonlist != null && passengerData.buttonlist.size() > 0) {
            // The button row is rebuilt on every bind because recycled holders still carry the
            // buttons of their previous order.
            viewHolder.vBtns.setVisibility(View.VISIBLE);
            addBottomButton(viewHolder.vBtns, passengerData, position);
        } else {
            viewHolder.vBtns.setVisibility(View.GONE);
        }


        // isPackOrder controls the price, the package text and the passenger counts. anyShow also
        // includes the checked-in flag and decides whether the small top bar is shown.
        boolean isPackOrder = "1".equals(passengerData.getIspackorder());
        boolean anyShow = isPackOrder || "1".equals(passengerData.getShuttleputcheckin());

        // INVISIBLE keeps the top bar's height, so cards with and without the bar stay the same
        // height.
        viewHolder.llTopViewSmall.setVisibility(anyShow ? View.VISIBLE : View.INVISIBLE);
        viewHolder.tv_packpaytimetype.setVisibility(isPackOrder && !StringUtils.isNullOrEmpty(passengerData.getPackpaytimetypeval())
                ? View.VISIBLE : View.GONE);
        viewHolder.tv_packpaytimetype.setText(passengerData.getPackpaytimetypeval());
        viewHolder.tvRealNameSmall.setVisibility(isPackOrder ? View.VISIBLE : View.GONE);
        if (isPackOrder) {
            // For pack orders the serial line shows package info instead of the time and route set
            // earlier.
            viewHolder.tv_serial.setText(StringUtils.nullToEmpty(passengerData.getPackageinfoval()));
        }
        // The children count visibility set here is replaced below by the kids-count check, so in
        // the end only that count decides it.
        viewHolder.tv_number.setVisibility(isPackOrder ? View.GONE : View.VISIBLE);
        viewHolder.tv_childrennumber.setVisibility(isPackOrder ? View.GONE : View.VISIBLE);

        String mContacterphone = passengerData.contacterphone;
        // Only the last four characters of the contact phone are shown. For example, "0123456789"
        // shows "6789", and a shorter string is shown whole.
        if (mContacterphone.length() >= 4) {
            viewHolder.tv_tail_number.setVisibility(View.VISIBLE);
            viewHolder.tv_tail_number.setText(mContacterphone.substring(mContacterphone.length() - 4));
        } else {
            viewHolder.tv_tail_number.setText(mContacterphone);
        }
        // A null withkidsnum prints "null" here, but the check that follows hides the view in that
        // case and also when the count is "0".
        viewHolder.tv_childrennumber.setText(String.format("免携童%s人", passengerData.getWithkidsnum()));
        String withkidsnum = passengerData.getWithkidsnum();
        if (StringUtils.isNullOrEmpty(withkidsnum) || "0".equals(withkidsnum))
            viewHolder.tv_childrennumber.setVisibility(View.GONE);
        else viewHolder.tv_childrennumber.setVisibility(View.VISIBLE);

        if ("1".equals(passengerData.getShuttleputcheckin())) {
            viewHolder.tv_passengerstate.setVisibility(View.VISIBLE);
            // Pack orders pull the checked-in label 4dp to the left. Other orders reset the margin
            // to 0, because a recycled view may still carry the negative margin.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.tv_passengerstate.getLayoutParams();
            if (isPackOrder) {
                params.leftMargin = CommonUtils.dipToPx(context, -4);
            } else {
                params.leftMargin = 0;
            }
            viewHolder.tv_passengerstate.setLayoutParams(params);
            viewHolder.tv_passengerstate.setText("已接到");
        } else {
            viewHolder.tv_passengerstate.setVisibility(View.GONE);
        }


    }

    //添加底部按钮
    private void addBottomButton(LinearLayout vBtns, ShuttleDutyOrderDetail data, int position) {
        // The old buttons are removed first. Without this, each rebind would add another set of
        // buttons to a recycled row.
        vBtns.removeAllViews();
        vBtns.setGravity(Gravity.CENTER);
        // One listener is shared by all the buttons. Each button's code is stored in its tag, so
        // itemBtnClick learns which button was tapped.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = (String) v.getTag();
                if (passengerAdapterEvent != null) {
                    passengerAdapterEvent.itemBtnClick(data, tag, position);
                }
            }
        };

        for (OperationButton btnInfo : data.buttonlist) {
            String name = btnInfo.name;
            String btncode = btnInfo.code;
            // This is the total number of buttons in the row. With more than three, each button
            // gets weight 1 so the buttons share the row's spare width, and the padding shrinks
            // from 10dp to 5dp. For example, four buttons split the leftover width equally.
            int max2Size = data.buttonlist.size();


            TextView item = new TextView(context);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    CommonUtils.dipToPx(context, 35));

            if (max2Size > 3) {
                lp.weight = 1;
                int pxPadding = CommonUtils.dipToPx(context, 5);
                // The vertical padding is 10 raw pixels, not converted from dp like the horizontal
                // padding.
                int verticalPadding = 10;
                item.setPadding(pxPadding, verticalPadding, pxPadding, verticalPadding);
            } else {
                int pxPadding = CommonUtils.dipToPx(context, 10);
                int verticalPadding = 10;
                item.setPadding(pxPadding, verticalPadding, pxPadding, verticalPadding);
            }

            lp.gravity = Gravity.CENTER;

            // Every button, the first one included, gets a 5dp left margin.
            lp.leftMargin = CommonUtils.dipToPx(context, 5);
            item.setLayoutParams(lp);
            item.setTextColor(ColorUtils.getColorRes(context, 2131099981));

            item.setBackgroundResource(2131230838);
            item.setTag(btncode);
            item.setText(name);
            // With no unit given, setTextSize treats 14 as sp.
            item.setTextSize(14);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(onClickListener);
            vBtns.addView(item);
        }
    }


    /**
     * The list is stored without notifying the adapter, so the caller must refresh the
     * RecyclerView.
     */
    public void setData(List<T> passengerDataList) {
        this.passengerDataList = passengerDataList;
    }

    public void setPassengerAdapterEvent(AdapterEvent passengerAdapterEvent) {
        this.passengerAdapterEvent = passengerAdapterEvent;
    }

    /**
     * Only the field changes. The rows for the old and new positions show the highlight only after
     * they are rebound.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    /**
     * Each view is looked up once when the holder is created and then reused on every bind of this
     * holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_number;
        TextView tv_serial;
        TextView tvPricePreFlag;
        TextView tvPrice;
        ImageView iv_corner_mark;
        TextView tv_phone;
        TextView tv_state;
        TextView tv_license_plate;
        TextView tv_driver;
        TextView tv_address;
        TextView tvRemark;
        View bgSelect;
        View allItem;
        View vNavigate;
        TextView tvFinishShuttle;
        LinearLayout vBtns;
        LinearLayout vDriverInfo;
        TextView tv_tranship_info;
        BLLinearLayout llTopViewSmall;
        BLTextView tvTermination, tvPreView;
        ImageView ivPhoneNo;
        TextView tvRemarktext;
        TextView tv_packpaytimetype;
        TextView tvRealNameSmall;

        TextView tv_tail_number;
        TextView tv_childrennumber;
        TextView tv_passengerstate;

        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_number = view.findViewById(R.id.tv_number);
            tv_tail_number = view.findViewById(R.id.tv_tail_number);
            tv_childrennumber = view.findViewById(R.id.tv_childrennumber);
            tv_passengerstate = view.findViewById(R.id.tv_passengerstate);

            tv_serial = view.findViewById(R.id.tv_serial);
            tvPricePreFlag = view.findViewById(2131297594);
            tvPrice = view.findViewById(2131297593);
            bgSelect = view.findViewById(2131296373);
            iv_corner_mark = view.findViewById(R.id.iv_corner_mark);
            tv_phone = view.findViewById(R.id.tv_phone);
            tv_state = view.findViewById(R.id.tv_state);
            tv_driver = view.findViewById(R.id.tv_driver);
            tv_address = view.findViewById(R.id.tv_address);
            tv_license_plate = view.findViewById(R.id.tv_license_plate);
            tvRemark = view.findViewById(R.id.tvRemark);
            allItem = view.findViewById(2131296355);
            vNavigate = view.findViewById(R.id.vNavigate);
            tvFinishShuttle = view.findViewById(R.id.tvFinishShuttle);
            vBtns = view.findViewById(R.id.vBtns);
            tv_tranship_info = view.findViewById(2131298014);
            tvTermination = view.findViewById(R.id.tvTermination);
            tvRemarktext = view.findViewById(R.id.tvRemarktext);
            tvPreView = view.findViewById(R.id.tvPreView);
            ivPhoneNo = view.findViewById(R.id.ivPhoneNo);
            vDriverInfo = view.findViewById(R.id.vDriverInfo);
            llTopViewSmall = view.findViewById(R.id.llTopViewSmall);

            tv_packpaytimetype = view.findViewById(R.id.tv_packpaytimetype);
            tvRealNameSmall = view.findViewById(R.id.tvRealNameSmall);
        }
    }

    /**
     * Callbacks for taps on a card. Positions are the ones captured or tagged at bind time.
     */
    public interface AdapterEvent {
        //拨打电话事件
        void callUp(String phone);
        //导航事件
        void navigate(ShuttleDutyOrderDetail passengerData);
        //完成接送站事件
        void finishShuttle(ShuttleDutyOrderDetail passengerData, int pos, String dutyTypeText);
        //终止任务事件
        void endTaskClick(ShuttleDutyOrderDetail passengerData, int pos);
        //点击整个详情cell事件
        void select(int position);
        //车牌号码
        void plateNumber(ShuttleDutyOrderDetail passengerData);

        /**
         * btncode is the OperationButton code stored in the tapped button's tag.
         */
        void itemBtnClick(ShuttleDutyOrderDetail data, String btncode, int position);

        /**
         * Called for an address longer than 24 characters. The tapped address view is passed along
         * as the anchor.
         */
        void showRemark(String message, View view);

        /**
         * Sent by the remark image preview button, which is visible only when the order has remark
         * images.
         */
        void preViewClick(ShuttleDutyOrderDetail data, int pos);
    }

    public void showShuttle(boolean canShuttle) {
        this.canShuttle = canShuttle;
    }

    /**
     * The value is read when the finish button is tapped, so setting it after binding is enough.
     */
    public void setDutyTypeText(String dutyTypeText) {
        this.dutyTypeText = dutyTypeText;
    }

    /**
     * Takes effect only on rows bound after this call.
     */
    public void showNavigation(boolean canNavigation) {
        this.canNavigation = canNavigation;
    }
}
