/*
 * Runs the driver's pre-shift checks and reports each one to subscribers as a sticky EventBus
 * event. startChecker first clears sticky results left from an earlier run. It then posts the
 * network and location results straight away, and posts the account and listener results from the
 * callbacks of the departure-log request. Every check relies on the Context handed to onCreate.
 */
package com.alrolix.ytdriver.taxi.present;

import android.content.Context;
import android.provider.Settings;

import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.util.ContextHelper;
import com.alrolix.ytdriver.taxi.bean.HomeInitBean;
import com.alrolix.ytdriver.taxi.bean.checklistener.MessageAccount;
import com.alrolix.ytdriver.taxi.bean.checklistener.MessageListener;
import com.alrolix.ytdriver.taxi.bean.checklistener.MessageLocation;
import com.alrolix.ytdriver.taxi.bean.checklistener.MessageNetwork;
import com.alrolix.ytdriver.taxi.present.inter.ICheckListenerPresent;

import java.util.ArrayList;
import java.util.Arrays;

import app.device.NetUtil;
import driverserver.DriverTaxiApi;
import org.greenrobot.eventbus.EventBus;

import permission.PermissionManager;

/**
 * Runs four checks and hands each outcome to EventBus.getDefault().postSticky as a separate Message* object.
 */
public class CheckListenerPresent implements ICheckListenerPresent {
    /**
     * Set only by onCreate; checkLocation passes it to isLocationEnabled, which calls
     * getContentResolver on it, so onCreate must run before startChecker.
     */
    Context mContext;
    private PermissionManager easyPermission;


    public CheckListenerPresent() {

    }

    @Override
    public void onCreate(Context context) {
        mContext = context;
    }

    /*判断定位权限和定位开关，并发送检测结果*/
    private void checkLocation() {
        boolean isLocationEnabled = isLocationEnabled(mContext);
        //检测定位权限
        boolean locationPermission = PermissionManager.getInstance().hasPermission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        MessageLocation location = new MessageLocation();
        location.locationPermission = locationPermission;
        // result follows only the system switch; a missing permission shows up in
        // locationPermission but leaves result true.
        location.result = isLocationEnabled;
        location.isLocationEnabled = isLocationEnabled;
        EventBus.getDefault().postSticky(location);
    }

    //获取网络状况
    private void checkNetwork() {
        boolean netWorkStatus = NetUtil.INSTANCE.isNetworkConnected(mContext);

        MessageNetwork netWork = new MessageNetwork();
        netWork.result = netWorkStatus;
        EventBus.getDefault().postSticky(netWork);
    }

    //从网络获取司机接单状态
    private void getDriverUserInfo() {

        // A new API object is made on each call, and both the failure and success paths post one
        // account event and one listener event.
        DriverTaxiApi driverTaxiApi = new DriverTaxiApi();
        driverTaxiApi.getDriverDepartureLog(new ResultHandler<HomeInitBean>() {
            @Override
            protected void handleFailMessage(String message) {
                selectAccountStauts(false);
                selectListener(false);
            }


            @Override
            protected void handleSuccessMessage(HomeInitBean spResult) {
                if (spResult != null) {
                    // Every branch posts the account result as false, so MessageAccount.result is
                    // false whenever this presenter posts it.
                    selectAccountStauts(false);
                    String status = spResult.departurestatus;
                    // Only a departure status of exactly "1" counts as on duty; any other value,
                    // or null, gives false, and null is handled because equals is called on the
                    // literal.
                    if ("1".equals(status)) {
                        selectListener(true);
                    } else {
                        selectListener(false);
                    }

                } else {
                    selectAccountStauts(false);
                    selectListener(false);
                }

            }
        });
    }

    /*检查系统定位开关*/
    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            // A missing setting is treated as location switched off.
            return false;
        }
        // Any mode other than off, such as battery saving or high accuracy, counts as enabled.
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /*发送账号状态*/
    private void selectAccountStauts(boolean flage) {
        MessageAccount account = new MessageAccount();
        account.result = flage;
        EventBus.getDefault().postSticky(account);
    }

    //检测通知栏权限及接单状态
    private void selectListener(boolean flage) {
        // The notification permission is read afresh each time, so the event reflects its state
        // when the request's handler runs.
        boolean checkResult = ContextHelper.isNotificationEnabled(mContext);
        MessageListener message = new MessageListener();
        message.notificationResult = checkResult;
        message.goCar = flage;
        // result is the AND of both flags; for example, notifications on with status "2" gives
        // goCar false and result false.
        if (checkResult && flage) {
            message.result = true;
        } else {
            message.result = false;
        }
        EventBus.getDefault().postSticky(message);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void startChecker() {
        // Clearing comes first so that a subscriber registering later cannot pick up a stale
        // result from an earlier run while the new checks are still pending.
        removeEvent();
        //检测网络
        checkNetwork();
        //检测定位权限
        checkLocation();
        //获取账号信息
        getDriverUserInfo();
    }

    private <T> void removeEvent(ArrayList<Class<?>> eventClass) {
        for (Class<?> event : eventClass) {
            // Calls EventBus.getDefault().removeStickyEvent only for classes where EventBus.getDefault().getStickyEvent returns non-null.
            if (EventBus.getDefault().getStickyEvent(event) != null) {
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }

    @Override
    public void removeEvent() {
        //分发前先移除已存有的同类事件
        ArrayList<Class<?>> events = new ArrayList<>(Arrays.asList(
                MessageNetwork.class
                , MessageLocation.class
                , MessageAccount.class
                , MessageListener.class
        ));
        removeEvent(events);
    }

    @Override
    public void onDestory() {

    }
}
