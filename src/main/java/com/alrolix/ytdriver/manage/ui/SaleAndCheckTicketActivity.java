/*
 * Shows the sold, unchecked and checked tickets of one schedule as switchable tabs, and lets the
 * user check or uncheck a ticket, assign a shuttle, and print or reprint an invoice on a paired
 * Bluetooth printer. Intent extras supply the request parameters and the starting tab.
 * loadCheckDetails fetches a SellCheckDetailResult into mResult, rebuilds tabList from the showtab
 * flags, lays out the tab indicator and calls selectTab(tag) to fill the list. Every successful
 * server action ends by calling loadCheckDetails again. Printing fetches a template into
 * printBean, reports the print to the server, then connects to mBluetooth with print type 2;
 * onSocketConnected writes printBean and reloads.
 */
package com.alrolix.ytdriver.manage.ui;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.DisplayUtils;
import com.alrolix.ytdriver.app.util.RecycleViewDivider;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.LazySearchEditText;
import com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty;
import com.alrolix.ytdriver.app.view.TipDialog;
import com.alrolix.ytdriver.bluetoothprint.bean.PrintPage;
import com.alrolix.ytdriver.bluetoothprint.ui.BasePrintActivity;
import com.alrolix.ytdriver.bluetoothprint.ui.BluetoothListActivity;
import com.alrolix.ytdriver.handsale.adapter.CheckTicketOrgAdapter;
import com.alrolix.ytdriver.handsale.bean.OrgBean;
import com.alrolix.ytdriver.manage.adapter.DialogMangerTrafficAdapter;
import com.alrolix.ytdriver.manage.adapter.SaleCheckDetailsAdapter;
import com.alrolix.ytdriver.manage.bean.CheckTicketResult;
import com.alrolix.ytdriver.manage.bean.OrderButton;
import com.alrolix.ytdriver.manage.bean.SellCheckDetailResult;
import com.alrolix.ytdriver.manage.bean.TicketlistBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.view.BLLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ta.annotation.TAInject;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.config.AppPreferences;
import popup.PopupDialog;
import bluetooth.BluetoothHelper;
import printer.PrinterWriter;
import app.service.DriverApi;
import app.tts.VoicePlayer;

/**
 * 售检票详情
 */
public class SaleAndCheckTicketActivity extends BasePrintActivity {

    @TAInject
    private TextView tv_top_sold_num;
    @TAInject
    private TextView tv_top_non_checked_num;
    @TAInject
    private TextView tv_top_checked_num;
    @TAInject
    private BLLinearLayout view_lineation;
    @TAInject
    private RecyclerViewWithEmpty rv_input_check;
    @TAInject
    private SmartRefreshLayout sm_refresh;
    @TAInject
    private View v_empty;

    private View v_top_sold, v_top_non_checked, v_top_checked;
    private LazySearchEditText et_input;
    private RecyclerView rv_choice_data;
    private View ll_subhead;//头部包裹view

    /**
     * Taken from the "departdate" and "schedulecode" extras and sent with the detail, station list
     * and check-in requests.
     */
    private String origindepartdate, schedulecode;//日期时间 班次ID
    private String checkincode;//检票口编号(接口用)
    private String tenantcode;//租户ID(接口用)
    private String stationcode;//站级菜单ID(接口用)
    /**
     * Set from tagCheck ("1" gives "20", "2" gives "21"), otherwise left null, and sent as the
     * first argument of getSellCheckDetails.
     */
    private String menuid;//操作码(接口用)
    /**
     * Read only in initIntentData, to choose the first tab shown.
     */
    private String ticketstate;//检票状态
    /**
     * "0" routes a check through checkETicket; any other value, null included, goes through
     * checkTicketByNo.
     */
    private String scheduletype;
    private DriverApi mServer = new DriverApi();
    /**
     * Half of the space left beside the indicator within one tab's width; worked example under
     * initTabIndicator.
     */
    private int offset = 0;//平移偏移量
    /**
     * Indicator width in pixels, taken from its layout params.
     */
    private int lineWidth;
    /**
     * Index in tabList where the indicator currently sits; the next animation starts from here.
     */
    private int current_index = 0;//当前选项卡下标
    private SaleCheckDetailsAdapter mTicketAdapter;
    private DialogMangerTrafficAdapter mChoiceAdapter;
    private PopupWindow mPopupWindow;
    private View view_select_pop;//选择popupWindow
    /**
     * Latest server result, replaced on every load and read by showTabData, updateRightButton and
     * onRightClick.
     */
    private SellCheckDetailResult mResult;
    private ActivityResultLauncher<Intent> intentTickettLauncher;
    /**
     * The ticket whose check button was pressed, kept here so the org picker can finish the check
     * for the same ticket.
     */
    private TicketlistBean selectTicketBean = new TicketlistBean();
    private String checkstatus;

    private List<String> choceDateList = new ArrayList<String>() {
        {
            add("未检");
            add("已检");
        }
    };
    /**
     * Also passed unchanged to uncheckTickets.
     */
    private String tagCheck;
    /**
     * Filled only when the station list has more than one entry; a size above one makes checking
     * go through the picker.
     */
    private List<OrgBean> orgList = new ArrayList<>();
    /**
     * Starts as an empty bean; its orgcode is sent with both check requests and is replaced when
     * the user picks an org.
     */
    private OrgBean targetOrg = new OrgBean();
    /**
     * Holds one of the three tab keys and survives reloads, so each load reopens the tab that was
     * last selected.
     */
    public String tag = "1";//当前展示（从1开始）

    /**
     * Template fetched by loadTicketAndPrint and written to the printer in onSocketConnected.
     */
    private PrintPage printBean = null;
    /**
     * Paired device whose address matches the stored one; set by isPrinterReady and used by
     * printOrChooseDevice.
     */
    private BluetoothDevice mBluetooth = null;
    /**
     * These keys are the values of tag and the entries of tabList.
     */
    public static final String SOLD_KEY = "1";
    public static final String NO_CHECKED_KEY = "2";
    public static final String CHECKED_KE = "3";
    private TipDialog mRemarksDetailsDialog;
    /**
     * Keys of the visible tabs in display order, rebuilt on every load; its size sets the
     * indicator geometry and indexOf gives the indicator position.
     */
    private List<String> tabList = new ArrayList<>();

    public SaleAndCheckTicketActivity() {
        super();

        // Registered at construction, before the activity starts, as the result API requires; the
        // returned result is ignored and any return triggers a reload.
        intentTickettLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onTicketListResult
        );
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // Extras are read before the first load because the request parameters and tag come from
        // them.
        initIntentData();

        setContentView(2131493013);
        initView();
        initTabIndicator();
        // Both requests run at the same time; until the station list arrives orgList is empty, so
        // a check made meanwhile skips the picker.
        loadCheckDetails();
        loadOrgList();
    }

    private void initIntentData() {
        setTitleWithButtons("售检票详情", 2131230826, 0);
        if (getIntent().hasExtra("tagCheck")) {
            tagCheck = getIntent().getStringExtra("tagCheck");
            // Any other tagCheck value leaves menuid null.
            if ("1".equals(tagCheck)) {
                menuid = "20";
            }
            if ("2".equals(tagCheck)) {
                menuid = "21";
            }
        }
        stationcode = getIntent().getStringExtra("stationcode");
        origindepartdate = getIntent().getStringExtra("departdate");
        schedulecode = getIntent().getStringExtra("schedulecode");
        checkincode = getIntent().getStringExtra("checkincode");
        tenantcode = getIntent().getStringExtra("tenantcode");
        ticketstate = getIntent().getStringExtra("ticketstate");
        scheduletype = getIntent().getStringExtra("scheduletype");
        // States "3", "4" and "5" all open the checked tab, for example "4" becomes tag "3"; any
        // other valid state is used as the tag itself, and a missing one opens the sold tab.
        if (StringUtils.isValid(ticketstate)) {
            if ("3".equals(ticketstate) || "4".equals(ticketstate) || "5".equals(ticketstate)) {
                tag = "3";
            } else {
                tag = ticketstate;
            }
        } else {
            tag = "1";
        }
    }

    @Override
    protected void onRightClick(TextView btnRight) {
        // Sends the current unchecked list to the one-click check screen; coming back reloads the
        // details through the launcher.
        Intent intent = new Intent(this, OneClickTicketCheckActivity.class);
        intent.putExtra("ticketlist", (Serializable) mResult.nocheck.ticketlist);
        intent.putExtra("tenantcode", tenantcode);
        intentTickettLauncher.launch(intent);
    }

    private void initView() {
        // Clearing or changing the search text both reload; the key itself is read from et_input
        // inside loadCheckDetails.
        et_input.setTextChangeCallBack(new LazySearchEditText.TextChangeCallBack() {
            @Override
            public void changeEmpty() {
                loadCheckDetails();
            }

            @Override
            public void changeTo(String abc) {
                loadCheckDetails();
            }
        });

        rv_input_check.setEmptyView(v_empty);
        mTicketAdapter = new SaleCheckDetailsAdapter(mContext);
        // Items are separated by a 10 dp divider.
        rv_input_check.addItemDecoration(new RecycleViewDivider(mContext, DividerItemDecoration.VERTICAL, CommonUtils.dipToPx(mContext, 10), ColorUtils.getColorRes(mContext, 2131099678)));
        rv_input_check.setAdapter(mTicketAdapter);
        mTicketAdapter.setCallBack(new SaleCheckDetailsAdapter.CallBack() {
            @Override
            public void remarksDetails(String remarks) {
                showRemarksDialog(remarks);
            }

            @Override
            public void phone(String phoneNo, int position) {
                callPhone(phoneNo);
            }

            @Override
            public void check(TicketlistBean bean, int position) {
                // Stored first because showOrgPicker completes the check later through
                // selectTicketBean.
                selectTicketBean = bean;
                // Status "0" leads to a check; any other status leads to uncheckTickets through
                // recheckTicket.
                if ("0".equals(bean.checkstatus)) {
                    // The picker appears only when more than one org was loaded; otherwise
                    // targetOrg keeps its current value.
                    if (orgList != null && orgList.size() > 1) {
                        showOrgPicker();
                    } else {
                        checkSelectedTicket();
                    }
                } else {
                    recheckTicket(bean.ticketid);
                }
            }

            @Override
            public void print(TicketlistBean bean) {
                //判断是否有可用打印机 并连接
                if (isBluetoothEnabled() && isPrinterReady()) {
                    // Mode 1 reports a first print through printInvoice before printing.
                    loadTicketAndPrint(1, bean);
                } else {
                    // Without a usable printer the device list opens and nothing prints.
                    startClassWithAnim(BluetoothListActivity.class);
                }
            }

            @Override
            public void assignShuttle(TicketlistBean bean, String shuttleCode) {
                if (mServer == null) mServer = new DriverApi();
                mServer.assignShuttle(tenantcode, shuttleCode, bean.ordercode, new ResultHandler<String>() {
                    @Override
                    protected void handleSuccessMessage(String result) {
                        // Reload so the list shows the new shuttle.
                        loadCheckDetails();
                    }

                    @Override
                    protected void handleFailMessage(String reMsg) {
                        MyApplication.showToastOnMainThread(reMsg);
                    }
                });

            }

            @Override
            public void againPrint(TicketlistBean bean) {
                //判断是否有可用打印机 并连接
                if (isBluetoothEnabled() && isPrinterReady()) {
                    // Mode 2 reports a reprint through reprintInvoice before printing.
                    loadTicketAndPrint(2, bean);
                } else {
                    startClassWithAnim(BluetoothListActivity.class);
                }
            }
        });
        rv_input_check.setVisibility(View.VISIBLE);
        sm_refresh.setEnableRefresh(true);
        // Each pull reloads the details, see onRefresh.
        sm_refresh.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
    }

    //初始化选项卡下划线
    private void initTabIndicator() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                view_lineation.getLayoutParams();
        lineWidth = params.width;
        DisplayMetrics dm = new DisplayMetrics();

        DisplayUtils.getDefaultDisplay(this).getMetrics(dm);

        int screenW = dm.widthPixels;
        // With screen width 1080 and lineWidth 60, three tabs give (360 - 60) / 2 = 150 and two
        // tabs give (540 - 60) / 2 = 240; one or zero tabs also divide by 3.
        offset = (screenW / (tabList.size() == 2 ? 2 : 3) - lineWidth) / 2;

        if (tabList.size() == 2) {
            // Centers the indicator under the first of two tabs: 1080 / 4 - 30 = 240; with three
            // tabs the margin from the layout stays.
            params.leftMargin = screenW / 4 - lineWidth / 2;
        }
        if (tabList.size() == 1) {
            // A single tab puts the indicator at the screen center, 540 - 30 = 510 for the example
            // width.
            params.leftMargin = screenW / 2 - lineWidth / 2;
        }
    }

    private void checkSelectedTicket() {
        // Reached directly or after an org is picked, so targetOrg is already set when either
        // request is built.
        if ("0".equals(scheduletype)) {
            checkETicket(selectTicketBean);
        } else {
            checkTicketByNo(selectTicketBean.eticketno);
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadCheckDetails();
        // The refresh animation is closed after 1000 ms whether or not the request has returned.
        sm_refresh.finishRefresh(1000);
    }

    private void onTicketListResult(ActivityResult result) {
        loadCheckDetails();
    }

    private void submitReprint(String ticketid) {
        // The server records the reprint first; the printer is only contacted on success.
        mServer.reprintInvoice(tenantcode, ticketid, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String result) {
                printOrChooseDevice();
            }

            @Override
            protected void handleFailMessage(String reMsg) {
                MyApplication.showToastOnMainThread(reMsg);
            }
        });
    }

    private void submitPrint(String ticketid) {
        mServer.printInvoice(tenantcode, ticketid, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String result) {
                // Printing starts only after the server accepts the print.
                printOrChooseDevice();
            }

            @Override
            protected void handleFailMessage(String reMsg) {
                MyApplication.showToastOnMainThread(reMsg);
            }
        });
    }

    // tag: 1 打印, 2 重打
    private void loadTicketAndPrint(int tag, TicketlistBean bean) {
        // The template is stored in printBean before print or reprint is reported and the printer
        // connected, so onSocketConnected writes the template for this ticket.
        mServer.getInvoicePrintTemplate(tenantcode, bean.ticketid,
                new ResultHandler<PrintPage>() {
                    @Override
                    protected void handleSuccessMessage(PrintPage page) {
                        // A null template stops here: nothing is reported and nothing prints.
                        if (page == null)
                            return;

                        printBean = page;
                        if (tag == 1) {
                            submitPrint(bean.ticketid);
                        } else if (tag == 2) {
                            submitReprint(bean.ticketid);
                        }
                    }

                    @Override
                    protected void handleFailMessage(String reMsg) {
                        MyApplication.showToastOnMainThread(reMsg);
                    }
                });
    }

    @Override
    public void onConnectResult(boolean isSuccess) {
        // A failed connection sends the user to pick a device again.
        if (!isSuccess) {
            startClassWithAnim(BluetoothListActivity.class);
        }
    }

    private void printOrChooseDevice() {
        if (mBluetooth != null) {
            // Type 2 is passed back in onSocketConnected, the only type that writes a page.
            connectDevice(mBluetooth, 2);
        } else {
            startClassWithAnim(BluetoothListActivity.class);
        }
    }

    @Override
    public void onSocketConnected(BluetoothSocket socket, int printType) {
        if (printType == 2) {
            try {
                // Text is encoded as GBK for the printer.
                PrinterWriter wr = new PrinterWriter(socket.getOutputStream(), "GBK");
                writePrintPage(wr, printBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The reload runs on the UI thread because it updates views; it also runs when writing
            // threw.
            runOnUiThread(() -> {
                onPrintFinished();
            });
        }
    }

    private void onPrintFinished() {
        loadCheckDetails();
    }

    /**
     * 判断蓝牙打印机是否存在
     */
    private boolean isPrinterReady() {
        // On Android 12 and later, Bluetooth connect permission is required before paired devices
        // are read.
        if (isAndroid12OrLater() && !hasConnectPermission()) {
            return false;
        }

        String address = AppPreferences.getInstance().getBluetoothAddress();
        // A stored address of "unknown" counts as no saved printer.
        if (!StringUtils.isValid(address) || "unknown".equals(address)) {
            return false;
        }

        // Cleared first so a device found by an earlier call is not reused; the loop keeps the
        // last paired device with the stored address.
        mBluetooth = null;
        for (BluetoothDevice dev : BluetoothHelper.getPairedDevices()) {
            if (address.equals(dev.getAddress())) {
                mBluetooth = dev;
            }
        }

        return mBluetooth != null; //曾经连接过？
    }

    private void writePrintPage(PrinterWriter wr, PrintPage page) throws IOException {
        // Order matters: init, top blank lines, each row with its spacing, alignment and columns,
        // then bottom blank lines.
        wr.init();
        wr.printBlankLines(page.topblanks);//顶部空白
        for (int i = 0; i < page.rows.size(); i++) {
            PrintPage.PrintRow row = page.rows.get(i);
            // A linespace of -1 keeps the current spacing.
            if (row.linespace != -1)
                wr.setLineSpacing(row.linespace);
            wr.setAlignment(row.alignment);
            for (int j = 0; j < row.colunmns.size(); j++) {
                PrintPage.PrintColumn col = row.colunmns.get(j);
                // Content type 1 prints text; any other type prints spaces, contentlength of "4"
                // with lentype 0 gives four spaces and any other lentype gives none.
                if (col.contenttype == 1) {
                    wr.printText(col.content);
                } else {
                    int len = col.lentype == 0
                            ? Integer.parseInt(col.contentlength) : 0;
                    wr.printSpaces(len);
                }
            }
            // Blank lines after each row come from the row itself.
            wr.printBlankLines(row.afterblanklines);
        }
        wr.printBlankLines(page.bottomblanks);//底部空白
    }

    @Override
    public void setListenerAction(View view) {
        switch (view.getId()) {
            case 2131298002://已检
                // tag is stored before switching so the next reload returns to this tab.
                this.tag = CHECKED_KE;
                selectTab(CHECKED_KE);
                break;
            case 2131298004://未检
                this.tag = NO_CHECKED_KEY;
                selectTab(NO_CHECKED_KEY);
                break;
            case 2131298005://已售
                this.tag = SOLD_KEY;
                selectTab(SOLD_KEY);
                break;
        }
    }

    /**
     * 选中展示数据
     */
    public void selectTab(String tag) {
        switch (tag) {
            case SOLD_KEY:
                // The selected tab gets one text color and the other two a second one; the
                // indicator moves to the tab's position in tabList, not to a fixed slot.
                tv_top_sold_num.setTextColor(ColorUtils.getColorRes(mContext, 2131099712));
                tv_top_non_checked_num.setTextColor(ColorUtils.getColorRes(mContext, 2131099741));
                tv_top_checked_num.setTextColor(ColorUtils.getColorRes(mContext, 2131099741));
                moveTabIndicator(tabList.indexOf(SOLD_KEY));
                showTabData(tag);
                break;
            case NO_CHECKED_KEY:
                tv_top_sold_num.setTextColor(ColorUtils.getColorRes(mContext, 2131099741));
                tv_top_non_checked_num.setTextColor(ColorUtils.getColorRes(mContext, 2131099712));
                tv_top_checked_num.setTextColor(ColorUtils.getColorRes(mContext, 2131099741));
                moveTabIndicator(tabList.indexOf(NO_CHECKED_KEY));
                showTabData(tag);
                break;
            case CHECKED_KE:
                tv_top_sold_num.setTextColor(ColorUtils.getColorRes(mContext, 2131099741));
                tv_top_non_checked_num.setTextColor(ColorUtils.getColorRes(mContext, 2131099741));
                tv_top_checked_num.setTextColor(ColorUtils.getColorRes(mContext, 2131099712));
                moveTabIndicator(tabList.indexOf(CHECKED_KE));
                showTabData(tag);
                break;
        }
    }

    /**
     * 下划线移动
     *
     * @param i 每一个tabview的index，从0开始
     */
    private void moveTabIndicator(int i) {
        // Distance between adjacent tab centers, equal to the width of one tab: 150 * 2 + 60 = 360
        // in the three-tab example.
        int one = offset * 2 + lineWidth;// 页卡1 -> 页卡2 偏移量
        // Moving from index 0 to index 2 with a step of 360 animates from 0 to 720 pixels.
        float from = current_index * one, to = one * i;
        Animation animation = new TranslateAnimation(from, to, 0, 0);
        animation.setFillAfter(true);//设置动画在最后一帧时停留
        int dis = Math.abs(i - current_index);
        // 200 ms for each tab crossed, so a two-tab jump takes 400 ms and staying on the same tab
        // still takes 200 ms.
        animation.setDuration(200 * (dis > 0 ? dis : 1));//设置动画持续时间/毫秒
        view_lineation.startAnimation(animation);
        // Saved so the next move starts where this one ends.
        current_index = i;
    }

    private void loadCheckDetails() {
        if (mServer == null)
            mServer = new DriverApi();
        // The trimmed search text filters the server query; empty text sends an empty key.
        String key = et_input.getText().toString().trim();
        mServer.getSellCheckDetails(
                menuid, key, origindepartdate,
                schedulecode, checkincode, tenantcode, stationcode, new ResultHandler<SellCheckDetailResult>() {
                    @Override
                    protected void handleSuccessMessage(SellCheckDetailResult sellCheckDetailResult) {
                        mResult = sellCheckDetailResult;

                        // A null result clears the list and leaves tabs and indicator as they
                        // were.
                        if (mResult == null) {
                            mTicketAdapter.setList(null);
                            return;
                        }

                        // Tabs are rebuilt in the fixed order sold, unchecked, checked; a showtab
                        // of "0" hides that tab and keeps it out of tabList.
                        tabList.clear();
                        ll_subhead.setVisibility(View.VISIBLE);
                        view_lineation.setVisibility(View.VISIBLE);
                        if ("0".equals(mResult.sell.showtab)) {
                            tv_top_sold_num.setVisibility(View.GONE);
                        } else {
                            tabList.add(SOLD_KEY);
                            // Label shows the count, for example 已售(12人).
                            tv_top_sold_num.setText(new StringBuffer().append("已售(").append(mResult.sell.ticketnum).append("人)"));
                        }
                        if ("0".equals(mResult.nocheck.showtab)) {
                            tv_top_non_checked_num.setVisibility(View.GONE);
                        } else {
                            tabList.add(NO_CHECKED_KEY);
                            tv_top_non_checked_num.setText(new StringBuffer().append("未检(").append(mResult.nocheck.ticketnum).append("人)"));
                        }
                        if ("0".equals(mResult.check.showtab)) {
                            tv_top_checked_num.setVisibility(View.GONE);
                        } else {
                            tabList.add(CHECKED_KE);
                            tv_top_checked_num.setText(new StringBuffer().append("已检(").append(mResult.check.ticketnum).append("人)"));
                        }

                        // Runs after tabList is complete because indicator geometry and indexOf in
                        // selectTab depend on the new tab list.
                        updateRightButton();
                        initTabIndicator();
                        selectTab(tag);
                    }

                    @Override
                    protected void handleFailMessage(String reMsg) {
                        // On failure the list is cleared and the empty view shown along with the
                        // server message.
                        if (mTicketAdapter != null)
                            mTicketAdapter.setList(null);
                        v_empty.setVisibility(View.VISIBLE);
                        MyApplication.showToastOnMainThread(reMsg);
                    }
                });
    }

    private void loadOrgList() {
        mServer.getStationList(tenantcode, schedulecode, origindepartdate, checkincode, new ResultHandler<List<OrgBean>>() {
            @Override
            protected void handleSuccessMessage(List<OrgBean> organizations) {
                // A list of one or no orgs leaves orgList empty, so checks go straight to the
                // server without a picker.
                if (organizations != null && organizations.size() > 1) {
                    orgList.addAll(organizations);
                }
            }

            @Override
            protected void handleFailMessage(String reMsg) {

            }
        });
    }

    private void updateRightButton() {
        // Only the first button is looked at; a code other than "fullcheck" leaves the button's
        // visibility unchanged.
        List<OrderButton> buttons = mResult.buttonlist;
        if (buttons.size() == 0) {
            btn_right.setVisibility(View.INVISIBLE);
        } else if ("fullcheck".equals(buttons.get(0).code)) {
            btn_right.setCompoundDrawablesWithIntrinsicBounds(2131231108, 0, 0, 0);
            btn_right.setVisibility(View.VISIBLE);
        }
    }

    private void showOrgPicker() {
        View content = View.inflate(mContext, 2131493110, null);
        RecyclerView rvList = content.findViewById(2131297266);
        rvList.addItemDecoration(new RecycleViewDivider(mContext, DividerItemDecoration.VERTICAL, CommonUtils.dipToPx(mContext, 10), ContextCompat.getColor(mContext, 2131099805)));
        BaseQuickAdapter<OrgBean, BaseViewHolder> rvAdapter = new CheckTicketOrgAdapter(mContext, orgList);
        rvList.setAdapter(rvAdapter);
        // Not cancelable from outside, so only the close icon or choosing an org closes it.
        PopupDialog dialog = new PopupDialog.Builder(mContext)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setBackgroundRes(android.R.color.transparent)
                .setTitle("检票机构")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setContentView(content).build();
        dialog.show();
        ImageView ivClose = content.findViewById(2131296669);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        rvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // targetOrg is set before the check so its orgcode goes into the request.
                targetOrg = orgList.get(position);
                checkSelectedTicket();
                dialog.dismiss();
            }
        });
    }

    private void showRemarksDialog(String remarks) {
        // The dialog is built once and then reused, showing the new remarks on each later call.
        if (mRemarksDetailsDialog == null) {

            mRemarksDetailsDialog = new TipDialog(mContext, "备注", remarks, new String[]{"知道了"}, new View.OnClickListener[]{
                    view -> dismissRemarksDialog(view)
            });
            mRemarksDetailsDialog.show();
        } else {
            if (mRemarksDetailsDialog != null)
                mRemarksDetailsDialog.show("备注", remarks);
        }
    }

    private void dismissRemarksDialog(View v) {
        if (mRemarksDetailsDialog != null)
            mRemarksDetailsDialog.dismiss();
    }

    private void recheckTicket(String ticketid) {
        if (mServer == null)
            mServer = new DriverApi();
        showProgressDialog();
        // tagCheck is sent with the ticket id; on success the details reload and the server
        // message is shown and spoken.
        mServer.uncheckTickets(tagCheck, ticketid, tenantcode, new ResultHandler<String>() {
            @Override
            protected void handleSuccessMessage(String message) {
                dismissProgressDialog();
                loadCheckDetails();
                MyApplication.showToastOnMainThread(message);
                VoicePlayer.getInstance().speak(message);
            }

            @Override
            protected void handleFailMessage(String reMsg) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(reMsg);
            }
        });
    }

    private void checkETicket(TicketlistBean bean) {
        if (mServer == null)
            mServer = new DriverApi();
        showProgressDialog();
        // Checks through the gate with date, schedule, gate code, the ticket's start station and
        // the chosen org.
        mServer.checkTicketByCheckin(bean.eticketno, tenantcode, origindepartdate, schedulecode, checkincode,
                bean.startstationcode, targetOrg.orgcode, new ResultHandler<CheckTicketResult>() {
                    @Override
                    protected void handleSuccessMessage(CheckTicketResult response) {
                        dismissProgressDialog();
                        // The server's text prompt is shown and its voice prompt is spoken before
                        // the list reloads.
                        MyApplication.showToastOnMainThread(response.data.textprompt);
                        VoicePlayer.getInstance().speak(response.data.voiceprompt);
                        loadCheckDetails();
                    }

                    @Override
                    protected void handleFailMessage(String reMsg) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(reMsg);
                    }
                });
    }

    private void checkTicketByNo(String eticketNo) {
        if (mServer == null)
            mServer = new DriverApi();
        showProgressDialog();
        // Checks by e-ticket number with only the tenant and the chosen org.
        mServer.checkTicketByEticket(eticketNo,
                tenantcode,  targetOrg.orgcode,
                new ResultHandler<CheckTicketResult>() {

                    @Override
                    protected void handleSuccessMessage(CheckTicketResult response) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(response.data.textprompt);
                        VoicePlayer.getInstance().speak(response.data.voiceprompt);
                        loadCheckDetails();
                    }

                    @Override
                    protected void handleFailMessage(String reMsg) {
                        dismissProgressDialog();
                        MyApplication.showToastOnMainThread(reMsg);
                    }
                });
    }

    /**
     * 数据展示
     *
     * @param code 展示tab
     */
    private void showTabData(String code) {
        // Each tab shows its own list from mResult; a missing result, section or list shows the
        // empty view instead.
        switch (code) {
            case SOLD_KEY: {
                if (mResult == null || mResult.sell == null || mResult.sell.ticketlist == null) {
                    mTicketAdapter.setList(null);
                    v_empty.setVisibility(View.VISIBLE);
                } else {
                    v_empty.setVisibility(View.GONE);
                    mTicketAdapter.setList(mResult.sell.ticketlist);
                }
                break;
            }
            case NO_CHECKED_KEY: {
                if (mResult == null || mResult.nocheck == null || mResult.nocheck.ticketlist == null) {
                    mTicketAdapter.setList(null);
                    v_empty.setVisibility(View.VISIBLE);
                } else {
                    v_empty.setVisibility(View.GONE);
                    mTicketAdapter.setList(mResult.nocheck.ticketlist);
                }
                break;
            }
            case CHECKED_KE: {
                if (mResult == null || mResult.check == null || mResult.check.ticketlist == null) {
                    mTicketAdapter.setList(null);
                    v_empty.setVisibility(View.VISIBLE);
                } else {
                    v_empty.setVisibility(View.GONE);
                    mTicketAdapter.setList(mResult.check.ticketlist);
                }
                break;
            }
        }


    }
}
