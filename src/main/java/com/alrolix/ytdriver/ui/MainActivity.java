/*
 * Home screen that shows a five-column grid of menu entries loaded from DispatchApi, puts
 * unread-count badges on those entries and on the title bar buttons, and pops up order dialogs
 * when order numbers arrive through two Handlers registered in HandlerRegistry. initData2 calls
 * initView before loadMenus, so the adapter, layout manager and refresh listener exist before the
 * menu result arrives. loadSystemParams uses mHandPdaServer, which only loadMenus creates, so that
 * order must stay. Badge counts are reloaded on resume, on pull-to-refresh and in
 * onActionReceived. An order number goes from a Handler message to loadOrder, which fetches the
 * OrderInfo and shows an OrderPopupWindow on whichever activity is on top of the stack; confirming
 * there calls acceptOrder.
 */
package com.alrolix.ytdriver.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebStorage;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.service.FloatWindowService;
import com.alrolix.ytdriver.app.service.LoactionService;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.ui.TransparentWebBrowseActivity;
import com.alrolix.ytdriver.app.util.ExitHelper;
import com.alrolix.ytdriver.app.util.LocationHelper;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.badgeview.Badge;
import com.alrolix.ytdriver.app.view.badgeview.QBadgeView;
import com.alrolix.ytdriver.handsale.bean.SystemParmBean;
import com.alrolix.ytdriver.taxi.bean.OrderInfo;
import com.alrolix.ytdriver.taxi.ui.DriverClientHomeActivity;
import com.alrolix.ytdriver.taxi.ui.OrderDetailActivity;
import com.alrolix.ytdriver.taxi.view.OrderPopupWindow;
import com.alrolix.ytdriver.ui.adapter.HomeMenuAdapter;
import com.alrolix.ytdriver.ui.bean.MenuBean;
import com.alrolix.ytdriver.ui.bean.MenuListResult;
import com.alrolix.ytdriver.ui.bean.MenuMessageNumResult;
import com.alrolix.ytdriver.user.bean.MessageStatisticResult;
import com.alrolix.ytdriver.user.bean.NeedPopupagreementResult;
import com.alrolix.ytdriver.user.ui.MessageCenterActivity;
import com.alrolix.ytdriver.user.ui.UserSelfActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ta.annotation.TAInject;

import app.tts.ActivityStackManager;
import app.tts.ServiceUtil;
import app.tts.UrlRouter;

import app.config.ApiUrls;
import app.config.AppPreferences;
import app.config.AppState;

import driverserver.DriverTaxiApi;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.dao.HandSaleApi;

import registry.HandlerRegistry;

import api.DriverApi;

import api2.DispatchApi;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 主页
 */
public class MainActivity extends BaseTranslucentActivity {
    /**
     * The TAInject annotation fills this field; initView hides it with GONE, but a click on it
     * still goes through setListenerAction to TestUIActivity.
     */
    @TAInject
    private Button btn_test;
    //首页菜单
    private SmartRefreshLayout sm_refresh;
    private RecyclerView rv_data;
    private HomeMenuAdapter mHomeMenuAdapter;
    /**
     * Two-level menu tree: each top-level MenuBean holds a menulist of items, and
     * refreshMenuBadges walks that nesting. loadMenus replaces this reference with the server list
     * instead of filling it.
     */
    private List<MenuBean> menuBeans = new ArrayList<>();

    /**
     * Created on first use by loadMenus or refreshMenuBadges, whichever runs first, and reused
     * after that.
     */
    private DispatchApi mRalvatorServer;
    /**
     * Only loadMenus creates this, and loadSystemParams calls it without a null check, so
     * loadMenus must run first.
     */
    private HandSaleApi mHandPdaServer;
    /**
     * Created on first use and shared by loadOrder and confirmOrder.
     */
    private DriverTaxiApi driverclientServer;
    private Badge mLeftBage;//头像消息
    private Badge mMessageBage;//消息中心消息

    /**
     * Starts FloatWindowService only when the overlay permission is granted and the float switch
     * preference is on. onResume and onActionReceived both call this, and a repeated startService
     * reaches the service that is already running rather than creating a second one.
     */
    private void startFloatWindowIfNeeded() {
        boolean granted = FloatWindowService.canDrawOverlays(this);
        boolean showFloat = AppPreferences.getInstance().isAppFloatSwitch();
        if (granted && showFloat) {
            Intent serviceIntent = new Intent(mContext, com.alrolix.ytdriver.app.service.FloatWindowService.class);
            startService(serviceIntent);
        }
    }

    /**
     * Fetches per-menu unread counts and copies each count onto every second-level item whose id
     * matches, in any group. It does nothing until initView has created the adapter. An item with
     * no matching entry keeps its old badgeNum. Example: an entry with id "7" and messagenum 3
     * sets badgeNum 3 on each item whose id is "7".
     */
    private void refreshMenuBadges() {
        if (mHomeMenuAdapter == null) return;
        if (mRalvatorServer == null) mRalvatorServer = new DispatchApi();
        mRalvatorServer.getMenuMessageNum(
                new ResultHandler<MenuMessageNumResult>() {
                    @Override
                    protected void handleSuccessMessage(MenuMessageNumResult result) {
                        if (result != null && result.menulist != null) {
                            for (MenuMessageNumResult.MenuMessageBean menuMessageBean : result.menulist) {
                                for (MenuBean menuBean : menuBeans) {
                                    for (MenuBean item : menuBean.menulist) {
                                        // equals is called on item.id, so every menu item must
                                        // carry a non-null id.
                                        if (item.id.equals(menuMessageBean.id)) {
                                            item.badgeNum = menuMessageBean.messagenum;
                                        }
                                    }
                                }
                            }
                            // The adapter is notified once, after all counts are applied, and only
                            // when the result and its list are non-null.
                            mHomeMenuAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void handleFailMessage(String message) {
                    }
                }
        );
    }

    /**
     * Creates both API objects if needed, then replaces menuBeans with the server list, passes it
     * to the adapter and attaches the adapter to the grid. A null result leaves the current menu
     * in place, and a failure only shows the message as a toast.
     */
    private void loadMenus() {
        if (mRalvatorServer == null) {
            mRalvatorServer = new DispatchApi();
        }
        if (mHandPdaServer == null) {
            mHandPdaServer = new HandSaleApi();
        }
        mRalvatorServer.getMenuList(new ResultHandler<MenuListResult>() {
            @Override
            protected void handleSuccessMessage(MenuListResult data) {
                if (data != null) {
                    menuBeans = data.menulist;
                    if (mHomeMenuAdapter != null) {
                        mHomeMenuAdapter.setData(menuBeans);
                    }
                    if (rv_data != null) {
                        rv_data.setAdapter(mHomeMenuAdapter);
                    }
                    mHomeMenuAdapter.notifyDataSetChanged();
                    // Badges are fetched after menuBeans is replaced, because refreshMenuBadges
                    // writes counts into whatever list menuBeans holds when its own response
                    // arrives.
                    refreshMenuBadges();
                }
            }

            @Override
            protected void handleFailMessage(String result) {
                MyApplication.showToastOnMainThread(result);
            }
        });
    }

    /**
     * Stores the fetched system parameters in AppPreferences. A failure is ignored, so whatever
     * was stored before stays in use.
     */
    private void loadSystemParams() {
        mHandPdaServer.querySystemParams(new ResultHandler<SystemParmBean>() {

            @Override
            protected void handleSuccessMessage(SystemParmBean result) {
                AppPreferences.getInstance().setSystemParam(result);
            }

            @Override
            protected void handleFailMessage(String result) {
            }
        });
    }

    /**
     * Monitor that both order handlers hold while they update the pending order number and call
     * loadOrder.
     */
    private static final String orderlock = "1";
    /**
     * Registered in HandlerRegistry under this class name. The message's obj is taken as the order
     * number, with null turned into the empty string; it is stored in mOrderNo and loaded as order
     * type 1.
     */
    Handler orderHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            synchronized (orderlock) {
                // obj must be a String or null; any other type throws ClassCastException here.
                String orderNo = (String) msg.obj;
                if (mOrderNo == null) {
                    mOrderNo = "";
                }
                if (orderNo == null) {
                    orderNo = "";
                }
                mOrderNo = orderNo;
                loadOrder(mOrderNo, 1);
            }
        }
    };

    /**
     * Same flow as orderHandler, but the number is stored in mNewOrderNo and loaded as order type
     * 2.
     */
    Handler newOrderHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            synchronized (orderlock) {
                String orderNo = (String) msg.obj;
                if (mNewOrderNo == null) {
                    mOrderNo = "";
                }
                if (orderNo == null) {
                    orderNo = "";
                }
                mNewOrderNo = orderNo;
                loadOrder(mNewOrderNo, 2);
            }
        }
    };

    /**
     * 所有待处理的订单队列
     */
    private LinkedList<OrderInfo> orderQueue = new LinkedList<>();

    /**
     * Fetches the full OrderInfo for orderNo and shows it in a popup with toDetail set to true.
     * orderType is passed on to the popup unchanged. A null OrderInfo shows nothing, and a failure
     * shows the message as a toast.
     */
    @SuppressLint("HandlerLeak")
    private void loadOrder(String orderNo, final int orderType) {//1: 新订单2：待确认新订单
        if (driverclientServer == null) {
            driverclientServer = new DriverTaxiApi();
        }
        driverclientServer.getOrderInfo(orderNo, new ResultHandler<OrderInfo>() {

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            protected void handleSuccessMessage(final OrderInfo orderInfo) {
                if (orderInfo == null) {
                    return;
                }
                showOrderPopup(orderInfo, true, orderType);
            }

            @Override
            protected void handleFailMessage(String result) {
                MyApplication.showToastOnMainThread(result);
            }
        });
    }

    /**
     * Fetches the total message count and puts it on the right button's badge. On failure the
     * badge keeps its last value.
     */
    private void loadMessageCount() {
        if (mUserser == null) {
            mUserser = new DriverApi();
        }
        mUserser.getMessageStatistics(new ResultHandler<MessageStatisticResult>() {

            @Override
            protected void handleSuccessMessage(MessageStatisticResult data) {
                if (data != null) {
                    showMessageBadge(data.count);
                }
            }

            @Override
            protected void handleFailMessage(String result) {
            }
        });
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        initView();
        loadMenus();
        loadSystemParams();
        // The privacy agreement is checked only while AppState.isRunning is false; when that flag
        // is set, no prompt is shown.
        if (!AppState.isRunning) {//启动程序时需要

            loadPrivacyAlert();
        }

    }

    /**
     * Returns at once unless isUpdateVersion is true, the same check onResume makes before
     * calling. The badge view is built once, bound to btn_left, and reused on later calls.
     */
    private void showLeftBadge() {
        boolean isNewUser = AppPreferences.getInstance().isUpdateVersion();
        if (!isNewUser) return;
        if (mLeftBage == null) {
            mLeftBage = new QBadgeView(mContext).bindTarget(btn_left).setBadgePadding(3, true)
                    .setGravityOffset(60, 25, false).setExactMode(true);
        }
        mLeftBage.setBadgeNumber(-1);
    }

    /**
     * Builds the badge on btn_right at 0 on the first call, then sets the count. Later calls
     * update that same view.
     */
    private void showMessageBadge(int count) {
        if (mMessageBage == null) {
            mMessageBage = new QBadgeView(mContext).bindTarget(btn_right).setBadgeNumber(0).setBadgePadding(3, true);
        }
        mMessageBage.setBadgeNumber(count);
    }

    private DriverApi userServer;

    /**
     * Shows a progress dialog while asking the server whether the agreement must be shown, and
     * dismisses it on both outcomes. Any needpopupagreementtype other than "0", including a null
     * one, opens TransparentWebBrowseActivity on the H5 privacy page with the tenant code as a
     * query parameter.
     */
    private void loadPrivacyAlert() {
        if (userServer == null) {
            userServer = new DriverApi();
        }
        showProgressDialog();
        userServer.needPopupAgreement("9", new ResultHandler<NeedPopupagreementResult>() {
            @Override
            protected void handleSuccessMessage(NeedPopupagreementResult data) {
                dismissProgressDialog();
                if (data != null && !"0".equals(data.needpopupagreementtype)) {
                    String url = ApiUrls.h5ServerUrl + "/public/www/ytdriver/privacy/privacy-alert.html?tenantcode=" + AppPreferences.getInstance().getMaintenantCode();
                    Intent intent = new Intent(MainActivity.this, TransparentWebBrowseActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }

            @Override
            protected void handleFailMessage(String result) {
                dismissProgressDialog();
                MyApplication.showToastOnMainThread(result);
            }
        });
    }

    /**
     * Registers both order handlers under this class name, the key that onDestroy later
     * unregisters. It then starts location, sets up the menu adapter, a five-column grid and
     * pull-to-refresh.
     */
    private void initView() {
        setTitleWithButtons(getText(2131755161), 2131231095, 2131231085);
        setContentView(2131492957);
        HandlerRegistry.registerOrderHandler(getClass().getName(), orderHandler);
        HandlerRegistry.registerNewOrderHandler(getClass().getName(), newOrderHandler);
        LocationHelper locationHelper = new LocationHelper(mContext, new LocationHelper.LocationCallback() {
            @Override
            public void onLocated(AMapLocation aMapLocation) {
                // On each location fix, the location and time services are started if
                // LoactionService is not already running.
                boolean isRunning = ServiceUtil.isServiceRunning(mContext, LoactionService.class.getName());
                if (!isRunning) {
                    MyApplication.startLocationAndTimeServices();
                }
            }

            @Override
            public void onError(String errorMessage) {
                MyApplication.showToastOnMainThread(errorMessage);
            }
        });
        locationHelper.restartLocation();
        mHomeMenuAdapter = new HomeMenuAdapter();
        mHomeMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tapped item is routed through UrlRouter only when its menuhref is valid; items
                // without a link do nothing.
                MenuBean menuBean = (MenuBean) adapter.getItem(position);
                String menuhref = menuBean.menuhref;
                if (StringUtils.isValid(menuhref)) {
                    UrlRouter.handleUrl(mContext, menuhref);
                }
            }
        });
        rv_data.setLayoutManager(new GridLayoutManager(mContext, 5));//5列
        sm_refresh.setEnableRefresh(true);
        sm_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // loadMenus already calls refreshMenuBadges when it succeeds, so one refresh can
                // fetch badge counts twice. finishRefresh(500) ends the spinner after 500 ms,
                // whether or not the requests have finished.
                loadMenus();
                loadMessageCount();
                refreshMenuBadges();
                sm_refresh.finishRefresh(500);
            }
        });
        btn_test.setVisibility(View.GONE);
    }

    @Override
    public void setListenerAction(View v) {
        switch (v.getId()) {
            case R.id.btn_test://派单测试
                startClassWithAnim(TestUIActivity.class);
                break;
        }
    }

    @Override
    protected void onLeftClick(final TextView v) {//个人中心
        startClassWithAnim(UserSelfActivity.class);
    }

    @Override
    protected void onRightClick(TextView v) {//消息
        startClassWithAnim(MessageCenterActivity.class);
    }

    /**
     * Any intent passed here reloads the message count and menu badges and checks the floating
     * window again.
     */
    @Override
    protected void onActionReceived(Intent intent) {
        loadMessageCount();
        refreshMenuBadges();
        startFloatWindowIfNeeded();
    }

    /**
     * Drops pending messages from both handlers and removes the registrations that initView made
     * under the same class-name key.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orderHandler != null) {
            orderHandler.removeCallbacksAndMessages(null);
        }
        if (newOrderHandler != null) {
            newOrderHandler.removeCallbacksAndMessages(null);
        }
        HandlerRegistry.unregister(getClass().getName());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to ExitHelper and is consumed by returning true, so the default back
        // handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ExitHelper.handleBackPress(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private String mOrderNo;
    private String mNewOrderNo;
    private DriverApi mUserser;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        // Each resume reloads the counts, clears all WebStorage data, starts the floating window
        // and MQTT service if needed, and shows the left badge after an update.
        super.onResume();
        loadMessageCount();
        refreshMenuBadges();
        WebStorage.getInstance().deleteAllData();
        ;//清除h5缓存信息
        startFloatWindowIfNeeded();
        MyApplication.startMqttServiceIfStopped(mContext);
        if (AppPreferences.getInstance().isUpdateVersion()) {//显示左侧标记
            showLeftBadge();
        }
    }

    /**
     * Shows the popup on the activity at the top of the stack, which may not be this one, and
     * stores it in that activity's mPopupWindow, replacing any earlier reference. If there is no
     * top activity the order is dropped, and a top activity that is not a BaseTranslucentActivity
     * makes the cast throw. Button position 2 accepts the order.
     */
    private void showOrderPopup(final OrderInfo orderInfo, final boolean toDetail, final int type) {
        BaseTranslucentActivity mCurActivity = (BaseTranslucentActivity) ActivityStackManager.getInstance().getTopActivity();
        if (mCurActivity == null) return;
        synchronized (orderQueue) {
            mCurActivity.mPopupWindow = new OrderPopupWindow(mCurActivity, type, orderInfo, new OrderPopupWindow.OnClickListener() {
                @Override
                public void onClick(int btnPos) {
                    if (btnPos == 2) {//确认出车
                        confirmOrder(orderInfo.getCode(), orderInfo.getOrderusetimetype());
                    }
                }
            });
            // The popup is anchored to the top activity's content FrameLayout with no gravity at
            // offset 0,0, which puts it at the window's top-left.
            FrameLayout viewParent = (FrameLayout) mCurActivity.findViewById(android.R.id.content);
            mCurActivity.mPopupWindow.showAtLocation(viewParent, Gravity.NO_GRAVITY, 0, 0);
            mCurActivity.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // On dismiss, when toDetail is set and the top activity is a
                    // DriverClientHomeActivity, that screen reloads its data.
                    if (toDetail) {
                        if (mCurActivity instanceof DriverClientHomeActivity) {
                            ((DriverClientHomeActivity) mCurActivity).refreshData();
                        }
                    }
                }
            });
        }
    }

    /**
     * Accepts the order and shows the server's message as a toast on both outcomes. Only a
     * use-time type of "1" (null counts as empty) opens OrderDetailActivity with order_no; any
     * other type stays on the current screen.
     */
    @SuppressLint("HandlerLeak")
    private void confirmOrder(final String orderNo, final String useTimeType) {
        if (driverclientServer == null) {
            driverclientServer = new DriverTaxiApi();
        }
        driverclientServer.acceptOrder(orderNo, new ResultHandler<String>() {

            @Override
            protected void handleFailMessage(String result) {
                MyApplication.showToastOnMainThread(result);
            }

            @Override
            protected void handleSuccessMessage(String result) {
                MyApplication.showToastOnMainThread(result);
                switch (com.alrolix.ytdriver.app.util.StringUtils.nullToEmpty(useTimeType)) {
                    case "1":
                        Intent intent = new Intent(mContext, OrderDetailActivity.class);
                        intent.putExtra("order_no", orderNo);
                        startActivity(intent);
                        break;
                }
            }
        });
    }
}
