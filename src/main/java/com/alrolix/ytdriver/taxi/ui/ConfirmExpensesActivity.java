/*
 * Lets the driver confirm the fee for an order and start an offline collection. The order named by
 * the "order_no" extra is loaded and its addresses, prices and pay-way labels are shown. Two text
 * watchers keep farefee and otherfee up to date and show their sum in tv_price. Sliding the drag
 * layout submits tv_price's text with both fees and forceFlag. Success opens TripOverActivity, and
 * any other code shows the server message in a dialog whose confirm button sets forceFlag for the
 * next slide.
 */
package com.alrolix.ytdriver.taxi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.bean.MainResult;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.util.BigDecimalUtils;
import com.alrolix.ytdriver.app.view.ProgressDialog;
import com.alrolix.ytdriver.taxi.bean.OrderInfo;
import com.alrolix.ytdriver.taxi.view.SlideToRightLayout;

import driverserver.DriverTaxiApi;

import popup.DialogButton;
import popup.PopupDialog;

/** 确认费用
 */
public class ConfirmExpensesActivity extends BaseTranslucentActivity {
    private ProgressDialog progressDialog;
    private DriverTaxiApi driverclientServer = new DriverTaxiApi();
    private String orderNo;
    private OrderInfo infoBean;
    private TextView tv_depart, tv_arrive, tv_price;
    private EditText ed_price;
    private EditText ed_other_price;
    private SlideToRightLayout drag_layout;
    private TextView tv_estimated_price, tvOnline;
    private TextView tvOffline;
    /**
     * This starts as "0". It becomes "1" only through the confirm button in showForceDialog and is
     * never set back, so every later submission from this screen sends "1".
     */
    private String forceFlag = "0";

    /**
     * Both fees stay "0" rather than empty, so add always gets two operands. A blank or
     * whitespace-only field resets its fee to "0".
     */
    private String farefee = "0";//金额
    private String otherfee = "0";//其他费用

    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_confirm_expenses);
        setTitleWithButtons("确认费用", R.drawable.back, 0);
        initView();
        initData();
    }

    private void initData() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (driverclientServer == null) {
            driverclientServer = new DriverTaxiApi();
        }
        // The same order number is reused by payOffline and passed on to TripOverActivity.
        orderNo = getIntent().getStringExtra("order_no");
        loadOrder(orderNo);
    }

    private void initView() {
        drag_layout.setCenterText("发起收款");
        drag_layout.setOnReleasedListener(new SlideToRightLayout.OnReleasedListener() {

            @Override
            public void onReleased() {
                submitPayment();
            }

        });

        ed_price.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: fare "25" with the other fee blank shows add("0", "25"). Either
                // watcher recomputes the total from both current values.
                if (StringUtils.isNullOrEmpty(s.toString().trim())) {
                    farefee = "0";
                    tv_price.setText(BigDecimalUtils.add(otherfee, farefee));
                } else {
                    farefee = s.toString().trim();
                    tv_price.setText(BigDecimalUtils.add(otherfee, farefee));
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ed_other_price.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isNullOrEmpty(s.toString().trim())) {
                    otherfee = "0";
                    tv_price.setText(BigDecimalUtils.add(otherfee, farefee));
                } else {
                    otherfee = s.toString().trim();
                    tv_price.setText(BigDecimalUtils.add(otherfee, farefee));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * On success the order is stored in infoBean and shown. On failure the server message is shown
     * as a toast and the fields keep their layout defaults.
     */
    private void loadOrder(String orderNo) {
        driverclientServer.getOrderInfo(orderNo, new ResultHandler<OrderInfo>() {
            @Override
            protected void handleSuccessMessage(OrderInfo result) {
                infoBean = result;
                showOrderInfo();
            }

            @Override
            protected void handleFailMessage(String msg) {
                MyApplication.showToastOnMainThread(msg);
            }
        });

    }


    @Override
    public void setListenerAction(View view) {

    }

    private void showOrderInfo() {
        tv_depart.setText(infoBean.getDepartaddress());
        tv_arrive.setText(infoBean.getReachaddress());
        // tv_price starts with the server's order amount. Editing either fee field replaces it
        // with the sum of the two fees. If the driver never types, submitPayment sends the order
        // amount as the total while farefee and otherfee are still "0".
        tv_price.setText(infoBean.getOrderamount());
        tv_estimated_price.setText(infoBean.getEstimateamount());


        // "2" shows only the online label and "1" shows only the offline label. Any other valid
        // value hides both. An invalid value leaves both as the layout set them.
        if (StringUtils.isValid(infoBean.getPaywaytype())) {
            tvOnline.setVisibility("2".equals(infoBean.getPaywaytype()) ? View.VISIBLE : View.GONE);
            tvOffline.setVisibility("1".equals(infoBean.getPaywaytype()) ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * 发起收款
     */
    private void submitPayment() {
        // The total comes from the displayed text, not from adding the fee fields again. So it is
        // whichever of the order amount or the fee sum was shown last.
        String mytotal_amt = tv_price.getText().toString();

        if (StringUtils.isNullOrEmpty(mytotal_amt)) {
            MyApplication.showToastOnMainThread("请输入金额");
            return;
        }

        driverclientServer.payOffline(forceFlag, orderNo, mytotal_amt, farefee, otherfee, new ResultHandler<MainResult>() {
            @Override
            protected void handleFailMessage(String msg) {
                MyApplication.showToastOnMainThread(msg);
            }

            @Override
            protected void handleSuccessMessage(MainResult result) {
                // Only code "0000" counts as success. This screen is then closed so that going
                // back skips it.
                if ("0000".equals(result.code)) {
                    Intent intent = new Intent(ConfirmExpensesActivity.this, TripOverActivity.class);

                    intent.putExtra("order_no", orderNo);
                    intent.putExtra("frompay", true);
                    startActivity(intent);
                    finish();


                } else {
                    showForceDialog(result.msg);
                }
            }
        });

    }

    /**
     * Neither button sends the payment again. "确定" only sets forceFlag to "1", so the driver has
     * to slide again to send the flagged request.
     */
    private void showForceDialog(String msg) {

        new PopupDialog
                .Builder(ConfirmExpensesActivity.this)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setMessage(msg)
                .setCancelable(true)
                .addButton(new DialogButton("取消", DialogButton.ButtonPosition.Bottom_Left, new DialogButton.ButtonClickListener() {
                    @Override
                    public void onClick() {
                    }
                })).addButton(new DialogButton("确定", DialogButton.ButtonPosition.Bottom_Right, new DialogButton.ButtonClickListener() {
            @Override
            public void onClick() {
                forceFlag = "1";
            }
        }))
                .show();
    }
}
