/*
 * A full-screen popup that shows one order, with the use-time type, a row of three title-value
 * items, the start and destination addresses, and a countdown on the action button. Construction
 * inflates the layout, fills it from the OrderInfo and starts a CountDownTimer, then attaches two
 * click targets. The type passed in decides between a 5-second dispatch display and a 30-second
 * grab display. The action area reports that type to the caller's listener and then dismisses; the
 * close icon and timer expiry only dismiss. dismiss cancels the timer before closing.
 */
package com.alrolix.ytdriver.taxi.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.taxi.adapter.ItemOrderListAdapter;
import com.alrolix.ytdriver.taxi.bean.OrderInfo;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class OrderPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private View rootView;
    private ImageView iv_car_type;
    private TextView tv_time;
    private TextView tv_type;
    private RecyclerView rv_menu_hall;
    private ImageView iv_boarding_point;
    private TextView tv_boarding_point;
    private TextView tv_start;
    private ImageView iv_get_off_point;
    private TextView tv_get_off_point;
    private TextView tv_reach;
    private ImageView iv_close;
    private TextView tv1_grab_single;
    private TextView tv2_grab_single;
    private LinearLayout ll_grab_single;
    private CountDownTimer timer;
    /**
     * Values for the type argument; only TAXI_GRAB_NEW_ORDER changes behaviour in fillData, and
     * any other value is shown as a dispatched order.
     */
    public static final int TAXI_DISPATCH_ORDER = 1;//调度订单
    public static final int TAXI_GRAB_NEW_ORDER = 2;//抢单
    private OrderInfo data;
    private OnClickListener onClickListener;
    int currentType;

    public interface OnClickListener {
        void onClick(int type);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {

    }

    private int driverType = -1;

    /**
     * Fields are assigned before initView because initView calls fillData, which reads data and
     * currentType; listeners are attached after the views have been found.
     */
    public OrderPopupWindow(Context context, int type, OrderInfo data, OnClickListener onClickListener) {
        this.mContext = context;
        this.data = data;
        this.onClickListener = onClickListener;
        currentType = type;
        initView(mContext);
        setListener();
    }

    /**
     * Countdown length in seconds; the initializer runs before the constructor body, so it is 5
     * when fillData runs, which raises it to 30 for grab orders.
     */
    private int validTime = 5;

    private void fillData(OrderInfo data) {
        tv_time.setText(data.getDepartdateval());
        List<String> menuTextList = new ArrayList<>();
        // Html.fromHtml turns the value markup into styled text, but string concatenation converts
        // it back to plain text, so only the text content reaches the adapter.
        menuTextList.add(data.getDepartdateval() + "-" + Html.fromHtml(data.getDeparttime()));
        menuTextList.add(data.getTripmileagetitle() + "-" + Html.fromHtml(data.getTripmileageval()));
        menuTextList.add(data.getEstimateamounttitle() + "-" + Html.fromHtml(data.getEstimateamountval()));
        if (menuTextList.size() > 0) {
            // Flexbox keeps the three items on one unwrapped row, vertically centred, with the
            // space between them.
            final FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
            //设置主轴排列方式
            layoutManager.setFlexDirection(FlexDirection.ROW);
            //设置是否换行
            layoutManager.setFlexWrap(FlexWrap.NOWRAP);
            //设置子项的对齐方式
            layoutManager.setAlignItems(AlignItems.CENTER);
            //设置当行的内容排列方式
            layoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
            rv_menu_hall.setLayoutManager(layoutManager);
            ItemOrderListAdapter itemOrderListAdapter = new ItemOrderListAdapter(mContext, menuTextList);
            rv_menu_hall.setAdapter(itemOrderListAdapter);
        }
        tv_start.setText(data.getDepartaddress());
        tv_reach.setText(data.getReachaddress());
        if (TAXI_GRAB_NEW_ORDER == currentType) {
            validTime = 30;
            tv1_grab_single.setText("抢单");
            tv_type.setText(data.getOrderusetimetypeval());
        } else {
            tv_type.setText(data.getOrderusetimetypeval() + "   系统就近派单");
        }

        // Shows the full duration before the first tick arrives.
        tv2_grab_single.setText(validTime + "s");
        // Runs for validTime * 1000 ms with a 1000 ms interval; integer division truncates the
        // remaining time, so 4999 ms shows as "4s", and when the timer ends the popup dismisses
        // itself.
        timer = new CountDownTimer(validTime * 1000, 1000) {
            @Override
            public void onTick(long l) {
                tv2_grab_single.setText(l / 1000 + "s");
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        }.start();
    }

    private void initView(Context context) {
        // Inflated without a parent, so the root layout's own size attributes are ignored; the
        // popup size is set explicitly to fill the screen just below.
        rootView = LayoutInflater.from(context).inflate(R.layout.popup_order_info, null);
        iv_car_type = rootView.findViewById(R.id.iv_car_type);
        tv_time = rootView.findViewById(R.id.tv_time);
        tv_type = rootView.findViewById(R.id.tv_type);
        rv_menu_hall = rootView.findViewById(R.id.rv_menu_hall);
        iv_boarding_point = rootView.findViewById(R.id.iv_boarding_point);
        iv_get_off_point = rootView.findViewById(R.id.iv_get_off_point);
        tv_boarding_point = rootView.findViewById(R.id.tv_boarding_point);
        tv_start = rootView.findViewById(R.id.tv_start);
        tv_get_off_point = rootView.findViewById(R.id.tv_get_off_point);
        tv_reach = rootView.findViewById(R.id.tv_reach);
        iv_close = rootView.findViewById(R.id.iv_close);
        tv1_grab_single = rootView.findViewById(R.id.tv1_grab_single);
        tv2_grab_single = rootView.findViewById(R.id.tv2_grab_single);
        ll_grab_single = rootView.findViewById(R.id.ll_grab_single);
        setContentView(rootView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Touches outside the popup do not dismiss it, so it closes only through the buttons or
        // the timer.
        setOutsideTouchable(false);
        if (null != data) {
            fillData(data);
        }
    }

    private void setListener() {
        ll_grab_single.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    /**
     * Cancelling first stops further ticks from updating a closed popup and prevents onFinish from
     * calling dismiss again after a manual close.
     */
    @Override
    public void dismiss() {
        if (null != timer) {
            timer.cancel();
        }
        super.dismiss();
    }

    /**
     * The action area passes currentType to the caller before dismissing, so the receiver can tell
     * a dispatch order from a grab order.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_grab_single: {
                if (null != onClickListener) {
                    onClickListener.onClick(currentType);
                }
                dismiss();
                break;
            }
            case R.id.iv_close: {
                dismiss();
                break;
            }
        }
    }
}
