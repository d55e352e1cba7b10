/*
 * Base activity for screens that connect to a Bluetooth device and print. It listens for adapter
 * on/off broadcasts and, on Android 12 and later, asks for the Bluetooth runtime permissions
 * before asking to turn Bluetooth on. It opens a socket to the chosen device in a background
 * AsyncTask that shows a progress dialog and replaces any earlier socket. The task hands the new
 * socket to onSocketConnected on the worker thread, then reports the outcome through
 * onConnectResult on the main thread. onStop cancels a running task and closes the socket, and
 * onDestroy unregisters the receiver registered in onCreate.
 */
package com.alrolix.ytdriver.bluetoothprint.ui;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.io.IOException;
import java.util.List;

import bluetooth.BluetoothHelper;

import permission.PermissionManager;
import permission.PermissionCallback;

public abstract class BasePrintActivity extends BaseTranslucentActivity {
    private BluetoothStateReceiver mBluetoothStateReceiver;
    /**
     * The last started ConnectTask, kept so cancelConnectTask can stop it.
     */
    private AsyncTask mConnectTask;
    /**
     * Written by doInBackground on a worker thread and closed by closeSocket on the main thread.
     */
    private BluetoothSocket mSocket;
    /**
     * Passed through ConnectTask to onSocketConnected so a subclass can tell a print request from
     * a plain connect.
     */
    public static final int TASK_TYPE_PRINT = 2;
    public static final int TASK_TYPE_CONNECT = 1;

    private void requestBluetoothPermission(Activity context) {

        if (hasConnectPermission()) {
            BluetoothHelper.openBluetooth(context);
        } else {
            String title = context.getString(R.string.dialog_permission_title_1);
            String message = context.getString(R.string.dialog_permission_message_1);

            // Without the connect permission, the three Android 12 Bluetooth permissions are
            // requested together. openBluetooth is then called only from onGranted; onDenied
            // only shows a toast.
            PermissionManager.getInstance().with(context).setRequestCode(1108).setPermissions(Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT).setAlertInfo(new PermissionAlertInfo(title, message)).setCallback(new PermissionCallback() {
                @Override
                public void onGranted(int requestCode) {
                    super.onGranted(requestCode);

                    //申请蓝牙权限成功后，弹出开启蓝牙系统弹窗
                    BluetoothHelper.openBluetooth(context);

                }

                @Override
                public void onDenied(int requestCode, @NonNull List<String> disAllowPermissions) {
                    super.onDenied(requestCode, disAllowPermissions);

                    MyApplication.showToast("蓝牙权限被拒绝");
                }
            }).request();
        }
    }

    private void registerActionReceiver() {
        mBluetoothStateReceiver = new BluetoothStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(mBluetoothStateReceiver, filter);
    }

    protected void cancelConnectTask() {
        if (null != mConnectTask) {
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute. There the progress
            // dialog is dismissed and any returned socket closed; onConnectResult does not run.
            mConnectTask.cancel(true);
            mConnectTask = null;
        }
    }

    public boolean isBluetoothEnabled() {

        return BluetoothHelper.isEnabled();
    }

    /**
     * mSocket is set to null only when close throws; after a normal close it still refers to the
     * closed socket until the next ConnectTask replaces it.
     */
    protected void closeSocket() {
        if (null != mSocket) {
            try {
                mSocket.close();
            } catch (IOException e) {
                mSocket = null;
                e.printStackTrace();
            }
        }
    }

    /**
     * When Bluetooth is off or the device is null, no task starts and onConnectResult is not
     * called. A new call overwrites mConnectTask without cancelling a task that is still running.
     */
    public void connectDevice(BluetoothDevice bluetoothDevice, int task_type) {
        if (isBluetoothEnabled()) {
            if (null != bluetoothDevice) {
                mConnectTask = new ConnectTask(task_type).execute(bluetoothDevice);
            }
        }
    }

    public boolean isAndroid12OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * Toasts on the turning-on and turning-off transitions, not on the final states. Every state
     * intent is then passed on to onBluetoothStateIntent.
     */
    class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If the extra is missing, -1 falls to the default branch, so there is no toast but
            // the intent is still forwarded.
            int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            switch (blueState) {
                case BluetoothAdapter.STATE_TURNING_ON: //蓝牙正在开启
                    MyApplication.showToast("蓝牙已开启");
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF: //蓝牙正在关闭
                    MyApplication.showToast("蓝牙已关闭");
                    break;
                default:
                    break;
            }

            onBluetoothStateIntent(intent);
        }
    }

    /**
     * 返回连接创建的蓝牙Socket
     *
     * @param socket
     */
    public abstract void onSocketConnected(BluetoothSocket socket, int taskType);

    /**
     * Empty by default; subclasses override it to react to adapter state changes.
     */
    public void onBluetoothStateIntent(Intent intent) {

    }

    /**
     * 返回连接状态
     *
     * @param state
     */
    public abstract void onConnectResult(boolean state);

    public boolean hasConnectPermission() {
        return PermissionManager.getInstance().hasPermission(Manifest.permission.BLUETOOTH_CONNECT);
    }

    /**
     * On API 31 (VERSION_CODES.S) and later, the permission flow runs first. On older versions the
     * enable request is made directly.
     */
    public void requestBluetoothEnable() {
        if (isAndroid12OrLater()) {

            requestBluetoothPermission(this);
        } else {

            BluetoothHelper.openBluetooth(this);
        }
    }

    class ConnectTask extends AsyncTask<BluetoothDevice, Integer, BluetoothSocket> {
        int taskType;

        public ConnectTask(int type) {
            this.taskType = type;
        }

        @Override
        protected BluetoothSocket doInBackground(BluetoothDevice... devices) {
            // Only the first device passed to execute is used.
            BluetoothDevice bluetoothDevice = devices[0];

            // The earlier socket is closed before connecting, so at most one connection is held at
            // a time.
            if (mSocket != null) {
                try {
                    mSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mSocket = BluetoothHelper.connectDevice(bluetoothDevice);
            // Runs on the background thread, before onPostExecute. The subclass gets whatever
            // BluetoothHelper.connectDevice returned, whether or not it is connected.
            onSocketConnected(mSocket, taskType);
            return mSocket;
        }

        @Override
        protected void onPostExecute(BluetoothSocket result) {
            dismissProgressDialog();
            // Success needs a non-null socket that reports isConnected; any other result reports
            // false.
            if (null != result && result.isConnected()) {
                onConnectResult(true);
            } else {
                onConnectResult(false);
            }
            super.onPostExecute(result);
        }


        @Override
        protected void onPreExecute() {
            showProgressDialog();
            super.onPreExecute();
        }

        @Override
        protected void onCancelled(BluetoothSocket result) {
            dismissProgressDialog();
            if (null != result) {
                try {
                    result.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            super.onCancelled(result);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the receiver lives for the whole activity
        // lifetime.
        registerActionReceiver();

    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mBluetoothStateReceiver);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Runs each time the activity leaves the foreground, so after returning to it a new
        // connectDevice call is needed before printing.
        cancelConnectTask();
        closeSocket();
        super.onStop();
    }
}
