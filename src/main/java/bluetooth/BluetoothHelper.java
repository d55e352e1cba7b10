package bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The phone's Bluetooth adapter for the receipt printer: switching it on, the paired devices, and a
 * serial (SPP) connection to one of them.
 */
public class BluetoothHelper {
    /** The serial port profile that receipt printers speak. */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Asks the user to switch Bluetooth on, unless it is on already or the phone has none.
     */
    public static void openBluetooth(Context context) {
        if (BluetoothAdapter.getDefaultAdapter() == null || isEnabled()) {
            return;
        }
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * The paired devices; empty when Bluetooth is missing, off or not permitted.
     */
    public static List<BluetoothDevice> getPairedDevices() {
        List<BluetoothDevice> devices = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return devices;
        }
        try {
            if (adapter.getBondedDevices() != null) {
                devices.addAll(adapter.getBondedDevices());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return devices;
    }

    /**
     * The paired devices that may be printers: those of the imaging class, and those that tell no class.
     */
    public static List<BluetoothDevice> getPairedPrinterDevices() {
        List<BluetoothDevice> printers = new ArrayList<>();
        for (BluetoothDevice device : getPairedDevices()) {
            BluetoothClass bluetoothClass = null;
            try {
                bluetoothClass = device.getBluetoothClass();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            if (bluetoothClass == null
                    || bluetoothClass.getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING
                    || bluetoothClass.getMajorDeviceClass() == BluetoothClass.Device.Major.UNCATEGORIZED) {
                printers.add(device);
            }
        }
        return printers;
    }

    /**
     * Opens a serial connection to the device; null when it cannot be made. Blocks: call it off the main
     * thread.
     */
    public static BluetoothSocket connectDevice(BluetoothDevice device) {
        BluetoothSocket socket = null;
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                adapter.cancelDiscovery();
            }
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            return socket;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            return null;
        }
    }
}
