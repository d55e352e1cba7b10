/*
 * Shows the outcome of a ticket sale from the SellStatusBean and OrderPayBean passed in the
 * intent. initView maps the status code to one of four states, and showStatus sets the icon and
 * the visible action buttons for that state. Refresh queries the status again and re-runs initView
 * with the answer. A success state prints ride passes at once when the system parameters enable
 * it. The other buttons lead to paying again, the ticket details page, the schedule list or home.
 */
package com.alrolix.ytdriver.handsale.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.handsale.bean.OrderPayBean;
import com.alrolix.ytdriver.handsale.bean.RidepassBean;
import com.alrolix.ytdriver.handsale.bean.SellStatusBean;
import com.alrolix.ytdriver.handsale.bean.SystemParmBean;
import com.noober.background.view.BLButton;
import com.ta.annotation.TAInject;

import app.config.AppPreferences;
import app.dao.HandSaleApi;
import app.tts.DeviceInfo;
import app.ui.RidepassPrinter;

/** 展示售票结果的画面，未支付等状态 */
public class SellResultActivity extends BaseTranslucentActivity {

    /**
     * These values match the type numbers that showStatus switches on: unpaid, in process, success
     * and failure.
     */
    public static final int NO_PAY_CODE = 1;
    public static final int IN_PROCESS_CODE = 2;
    public static final int SUCCESS_CODE = 3;
    public static final int FAIL_CODE = 4;

    private String ordercode;
    private TextView tv_title_mixstatusname;
    private TextView tv_content_mixstatusdesc;
    /**
     * Latest known status; each successful refresh replaces it, and initView copies its ordercode
     * into ordercode.
     */
    private SellStatusBean mSellStatusBean;
    private OrderPayBean mOrderPayBean;
    private HandSaleApi mPdaServer;

    @TAInject
    private BLButton btn_repay;
    @TAInject
    private BLButton btn_ticket_details;
    @TAInject
    private BLButton btn_refresh;
    @TAInject
    private BLButton btn_to_schedule;
    @TAInject
    private BLButton btn_to_home;
    @TAInject
    private BLButton btn_reprint;

    private ImageView iv_status;

    private SystemParmBean systemParmBean;

    private void initView() {
        // System parameters are re-read on every call, so a refresh sees the current printing
        // setting.
        systemParmBean = AppPreferences.getInstance().getSystemParam();

        // Without a status bean nothing is set: the buttons keep their layout visibility and the
        // texts stay as they were.
        if (mSellStatusBean == null) {
            return;
        }

        ordercode = mSellStatusBean.ordercode;

        //不空，switch
        if (!StringUtils.isNullOrEmpty(mSellStatusBean.mixstatuscode)) {
            // "00" means unpaid, "24" success, and "25", "35" and "45" failure; "10", "23", any
            // other code and an empty code all show the in-process state with the refresh button.
            switch (mSellStatusBean.mixstatuscode) {
                case "00":
                    showStatus(1);
                    break;
                case "24":
                    showStatus(3);
                    break;
                case "25":
                case "35":
                case "45":
                    showStatus(4);
                    break;
                case "10":
                case "23":
                default:
                    showStatus(2);
                    break;
            }
        } else {
            showStatus(2);
        }

        // The title and description come from the status bean itself, not from the chosen state.
        tv_title_mixstatusname.setText(mSellStatusBean.mixstatusname);
        tv_content_mixstatusdesc.setText(mSellStatusBean.mixstatusdesc);

    }

    /**
     * 根据ordercode等选项，查询状态
     */
    private void queryStatus() {
        if (mPdaServer == null) {
            mPdaServer = new HandSaleApi();
        }

        showProgressDialog();

        // ordercode comes from the last initView and the other three values from the pay bean, so
        // a refresh needs both beans from the intent.
        mPdaServer.querySellStatus(ordercode,
                mOrderPayBean.paybarcode,
                mOrderPayBean.tenantcode,
                mOrderPayBean.selltype,
                new ResultHandler<SellStatusBean>() {

                    @Override
                    protected void handleSuccessMessage(SellStatusBean Bean) {
                        // The dialog is dismissed in both callbacks; a null bean keeps the current
                        // screen and only shows a toast.
                        dismissProgressDialog();
                        if (Bean != null) {
                            mSellStatusBean = Bean;
                            // Re-running initView means a status that moves to success also
                            // triggers automatic printing.
                            initView();
                        } else {
                            MyApplication.showToastOnMainThread("数据错误");
                        }
                    }

                    @Override
                    protected void handleFailMessage(String Message) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(Message);
                    }
                });
    }

    //获取上个Activity传递过来的数据
    private void loadIntentData() {
        Intent intent = getIntent();
        mSellStatusBean = intent.getParcelableExtra("sellStatusBean");
        mOrderPayBean = (OrderPayBean) intent.getSerializableExtra("orderPayBean");
    }

    /**
     * 打印乘车码
     */
    private void printRidepass() {
        if (mOrderPayBean == null) {
            MyApplication.showToastOnMainThread("数据错误，打印失败");
            return;
        }

        if (mPdaServer == null) {
            mPdaServer = new HandSaleApi();
        }

        showProgressDialog();

        // The order code is read from the status bean; ismergeprint is sent as "1" or "0".
        mPdaServer.queryRidepass(mSellStatusBean.ordercode,
                mOrderPayBean.ismergeprint ? "1" : "0",
                mOrderPayBean.tenantcode,
                DeviceInfo.getDeviceId(),
                mOrderPayBean.selltype,
                new ResultHandler<RidepassBean>() {

                    @Override
                    protected void handleSuccessMessage(RidepassBean Bean) {
                        dismissProgressDialog();
                        if (Bean != null && Bean.imglist != null
                                && Bean.imglist.size() > 0) {
                            // Each returned image is printed in list order; an empty or missing
                            // list prints nothing and shows a toast.
                            for (RidepassBean.Imglist img : Bean.imglist) {
                                RidepassPrinter.print(SellResultActivity.this.mContext,
                                        img.ridepassimg);
                            }
                        } else {
                            MyApplication.showToastOnMainThread("打印失败，打印数据为空");
                        }
                    }

                    @Override
                    protected void handleFailMessage(String Message) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(Message);
                    }
                });
    }

    /**
     * Each state sets the visibility of every action button except btn_to_home, which keeps its
     * layout setting.
     */
    private void showStatus(int type) {
        switch (type) {
            case 1:
                //未支付
                btn_repay.setVisibility(View.VISIBLE);
                btn_ticket_details.setVisibility(View.GONE);
                btn_refresh.setVisibility(View.GONE);
                btn_to_schedule.setVisibility(View.GONE);
                btn_reprint.setVisibility(View.GONE);
                iv_status.setImageResource(R.mipmap.icon_no_pay);
                break;
            case 2:
                //支付中
                btn_refresh.setVisibility(View.VISIBLE);
                btn_repay.setVisibility(View.GONE);
                btn_ticket_details.setVisibility(View.GONE);
                btn_to_schedule.setVisibility(View.GONE);
                btn_reprint.setVisibility(View.GONE);
                iv_status.setImageResource(R.mipmap.icon_in_process);
                break;
            case 3:
                //成功
                btn_ticket_details.setVisibility(View.VISIBLE);
                btn_to_schedule.setVisibility(View.VISIBLE);
                btn_repay.setVisibility(View.GONE);
                btn_refresh.setVisibility(View.GONE);
                iv_status.setImageResource(R.mipmap.icon_success);

                //是否打印乘车码
                if ("1".equals(systemParmBean.isprintridepass)) {
                    btn_reprint.setVisibility(View.VISIBLE);
                    printRidepass();
                } else {
                    btn_reprint.setVisibility(View.GONE);
                }
                break;
            case 4:
                //失败
                btn_to_schedule.setVisibility(View.VISIBLE);
                btn_ticket_details.setVisibility(View.GONE);
                btn_reprint.setVisibility(View.GONE);
                btn_repay.setVisibility(View.GONE);
                btn_refresh.setVisibility(View.GONE);
                iv_status.setImageResource(R.mipmap.icon_fail);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sell_result);
        setTitleWithButtons("售检票", R.mipmap.icon_home, 0);

        // Intent data must be loaded before initView, which reads the status bean.
        loadIntentData();
        initView();
    }

    @Override
    protected void onLeftClick(TextView leftButton) {
        goHome();
    }

    @Override
    public void setListenerAction(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                queryStatus();
                break;
            case R.id.btn_repay:
                // The pay screen gets the same order, and this screen finishes so that going back
                // does not return to the old result.
                Intent payIntent = new Intent(this, ScanPayActivity.class);
                payIntent.putExtra("orderPayBean", mOrderPayBean);
                startActivity(payIntent);
                finish();
                break;
            case R.id.btn_to_home:
                goHome();
                break;
            case R.id.btn_ticket_details:
                Intent ticketDetailsIntent = new Intent(this, SellCheckTicketDetailActivity.class);
                ticketDetailsIntent.putExtra("tenantcode", mOrderPayBean.tenantcode);
                ticketDetailsIntent.putExtra("ordercode", mSellStatusBean.ordercode);
                ticketDetailsIntent.putExtra("devicesn", DeviceInfo.getDeviceId());
                ticketDetailsIntent.putExtra("selltype", mOrderPayBean.selltype);
                startIntentWithAnim(ticketDetailsIntent);
                break;
            case R.id.btn_to_schedule:
                // Finishing returns to the screen that opened this one.
                finish();
                break;
            case R.id.btn_reprint:
                printRidepass();
                break;
            default:
                break;
        }
    }
}
