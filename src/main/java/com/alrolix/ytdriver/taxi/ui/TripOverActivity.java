/*
 * Shows the finished trip for the order number passed in the launching intent: it loads the order
 * through DriverTaxiApi and fills the addresses, phone tail, amount, pay status, remark and fee
 * rows. For paywaytype "2" orders that are still unpaid or paying, a Handler re-runs a pay-status
 * query every 5 s until the server reports paid or stops the polling. A paid result reloads the
 * order, which redraws the screen. The driver can open the scan-pay screen, whose OK result
 * triggers an immediate poll. The driver can also go back to the home screen, or confirm going off
 * duty, which stops the vehicle's departure through the API before returning home.
 */
package com.alrolix.ytdriver.taxi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.DisplayUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.ProgressDialog;
import com.alrolix.ytdriver.taxi.bean.OrderInfo;
import com.alrolix.ytdriver.taxi.bean.PayInfoBean;
import com.alrolix.ytdriver.taxi.bean.RunCarBean;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.ta.annotation.TAInject;

import app.config.AppPreferences;
import dialog.DialogUtils;
import driverserver.DriverTaxiApi;

/**
 * 行程结束
 */
public class TripOverActivity extends BaseTranslucentActivity {

    /**
     * Replaced in initData if null; every network call on this screen goes through this one
     * instance.
     */
    private DriverTaxiApi driverclientServer = new DriverTaxiApi();
    /**
     * Request code for the scan-pay screen.
     */
    public static final int PAY_CODE = 1;
    /**
     * Shown while completeTrip's request is in flight and dismissed in both of its callbacks.
     */
    private ProgressDialog progressDialog;
    private TextView tvRemark;
    @TAInject
    private TextView btn_goto_work;
    @TAInject
    private TextView btn_getoff_work;
    @TAInject
    private ImageView iv_phone;
    private TextView tv_passengerPhone;
    private BLTextView tv_call_type;
    private TextView tv_order_type;
    private TextView tv_sendName;
    private TextView tv_startName;
    private TextView tv_money;
    private TextView tv_pay_state;
    @TAInject
    private BLLinearLayout llCompletion;//完成
    @TAInject
    private BLLinearLayout llScanCode;//扫码支付
    @TAInject
    private BLLinearLayout llRefresh;//重新加载
    @TAInject
    private BLLinearLayout llPayRefresh;//支付中刷新
    /**
     * Made visible only when frompay is true; initView sets it once and nothing changes it
     * afterwards.
     */
    private LinearLayout ll_on_off;//上下班按钮区
    private LinearLayout llFeeDetail;

    /**
     * Read from the "order_no" intent extra and used for every order load, every pay-status query
     * and the scan-pay extra.
     */
    private String orderNo;
    //是否是支付界面跳转过来的
    private boolean frompay;
    /**
     * Latest order returned by getOrderInfo; it is null until the first load succeeds, which is
     * why the phone button checks it.
     */
    private OrderInfo infoBean;
    /**
     * Bound to the looper of the thread that creates the activity, so the poll runnable runs on
     * that thread.
     */
    private Handler handler = new Handler();

    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.act_trip_over);
        setTitleWithButtons("行程结束", R.drawable.nav_back, 0);
        initData();
        initView();
    }

    private void initData() {
        if (progressDialog == null){
            progressDialog = new ProgressDialog(this);
        }

        if (driverclientServer == null) {
            driverclientServer = new DriverTaxiApi();
        }

        // A missing extra gives null, which is passed to loadOrder as is.
        orderNo = getIntent().getStringExtra("order_no");
        frompay = getIntent().getBooleanExtra("frompay", false);

        loadOrder(orderNo);

    }

    private void initView() {
        if (frompay) {
            ll_on_off.setVisibility(View.VISIBLE);
        } else {
            ll_on_off.setVisibility(View.GONE);
        }
    }

    /**
     * 获取订单
     */
    private void loadOrder(String orderNoSel) {
        // On success the bean replaces the field and showOrderInfo redraws from it. On failure the
        // server message is toasted, and the previous bean and views stay as they were.
        driverclientServer.getOrderInfo(orderNoSel, new ResultHandler<OrderInfo>() {
            @Override
            protected void handleSuccessMessage(OrderInfo infoBean) {
                TripOverActivity.this.infoBean = infoBean;
                showOrderInfo();

            }

            @Override
            protected void handleFailMessage(String message) {
                MyApplication.showToastOnMainThread(message);
            }
        });
    }

    /**
     * The lambda carries reqCode into onDialogResult, so one helper serves both the off-duty
     * confirmation (code 1) and the error notice (code 0).
     */
    private void showConfirmDialog(final int reqCode, String title, String content, String cancelTitle,
                                   String confirmTitle, boolean cancel) {
        DialogUtils.showDialog(this, title, content, cancelTitle, confirmTitle, cancel,
                returnCode -> onDialogResult(reqCode, returnCode));
    }

    private void showOrderInfo() {
        tv_startName.setText(infoBean.getDepartaddress());
        tv_sendName.setText(infoBean.getReachaddress());
        // The length check keeps substring in range. An 11-character number gives substring(7,
        // 11), its last four characters. A number of four or fewer characters, or a null or empty
        // one, leaves the label unchanged.
        if (!StringUtils.isNullOrEmpty(infoBean.getContacterphone()) && infoBean.getContacterphone().length()>4) {
            int length = infoBean.getContacterphone().length();
            tv_passengerPhone.setText("尾号" + infoBean.getContacterphone().substring(length - 4, length));
        }

        tv_money.setText(infoBean.getOrderamount());
        tv_pay_state.setText(infoBean.getPaystatusval());
        tv_order_type.setText(infoBean.getOrderusetimetypeval());
        tvRemark.setText(infoBean.getOrderandpaymemo());

        // nullToEmpty keeps the String switch from throwing on a null call type. Only "3" touches
        // the tag, and it is not hidden first, so other values leave the visibility the layout
        // gave it.
        String calltype = StringUtils.nullToEmpty(infoBean.getCalltype());
        switch (calltype){
            case "1":
                break;
            case "2":
                break;
            case "3":
                tv_call_type.setVisibility(View.VISIBLE);
                tv_call_type.setText("一键叫车");
                break;
        }
        
        // With paywaytype "2", pay status "0" or "1" shows the refresh button and restarts the one
        // poll after 5 s; any other status shows completion and ends the polling.
        if ("2".equals(infoBean.getPaywaytype())) {
            // Removing first keeps at most one poll pending, however often the order reloads.
            handler.removeCallbacks(runnable);
            if ("0".equals(infoBean.getPaystatus()) ||
                    "1".equals(infoBean.getPaystatus())) {
                //开始轮训
                handler.postDelayed(runnable, DELAY_TIME);
                llPayRefresh.setVisibility(View.VISIBLE);
                llCompletion.setVisibility(View.GONE);
            } else {
                llPayRefresh.setVisibility(View.GONE);
                llCompletion.setVisibility(View.VISIBLE);
            }
        }

        // Runs on every successful load, so fee rows are rebuilt after each reload.
        showFeeDetails();
    }

    /**
     * Acts only when the dialog returns 1. Request code 1 starts completeTrip, while code 0, the
     * error notice, needs no follow-up.
     */
    private void onDialogResult(int resuestCode, int returnCode) {
        if (returnCode == 1) {
            switch (resuestCode) {
                case 1:
                    //确定收车提示
                    completeTrip();
                    break;
                case 0:
                    break;
            }
        }
    }

    /**
     * Delay in milliseconds between pay-status polls.
     */
    private static final int DELAY_TIME = 5000;

    /**
     * Each run makes one pay-status request, and only that request's callback or a reload can post
     * the runnable again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            pollPayState();
        }
    };

    /**
     * 查询支付状态，需要时继续轮询
     */
    private void pollPayState(){
        driverclientServer.getPayStatus(orderNo, new ResultHandler<PayInfoBean>() {
            @Override
            protected void handleSuccessMessage(PayInfoBean payInfoBean) {
                // A null body schedules nothing, so polling ends without a message.
                if (payInfoBean == null){
                    return;
                }

                // Paid status reloads the order instead of polling again. If the reloaded order's
                // status is then neither "0" nor "1", showOrderInfo hides the refresh button and
                // shows completion.
                if ("2".equals(payInfoBean.paystatus)) {
                    loadOrder(orderNo);
                    return;
                }

                // The server decides through ispaypolling whether polling continues. "1" queues
                // the next run in 5 s; any other value shows a payment-failed toast and schedules
                // nothing.
                if ("1".equals(payInfoBean.ispaypolling)) {
                    //继续轮询
                    if (!"2".equals(payInfoBean.paystatus)) {
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, DELAY_TIME);
                    }
                } else {
                    //轮询结束
                    MyApplication.showToastOnMainThread("支付失败");
                }
            }

            @Override
            protected void handleFailMessage(String message) {
                // A failed request schedules nothing, so polling stays stopped until a reload, a
                // refresh tap or a scan-pay result starts it again.
                MyApplication.showToastOnMainThread(message);
            }
        });
    }

    @Override
    public void setListenerAction(View v) {
        // Ids without a case here, such as llCompletion and llPayRefresh, fall to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.btn_getoff_work:
                //收车确认
                showConfirmDialog(1, "", "收车后将无法为您指派订单，您确认收车吗？",
                        "取消", "确认收车", true);
                break;
            case R.id.btn_goto_work:
                //返回首页
                startClassWithAnim(DriverClientHomeActivity.class);
                finish();
                break;
            case R.id.iv_phone:
                //点击拨打电话
                if (infoBean != null) callPhone(infoBean.getContacterphone());
                break;
            case R.id.llRefresh://重新加载信息
                loadOrder(orderNo);
                break;
            case R.id.llScanCode://扫码支付
                // A RESULT_OK return for PAY_CODE triggers one immediate poll.
                Intent intent = new Intent(this, TaxiScanPayActivity.class);
                intent.putExtra("ordercode", orderNo);
                intent.putExtra("payamount", infoBean.getOrderamount());
                startActivityForResult(intent, PAY_CODE);
                break;
            default:
                break;
        }
    }

    /**收车*/
    private void completeTrip() {
        // Uses the vehicle and departure codes stored in AppPreferences rather than anything from
        // the order.
        progressDialog.show();
        driverclientServer.driverDepartureStop(AppPreferences.getInstance().getWycVehicleCode(), AppPreferences.getInstance().getWycDepartureCode(),
                new ResultHandler<RunCarBean>() {
                    @Override
                    protected void handleSuccessMessage(RunCarBean driverRunningBean) {
                        progressDialog.dismiss();
                        MyApplication.showToastOnMainThread("收车成功");
                        startClassWithAnim(DriverClientHomeActivity.class);
                        finish();
                    }

                    @Override
                    protected void handleFailMessage(String message) {
                        progressDialog.dismiss();
                        //弹出dialog
                        showConfirmDialog(0, "", message,
                                "", "知道了",false);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //从刷新支付信息
        if (requestCode == PAY_CODE && resultCode == RESULT_OK){
            pollPayState();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the pending poll stops the polling once the screen is gone.
        handler.removeCallbacks(runnable);
    }

    /**
     * Builds one row per fee item. A null order, a null list or an empty list returns before
     * removeAllViews, leaving any rows from an earlier load in place.
     */
    private void showFeeDetails(){
        if (infoBean == null || infoBean.getFeedetail() == null || infoBean.getFeedetail().size() == 0){
            return;
        }

        // Clearing first keeps repeated loads from stacking duplicate rows.
        llFeeDetail.removeAllViews();

        for (OrderInfo.FeeDetail feeDetail : infoBean.getFeedetail()){
            LinearLayout linearLayout = new LinearLayout(mContext);
            ViewGroup.LayoutParams matchParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(matchParams);


            TextView textTitle = new TextView(mContext);
            textTitle.setGravity(Gravity.CENTER_VERTICAL);
            // Width 0 with weight 1 lets the title take whatever width the content does not use,
            // which pushes the content to the right edge.
            textTitle.setLayoutParams(new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1));
            textTitle.setText(feeDetail.getTitle());
            textTitle.setTextColor(getResources().getColor(R.color.font_333));
            textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            TextView textContent = new TextView(mContext);
            ViewGroup.LayoutParams contentParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ((ViewGroup.MarginLayoutParams)contentParams).topMargin = DisplayUtils.dipToPx(this, 10);
            textContent.setLayoutParams(contentParams);
            textContent.setText(feeDetail.getContent());
            textContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textContent.setTextColor(getResources().getColor(R.color.font_333));

            linearLayout.addView(textTitle);
            linearLayout.addView(textContent);
            llFeeDetail.addView(linearLayout);
        }
    }

}
