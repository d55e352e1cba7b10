/*
 * Runs the order-entry screen for selling tickets to named passengers on one schedule. initData2
 * reads the schedule from the launching intent, builds the views and dialogs, then binds the
 * dialog listeners, and that order matters because the listeners need the dialogs to exist.
 * Picking a boarding and alighting segment loads order-prepare data (ticket types, seat types,
 * price map), and passengers can only be added after that, by hand, from a card read or from an ID
 * scan. Passengers live in one LiveData list that the adapter also holds, and each change
 * recomputes the total. Paying verifies the order, then either opens the scan-pay screen or
 * creates a cash order and polls its sale status.
 */
package com.alrolix.ytdriver.handsale.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.ActivityResultKt;
import com.alrolix.ytdriver.app.util.BigDecimalUtils;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.JsonUtils;
import com.alrolix.ytdriver.app.util.RecycleViewDivider;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.handsale.adapter.ChoosePointAdapter;
import com.alrolix.ytdriver.handsale.adapter.PassengerAdapter;
import com.alrolix.ytdriver.handsale.bean.ChoosePointBean;
import com.alrolix.ytdriver.handsale.bean.OrderPayBean;
import com.alrolix.ytdriver.handsale.bean.OrderPrepareBean;
import com.alrolix.ytdriver.handsale.bean.PassengerBeanWrap;
import com.alrolix.ytdriver.handsale.bean.SellStatusBean;
import com.alrolix.ytdriver.handsale.bean.SystemParmBean;
import com.alrolix.ytdriver.handsale.ui.view.ChoosePointView;
import com.alrolix.ytdriver.manage.bean.CertificateDataBean;
import com.alrolix.ytdriver.manage.ui.CaptureActivity;
import com.alrolix.ytdriver.manage.ui.PreTakePhotoActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLLinearLayout;
import com.ta.annotation.TAInject;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import app.config.AppPreferences;

import app.dialog.InsuranceCheckDialog;
import app.dialog.InsuranceDialog;
import app.dialog.SeatSelectDialog;
import app.dialog.TicketSelectDialog;

import kotlin.Unit;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import permission.PermissionManager;
import permission.PermissionCallback;

import popup.DialogButton;
import popup.PopupDialog;

import app.dao.HandSaleApi;

import app.ui.CardReaderCallbacks;
import app.ui.CardReaderTools;
import app.ui.SoftKeyboardObserver;

/**
 * 实名制订单填写
 */
public class RealNameApplyOrderActivity extends BaseTranslucentActivity {

    @TAInject
    private Button btn_cash_pay;
    @TAInject
    private Button btn_pay;
    @TAInject
    private LinearLayout ll_addition;
    @TAInject
    private LinearLayout ll_insurance;

    private RecyclerView rv_passenger;
    private PassengerAdapter passengerAdapter;
    @TAInject
    private LinearLayout ll_id_card_area_view;
    private LinearLayout ll_list_view;
    private LinearLayout ll_riders_add_view;
    private LinearLayout ll_receipts_cash;
    private LinearLayout ll_print_merge;
    @TAInject
    private BLLinearLayout ll_order_info;

    private SeatSelectDialog selectSeatTypeDialog;
    private TicketSelectDialog selectTicketDialog;
    private InsuranceCheckDialog selectChildrenTicketDialog;

    private InsuranceDialog selectInsuranceDialog;

    private TextView tv_schedule_code;
    private TextView tv_depart_time;
    private TextView tv_insure_middle;
    private TextView tv_insurance_price;

    private TextView tv_parcel_insurance;
    private TextView tv_price;

    private HandSaleApi mPdaServer;

    /**
     * Holds the one passenger list object that the adapter was also built with, so edits made in
     * place show after notifyDataSetChanged. setValue or postValue with that same list fires the
     * observer, which recomputes the total price.
     */
    private MutableLiveData<List<PassengerBeanWrap>> mPassengerList;

    private ChoosePointView v_choose;
    /**
     * Null until loadOrderPrepare succeeds, and reset to null when the segment choice is reset.
     * addPassenger and submitOrder refuse to go on while it is null, and refreshTotalPrice shows
     * "--".
     */
    private OrderPrepareBean orderPrepareBean;

    private OrderPrepareBean.InsuranceInfos selectInsureInfo;
    private Dialog passengerDialog;
    /**
     * Rebuilt from zero by calculateTicketPrice on each list change while order-prepare data
     * exists. submitOrder sends it as the amount due, so it must already reflect the current
     * passengers.
     */
    private BigDecimal ticketPrice;
    /**
     * The last intent passed to the card reader: the intent from onNewIntent, or the launching
     * intent when the activity was started by an NFC tech discovery.
     */
    private Intent thisIntent;
    private SystemParmBean systemParmBean;
    private CardReaderTools mReadCardTools;

    private String orgCode;
    private String routeCode;
    private String scheduleCode;
    private String departDate;
    private String departTime;
    private String startStationCode;
    private String endStationCode;
    /**
     * Both defaults are overwritten in initData by intent extras, which are null when the extra is
     * absent. A selltype of "1" is one of the two conditions for showing the merge-print row.
     */
    private String checkInCode = "";
    private String selltype = "";
    private OrderPrepareBean.Tickettypes defaultTicktTypes;
    private OrderPrepareBean.Seattypes defaultSeatTypes;
    /**
     * Row index of the last child view clicked in the passenger list. The ticket, seat and child
     * dialog listeners index the list with it, so they rely on a row click having set it first.
     */
    private int curSelectPos = -1;
    private CheckBox checkbox;
    private CheckBox chk_merge_print;
    private CheckBox chk_cash_receipts;
    private Boolean ismergeprint = false;
    /**
     * Driven by its checkbox, and also forced by the pay buttons in setListenerAction. checkAndPay
     * reads it to pick the cash path (create order and poll) over the scan-pay screen.
     */
    private Boolean iscashreceipts = false;
    /**
     * Set true in onPause and false in onResume. queryPayStatus returns early while it is set, and
     * because nothing reschedules the poll, that ends the polling chain.
     */
    private boolean isPageStop = false;
    /**
     * True only when the stored system parameter says card reading is on. Every reader call and
     * the visibility of the ID-card area depend on it.
     */
    private boolean isbrushcard = false;
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    private String isrealnamesystem = "true";//是否实名售票,true实名制,false非实名制
    private String mOrderCode;

    /**
     * Returns true when the input passed validation. In add mode it builds a new entry with
     * ID-card type "1", zero children and the default ticket and seat types. In edit mode
     * validatePassenger has already written the new values into the row at pos, so only the views
     * are refreshed here.
     */
    private Boolean addPassenger(String name, String idNo, String phone, int pos, boolean addFromEdit) {
        // Guard first: without order-prepare data there are no default ticket or seat types to
        // give the passenger.
        if (orderPrepareBean == null) {
            MyApplication.showToast("请先选择上下车点");
            return false;
        }
        List<PassengerBeanWrap> passengerList = mPassengerList.getValue();
        PassengerBeanWrap beanWrap = new PassengerBeanWrap();
        PassengerBeanWrap.PassengerBean passengerBean = new PassengerBeanWrap.PassengerBean();
        passengerBean.passengername = name;
        passengerBean.cardno = idNo;
        passengerBean.passengerphone = phone;
        Boolean result = validatePassenger(passengerBean, pos, addFromEdit);
        if (result) {
            if (!addFromEdit) {
                passengerBean.cardtype = "1";//实名制，证件类型只有身份证
                passengerBean.withkidsnum = "0";
                beanWrap.iswithkid = orderPrepareBean.withkids;
                // These are references into orderPrepareBean's option lists, not copies, so every
                // new passenger starts out sharing the same type objects.
                beanWrap.tickettypes = defaultTicktTypes;
                beanWrap.seattypes = defaultSeatTypes;
                beanWrap.passengerInnerBean = passengerBean;
                // Adds to the live list in place. postValue then re-sends the same object, so the
                // price observer runs on a later main-thread pass. The size check below already
                // sees the new entry because it reads that same list.
                passengerList.add(beanWrap);
                mPassengerList.postValue(passengerList);
            }
            passengerAdapter.notifyDataSetChanged();
            // Once at least one passenger exists the list replaces the card-read prompt. With an
            // empty list the prompt shows again if card reading is on.
            if (mPassengerList.getValue().size() > 0) {
                ll_id_card_area_view.setVisibility(View.GONE);
                ll_list_view.setVisibility(View.VISIBLE);
            } else {
                ll_id_card_area_view.setVisibility(isbrushcard ? View.VISIBLE : View.GONE);
                ll_list_view.setVisibility(View.GONE);
            }
        }

        return result;
    }

    private void showAddPassengerDialog() {
        // Position -1 and addFromEdit false put the dialog in add mode with empty fields.
        showPassengerDialog("", "", "", -1, false);
    }

    /**
     * Creates the order for the cash path. A non-empty result is taken as the order code, which is
     * stored and used to start status polling at once. An empty result shows an error toast and no
     * polling starts.
     */
    private void createOrder(OrderPayBean payBean) {
        if (mPdaServer == null) {
            mPdaServer = new HandSaleApi();
        }
        showProgressDialog();
        mPdaServer.submitOrder(payBean.tenantcode,
                payBean.schedulecode,
                payBean.origindepartdate,
                payBean.checkincode,
                payBean.startstationcode,
                payBean.endstationcode,
                payBean.needpayamount,
                JsonUtils.toJson(payBean.passengerlist),
                payBean.selltype
                , new ResultHandler<String>() {
                    @Override
                    protected void handleSuccessMessage(String value) {
                        dismissProgressDialog();
                        if (!StringUtils.isNullOrEmpty(value)) {
                            mOrderCode = value;
                            queryPayStatus(payBean, value);
                        } else {
                            MyApplication.showToastOnMainThread("订单号出错！");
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
     * Schedules the next status query 1500 ms later on the content view's handler. Each poll that
     * fails, returns null, or still asks for polling chains into another one.
     */
    private void delayPayStatusQuery(OrderPayBean payBean, String orderCode) {
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                queryPayStatus(payBean, orderCode);
            }
        }, 1500);
    }

    /**
     * An ispaypolling of "0" ends polling. Both beans go to the result screen and this screen
     * finishes. Any other value, null included, polls again using the order code from the status
     * response.
     */
    private void handlePayStatus(OrderPayBean payBean, SellStatusBean sellStatusBean) {
        if ("0".equals(sellStatusBean.ispaypolling)) {
            Intent intent = new Intent(RealNameApplyOrderActivity.this, SellResultActivity.class);
            intent.putExtra("sellStatusBean", sellStatusBean);
            intent.putExtra("orderPayBean", payBean);
            startIntentWithAnim(intent);
            finish();
        } else {
            delayPayStatusQuery(payBean, sellStatusBean.ordercode);
        }
    }

    /**
     * Fills the segment chooser for this schedule. mPdaServer is set in initData, which runs
     * before initView calls this. A failed load leaves the chooser empty with no message.
     */
    private void loadChoosePoints() {
        mPdaServer.queryChoosePoints(orgCode,
                routeCode, scheduleCode, departDate, startStationCode, endStationCode,
                new ResultHandler<ChoosePointBean>() {

                    @Override
                    protected void handleSuccessMessage(ChoosePointBean value) {
                        v_choose.setData(value);
                    }

                    @Override
                    protected void handleFailMessage(String message) {

                    }
                });
    }

    /**
     * Asks for the sale status of the order with the pay barcode, tenant and sell type. Both a
     * null response and a failure fall back to another delayed query, so only a non-null status
     * with ispaypolling "0" stops the loop.
     */
    private void queryPayStatus(OrderPayBean payBean, String orderCode) {
        if (isPageStop) {
            return;
        }
        mPdaServer.querySellStatus(orderCode, payBean.paybarcode, payBean.tenantcode, payBean.selltype, new ResultHandler<SellStatusBean>() {
            @Override
            protected void handleSuccessMessage(SellStatusBean value) {
                if (value != null) {
                    handlePayStatus(payBean, value);
                } else {
                    delayPayStatusQuery(payBean, orderCode);
                }
            }

            @Override
            protected void handleFailMessage(String message) {
                delayPayStatusQuery(payBean, orderCode);
            }
        });
    }

    /**
     * Passes thisIntent to the card reader only when card reading is enabled. Reader exceptions
     * are printed and do not stop the screen.
     */
    private void readCardFromIntent() {
        if (isbrushcard) {
            try {
                mReadCardTools.handleIntent(thisIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Must run after initView, because it dereferences the dialogs created there. Every listener
     * acts on the row at curSelectPos.
     */
    private void bindDialogListeners() {
        selectChildrenTicketDialog.setListener(new InsuranceCheckDialog.ConfirmListener() {
            @Override
            public void onConfirm(boolean isChecked) {
                List<PassengerBeanWrap> list = mPassengerList.getValue();
                if (isChecked) {
                    // "1" marks this passenger as bringing a child and "0" clears it. Only this
                    // row changes, and the adapter is refreshed to show it.
                    list.get(curSelectPos).passengerInnerBean.withkidsnum = "1";
                } else {
                    list.get(curSelectPos).passengerInnerBean.withkidsnum = "0";
                }

                passengerAdapter.notifyDataSetChanged();
            }
        });

        //这里 默认选中的票种只能选一张
        selectTicketDialog.setListener(new TicketSelectDialog.SelectListener() {
            @Override
            public void onSelect(OrderPrepareBean.Tickettypes tickettypes, int pos) {
                List<PassengerBeanWrap> list = mPassengerList.getValue();
                // The type objects are shared with orderPrepareBean's option list, so this loop
                // clears the flag on those shared options before the chosen one gets it.
                for (int i = 0; i < list.size(); i++)
                    list.get(i).tickettypes.isdefaultselect = "0";
                list.get(curSelectPos).tickettypes = tickettypes;
                list.get(curSelectPos).tickettypes.isdefaultselect = "1";
                // setValue fires the observer, which reprices, because the price key is built from
                // the ticket type and seat type codes, for example "1_2".
                mPassengerList.setValue(list);
                passengerAdapter.notifyDataSetChanged();
            }
        });

        selectSeatTypeDialog.setListener(new SeatSelectDialog.SelectListener() {
            @Override
            public void onSelect(OrderPrepareBean.Seattypes seattypes, int pos) {
                List<PassengerBeanWrap> list = mPassengerList.getValue();
                // Works the same way as the ticket listener: the flags live on shared seat option
                // objects, so all are cleared before the chosen one is marked, and setValue
                // reprices the order.
                for (int i = 0; i < list.size(); i++)
                    list.get(i).seattypes.isdefaultselect = "0";
                list.get(curSelectPos).seattypes = seattypes;
                list.get(curSelectPos).seattypes.isdefaultselect = "1";
                mPassengerList.setValue(list);
                passengerAdapter.notifyDataSetChanged();
            }
        });

        chk_merge_print.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ismergeprint = isChecked;
            }
        });

        chk_cash_receipts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                iscashreceipts = isChecked;
            }
        });
    }

    /**
     * Reads the stored system parameters once. When card reading is on it creates the reader,
     * whose callback opens the passenger dialog filled with the name and ID number read. Then it
     * sets the starting layout: add row shown, list hidden.
     */
    private void initReadCardTools() {
        systemParmBean = AppPreferences.getInstance().getSystemParam();
        isbrushcard = "1".equals(systemParmBean.getIsbrushcard());
        if (isbrushcard) {
            mReadCardTools = new CardReaderTools(this);
            mReadCardTools.setCardDataListener(new CardReaderCallbacks.CardDataListener() {
                @Override
                public void onCardRead(String name, String number) {
                    showPassengerDialog(name, number, "", -1, false);
                }
            });
        }

        // The merge-print option appears only when ride-pass printing is enabled ("1") and the
        // sell type passed in is "1". Any other combination hides it.
        if ("1".equals(systemParmBean.isprintridepass)
                && "1".equals(selltype)) {
            ll_print_merge.setVisibility(View.VISIBLE);
        } else {
            ll_print_merge.setVisibility(View.GONE);
        }
        ll_id_card_area_view.setVisibility(isbrushcard ? View.VISIBLE : View.GONE);
        ll_riders_add_view.setVisibility(View.VISIBLE);
        ll_list_view.setVisibility(View.GONE);
    }

    /**
     * A new MutableLiveData starts with a null value, so the check below always seeds an empty
     * list. The observer is tied to this activity's lifecycle, and the adapter is given the same
     * list instance.
     */
    private void initPassengerList() {
        mPassengerList = new MutableLiveData<>();
        if (mPassengerList.getValue() == null) {
            List<PassengerBeanWrap> passengerList = new ArrayList<>();
            mPassengerList.setValue(passengerList);
        }

        mPassengerList.observe(this, new Observer<List<PassengerBeanWrap>>() {
            @Override
            public void onChanged(List<PassengerBeanWrap> list) {
                refreshTotalPrice();
            }
        });

        passengerAdapter = new PassengerAdapter(mPassengerList.getValue());
        rv_passenger.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_passenger.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, CommonUtils.dipToPx(mContext, 10), ColorUtils.getColorRes(mContext, R.color.gray_ccc)));
        rv_passenger.setAdapter(passengerAdapter);

        passengerAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Saved before the switch, because the dialog listeners bound later act on this
                // index.
                curSelectPos = position;
                List<PassengerBeanWrap> list = mPassengerList.getValue();
                switch (view.getId()) {
                    case R.id.tv_ticket_type:
                        if (selectTicketDialog != null) {
                            List<OrderPrepareBean.Tickettypes> value = new ArrayList<>();
                            for (OrderPrepareBean.Tickettypes tickettypes : orderPrepareBean.tickettypes) {
                                // Matches by identity (==), which works because passengers hold
                                // the very objects from orderPrepareBean.tickettypes. The matching
                                // option is flagged "1" so the dialog opens with the passenger's
                                // current type selected.
                                if (tickettypes == mPassengerList.getValue().get(position).tickettypes) {
                                    tickettypes.isdefaultselect = "1";
                                } else {
                                    tickettypes.isdefaultselect = "0";
                                }
                                value.add(tickettypes);
                            }
                            selectTicketDialog.setTicketTypes(value);
                            selectTicketDialog.show();
                        }

                        break;
                    case R.id.tv_seat_type:
                        if (selectSeatTypeDialog != null) {
                            List<OrderPrepareBean.Seattypes> value = new ArrayList<>();
                            for (OrderPrepareBean.Seattypes seattypes : orderPrepareBean.seattypes) {
                                if (seattypes == mPassengerList.getValue().get(position).seattypes) {
                                    seattypes.isdefaultselect = "1";
                                } else {
                                    seattypes.isdefaultselect = "0";
                                }
                                value.add(seattypes);
                            }

                            selectSeatTypeDialog.setSeatTypes(value);
                            selectSeatTypeDialog.show();
                        }
                        break;
                    case R.id.iv_edit_passenger:
                        // Reopens the passenger dialog in edit mode with this row's values, so
                        // saving overwrites the row at curSelectPos.
                        PassengerBeanWrap.PassengerBean passengerInnerBean = list.get(curSelectPos).passengerInnerBean;
                        showPassengerDialog(passengerInnerBean.passengername,
                                passengerInnerBean.cardno,
                                passengerInnerBean.passengerphone,
                                curSelectPos, true);
                        break;
                    case R.id.iv_child_passenger:
                        if (selectChildrenTicketDialog != null) {
                            selectChildrenTicketDialog.show();
                        }

                        // The child dialog's selectable count is capped by the remaining child
                        // tickets from order-prepare data, and is applied only when that value is
                        // valid.
                        if (StringUtils.isValid(orderPrepareBean.surpluswithkidticket)) {
                            int num = Integer.parseInt(orderPrepareBean.surpluswithkidticket);
                            //设置可选张数
                            selectChildrenTicketDialog.setCount(num);
                        }
                        break;
                    case R.id.iv_delete_passenger:
                        // Removes the row, then setValue triggers the price observer. The explicit
                        // refresh below recomputes the total again with the same result.
                        list.remove(position);
                        mPassengerList.setValue(list);
                        if (mPassengerList.getValue() != null && mPassengerList.getValue().size() > 0) {
                            ll_id_card_area_view.setVisibility(View.GONE);
                            ll_list_view.setVisibility(View.VISIBLE);
                        } else {
                            ll_id_card_area_view.setVisibility(isbrushcard ? View.VISIBLE : View.GONE);
                            ll_list_view.setVisibility(View.GONE);
                        }
                        passengerAdapter.notifyDataSetChanged();
                        refreshTotalPrice();
                        break;
                }
            }
        });
        // The insurance row starts hidden here.
        ll_insurance.setVisibility(View.GONE);
    }

    @SuppressLint("HandlerLeak")
    private void loadOrderPrepare() {
        showProgressDialog();
        mPdaServer.prepareOrder(orgCode,
                routeCode,
                scheduleCode,
                departDate,
                v_choose.getSegmentId(),
                selltype,
                new ResultHandler<OrderPrepareBean>() {
                    @Override
                    protected void handleSuccessMessage(OrderPrepareBean value) {
                        dismissProgressDialog();
                        if (value == null) return;
                        orderPrepareBean = value;
                        isrealnamesystem = orderPrepareBean.isrealnamesystem;
                        //选择默认票种
                        if (orderPrepareBean.tickettypes != null && orderPrepareBean.tickettypes.size() > 0) {
                            // Keeps the first option flagged "1". If none is flagged, the loop
                            // ends on the last one. Example: flags "0","1","0" pick the second
                            // option, and "0","0","0" pick the third.
                            for (int i = 0; i < orderPrepareBean.tickettypes.size(); i++) {
                                defaultTicktTypes = orderPrepareBean.tickettypes.get(i);
                                if ("1".equals(defaultTicktTypes.isdefaultselect)) {
                                    break;
                                }
                            }
                        }

                        //选择默认席别
                        if (orderPrepareBean.seattypes != null && orderPrepareBean.seattypes.size() > 0) {
                            // The same rule applied to seat types: the first flagged "1",
                            // otherwise the last in the list.
                            for (int i = 0; i < orderPrepareBean.seattypes.size(); i++) {
                                defaultSeatTypes = orderPrepareBean.seattypes.get(i);
                                if ("1".equals(defaultSeatTypes.isdefaultselect)) {
                                    break;
                                }
                            }
                        }
                        ll_id_card_area_view.setVisibility(isbrushcard ? View.VISIBLE : View.GONE);
                        ll_riders_add_view.setVisibility(View.VISIBLE);
                        ll_list_view.setVisibility(View.VISIBLE);
                        refreshTotalPrice();
                    }

                    @Override
                    protected void handleFailMessage(String message) {
                        dismissProgressDialog();
                        MyApplication.showToast(message);
                    }
                });
    }

    /**
     * Needs at least one passenger and order-prepare data, checked in that order. It builds the
     * pay bean from order-prepare data rather than the intent extras, except for check-in code and
     * sell type. It also writes the ticket type, seat type and unit price back onto each shared
     * passenger bean before verification.
     */
    private void submitOrder() {
        if (mPassengerList.getValue() == null || mPassengerList.getValue().isEmpty()) {
            MyApplication.showToastOnMainThread("请先添加乘车人");
        } else if (orderPrepareBean == null) {
            MyApplication.showToastOnMainThread("请先选择上下车点");
        } else {
            OrderPayBean orderPayBean = new OrderPayBean();
            orderPayBean.checkincode = checkInCode;
            orderPayBean.selltype = selltype;
            orderPayBean.origindepartdate = orderPrepareBean.departdate;
            orderPayBean.schedulecode = orderPrepareBean.schedulecode;
            orderPayBean.tenantcode = AppPreferences.getInstance().getMaintenantCode();
            orderPayBean.startstationcode = orderPrepareBean.startstationcode;
            orderPayBean.endstationcode = orderPrepareBean.endstationcode;
            orderPayBean.needpayamount = ticketPrice.toString();
            orderPayBean.ismergeprint = ismergeprint;
            orderPayBean.departuretime = orderPrepareBean.departtimeval;

            List<PassengerBeanWrap> passengerList = mPassengerList.getValue();
            // Cleared first so that the bean holds exactly the current passengers in list order.
            orderPayBean.passengerlist.clear();
            for (int i = 0; i < passengerList.size(); i++) {
                passengerList.get(i).passengerInnerBean.seattype = passengerList.get(i).seattypes.seattype;
                passengerList.get(i).passengerInnerBean.tickettype = passengerList.get(i).tickettypes.tickettype;
                // Uses the same "tickettype_seattype" key as calculateTicketPrice, so each
                // passenger's price matches what was summed for the total.
                String priceKey = passengerList.get(i).tickettypes.tickettype + "_" + passengerList.get(i).seattypes.seattype;
                final String ticketprice = orderPrepareBean.pricemap.get(priceKey);
                passengerList.get(i).passengerInnerBean.ticketprice = ticketprice;
                orderPayBean.passengerlist.add(passengerList.get(i).passengerInnerBean);
            }
            checkAndPay(orderPayBean);
        }
    }

    private void confirmCashPay() {
        // Both pay buttons come through here. iscashreceipts, already set by the button, decides
        // the path in checkAndPay.
        submitOrder();
    }

    /**
     * Pauses card reading while the dialog is up. Dismissing the dialog resumes it. The dialog
     * window and keyboard listener are created once and reused. A fresh layout is inflated on
     * every call, so the click handlers capture this call's position and mode.
     */
    private void showPassengerDialog(String name, String idcard, String phone, int position, boolean addFromEdit) {
        pauseReadCard();

        if (passengerDialog == null) {
            passengerDialog = new Dialog(mContext, R.style.Dialog_fullscreen);
            final Window dialogWindow = passengerDialog.getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
            // With the window set to ADJUST_NOTHING, the keyboard listener pads the bottom of the
            // decor view by the keyboard height so the fields stay visible. Heights of 10 or less
            // count as the keyboard being closed.
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            // The returned layout listener is kept so onDestroy can unregister it.
            onGlobalLayoutListener = SoftKeyboardObserver.INSTANCE
                    .addKeyboardListener(this, new SoftKeyboardObserver.KeyboardHeightListener() {
                        @Override
                        public void onHeightChanged(int height) {
                            if (height > 10) {
                                passengerDialog.getWindow().getDecorView().setPadding(0, 0, 0, height);
                            } else {
                                passengerDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                            }
                        }
                    });
        }


        View v = mContext.getLayoutInflater().inflate(R.layout.dialog_add_order_idcard_info, null);
        EditText ed_id_card = (EditText) v.findViewById(R.id.ed_id_card);
        EditText ed_phone = (EditText) v.findViewById(R.id.ed_phone);
        EditText ed_name = (EditText) v.findViewById(R.id.ed_name);
        BLButton btn_ok = (BLButton) v.findViewById(R.id.btn_ok);
        ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
        TextView tv_sao_icon = (TextView) v.findViewById(R.id.tv_sao_icon);

        // Only valid values are filled in, so the fields start empty in add mode.
        if (StringUtils.isValid(name)) {
            ed_name.setText(name);
        }

        if (StringUtils.isValid(idcard)) {
            ed_id_card.setText(idcard);
        }
        if (StringUtils.isValid(phone)) {
            ed_phone.setText(phone);
        }

        if (addFromEdit) {
            btn_ok.setText("保存");
        } else {
            btn_ok.setText("添加");
        }

        tv_sao_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanIdCard(ed_id_card, ed_name);
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = ed_name.getText().toString();
                String id_card = ed_id_card.getText().toString();
                String phone = ed_phone.getText().toString();
                // On failure the dialog stays open with the input kept, and the validation toast
                // explains why. On success the fields are cleared and the dialog is dismissed.
                Boolean result = addPassenger(name, id_card, phone, position, addFromEdit);
                if (result) {
                    ed_id_card.setText("");
                    ed_name.setText("");
                    ed_phone.setText("");
                    passengerDialog.dismiss();
                }
            }
        });


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passengerDialog.dismiss();
            }
        });


        passengerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                resumeReadCard();
            }
        });

        // Replaces the content on each call. If the dialog is already showing it is dismissed
        // first, which fires the resume listener, and then shown again.
        passengerDialog.setContentView(v);
        if (passengerDialog.isShowing()) {
            passengerDialog.dismiss();
        }
        passengerDialog.show();
    }

    /**
     * Checks run in this order: the ID number must be exactly 18 characters, the name must be
     * non-empty, the phone must be non-empty and pass CommonUtils.isPhoneNumber, then duplicates
     * are checked. The first failure shows a toast and returns false.
     */
    private boolean validatePassenger(PassengerBeanWrap.PassengerBean passengerBean, int position, boolean addFromEdit) {

        // The length is the only ID-format check, so 17 or 19 characters are rejected while any
        // 18-character text passes here.
        if (passengerBean.cardno.length() != 18) {
            MyApplication.showToast("身份证格式错误");
            return false;
        }

        if (StringUtils.isNullOrEmpty(passengerBean.passengername)) {
            MyApplication.showToast("请输入姓名");
            return false;
        }

        if (StringUtils.isNullOrEmpty(passengerBean.passengerphone)) {
            MyApplication.showToast("请输入手机号");
            return false;
        }

        if (!CommonUtils.isPhoneNumber(passengerBean.passengerphone)) {
            MyApplication.showToast("手机号格式错误");
            return false;
        }

        List<PassengerBeanWrap> passengerBeanList = mPassengerList.getValue();

        // The duplicate check compares the exact card string with each existing passenger, and
        // only in add mode. A lower-case and an upper-case final letter count as different.
        if (!addFromEdit) {
            for (int i = 0; i < passengerBeanList.size(); i++) {
                if (passengerBeanList.get(i).passengerInnerBean.cardno.equals(passengerBean.cardno)) {
                    MyApplication.showToast("该身份证乘车人已存在!");
                    return false;
                }
            }

        } else {
            // In edit mode, the entry at position is overwritten here, after the phone checks
            // above have passed. Out-of-range positions are ignored.
            if (passengerBeanList != null) {
                if (position >= 0 && position < passengerBeanList.size()) {
                    passengerBeanList.get(position).passengerInnerBean.cardno = passengerBean.cardno;
                    passengerBeanList.get(position).passengerInnerBean.passengername = passengerBean.passengername;
                    passengerBeanList.get(position).passengerInnerBean.passengerphone = passengerBean.passengerphone;
                    mPassengerList.setValue(passengerBeanList);
                    if (passengerAdapter != null) {
                        passengerAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

        return true;
    }

    private void showCashPayConfirm() {
        // Asks for confirmation before a cash sale. Only the right-hand confirm button continues
        // to submitOrder, and cancel just closes the popup.
        new PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setTitle("确定现金支付")
                .setMessage("点击确定后，将会出票")
                .setCancelable(true)
                .addButton(new DialogButton("确定", DialogButton.ButtonPosition.Bottom_Right) {
                    @Override
                    public void onClick() {
                        confirmCashPay();
                    }
                })
                .addButton(new DialogButton("取消", DialogButton.ButtonPosition.Bottom_Left) {

                })
                .show();
    }

    /**
     * Hands thisIntent back to the reader when card reading is enabled. On the first onResume it
     * can still be null, since onResume calls this before thisIntent is assigned.
     */
    private void resumeReadCard() {
        if (isbrushcard) {
            try {
                mReadCardTools.resume(thisIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Must run before initView: loadChoosePoints needs mPdaServer, and the visibility settings
     * need isbrushcard from initReadCardTools. The departure time comes from the extra
     * "departtime" and is shown after the date with two spaces.
     */
    private void initData() {
        Intent intent = getIntent();
        orgCode = intent.getStringExtra("orgCode");
        routeCode = intent.getStringExtra("routeCode");
        scheduleCode = intent.getStringExtra("scheduleCode");
        departDate = intent.getStringExtra("departDate");
        departTime = intent.getStringExtra("departtime");
        startStationCode = intent.getStringExtra("startStationCode");
        endStationCode = intent.getStringExtra("endStationCode");
        checkInCode = intent.getStringExtra("checkInCode");
        selltype = intent.getStringExtra("selltype");
        tv_schedule_code.setText(scheduleCode);
        tv_depart_time.setText(departDate + "  " + departTime);

        if (mPdaServer == null) {
            mPdaServer = new HandSaleApi();
        }
        initReadCardTools();
    }

    private void initView() {
        v_choose = findViewById(R.id.v_choose);
        // isReset means the segment choice was cleared. The prepare data is dropped, all passenger
        // rows are hidden, and the price shows "--". Any other event reloads order-prepare data
        // for the segment now chosen.
        v_choose.setCallBack(new ChoosePointAdapter.CallBack() {
            @Override
            public void monitorPriceEvent(boolean isReset, ChoosePointBean.Routevias.Endstations end) {
                if (isReset) {
                    orderPrepareBean = null;
                    ll_id_card_area_view.setVisibility(View.GONE);
                    ll_riders_add_view.setVisibility(View.GONE);
                    ll_list_view.setVisibility(View.GONE);
                    refreshTotalPrice();
                } else {
                    loadOrderPrepare();
                }
            }
        });
        loadChoosePoints();
        selectInsuranceDialog = new InsuranceDialog(mContext);
        selectTicketDialog = new TicketSelectDialog(mContext);
        selectSeatTypeDialog = new SeatSelectDialog(mContext);
        selectChildrenTicketDialog = new InsuranceCheckDialog(mContext);
        initPassengerList();
    }

    private void pauseReadCard() {
        if (isbrushcard) {
            try {
                mReadCardTools.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows "--" until order-prepare data exists, because prices come from its price map.
     */
    private void refreshTotalPrice() {
        if (orderPrepareBean == null) {
            tv_price.setText("--");
        } else {
            calculateTicketPrice();
        }
    }

    /**
     * Starts from zero so repeated calls don't accumulate. For each passenger it looks up the
     * price by "tickettype_seattype" and adds it, plus the selected insurance premium once per
     * passenger when one is set. Example: prices "35.50" and "20" with no insurance give 55.50.
     */
    private void calculateTicketPrice() {
        ticketPrice = new BigDecimal(0);
        BigDecimal insurance_money = new BigDecimal(0);
        List<PassengerBeanWrap> passengerList = mPassengerList.getValue();

        if (passengerList.size() > 0) {
            for (int i = 0; i < passengerList.size(); i++) {
                PassengerBeanWrap passengerBean = passengerList.get(i);
                String priceKey = passengerBean.tickettypes.tickettype + "_" + passengerBean.seattypes.seattype;
                // Every ticket and seat combination in use needs an entry in the price map,
                // because new BigDecimal throws on a null string.
                String ticketprice = orderPrepareBean.pricemap.get(priceKey);
                BigDecimal decimal = new BigDecimal(ticketprice);
                ticketPrice = ticketPrice.add(decimal);
                if (selectInsureInfo != null) {
                    BigDecimal bigDecimal = new BigDecimal(selectInsureInfo.premium);
                    ticketPrice = ticketPrice.add(bigDecimal);
                }
            }
            String s = BigDecimalUtils.stripTrailingZeros(ticketPrice);
            tv_price.setText(s);
        } else {
            tv_price.setText("--");
        }
    }

    /**
     * Requests the camera permission (request code 1105) before opening the photo screen. The
     * activity result fills the ID and name fields only when the returned intent has "cancel" set
     * to true and carries identity data. With "cancel" true but no data, an alert is shown.
     */
    private void scanIdCard(EditText ed_id_card, EditText ed_name) {
        Intent intent = new Intent(this, PreTakePhotoActivity.class);
        intent.putExtra("name", "sfzzm");
        String camera_msg = mContext.getString(R.string.camera_msg);
        String camera_title = mContext.getString(R.string.camera_title);
        PermissionManager.getInstance().setRequestCode(1105)
                .setAlertInfo(new PermissionAlertInfo(camera_title, camera_msg))
                .setPermissions(Manifest.permission.CAMERA)
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode) {
                        super.onGranted(requestCode);
                        ActivityResultKt.startIntentForResult(mContext, intent, "", new Function1<Intent, Unit>() {
                            @Override
                            public Unit invoke(Intent resultIntent) {
                                if (resultIntent != null) {
                                    CertificateDataBean certificateDataBean = (CertificateDataBean) resultIntent.getSerializableExtra(CaptureActivity.Companion.getRESULT_IDENTITY_DATA());
                                    Boolean isCancel = resultIntent.getBooleanExtra("cancel", false);
                                    if (isCancel) {
                                        if (certificateDataBean != null) {
                                            ed_id_card.setText(certificateDataBean.idcardno);
                                            ed_name.setText(certificateDataBean.name);
                                        } else {
                                            showAlert("获取图片信息失败！");
                                        }
                                    }
                                }
                                return null;
                            }

                        });
                    }

                    @Override
                    public void onDenied(int requestCode, @NonNull List<String> deniedList) {
                        super.onDenied(requestCode, deniedList);
                        MyApplication.showToastOnMainThread("相机权限被拒绝!");
                    }
                })
                .request();
    }

    /**
     * Sends the order to the server for verification with the same fields createOrder uses. A true
     * result continues to cash order creation or to the scan-pay screen, which receives the pay
     * bean, and this screen then finishes. A false result only closes the progress dialog.
     */
    private void checkAndPay(OrderPayBean payBean) {
        if (mPdaServer == null) {
            mPdaServer = new HandSaleApi();
        }
        showProgressDialog();
        mPdaServer.verifyOrder(payBean.tenantcode,
                payBean.schedulecode,
                payBean.origindepartdate,
                payBean.checkincode,
                payBean.startstationcode,
                payBean.endstationcode,
                payBean.needpayamount,
                JsonUtils.toJson(payBean.passengerlist),
                payBean.selltype
                , new ResultHandler<Boolean>() {
                    @Override
                    protected void handleSuccessMessage(Boolean value) {
                        dismissProgressDialog();
                        if (value) {
                            if (iscashreceipts) {
                                createOrder(payBean);
                            } else {
                                Intent intent = new Intent(RealNameApplyOrderActivity.this, ScanPayActivity.class);
                                intent.putExtra("orderPayBean", payBean);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }

                    @Override
                    protected void handleFailMessage(String message) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(message);
                    }
                });
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // The layout must be set before initData, which writes to the schedule and time text
        // views.
        setContentView(R.layout.activity_real_name_order_view);
        setTitleWithButtons("填写订单", R.drawable.back_btn, 0);

        initData();
        initView();
        bindDialogListeners();
    }

    /**
     * Pay sets the non-cash flag and submits at once. Cash pay sets the cash flag and asks for
     * confirmation first.
     */
    @Override
    public void setListenerAction(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                iscashreceipts = false;
                confirmCashPay();
                break;

            case R.id.btn_cash_pay:
                iscashreceipts = true;
                showCashPayConfirm();
                break;

            case R.id.ll_addition:
                showAddPassengerDialog();
                break;

            case R.id.ll_insurance: {
                if (selectInsuranceDialog != null) {
                    selectInsuranceDialog.show();
                    // Reads the insurance options from order-prepare data, so this branch needs it
                    // to be loaded. The dialog is shown first, and the list is passed only when
                    // non-empty, together with the explanation URL.
                    List<OrderPrepareBean.InsuranceInfos> value = orderPrepareBean.insuranceInfos;
                    if (value != null && value.size() > 0) {
                        selectInsuranceDialog.setInsurances(orderPrepareBean.insuranceInfos, orderPrepareBean.explanationurl);
                    }
                }
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Non-null only if the passenger dialog was ever built, since that is where the keyboard
        // listener is registered.
        if (onGlobalLayoutListener != null) {
            SoftKeyboardObserver.INSTANCE.removeKeyboardListener(this, onGlobalLayoutListener);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Kept so that later resumes hand the reader this same intent.
        thisIntent = intent;
        readCardFromIntent();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseReadCard();
        // Stops polling and card reading while the screen is not in the foreground.
        isPageStop = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeReadCard();
        isPageStop = false;
        // When the activity was started by an NFC tech discovery, the launching intent is read
        // once. After that thisIntent is non-null, so later resumes don't read it again.
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(getIntent().getAction())) {
            if (thisIntent == null) {
                thisIntent = getIntent();
                readCardFromIntent();
            }
        }
    }
}
