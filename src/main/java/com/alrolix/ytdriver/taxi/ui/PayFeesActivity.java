/*
 * Lets a taxi driver pay monthly fees. On start it loads the payable months and the payment
 * gateways from DriverTaxiApi, preselects the first month and shows a row for each gateway trade
 * name it recognises. The chosen channel is held in payWay (6 for WeChat Pay, 1 for Alipay), and
 * the two checkboxes are kept mutually exclusive. Tapping pay creates an order for the matching
 * gateway and hands its parameters to AppPayBuilder. It then queries the fee status, repeating
 * every five seconds while the server asks for polling, and ends in a result dialog that reloads
 * the page. Status queries use the order code and gateway id saved from the order step, so an
 * order must be created before any query.
 */
package com.alrolix.ytdriver.taxi.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.taxi.adapter.PayFeesMonthAdapter;
import com.alrolix.ytdriver.taxi.bean.InitPayParam;
import com.alrolix.ytdriver.taxi.bean.PayFeesParam;
import com.alrolix.ytdriver.taxi.bean.PayInfoBean;
import com.noober.background.view.BLTextView;
import com.ralledor.paylib.bean.AppPayBack;
import com.ralledor.paylib.util.AppPayBuilder;
import com.ta.annotation.TAInject;

import java.util.ArrayList;
import java.util.List;

import driverserver.DriverTaxiApi;

import popup.PopupDialog;

/**
 * Class:com.alrolix.ytdriver.taxi.ui.
 * Description:出租车缴费
 */
public class PayFeesActivity extends BaseTranslucentActivity {
    /**
     * Matched against gateway.paytradename; the values equal the payWay codes, "1" with 1 and "6"
     * with 6.
     */
    private static final String ZFB_PAY_TRADE_NAME = "1";
    private static final String WX_PAY_TRADE_NAME = "6";

    @TAInject
    private TextView tvPay;
    @TAInject
    private LinearLayout llWXPay, llZFBPay;
    private RecyclerView rvPayMonth;
    private CheckBox wxCheck, zfbCheck;
    private LinearLayout llView, llEmpty;
    private TextView tvPaAmount;

    private DriverTaxiApi mDriverclientServer = new DriverTaxiApi();

    /**
     * Both lists are cleared and refilled on each successful load; onPayClick looks up gateway ids
     * here, and the month adapter is built on mMonthList.
     */
    private List<InitPayParam.Gateway> mGatewaysList = new ArrayList<InitPayParam.Gateway>();
    private List<InitPayParam.PayMonth> mMonthList = new ArrayList<InitPayParam.PayMonth>();
    private PayFeesMonthAdapter mPayFeesMonthAdapter;

    /**
     * Channel code passed to AppPayBuilder, defaulting to 6; onPayClick maps any value other than
     * 1 to trade name "6".
     */
    private int payWay = 6;
    /**
     * Month and amount of the selected row, sent as the start and end arguments of createPayParam;
     * they stay null until a load succeeds or a row is clicked.
     */
    private String selectMonth, selectPayAmount;

    /**
     * Created during construction on the main thread, so the polling runnable it posts runs on the
     * UI thread.
     */
    private Handler handler = new Handler();

    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_fees);
        setTitleWithButtons("缴费", R.mipmap.icon_back, 0);
        setRightThirdButton("缴费记录", 0);

        // Views are wired before the first load because the load callback writes to the adapter
        // and to the text views.
        initView();
        loadPayData();
    }


    private void initView() {
        // Checking one box unchecks the other, and that forced uncheck re-enters the other
        // listener with false, which does nothing, so there is no loop. Unchecking a box changes
        // nothing else, so both boxes can end unchecked while payWay keeps its last value.
        zfbCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onZfbCheckChanged(buttonView, isChecked));
        wxCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onWxCheckChanged(buttonView, isChecked));

        if (mPayFeesMonthAdapter == null)
            mPayFeesMonthAdapter = new PayFeesMonthAdapter(mMonthList);
        rvPayMonth.setAdapter(mPayFeesMonthAdapter);
        // A row click copies that month's month and payamount into the selection used by the next
        // order.
        mPayFeesMonthAdapter.setClick(new PayFeesMonthAdapter.Click() {
            @Override
            public void onItemClick(int position) {
                selectMonth = mMonthList.get(position).month;
                selectPayAmount = mMonthList.get(position).payamount;
                tvPaAmount.setText(mMonthList.get(position).payamount);
            }
        });
    }

    @Override
    protected void onRightThirdClick(TextView tv3) {
        startClassWithAnim(PayFeesHistoryActivity.class);
    }

    /**
     * 加载出租车缴费数据
     */
    private void loadPayData() {
        showProgressDialog();
        mDriverclientServer.initDriverPayMonth(new ResultHandler<InitPayParam>() {
            @Override
            protected void handleSuccessMessage(InitPayParam result) {
                dismissProgressDialog();
                // The lists are cleared before the check, so an empty answer also leaves them
                // empty and switches to the empty view.
                mMonthList.clear();
                mGatewaysList.clear();

                if (result == null || result.gateways == null || result.gateways.size() == 0
                    || result.paymonthlist == null || result.paymonthlist.size() == 0) {
                    llView.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                    return;
                }

                llView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);

                mMonthList.addAll(result.paymonthlist);
                mGatewaysList.addAll(result.gateways);

                // The first month is preselected both in the adapter and in
                // selectMonth/selectPayAmount, so paying without tapping a row uses it.
                mPayFeesMonthAdapter.setChoice(0);
                mPayFeesMonthAdapter.notifyDataSetChanged();
                selectMonth = mMonthList.get(0).month;
                selectPayAmount = mMonthList.get(0).payamount;
                tvPaAmount.setText(mMonthList.get(0).payamount);

                showPayChannels();

            }

            @Override
            protected void handleFailMessage(String message) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(message);
            }
        });
    }

    /**
     * 微信支付选中改变
     */
    private void onWxCheckChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            payWay = 6;
            zfbCheck.setChecked(false);
        }
    }


    /**
     * 支付宝支付选中改变
     */
    private void onZfbCheckChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            payWay = 1;
            wxCheck.setChecked(false);
        }
    }


    /**
     * 显示支付通道
     */
    private void showPayChannels() {
        if (mGatewaysList == null || mGatewaysList.size() == 0)
            return;


        // This method only makes rows visible. Finding trade name "6" also checks the WX box,
        // whose listener then sets payWay to 6 and unchecks zfb.
        for (InitPayParam.Gateway gateway : mGatewaysList) {
            switch (gateway.paytradename) {
                case ZFB_PAY_TRADE_NAME:
                    // 支付宝支付
                    llZFBPay.setVisibility(View.VISIBLE);
                    break;
                case WX_PAY_TRADE_NAME:
                    llWXPay.setVisibility(View.VISIBLE);
                    wxCheck.setChecked(true);
                    break;
                default:
                    break;
            }
        }
        // Unless the WX row is visible, zfb is checked as the default, which sets payWay to 1. For
        // example, gateways "1" and "6" end with WX checked, because the loop showed the WX row.
        if (llWXPay.getVisibility() != View.VISIBLE) {
            zfbCheck.setChecked(true);
        }
    }

    @Override
    public void setListenerAction(View view) {
        int viewId = view.getId();
        // Tapping a row toggles its box rather than always checking it, so a second tap on the WX
        // row leaves both boxes unchecked while payWay stays 6.
        if (viewId == R.id.llWXPay) {
            payWay = 6;
            wxCheck.setChecked(!wxCheck.isChecked());
            zfbCheck.setChecked(false);
        } else if (viewId == R.id.llZFBPay) {
            payWay = 1;
            zfbCheck.setChecked(!zfbCheck.isChecked());
            wxCheck.setChecked(false);
        } else if (viewId == R.id.tvPay) {
            onPayClick();
        }
    }

    /**
     * 点击确定按钮
     */
    private void onPayClick() {
        // Example: payWay 1 gives "1", while payWay 6 or any other value gives "6".
        String paytradename = "";
        if (payWay != 1) {
            paytradename = WX_PAY_TRADE_NAME;
        } else {
            paytradename = ZFB_PAY_TRADE_NAME;
        }

        if (mGatewaysList == null)
            return;

        // Each gateway whose trade name matches starts its own order request; if none matches,
        // nothing is sent and no message appears.
        for (InitPayParam.Gateway gateway : mGatewaysList) {
            if (paytradename.equals(gateway.paytradename)) {
                requestPayOrder(gateway.id, selectMonth, selectPayAmount);
            }
        }
    }


    /**
     * Saved when an order is created and reused by every status query, including polled ones,
     * until the next order replaces them.
     */
    private String mOrderCode, mGateWayId;

    /**
     * 请求缴费订单
     *
     * @param gatewayid 缴费通道编号
     * @param start     缴费月份
     * @param end       缴费金额
     */
    private void requestPayOrder(String gatewayid, String start, String end) {
        showProgressDialog();
        mDriverclientServer.createPayParam(gatewayid, start, end, new ResultHandler<PayFeesParam>() {
            @Override
            protected void handleSuccessMessage(PayFeesParam result) {
                dismissProgressDialog();
                if (result == null)
                    return;

                // Both values are stored before launchPay, because its callbacks call
                // queryPayResult, which reads them.
                mOrderCode = result.ordercode;
                mGateWayId = gatewayid;

                launchPay(payWay, result.pas);
            }

            @Override
            protected void handleFailMessage(String message) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(message);
            }
        });
    }

    /**
     * 拉起支付
     *
     * @param way   微信支付：6，支付宝支付：1
     * @param param 支付参数
     */
    private void launchPay(int way, String param) {
        // Cancel only shows a toast, while failure and success both ask the server, so the outcome
        // is settled by queryPayResult rather than by the payment callback.
        new AppPayBuilder(mContext).setPayWay(way).setPayParam(param).setCallback(new AppPayBack() {
            @Override
            public void payCancel() {
                super.payCancel();
                MyApplication.showToastOnMainThread("支付取消");
            }

            @Override
            public void payFail(String errorstr) {
                super.payFail(errorstr);
                queryPayResult();
                MyApplication.showToastOnMainThread("支付失败：" + errorstr);
            }

            @Override
            public void paySuccess() {
                super.paySuccess();
                queryPayResult();
            }
        }).toPay();
    }

    /**
     * 查询缴费结果
     */
    private void queryPayResult() {
        showProgressDialog();

        mDriverclientServer.getFeePayStatus(mOrderCode, mGateWayId, new ResultHandler<PayInfoBean>() {
            @Override
            protected void handleSuccessMessage(PayInfoBean result) {
                dismissProgressDialog();
                if (result == null)
                    return;

                // A paystatus of "2" is success. Otherwise an ispaypolling of "1" schedules
                // another query after DELAY_TIME, and any other reply is a failure. Example:
                // paystatus "1" with ispaypolling "1" queries again in 5000 ms, while the same
                // status with ispaypolling "0" shows the failure dialog.
                if ("2".equals(result.paystatus)) {
                    //交易成功
                    showPayResultDialog(0, result.servicephone);
                } else if ("1".equals(result.ispaypolling)) {
                    //需要轮询
                    if (!"2".equals(result.paystatus)) {
                        handler.postDelayed(runnable, DELAY_TIME);
                    }
                } else {
                    //交易失败
                    showPayResultDialog(1, result.servicephone);
                }
            }

            @Override
            protected void handleFailMessage(String message) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(message);
            }
        });
    }

    /**
     * Re-runs the status query; it is the task that polling posts and onDestroy removes.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            queryPayResult();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending callbacks keeps a scheduled status query from running after the
        // activity is destroyed.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 显示缴费结果
     *
     * @param type  0：成功，1：失败
     * @param phone 客服电话
     */
    private void showPayResultDialog(int type, String phone) {
        // Builds a cancelable alert from a custom layout. Type 0 shows the success icon and hides
        // the call row; any other value shows the failure icon and the service phone, which can be
        // tapped to call.
        View inflate = View.inflate(mContext, R.layout.self_define_dialog_layout, null);
        PopupDialog dialog = new PopupDialog.Builder(mContext).setStyle(PopupDialog.PopupStyle.PopAlert)
            .setCancelable(true).setContentView(inflate).build();

        BLTextView btn_ok = inflate.findViewById(R.id.btn_ok);
        ImageView iv_icon = inflate.findViewById(R.id.iv_icon);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        TextView tvCall = inflate.findViewById(R.id.tv_cancel);
        LinearLayout llCall = inflate.findViewById(R.id.ll_call);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }

                // Whatever the result, closing the dialog reloads months and gateways so the page
                // shows what the server now returns.
                loadPayData();
            }
        });

        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(phone);
            }
        });

        if (type == 0) {
            iv_icon.setImageResource(R.mipmap.icon_success);
            tvTitle.setText("缴费成功");
            llCall.setVisibility(View.GONE);
        } else {
            iv_icon.setImageResource(R.mipmap.icon_fail);
            tvTitle.setText("缴费失败");
            llCall.setVisibility(View.VISIBLE);
            tvCall.setText(phone);
        }

        dialog.show();
    }

    /**
     * Delay in milliseconds between status polls.
     */
    private static final int DELAY_TIME = 5000;

}
