/*
 * Drives one Bluetooth LE link and reports back through the caller's Handler as Messages. Scanning
 * collects named devices into a list. bluetoothConnect opens GATT, and the callback then discovers
 * services, finds the UART service and turns on notifications on its TX characteristic, after
 * which incoming values arrive as RECEIVE_DATA. The expected call order is constructor, startScan,
 * bluetoothConnect with a listed device, wait for OPEN_NOTIFY, then bleWrite, and finally close.
 * The scanner, bluetoothGatt and the two characteristics are fields shared between the public
 * methods and the callbacks that fill them.
 */
package com.solsatec.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BLEUtil {

    private BluetoothLeScanner bluetoothLeScanner;
    private Context context;
    private BluetoothGatt bluetoothGatt;
    /**
     * Created on the first named scan result, so getBluetoothDeviceList returns null until then;
     * it is never cleared, so repeated scans add to the same list.
     */
    private List<BluetoothDevice> bluetoothDeviceList;
    private Handler handler;
    /**
     * Set by startScan, cleared by stopScan and by onScanFailed; startScan uses it to stop a
     * running scan before starting again.
     */
    private boolean scanning;
    private BluetoothGattService bluetoothGattService;
    /**
     * Message.what codes sent to the handler; REFRESH_LOG carries a String in obj, RECEIVE_DATA
     * carries the received byte[].
     */
    public static final int REFRESH_SCAN = 1001;
    public static final int REFRESH_LOG = 1002;
    public static final int RECEIVE_DATA = 1003;
    public static final int OPEN_NOTIFY = 1004;
    public static final int OPEN_NOTIFY_FAILED = 1005;
    public static final int BLE_DISCONNECTED = 1006;

    private static final UUID CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final UUID UART_SERVICE_UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID UART_RX_CHARACTERISTIC_UUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID UART_TX_CHARACTERISTIC_UUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
    /**
     * Both are assigned only in onServicesDiscovered: characteristicRead has notifications enabled
     * and characteristicWrite is the target of bleWrite.
     */
    private BluetoothGattCharacteristic characteristicRead;
    private BluetoothGattCharacteristic characteristicWrite;
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // Clearing the flag means the next startScan goes straight to startScan without
            // calling stopScan first.
            scanning = false;
            Message msg = new Message();
            msg.what = REFRESH_LOG;
            msg.obj = "scan failed: " + errorCode;
            handler.sendMessage(msg);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {

            BluetoothDevice bluetoothDevice = result.getDevice();
            // Devices without a name, and (below) with an empty name, are dropped before logging
            // or listing.
            if (bluetoothDevice.getName() == null) {
                return;
            }
            System.out.println("bluetoothDevice.getName  " + bluetoothDevice.getName());
            System.out.println("bluetoothDevice.getAddress  " + bluetoothDevice.getAddress());
            System.out.println("rssi" + "  " + result.getRssi());
            if ("".equals(bluetoothDevice.getName())) {
                return;
            }
            if (bluetoothDeviceList == null) {
                bluetoothDeviceList = new ArrayList<BluetoothDevice>();
            }
            // Duplicates are found by comparing address strings, so a device seen again keeps its
            // first-seen entry and raises no new REFRESH_SCAN.
            for (int i = 0; i < bluetoothDeviceList.size(); i++) {
                if (bluetoothDevice.getAddress().equals(bluetoothDeviceList.get(i).getAddress())) {
                    return;
                }
            }
            bluetoothDeviceList.add(bluetoothDevice);
            // REFRESH_SCAN is sent only when the list actually grew by one device.
            handler.sendEmptyMessage(REFRESH_SCAN);
            System.out.println("finish");

        }

    };

    /**
     * Needs a completed bluetoothConnect and onServicesDiscovered, since both bluetoothGatt and
     * characteristicWrite come from them. Returns whether the write was started; the outcome is
     * reported later in onCharacteristicWrite. WRITE_TYPE_DEFAULT asks the peer to acknowledge
     * each write.
     */
    public boolean bleWrite(byte[] bytes) {
        characteristicWrite.setValue(bytes);
        characteristicWrite.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        boolean write_result = bluetoothGatt.writeCharacteristic(characteristicWrite);
        return write_result;
    }


    public BLEUtil(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        bleInit();
    }

    private void bleInit() {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        // enable() only requests that the adapter turn on; while it is still off the scanner
        // fetched below can be null, which is why scanner() fetches it again on demand.
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        }
        bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        System.out.println(bluetoothAdapter.getName());
    }

    /**
     * Lazily re-reads the LE scanner from the adapter when the one cached in bleInit is null.
     */
    private BluetoothLeScanner scanner() {
        if (bluetoothLeScanner == null) {
            BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothLeScanner = bluetoothManager.getAdapter().getBluetoothLeScanner();
        }
        return bluetoothLeScanner;
    }

    public void stopScan() {
        scanner().stopScan(scanCallback);
        this.scanning = false;
    }

    public void startScan() {
        // Stopping first keeps the same scanCallback from being registered for a second scan at
        // the same time.
        if (this.scanning) {
            stopScan();
        }
        scanner().startScan(scanCallback);
        this.scanning = true;
    }

    public List<BluetoothDevice> getBluetoothDeviceList() {
        return bluetoothDeviceList;
    }

    public boolean getScanState() {
        return scanning;
    }

    public boolean bluetoothConnect(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice == null) {
            return false;
        }
        // autoConnect=false makes a direct connection attempt; progress is reported to
        // bluetoothGattCallback, starting with onConnectionStateChange.
        bluetoothGatt = bluetoothDevice.connectGatt(context, false, bluetoothGattCallback);
        if (bluetoothGatt != null) {
            // The result only says whether the connect request was accepted, not that the link is
            // up.
            return bluetoothGatt.connect();
        }
        return false;
    }

    public void close() {
        System.out.println("close");
        if (bluetoothGatt == null) {
            return;
        }
        // Disconnect and then close release the link; setting the field to null makes later close
        // calls return early and makes enableNotifications/enableIndications return false.
        bluetoothGatt.disconnect();
        bluetoothGatt.close();
        bluetoothGatt = null;
    }

    public BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {

        // 向指定的Characteristic描述符中写入ENABLE_NOTIFICATION_VALUE，打开指定特征的通知功能
        public boolean enableNotifications(final BluetoothGattCharacteristic characteristic) {
            // Reads the shared bluetoothGatt field, so after close() this returns false.
            final BluetoothGatt gatt = bluetoothGatt;
            if (gatt == null || characteristic == null)
                return false;

            // Check characteristic property
            final int properties = characteristic.getProperties();
            if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
                return false;
            }

            // Notification needs both the local setCharacteristicNotification and the CCCD
            // descriptor write to the peer; the write's outcome arrives in onDescriptorWrite.
            gatt.setCharacteristicNotification(characteristic, true);
            final BluetoothGattDescriptor descriptor =
                    characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                StringBuilder builder = new StringBuilder();
                builder.append("Enabling notifications for ").append(characteristic.getUuid());
                builder.append("gatt.writeDescriptor(").append(CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID)
                        .append(", value=0x01-00)");

                // The value written is 0x01 0x00, which onDescriptorWrite turns into OPEN_NOTIFY.
                return gatt.writeDescriptor(descriptor);
            }
            return false;
        }

        // 向指定的Characteristic描述符中写入ENABLE_INDICATION_VALUE，打开指定特征的通知功能
        public boolean enableIndications(final BluetoothGattCharacteristic characteristic) {
            final BluetoothGatt gatt = bluetoothGatt;
            if (gatt == null || characteristic == null)
                return false;

            // Check characteristic property
            final int properties = characteristic.getProperties();
            // Returns false without touching the descriptor when the characteristic has no
            // INDICATE property.
            if ((properties & BluetoothGattCharacteristic.PROPERTY_INDICATE) == 0)
                return false;

            gatt.setCharacteristicNotification(characteristic, true);

            final BluetoothGattDescriptor descriptor = characteristic
                    .getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID);
            if (descriptor != null) {

                descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                StringBuilder builder = new StringBuilder();
                builder.append("Enabling indications for ").append(characteristic.getUuid());
                builder.append("gatt.writeDescriptor(").append(CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID)
                        .append(", value=0x02-00)");

                return gatt.writeDescriptor(descriptor);
            }
            return false;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            System.out.println("state:" + status + ";" + newState);
            // Service discovery starts only once connected. For every other state, status 133
            // is passed on as REFRESH_LOG with arg1 = 133, and a disconnect as BLE_DISCONNECTED.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                System.out.println("BluetoothProfile  2");
                // Once connected, the result of discovery comes back in onServicesDiscovered.
                gatt.discoverServices();
            } else if (status == 133) {
                Message msg = new Message();
                msg.what = REFRESH_LOG;
                msg.arg1 = 133;
                msg.obj = "开启服务搜索失败";
                handler.sendMessage(msg);
            }
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                handler.sendEmptyMessage(BLE_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                System.out.println("service discover");
            } else {
                System.out.println("service discover failed error:" + status);
            }
            // Uses the bluetoothGatt field rather than the gatt parameter, and runs even when
            // status is not GATT_SUCCESS; the service list is only logged.
            List<BluetoothGattService> servicesList = bluetoothGatt.getServices();
            for (BluetoothGattService s : servicesList) {
                System.out.println("service" + "  " + s.getUuid().toString());
                System.out.println(s.getType());
            }
            // Without the UART service the method returns here, so neither characteristic is set
            // and no OPEN_NOTIFY or OPEN_NOTIFY_FAILED is sent.
            bluetoothGattService = bluetoothGatt.getService(UART_SERVICE_UUID);
            BluetoothGattDescriptor descriptor = null;
            if (bluetoothGattService != null) {
                System.out.println("service not null");
                Message msg = new Message();
                msg.what = REFRESH_LOG;
                msg.obj = "ble服务开启成功";
                handler.sendMessage(msg);
                Message msg1 = new Message();
                msg1.what = REFRESH_LOG;
                msg1.obj = "service uuid" + bluetoothGattService.getUuid();
                handler.sendMessage(msg1);
            } else {
                System.out.println("service  null");
                return;
            }
            List<BluetoothGattCharacteristic> gattCharacteristics = bluetoothGattService.getCharacteristics();
            System.out.println("getCharacteristics  " + gattCharacteristics.size());
            // The RX characteristic is the one written to and the TX characteristic the one read
            // from.
            characteristicWrite = bluetoothGattService.getCharacteristic(UART_RX_CHARACTERISTIC_UUID);
            characteristicRead = bluetoothGattService.getCharacteristic(UART_TX_CHARACTERISTIC_UUID);
            // Notifications are tried first, then indications, which return false unless the
            // characteristic has the INDICATE property; the descriptor is then written once more
            // with whatever value those calls left in it.
            enableNotifications(characteristicRead);
            enableIndications(characteristicRead);
            System.out.println("characteristicRead  uuid " + characteristicRead.getUuid());
            descriptor = characteristicRead.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID);
            bluetoothGatt.writeDescriptor(descriptor);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
                                     int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            System.out.println("onDescriptorRead");
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
                                      int status) {
            // Only successful writes to the CCCD are interpreted, and only a two-byte value whose
            // second byte is 0. For example, {0x01, 0x00} sends OPEN_NOTIFY, {0x00, 0x00} sends
            // OPEN_NOTIFY_FAILED, and {0x02, 0x00} is only logged.
            if (status != BluetoothGatt.GATT_SUCCESS)
                return;
            if (isCCCD(descriptor)) {
                byte[] value = descriptor.getValue();
                if (value == null || value.length != 2 || value[1] != 0)
                    return;
                switch (value[0]) {
                    case 0:
                        System.out.println("Notifications and indications disabled");
                        handler.sendEmptyMessage(OPEN_NOTIFY_FAILED);
                        break;
                    case 1:
                        System.out.println("Notifications enabled");
                        handler.sendEmptyMessage(OPEN_NOTIFY);
                        break;
                    case 2:
                        System.out.println("Indications enabled");
                        break;
                    default:
                        break;
                }
            }
        }

        // Null-tolerant: a null descriptor or UUID counts as not the CCCD.
        private boolean isCCCD(BluetoothGattDescriptor descriptor) {
            UUID uuid = descriptor != null ? descriptor.getUuid() : null;
            return uuid != null && CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID.equals(uuid);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                         int status) {
            System.out.println("onCharacteristicRead");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Output looks like " 0A FF", with a space before each byte.
                String hexStr = ByteUtil.printHexString(characteristic.getValue());
                System.out.println(gatt.getDevice().getName() + " recieved " + hexStr);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                          int status) {
            // Logged regardless of status, so the "successfully" text appears for failed writes
            // too.
            System.out.println(gatt.getDevice().getName() + " write successfully");
            System.out.println(characteristic.getUuid());
            System.out.println("request:" + ByteUtil.printHexString(characteristic.getValue()));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            System.out.println("The response is " + ByteUtil.printHexString(value));
            Message msg = new Message();
            // Each notification becomes one RECEIVE_DATA message whose obj is the array from
            // getValue().
            msg.what = RECEIVE_DATA;
            msg.obj = value;
            handler.sendMessage(msg);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
            System.out.println("onReliableWriteCompleted");
        }

    };

}
