/*
 * Compound view for an order in progress. It inflates its own layout and shows the passenger
 * phone, order type, call-type tag, start and destination addresses, a remark and a horizontal
 * list of detail items, and it hosts a slide-to-confirm bar. A presenter supplied through
 * setPresent provides the DetailMessage and receives each click and the slide release. It must
 * therefore be set before refreshView, initCreate or any user input. The remaining public methods
 * let the host change the bar's texts, enablement and visibility, the destination's clickability,
 * the traffic icon and the passenger image.
 */
package com.alrolix.ytdriver.taxi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.imageview.CircleImageView;
import com.alrolix.ytdriver.taxi.adapter.ItemOrderListAdapter;
import com.alrolix.ytdriver.taxi.bean.DetailMessage;
import com.alrolix.ytdriver.taxi.present.inter.IDetailDisplayPresent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.noober.background.view.BLTextView;

import com.bumptech.glide.request.RequestOptions;

public class DetailDisplay extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private ImageView iv_traffic;
    private ImageView iv_scale;

    /**
     * Overwritten on every refreshView or initCreate call, including with null when the presenter
     * has no message.
     */
    private DetailMessage detailMessage;
    //滑动布局
    private SlideToRightLayout dragLayout;
    /**
     * True while the traffic-light icon is shown; each tap of iv_traffic flips it, and
     * setIv_traffic resets it.
     */
    private boolean isfirst = false;


    private RelativeLayout rl_head;
    private ImageView pickpassenger_passengerCall;
    private CircleImageView pickpassenger_passengerImg;
    private TextView pickpassenger_passengerPhone;
    private TextView order_type;
    private BLTextView tv_call_type;
    private TextView tv_start_address;
    private TextView tv_reach_address;
    private RecyclerView rv_order_details;
    //地址布局
    private LinearLayout ll_address;
    //起终点布局
    private LinearLayout origin_and_destination_ll;

    //详情备注
    private LinearLayout ll_remarks;
    private TextView tv_remarks;

    private IDetailDisplayPresent iDetailDisplayPresent;

    /**
     * Replaced by a new adapter each time setShowDetails finds items.
     */
    private ItemOrderListAdapter orderListAdapter;


    private RequestOptions requestOptions = null;

    /**
     * Built once on first use and reused for every later image load; the placeholder and the error
     * image are the same default drawable.
     */
    private RequestOptions getRequestOption() {
        if (requestOptions == null) {
            requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.default_not_docker_normal_image); //设置占位图
            requestOptions.error(R.drawable.default_not_docker_normal_image); //设置错误的占位图
        }
        return requestOptions;
    }


    public DetailDisplay(Context context) {
        this(context, null);
    }

    public DetailDisplay(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors both end here. Inflating into this view must come before init,
     * because init looks up its children by id.
     */
    public DetailDisplay(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_display_details, this);
        mContext = context;
        init();
    }


    private void init() {

        initView();
        setListener();
    }

    private void initView() {
        iv_traffic = findViewById(R.id.iv_traffic);
        iv_scale = findViewById(R.id.iv_scale);
        pickpassenger_passengerCall = findViewById(R.id.pickpassenger_passengerCall);
        pickpassenger_passengerPhone = findViewById(R.id.pickpassenger_passengerPhone);
        order_type = findViewById(R.id.order_type);

        tv_start_address = findViewById(R.id.tv_start_address);
        tv_reach_address = findViewById(R.id.tv_reach_address);

        dragLayout = findViewById(R.id.dragLayout);
        origin_and_destination_ll = findViewById(R.id.origin_and_destination_ll);

        pickpassenger_passengerImg = findViewById(R.id.pickpassenger_passengerImg);
        rv_order_details = findViewById(R.id.rv_order_details);

        rl_head = findViewById(R.id.rl_head);
        ll_address = findViewById(R.id.ll_address);

        tv_remarks = findViewById(R.id.tv_remarks);
        ll_remarks = findViewById(R.id.ll_remarks);
        tv_call_type = findViewById(R.id.tv_call_type);

        // Remarks start hidden; viewShow shows them only when the message has a non-empty remark.
        ll_remarks.setVisibility(View.GONE);
    }

    private void setListener() {
        iv_traffic.setOnClickListener(this);
        iv_scale.setOnClickListener(this);
        pickpassenger_passengerCall.setOnClickListener(this);
        dragLayout.setCenterText("前往上车地点");
        // A release of the slide bar is handed straight to the presenter.
        dragLayout.setOnReleasedListener(new SlideToRightLayout.OnReleasedListener() {
            @Override
            public void onReleased() {
                iDetailDisplayPresent.dragOnReleased();
            }
        });
        tv_reach_address.setOnClickListener(this);
    }

    private void setShowDetails() {
        // A null or empty list returns without touching the RecyclerView, so an adapter from an
        // earlier message stays attached.
        if (detailMessage.showDetails != null && detailMessage.showDetails.size() > 0) {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            // NOWRAP with SPACE_BETWEEN keeps every item on one row, with the first and last at
            // the edges and equal gaps between them.
            flexboxLayoutManager.setFlexWrap(FlexWrap.NOWRAP);
            flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
            flexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
            rv_order_details.setLayoutManager(flexboxLayoutManager);
            orderListAdapter = new ItemOrderListAdapter(mContext, detailMessage.showDetails);
            rv_order_details.setAdapter(orderListAdapter);
        }
    }


    private void viewShow() {
        pickpassenger_passengerPhone.setText(detailMessage.passengerPhonStr);
        order_type.setText(detailMessage.orderTypeStr);
        // A null or empty order type hides the label.
        order_type.setVisibility(StringUtils.isNullOrEmpty(detailMessage.orderTypeStr)?View.GONE:View.VISIBLE);
        // Only "3" shows the tag. Other values hide it.
        String calltype = StringUtils.nullToEmpty(detailMessage.calltype);
        tv_call_type.setVisibility(GONE);
        switch (calltype){
            case "1":
                break;
            case "2":
                break;
            case "3":
                tv_call_type.setVisibility(VISIBLE);
                tv_call_type.setText("一键叫车");
                break;
        }
        tv_start_address.setText(detailMessage.startAddressStr);
        tv_reach_address.setText(detailMessage.reachAddressStr);

        // An address containing the confirm-destination prompt gets the theme colour, and any
        // other text gets the standard dark colour; a null address keeps the current colour.
        if (detailMessage.reachAddressStr != null) {
            if (detailMessage.reachAddressStr.contains("与乘客确认目的地")) {
                tv_reach_address.setTextColor(getResources().getColor(R.color.default_theme_3));
            } else {
                tv_reach_address.setTextColor(getResources().getColor(R.color.text_all_333));
            }
        }


        setShowDetails();
        if (!StringUtils.isNullOrEmpty(detailMessage.remark)) {
            ll_remarks.setVisibility(View.VISIBLE);
            tv_remarks.setText(detailMessage.remark);
        } else {
            ll_remarks.setVisibility(View.GONE);
        }
    }

    /**
     * Pulls the current message from the presenter; a null message returns without changing any
     * view. initCreate follows the same steps.
     */
    public void refreshView() {
        detailMessage = iDetailDisplayPresent.getDetailMessage();
        if (detailMessage == null) {
            return;
        }
        viewShow();
    }


    public void initCreate() {
        detailMessage = iDetailDisplayPresent.getDetailMessage();
        if (detailMessage == null) {
            return;
        }
        viewShow();
    }

    //切换视图显示状态
    public void isShowMenu(boolean isShow) {
        // Reads detailMessage without a null check, so a message must have been loaded. Passing
        // false only makes the origin-and-destination block visible; it does not restore the head,
        // the address block or the list.
        if (isShow) {
            rl_head.setVisibility(View.GONE);
            ll_address.setVisibility(View.GONE);
            //一键叫车不展示详情列表
            if ("3".equals(detailMessage.calltype)){
                rv_order_details.setVisibility(View.GONE);
            }else{
                rv_order_details.setVisibility(View.VISIBLE);
            }
        } else {
            origin_and_destination_ll.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Uses the shared options, so a failed load shows the default image.
     */
    public void loadHeadImg(String url) {
        Glide
                .with(this)
                .load(url)
                .apply(getRequestOption())
                .into(pickpassenger_passengerImg);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_traffic) {
            // The icon flips first, and the presenter is told on every tap whichever state
            // results.
            if (!isfirst) {
                iv_traffic.setImageDrawable(getResources().getDrawable(R.drawable.ic_traffic_light));
                isfirst = true;
            } else {
                iv_traffic.setImageDrawable(getResources().getDrawable(R.drawable.ic_normal));
                isfirst = false;
            }
            iDetailDisplayPresent.trafficEvent();

        } else if (id == R.id.iv_scale) {
            iDetailDisplayPresent.scaleEvent();

        } else if (id == R.id.pickpassenger_passengerCall) {
            iDetailDisplayPresent.passengerCallEvent();

        } else if (id == R.id.tv_reach_address) {
            iDetailDisplayPresent.reachAddressClick();

        }
    }

    /**
     * Puts the icon and the flag back to the normal state, so the next tap shows the traffic light
     * again.
     */
    public void setIv_traffic() {
        iv_traffic.setImageDrawable(getResources().getDrawable(R.drawable.ic_normal));
        isfirst = false;
    }

    public void setPresent(IDetailDisplayPresent present) {
        iDetailDisplayPresent = present;
    }

    public void setDragCenterText(String text) {
        dragLayout.setCenterText(text);
    }

    public void setDragRightText(String text) {
        dragLayout.setRightText(text);
    }

    public void setDragLayoutEnable(boolean enable) {
        dragLayout.setEnable(enable);
    }

    /**
     * Hiding uses GONE, so the bar takes no layout space.
     */
    public void setDragLayoutShow(boolean isShow) {
        dragLayout.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Only the clickable flag changes; the listener set in setListener stays attached.
     */
    public void reachAddressClick(boolean canClick) {
        tv_reach_address.setClickable(canClick);
    }
}
