/*
 * Shows the phone's paired printer devices in a list, connects to the one the user taps, and
 * handles the result of that connection. onResume reloads the list from BluetoothHelper, but on
 * Android 12 or later only when connect permission is granted. A tap checks that Bluetooth is on
 * and reads the adapter's status, then stores the device in selectBluetooth and calls the
 * inherited connectDevice. The base class then calls onConnectResult, which reads selectBluetooth
 * to save the address on success, or shows the failure dialog. mBluetoothList is shared state:
 * loadPairedDevices refills it, the adapter is built from it, and taps index into it.
 */
package com.alrolix.ytdriver.bluetoothprint.ui

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.view.TipDialog
import com.alrolix.ytdriver.bluetoothprint.adapter.BluetoothListAdapter
import app.config.AppPreferences
import bluetooth.BluetoothHelper

class BluetoothListActivity : BasePrintActivity() {
    /**
     * Changed in place by loadPairedDevices, which then calls notifyDataSetChanged on the adapter
     * built from this list.
     */
    private val mBluetoothList: MutableList<BluetoothDevice> by lazy { mutableListOf() }

    val mAdapter: BluetoothListAdapter by lazy {
        BluetoothListAdapter(mBluetoothList)
    }
    /**
     * Set on every item tap before connecting and read later by onConnectResult, so it always
     * holds the most recently tapped device.
     */
    private var selectBluetooth: BluetoothDevice?= null
    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.ac_bluetooth_list)
        setTitleWithButtons("连接蓝牙打印机", R.mipmap.icon_head_back, 0)
        initView()
        initData()
    }
    private var errorDialog: TipDialog? = null
    private fun initView() {
        // Only asks for Bluetooth to be enabled here; the device list itself is loaded in
        // onResume.
        if (!isBluetoothEnabled||!hasConnectPermission()) {
            requestBluetoothEnable()
        }

        findViewById<RecyclerView>(R.id.rv_list).adapter = mAdapter

        mAdapter.setOnItemClickListener { _, _, position ->
            if (!isBluetoothEnabled) {
                MyApplication.showToastOnMainThread("请打开蓝牙连接！")
                return@setOnItemClickListener
            }

            // The status is read for the whole adapter, not per position: 1 blocks another
            // attempt, -1 (left by a failure) is reset to 0 so a retry can start, and any other
            // value falls through.
            when (mAdapter.getBluetoothStatus()) {
                1 -> {
                    MyApplication.showToastOnMainThread("已连接")
                    return@setOnItemClickListener
                }

                -1 -> mAdapter.setBluetoothStatus(0)
            }
                mAdapter.setStateText("正在连接...")
            // The position indexes mBluetoothList, the same list the adapter displays.
            selectBluetooth = mBluetoothList[position]
            selectBluetooth?.let {
                connectDevice2(it, TASK_TYPE_CONNECT)
            }
        }
    }

    //显示连接失败页面
    private fun showConnectFailDialog() {
        // The dialog is built once and reused, so later failures only show it again.
        if (errorDialog == null) {
            //初始化Dialog
            errorDialog = TipDialog(
                this,
                "连接失败",
                "无法与“IMPACTPRINTER”连接，可能原因如下：\n\u0020\u00B7该设备蓝牙关闭，或不在通信范围内(10米)\n\u00B7该设备已经与其他设备连接，请断开后重试",
                arrayOf("知道了"),
                arrayOf(View.OnClickListener {
                    /** 消失错误提示弹窗  */
                    errorDialog!!.dismiss()
                })
            )
            errorDialog!!.show()
        } else {
            errorDialog!!.show()
        }
    }

    private fun initData() {

    }

    private fun loadPairedDevices() {
        mBluetoothList.clear()
        mBluetoothList.addAll(BluetoothHelper.getPairedPrinterDevices())

        // An empty result shows ll_empty and hides ll_data; a non-empty result does the opposite.
        if (mBluetoothList.size <= 0) {
            findViewById<LinearLayout>(R.id.ll_empty).setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.ll_data).setVisibility(View.GONE)
        } else {
            findViewById<LinearLayout>(R.id.ll_empty).setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.ll_data).setVisibility(View.VISIBLE)
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun connectDevice2(device:BluetoothDevice,type:Int) {
        connectDevice(device,type)


    }


    override fun onResume() {
        super.onResume()
        // Without connect permission on Android 12 or later, loading is skipped and the list keeps
        // whatever it held before, which is empty at first.
        if (isAndroid12OrLater) {
            if(hasConnectPermission()){
                loadPairedDevices()
            }
        } else {
            loadPairedDevices()
        }
    }

    override fun setListenerAction(v: View?) {

    }

    override fun onSocketConnected(socket: BluetoothSocket?, connectType:Int) {

    }

    /**
     * Success sets status 1 and saves the address. Failure sets status -1, which the next tap
     * resets to 0 before it connects again.
     */
    override fun onConnectResult(isSuccess: Boolean) {
        if (isSuccess) {
            mAdapter.setBluetoothStatus(1)
            selectBluetooth?.let {  AppPreferences.getInstance().setBluetoothAddress(it.address) }
        } else {
            showConnectFailDialog()
            mAdapter.setBluetoothStatus(-1)
        }
    }


}
