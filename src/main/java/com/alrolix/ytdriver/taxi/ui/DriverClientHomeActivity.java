/*
 * Drives the taxi driver's home screen. It loads today's summary, the driver's unfinished trips
 * and nearby orders that can be grabbed from DriverTaxiApi, and switches the screen between a
 * running and a stopped work state. onResume calls refreshData, which loads the summary and the
 * trip list. The grabbing list needs the departure code, which is set by a successful summary or
 * runCar reply, so it stays unloaded until one of those arrives. Starting work goes through
 * runCar: the server reply either switches the screen to running, asks the driver to pick a
 * vehicle and then calls runCar again, or shows an alert. Tapping a grabbing entry opens a
 * full-screen popup with a map arc, and accepting an order refreshes both lists.
 */
package com.alrolix.ytdriver.taxi.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.ArcOptions;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.service.LoactionService;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.ui.WebBrowseActivity;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.ProgressDialog;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.taxi.adapter.CarSelectAdapter;
import com.alrolix.ytdriver.taxi.adapter.HomeGrabbingListAdapter;
import com.alrolix.ytdriver.taxi.adapter.HomeUnFinishOrderAdapter;
import com.alrolix.ytdriver.taxi.adapter.ItemOrderListAdapter;
import com.alrolix.ytdriver.taxi.bean.DriverTripWrapper;
import com.alrolix.ytdriver.taxi.bean.Drivertrip;
import com.alrolix.ytdriver.taxi.bean.GetAcceptOrder;
import com.alrolix.ytdriver.taxi.bean.OrderState;
import com.alrolix.ytdriver.taxi.bean.RunCarBean;
import com.alrolix.ytdriver.taxi.bean.TodaySummary;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.noober.background.view.BLTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ta.annotation.TAInject;

import app.config.ApiUrls;
import app.config.AppPreferences;
import app.config.AppState;
import app.config.H5Urls;

import dialog.DialogUtils;

import driverserver.DriverTaxiApi;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import popup.DialogButton;
import popup.PopupDialog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DriverClientHomeActivity extends BaseTranslucentActivity {

    /**
     * setListenerAction tells these buttons apart by view id. The text of btn_goto_work also
     * serves as the check that decides whether a tap starts work.
     */
    @TAInject
    private TextView btn_goto_work, btn_getoff_work;
    @TAInject
    private LinearLayout ll_today_trip, ll_order_listener, ll_pay_fees, ll_select_order, ll_wallet;
    /**
     * Pull-to-refresh reloads the trip list and the grabbing list, but not the summary.
     */
    private SmartRefreshLayout sm_refresh;
    /**
     * 司机端
     */
    DriverTaxiApi driverclientServer;
    private TextView tvOrderReceiving, tvDepartureTime, tvIncome1, tvIncome2, tvIncome_title, tv_orderReceivingTitle, tv_departureTitle;
    private TextView tv_vehicle;
    private RecyclerViewWithEmpty rv_driver_appointment;
    /**
     * Replaced by the server's list in loadDepartureOrders. itemClickListener reads it by adapter
     * position.
     */
    private List<Drivertrip> drivertripList;
    private HomeUnFinishOrderAdapter unfinishOrderAdapter;
    private BLTextView tv_pay_fees_tip;
    /**
     * Null until the first successful summary reply. onRightClick checks for null, while
     * updateWorkState and bindSummary are only called after it has been set.
     */
    private TodaySummary todaySummary;
    /**
     * Set from the summary or from a successful runCar reply, and saved to preferences.
     * loadGrabbingOrders returns early while it is null or empty.
     */
    private String departurecode;
    private LinearLayout ll_vehicle, ll_noorder_prompt;
    private String vehicleNo;
    /**
     * 1 after showRunningState, 2 after showStoppedState, and the default 0 before either. It is
     * static, so its value is shared by every instance of this activity. Opening the order hall
     * requires exactly 1.
     */
    private static int isrunCar;
    /**
     * vehiclecode is cleared by startWorking and set by the vehicle-select dialog. It is sent with
     * every departure request.
     */
    private String vehiclecode, tenantcode;
    private ProgressDialog progressDialog;
    /**
     * "1" lets the pay-fees entry open PayFeesActivity; any other value shows paymonthtips as a
     * toast instead.
     */
    private String paymonthstatus;
    private String paymonthtips;
    private RelativeLayout rl_main;

    /**
     * The adapter holds this same list instance, so loadGrabbingOrders refills it in place rather
     * than replacing it.
     */
    private List<GetAcceptOrder.AcceptOrder> mGrabbingList;
    private HomeGrabbingListAdapter mGrabbingListAdapter;
    private RecyclerViewWithEmpty rv_grabbing_List;
    private LinearLayout ll_grabbing;
    /**
     * The map of the currently open grabbing popup. It is kept in a field so onPopupDismiss can
     * destroy it.
     */
    private MapView mapview_menu_hall;
    /**
     * The saved state from initData2, passed on to MapView.onCreate when a popup map is built.
     */
    private Bundle bundle;
    private TextView v_appointment_title;


    /**
     * Finished orders open the expense confirmation screen; orders in any other status open the
     * order detail screen. Both receive the order code under "order_no".
     */
    private HomeUnFinishOrderAdapter.ItemClickListener itemClickListener = new HomeUnFinishOrderAdapter.ItemClickListener() {//待完成订单
        @Override
        public void onItemClick(int position) {
            // Guards against a stale position after loadDepartureOrders has swapped in a shorter
            // list.
            if (drivertripList == null || drivertripList.size() <= position) {
                return;
            }
            Drivertrip item = drivertripList.get(position);
            if (item != null) {

                // The constant is compared first, so a null status falls through to the
                // order-detail branch.
                if (OrderState.ORDER_FINISHED.stuate.equals(item.status)) {
                    //已结束的订单
                    Intent intent = new Intent(mContext, ConfirmExpensesActivity.class);
                    intent.putExtra("order_no", item.code);
                    startActivity(intent);
                } else {
                    //其它状态订单
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("order_no", item.code);
                    startActivity(intent);
                }
            }
        }
    };

    @Override
    public void initData2(Bundle savedInstanceState) {
        // The layout must be set before initView attaches adapters to its views. The API client is
        // created afterwards, before onResume starts the first requests.
        setContentView(2131492939);
        setTitleWithButtons("出租车", 2131230826, 2131231430);
        bundle = savedInstanceState;
        initView();
        initData();
    }

    private void initData() {
        driverclientServer = new DriverTaxiApi();
    }

    private void updateWorkState() {

        // Only a departure status equal to stopcar's "0" shows the stopped state. Any other value,
        // including null, shows the running state.
        if (CarStatus.stopcar.status.equals(todaySummary.driverDepartureStatusVo.departurestatus)) {
            showStoppedState();
        } else {
            showRunningState();
        }
    }

    private void initView() {
        drivertripList = new ArrayList<>();

        unfinishOrderAdapter = new HomeUnFinishOrderAdapter(this, drivertripList);
        unfinishOrderAdapter.setOnItemClickListener(itemClickListener);
        rv_driver_appointment.setAdapter(unfinishOrderAdapter);

        // Created only once, so the adapter and loadGrabbingOrders keep sharing one list.
        if (mGrabbingList == null) {
            mGrabbingList = new ArrayList<>();
        }

        if (mGrabbingListAdapter == null) {
            mGrabbingListAdapter = new HomeGrabbingListAdapter(this, mGrabbingList);
        }
        rv_grabbing_List.setAdapter(mGrabbingListAdapter);
        mGrabbingListAdapter.setAppointmentClickListener(new HomeGrabbingListAdapter.AppointmentClickListener() {
            @Override
            public void DetailsClick(int position) {
                //弹出层显示详情
                showGrabbingPopup(position);
            }

            @Override
            public void RaceControlClick(String ordercode, String orderusetimetype) {
                //预约列表点击抢单
                acceptOrder(ordercode, orderusetimetype);
            }
        });

        // finishRefresh(500) ends the spinner after a fixed delay without waiting for either
        // response.
        sm_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadDepartureOrders();
                loadGrabbingOrders();
                sm_refresh.finishRefresh(500);
            }
        });

    }

    /**
     * Both the success and the failure reply refresh the screen and toast the server message. Only
     * orderusetimetype "1" then opens the order detail; null is mapped to empty and falls to the
     * default branch.
     */
    private void acceptOrder(String orderCode, String orderusetimetype) {
        driverclientServer.acceptOrder(orderCode, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String msg) {
                refreshData();
                MyApplication.showToastOnMainThread(msg);
                switch (StringUtils.nullToEmpty(orderusetimetype)) {
                    case "1":
                        Intent intent = new Intent(mContext, OrderDetailActivity.class);
                        intent.putExtra("order_no", orderCode);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }

            @Override
            protected void handleFailMessage(String msg) {
                refreshData();
                MyApplication.showToastOnMainThread(msg);
            }
        });

    }

    /**
     * Shares one lazily created progressDialog with the other loads. Each reply dismisses it.
     */
    private void loadTodaySummary() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.show();
        driverclientServer.getDriverTripSummary(new ResultHandler<TodaySummary>() {
            @Override
            protected void handleSuccessMessage(TodaySummary todaySummary) {
                progressDialog.dismiss();
                if (todaySummary == null) {
                    return;
                }
                // Departure code and plate are cached, and the code is stored in preferences as
                // empty rather than null.
                departurecode = todaySummary.driverDepartureStatusVo.departurecode;
                vehicleNo = todaySummary.driverDepartureStatusVo.vehicleno;
                AppPreferences.getInstance().setWycDepartureCode(StringUtils.nullToEmpty(departurecode));//存入本地
                DriverClientHomeActivity.this.todaySummary = todaySummary;
                paymonthstatus = todaySummary.driverDepartureStatusVo.paymonthstatus;
                paymonthtips = todaySummary.driverDepartureStatusVo.paymonthtips;
                // paymonthflag "1" shows the pay-fees badge; any other value hides it.
                if ("1".equals(todaySummary.driverDepartureStatusVo.paymonthflag)) {
                    tv_pay_fees_tip.setVisibility(View.VISIBLE);
                } else {
                    tv_pay_fees_tip.setVisibility(View.GONE);
                }
                // Reloaded here because departurecode may have just been set, which
                // loadGrabbingOrders needs.
                loadGrabbingOrders();
                updateWorkState();
                bindSummary();
            }

            @Override
            protected void handleFailMessage(String message) {
                progressDialog.dismiss();
                MyApplication.showToastOnMainThread(message);
            }

        });
    }

    private void loadDepartureOrders() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.show();
        // Requests page 1 with a page size of 100, filtered by the JSON searchtype "1".
        driverclientServer.getDriverTripList(100, 1, "{\"searchtype\":\"1\"}", new ResultHandler<DriverTripWrapper>() {
            @Override
            protected void handleSuccessMessage(DriverTripWrapper data) {
                progressDialog.dismiss();
                // A null reply, a missing list or an empty list all show the no-order prompt
                // instead of the list.
                if (data == null || data.orderlist == null || data.orderlist.size() == 0) {
                    //没有订单,显示无订单
                    ll_noorder_prompt.setVisibility(View.VISIBLE);
                    rv_driver_appointment.setVisibility(View.GONE);
                } else {
                    drivertripList = data.orderlist;
                    if (unfinishOrderAdapter != null) {
                        unfinishOrderAdapter.setData(drivertripList);
                    } else {
                        unfinishOrderAdapter = new HomeUnFinishOrderAdapter(mContext, drivertripList);
                        unfinishOrderAdapter.setOnItemClickListener(itemClickListener);
                        rv_driver_appointment.setAdapter(unfinishOrderAdapter);
                    }
                    // Having trips hides the grabbing section. Because loadGrabbingOrders can show
                    // it again, whichever reply arrives last decides its visibility.
                    if (drivertripList.size() > 0) {
                        //有订单时,隐藏抢单,显示有订单
                        ll_grabbing.setVisibility(View.GONE);
                        ll_noorder_prompt.setVisibility(View.GONE);
                        rv_driver_appointment.setVisibility(View.VISIBLE);
                    } else {
                        //没有订单,显示无订单
                        ll_noorder_prompt.setVisibility(View.VISIBLE);
                        rv_driver_appointment.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void handleFailMessage(String msg) {
                //没有订单,显示无订单
                ll_noorder_prompt.setVisibility(View.VISIBLE);
                rv_driver_appointment.setVisibility(View.GONE);
                progressDialog.dismiss();
                MyApplication.showToastOnMainThread(msg);
            }
        });
    }

    private void loadGrabbingOrders() {
        if (StringUtils.isNullOrEmpty(departurecode)) {
            return;
        }
        // Builds "lat,lon" from the last known location. For example, 30.5 and 114.3 become
        // "30.5,114.3".
        String lat = AppState.location.getLatitude() + "";
        String lon = AppState.location.getLongitude() + "";
        String coordinate = lat + "," + lon;
        driverclientServer.getNewOrderList(departurecode, coordinate, new ResultHandler<List<GetAcceptOrder.AcceptOrder>>() {
            @Override
            protected void handleSuccessMessage(List<GetAcceptOrder.AcceptOrder> data) {
                // An empty reply hides the section but leaves the previous items in mGrabbingList.
                if (data == null || data.size() == 0) {
                    //没有订单隐藏抢单
                    ll_grabbing.setVisibility(View.GONE);
                } else {
                    // Cleared before addAll so the items are replaced, not appended.
                    mGrabbingList.clear();
                    //有订单显示抢单
                    ll_grabbing.setVisibility(View.VISIBLE);
                    mGrabbingList.addAll(data);
                    mGrabbingListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void handleFailMessage(String msg) {
                ll_grabbing.setVisibility(View.GONE);
            }
        });
    }


    private void bindSummary() {
        // Splits the amount at the decimal point: "123.45" gives "123." and "45". "123" gives
        // "123." and leaves tvIncome2 with its previous text.
        String cashamount = todaySummary.cashamount.value;
        String[] split = cashamount.split("\\.");//split是按照正则表达式的规则切割,所以要加 \\
        if (split.length > 0) {
            //点前面
            tvIncome1.setText(split[0] + ".");
        }

        if (split.length > 1) {
            tvIncome2.setText(split[1]);
        }

        tvIncome_title.setText(todaySummary.cashamount.title);

        tvDepartureTime.setText(todaySummary.departuretime.value);//行车时间
        tv_departureTitle.setText(todaySummary.departuretime.title);

        tvOrderReceiving.setText(todaySummary.ordercount.value);//接单总量
        tv_orderReceivingTitle.setText(todaySummary.ordercount.title);
    }

    /**
     * Maps the server's departure status codes to names. updateWorkState only compares against
     * stopcar.
     */
    enum CarStatus {//当前车辆状态
        stopcar("0"), runcar("1");

        CarStatus(String status) {
            this.status = status;
        }

        String status;
    }


    @Override
    public void setListenerAction(View view) {
        switch (view.getId()) {
            case R.id.btn_getoff_work://收车
                // Only result 1 from the dialog triggers requestStopCar.
                DialogUtils.showDialog(DriverClientHomeActivity.this, "",
                        "收车后将无法为您指派订单，您确认收车吗？", "取消",
                        "确认收车", true, result -> {
                            if (result == 1) {
                                requestStopCar();
                            }
                        });
                break;
            case R.id.btn_goto_work://开始营运
                // Only acts while the button shows "点击出车", the text setWorkingUi(false) sets.
                // While it shows "出车中..." a tap does nothing.
                if (btn_goto_work.getText().toString().equals("点击出车")) {
                    startWorking();
                }
                break;
            case R.id.ll_today_trip://今日订单
                startClassWithAnim(MyTripActivity.class);
                break;
            case R.id.ll_order_listener://抢单
                // Entering the order hall requires the running state set by showRunningState.
                if (isrunCar != 1) {
                    MyApplication.showToastOnMainThread("请先出车");
                    return;
                }
                startClassWithAnim(OrderHallActivity.class);
                break;
            case R.id.ll_pay_fees:
                if ("1".equals(paymonthstatus)) {
                    startClassWithAnim(PayFeesActivity.class);
                } else {
                    MyApplication.showToastOnMainThread(paymonthtips);
                }
                break;
            case R.id.ll_select_order://验单
                startClassWithAnim(CheckListenerActivity.class);
                break;
            case R.id.ll_wallet:
                // Builds baseUrl + walletIndexPage + "?tenantcode=" + the main tenant code, and
                // opens it in WebBrowseActivity under the "url" extra.
                StringBuilder stringBuilder = new StringBuilder(ApiUrls.baseUrl);
                stringBuilder.append(H5Urls.walletIndexPage);
                stringBuilder.append("?");
                stringBuilder.append("tenantcode=").append(AppPreferences.getInstance().getMaintenantCode());
                Intent intent = new Intent(this, WebBrowseActivity.class);
                intent.putExtra("url", stringBuilder.toString());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRightClick(TextView tv_title2) {
        // Nothing happens until a summary has been loaded, since the service phone comes from it.
        if (todaySummary == null) {
            return;
        }
        DialogUtils.showDialog(DriverClientHomeActivity.this, "联系客服", "客服电话：" + todaySummary.driverDepartureStatusVo.servicephone,
                "取消", "呼叫", true, result -> {
                    if (result == 1) {
                        callPhone(todaySummary.driverDepartureStatusVo.servicephone);
                    }
                });

    }

    /**
     * Dials only when result is 2 and code is 1001, taking the number from between '%' marks.
     * requestStopCar passes code 4, so its dialog never dials.
     */
    private void showDialog(final int code, String title, CharSequence content, String leftBtn, String rightBtn, boolean needCancel) {
        DialogUtils.showDialog(DriverClientHomeActivity.this, title, content, leftBtn, rightBtn, needCancel, result -> {
            if (result == 2 && 1001 == code) {
                callPhone(StringUtils.substringBetween(content.toString(), '%'));
            }
        });
    }


    /**
     * Clears the vehicle code so the first run request carries none, then starts LoactionService
     * before requesting to run.
     */
    private void startWorking() {
        vehiclecode = "";
        AppPreferences.getInstance().setWycVehicleCode(vehiclecode);
        startService(new Intent(getApplicationContext(), LoactionService.class));
        runCar();
    }

    /**
     * Lists the vehicles from the run reply. Confirming dismisses the dialog, stores the selected
     * vehicle's code and calls runCar again. This loop repeats for as long as the server answers
     * "2".
     */
    private void showCarSelectDialog(final RunCarBean runCarBean) {//多车列表
        View view = View.inflate(mContext, 2131493360, null);
        final Dialog dialog = new Dialog(DriverClientHomeActivity.this);
        dialog.setContentView(view);
        final CarSelectAdapter adapter = new CarSelectAdapter(this, runCarBean.taxiDepartureVehicleVos);
        RecyclerView rv_car_list = (RecyclerView) view.findViewById(R.id.rv_car_list);
        TextView tv_determine = (TextView) view.findViewById(R.id.tv_determine);
        rv_car_list.setAdapter(adapter);
        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                int selectIndex = adapter.getSelectIndex();//所选车辆下标
                vehiclecode = runCarBean.taxiDepartureVehicleVos.get(selectIndex).vehiclecode;//所选车辆编码
                runCar();
            }
        });
        dialog.show();
    }

    private void runCar() {//请求出车
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.show();
        // The reply's departureresult decides the next step: "1" means running, "2" means pick a
        // vehicle, "1001" means show its message as an alert. Any other value changes nothing on
        // screen.
        driverclientServer.driverDepartureStop(vehiclecode, departurecode, new ResultHandler<RunCarBean>() {
            @Override
            protected void handleSuccessMessage(RunCarBean runCarBean) {
                progressDialog.dismiss();
                String departureresult = runCarBean.driverDepartureStatusVo.departureresult;
                switch (departureresult) {
                    case "1"://营运成功
                        // Caches the departure code and plate from the reply and saves both codes
                        // to preferences before updating the UI.
                        isrunCar = 1;
                        //获取当前关联的车辆信息,车牌
                        departurecode = runCarBean.driverDepartureStatusVo.departurecode;
                        vehicleNo = runCarBean.driverDepartureStatusVo.vehicleno;
                        AppPreferences.getInstance().setWycDepartureCode(departurecode);//存入本地
                        AppPreferences.getInstance().setWycVehicleCode(vehiclecode);//存入本地
                        showRunningState();
                        break;
                    case "2"://选择出车车辆
                        showCarSelectDialog(runCarBean);
                        break;
                    case "1001":
                        showConfirmAlert(1001, runCarBean.driverDepartureStatusVo.msg);
                        break;
                    default:
                        break;
                }
            }

            @Override
            protected void handleFailMessage(String msg) {
                progressDialog.dismiss();
                // Failure shows an alert whose single button only closes it. The work state is
                // left unchanged.
                new PopupDialog.Builder(mContext)
                        .setStyle(PopupDialog.PopupStyle.PopAlert)
                        .setTitle("温馨提示").setMessage(msg).setCancelable(true)
                        .addButton(new DialogButton("确定", DialogButton.ButtonPosition.Bottom_Right, () -> {

                        })).show();
            }
        });


    }

    private void showRunningState() {
        setWorkingUi(true);
        isrunCar = 1;
    }


    private void setWorkingUi(boolean working) {
        if (working) {
            btn_goto_work.setText("出车中...");
            btn_getoff_work.setVisibility(View.VISIBLE);
            // The vehicle row is shown only for a valid plate; otherwise it keeps whatever
            // visibility it had.
            if (StringUtils.isValid(vehicleNo)) {
                ll_vehicle.setVisibility(View.VISIBLE);
                tv_vehicle.setText(vehicleNo);
            }
        } else {
            btn_goto_work.setText("点击出车");
            btn_getoff_work.setVisibility(View.GONE);
            ll_vehicle.setVisibility(View.GONE);
        }
    }

    private void requestStopCar() {
        // Reuses the progressDialog created by an earlier load. On success the screen switches to
        // stopped; on failure the server message is shown through showDialog with code 4.
        progressDialog.show();
        driverclientServer.driverDepartureStop(vehiclecode, departurecode, new ResultHandler<RunCarBean>() {
            @Override
            protected void handleSuccessMessage(RunCarBean runCarBean) {
                progressDialog.dismiss();
                showStoppedState();
            }


            @Override
            protected void handleFailMessage(String msg) {
                progressDialog.dismiss();
                showDialog(4, "", msg, "", "知道了", false);
            }
        });
    }

    private void showStoppedState() {
        setWorkingUi(false);
        isrunCar = 2;
    }


    /**
     * The message is shown with its '%'-wrapped part highlighted. Result 2 with code 1001 dials
     * that part, and runCar passes 1001.
     */
    private void showConfirmAlert(final int code, final String msg) {
        DialogUtils.showDialog(DriverClientHomeActivity.this, "", higlightKeyword(msg),
                "", "确认", false, result -> {
                    if (result == 2 && 1001 == code) {
                        callPhone(StringUtils.substringBetween(msg, '%'));
                    }
                });
    }

    /**
     * Removes the '%' marks, then colors the first match of the extracted text in blue. For
     * example, with phonenum "555" and stripped text "Call 555 now", start is 5 and end is 8.
     */
    private SpannableString higlightKeyword(String msg) {
        String phonenum = StringUtils.substringBetween(msg, '%');
        msg = msg.replace("%", "");
        SpannableString spannableString = new SpannableString(msg);
        int start = msg.indexOf(phonenum);
        int end = start + phonenum.length();
        // Coloring is applied only when the extracted text is found in the stripped message.
        if (start != -1 && end != -1) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1690ff")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return spannableString;
    }


    /**
     * The anchor 0.5, 0.75 puts the coordinate at the horizontal centre, three quarters of the way
     * down the icon. The icon is rendered from the view built by buildMarkerView.
     */
    public MarkerOptions buildMarkerOptions(String markertitle, boolean isTitle, int drawableres, LatLng latLng
    ) {

        return new MarkerOptions()
                .position(latLng)
                .title(markertitle)
                .snippet(markertitle)
                .anchor(0.5f, 0.75f)//图标的位置，该点为图标的中心参考
                .icon(BitmapDescriptorFactory
                        .fromView(buildMarkerView(drawableres, markertitle, isTitle)))
                .draggable(false);

    }

    /**
     * isTitle chooses which of the two text views shows the marker text and hides the other.
     * drawRouteOnMap always passes false, so its markers use the subtitle.
     */
    public View buildMarkerView(int drawableres, String markertitle, boolean isTitle) {
        View view = LayoutInflater.from(this)
                .inflate(2131493420, null);
        ImageView imageView = view.findViewById(R.id.icon);
        TextView tv_subtitle = view.findViewById(R.id.tv_subtitle);
        TextView tv_title = view.findViewById(R.id.tv_title);
        if (isTitle) {
            tv_title.setText(markertitle);
            tv_title.setVisibility(View.VISIBLE);
            tv_subtitle.setVisibility(View.GONE);
        } else {
            tv_subtitle.setVisibility(View.VISIBLE);
            tv_subtitle.setText(markertitle);
            tv_title.setVisibility(View.GONE);
        }
        imageView.setImageResource(drawableres);
        return view;
    }


    /**
     * 当activity恢复时调用,activity和用户交互时调用
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the summary and trips each time the screen returns to the foreground.
        refreshData();
    }

    @Override
    protected void onActionReceived(Intent intent) {
        super.onActionReceived(intent);
        // Any received action reloads only the grabbing list.
        loadGrabbingOrders();

    }

    public void refreshData() {
        loadTodaySummary();
        loadDepartureOrders();
    }


    private void showGrabbingPopup(final int position) {
        // Dims the window to 0.5 alpha. The close, accept and dismiss paths each set it back to
        // 1.0.
        CommonUtils.setWindowAlpha(0.5f, this);
        final PopupWindow popWindow = new PopupWindow(this);
        View contentView = View.inflate(this, 2131493363, null);
        final GetAcceptOrder.AcceptOrder item = mGrabbingList.get(position);
        mapview_menu_hall = (MapView) contentView.findViewById(R.id.mapview_menu_hall);
        ImageView iv_stop_dialog = (ImageView) contentView.findViewById(R.id.iv_stop_dialog);
        ImageView iv_call_type_icon = contentView.findViewById(R.id.iv_call_type_icon);
        TextView tv_order_service_type = (TextView) contentView.findViewById(R.id.tv_order_service_type);
        RecyclerView rv_personal_info_list = (RecyclerView) contentView.findViewById(R.id.rv_personal_info_list);
        TextView tv_departure_address = (TextView) contentView.findViewById(R.id.tv_departure_address);
        TextView tv_reach_address = (TextView) contentView.findViewById(R.id.tv_reach_address);
        TextView tv_order_time = (TextView) contentView.findViewById(R.id.tv_order_time);
        BLTextView tv_order_call_type = contentView.findViewById(R.id.tv_order_call_type);
        TextView tv_take_orders = (TextView) contentView.findViewById(R.id.tv_take_orders);

        // Draws the map route before the text fields are filled.
        drawRouteOnMap(mapview_menu_hall, position);//画弧线
        tv_order_service_type.setText(item.businesstypeval);
        tv_departure_address.setText(StringUtils.nullToEmpty(item.departaddress));
        tv_reach_address.setText(StringUtils.nullToEmpty(item.reachaddress));
        tv_order_time.setText(item.orderusetimetypeval);
        // orderusetimetype "1" and "2" each get their own background; other values keep the layout
        // default.
        switch (StringUtils.nullToEmpty(item.orderusetimetype)) {
            case "1":
                tv_order_time.setBackgroundResource(2131231387);
                break;
            case "2":
                tv_order_time.setBackgroundResource(2131231378);
                break;
            default:
                break;
        }
        // Only calltype "3" shows the one-tap call label.
        switch (StringUtils.nullToEmpty(item.calltype)) {
            case "3":
                tv_order_call_type.setVisibility(View.VISIBLE);
                tv_order_call_type.setText("一键叫车");
                break;
        }

        List<String> infolist = new ArrayList<>();
        // Concatenating Html.fromHtml into a String keeps the text without markup, giving entries
        // like "title-value".
        infolist.add(item.departdateval + "-" + Html.fromHtml(item.departtime));
        infolist.add(item.tripmileagetitle + "-" + Html.fromHtml(item.tripmileageval));
        infolist.add(item.estimateamounttitle + "-" + Html.fromHtml(item.estimateamountval));
        if (infolist.size() > 0) {
            // Lays the entries out in one row without wrapping, vertically centered and spaced out
            // between the edges.
            FlexboxLayoutManager mFlexboxLayoutManager = new FlexboxLayoutManager(this);
            mFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            mFlexboxLayoutManager.setFlexWrap(FlexWrap.NOWRAP);
            mFlexboxLayoutManager.setAlignItems(AlignItems.CENTER);
            mFlexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
            rv_personal_info_list.setLayoutManager(mFlexboxLayoutManager);
            ItemOrderListAdapter itemOrderInfoAdapter = new ItemOrderListAdapter(this, infolist);
            rv_personal_info_list.setAdapter(itemOrderInfoAdapter);
        }
        iv_stop_dialog.setOnClickListener(view -> onPopupCloseClick(popWindow, view));
        tv_take_orders.setOnClickListener(view -> onPopupAcceptClick(popWindow, item, view));
        // Whatever closes the popup, the dismiss listener destroys the map and restores the alpha.
        popWindow.setOnDismissListener(() -> onPopupDismiss());
        popWindow.setContentView(contentView);
        popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(null);
        // Shown at full size below the root layout with no offset.
        popWindow.showAsDropDown(rl_main, 0, 0);
    }

    /**
     * Coordinates arrive as "lat,lon" strings; for example "30.5,114.3" gives latitude "30.5" and
     * longitude "114.3". If the destination is empty, the method returns before moving the camera
     * or adding the arc and markers.
     */
    private void drawRouteOnMap(MapView mapview, int position) {
        // The MapView must get onCreate before its map is used; onPopupDismiss pairs this with
        // onDestroy.
        mapview.onCreate(bundle);
        AMap aMap = mapview.getMap();

        final GetAcceptOrder.AcceptOrder item = mGrabbingList.get(position);
        String startLocation = item.departcoordinate;
        String startLatitude = startLocation.substring(0, startLocation.indexOf(","));
        // The longitude is everything after the first comma.
        String startLongitude = startLocation.substring(startLatitude.length() + 1, startLocation.length());
        String endLocation = item.reachcoordinate;

        if (StringUtils.isNullOrEmpty(endLocation)) {
            return;
        }

        String endLatitude = endLocation.substring(0, endLocation.indexOf(","));
        String endLongitude = endLocation.substring(endLatitude.length() + 1, endLocation.length());

        LatLng startLatLng = new LatLng(Double.valueOf(startLatitude), Double.valueOf(startLongitude));
        LatLng endLatLng = new LatLng(Double.valueOf(endLatitude), Double.valueOf(endLongitude));

        // The arc's control point is included so its curve stays inside the camera bounds.
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        boundsBuilder.include(startLatLng);
        boundsBuilder.include(computeArcControlPoint(startLatLng, endLatLng));
        boundsBuilder.include(endLatLng);

        // Padding is 70 dp left and right, 77 dp top and 350 dp bottom, each converted to pixels.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), CommonUtils.dipToPx(this, 70), CommonUtils.dipToPx(this, 70), CommonUtils.dipToPx(this, 77), CommonUtils.dipToPx(this, 350)));

        aMap.getUiSettings().setZoomControlsEnabled(false);//禁用缩放按钮
        // A negative bottom margin moves the map logo out of view.
        aMap.getUiSettings().setLogoBottomMargin(-100);//隐藏水印logo
        aMap.setMapType(AMap.MAP_TYPE_NAVI);//设置为导航显示样式
        // A green arc through the start point, the computed control point and the end point.
        ArcOptions arcOptions = new ArcOptions().point(startLatLng, computeArcControlPoint(startLatLng, endLatLng), endLatLng).strokeColor(Color.parseColor("#2db440"));
        aMap.addArc(arcOptions);

        // Pickup and destination markers use separate drawables and both show their address as a
        // subtitle.
        MarkerOptions markerOption = buildMarkerOptions(mGrabbingList.get(position).departaddress, false, 2131231389, startLatLng);

        aMap.addMarker(markerOption);

        MarkerOptions markerOption1 = buildMarkerOptions(mGrabbingList.get(position).reachaddress, false, 2131231382, endLatLng);

        aMap.addMarker(markerOption1);
    }

    /**
     * 计算圆弧控制点
     */
    private LatLng computeArcControlPoint(LatLng startLatLng, LatLng endLatLng) {
        // π/5 radians (36°), the angle between the chord from start to end and the line to the
        // control point.
        double pi = 0.6283185307179586;//偏转角

        //起始点
        double aX = startLatLng.longitude;
        double aY = startLatLng.latitude;
        //结束点
        double cX = endLatLng.longitude;
        double cY = endLatLng.latitude;

        double hudu = 0.0;//弧度
        //跨越180度经线时,将负经度加360
        if (cX > aX && cX - aX > 180.0 && aX < 0.0) {
            aX += 360.0;
        }
        if (aX > cX && aX - cX > 180.0 && cX < 0.0) {
            cX += 360.0;
        }

        //AC之间的距离
        double juli;
        // Computes the chord's angle (hudu) and its signed length (juli). A horizontal chord keeps
        // angle 0 and a vertical one uses π/2. A negative juli flips the offset so it still points
        // from start toward end.
        if (cY == aY) {
            juli = cX - aX;
        } else if (cX == aX) {
            hudu = 1.5707963267948966;
            juli = cY - aY;
        } else {
            double dY = cY - aY;
            hudu = Math.atan(dY / (cX - aX));
            juli = dY / Math.sin(hudu);
        }

        // Goes half the chord length from the start point at the chord angle plus 36°. For start
        // (0,0) and end (lat 0, lon 2): juli 2, angle 0.628, giving the control point lat 0.588,
        // lon 0.809.
        double angle = hudu + pi;
        double bandiu = juli / 2.0;//距离的一半
        double zX = Math.cos(angle) * bandiu + aX;
        double zY = bandiu * Math.sin(angle) + aY;

        // LatLng takes latitude first, hence zY before zX.
        return new LatLng(zY, zX);
    }

    private void onPopupCloseClick(PopupWindow popWindow, View view) {
        CommonUtils.setWindowAlpha(1.0f, this);
        popWindow.dismiss();
    }

    /**
     * Dismisses the popup first, then requests the order exactly as a list tap would.
     */
    private void onPopupAcceptClick(PopupWindow popWindow, GetAcceptOrder.AcceptOrder item, View view) {
        CommonUtils.setWindowAlpha(1.0f, this);
        popWindow.dismiss();
        acceptOrder(item.code, item.orderusetimetype);
    }

    /**
     * Destroys the popup's MapView, ending the lifecycle begun in drawRouteOnMap.
     */
    private void onPopupDismiss() {
        if (mapview_menu_hall != null) {
            mapview_menu_hall.onDestroy();
        }
        CommonUtils.setWindowAlpha(1.0f, this);
    }

}
