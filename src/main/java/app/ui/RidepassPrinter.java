/*
 * Shows a Base64 ride-pass picture on the Bluetooth printer whose address was saved in the
 * preferences. The picture is decoded and the printer found on the caller's thread, and either
 * failure ends with a toast and nothing queued. The blocking part runs on the shared one-thread
 * queue, which connects and writes a reset, the raster block from raster and three line feeds,
 * then closes the socket.
 */
package app.ui;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import com.alrolix.ytdriver.MyApplication;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.config.AppPreferences;
import bluetooth.BluetoothHelper;

/**
 * Prints a ride pass, a Base64 picture from the server, on the chosen Bluetooth receipt printer as an
 * ESC/POS raster image (GS v 0), one pass after the other.
 */
public class RidepassPrinter {
    /** Print width of a 58 mm receipt printer, in dots. */
    private static final int PRINT_WIDTH_DOTS = 384;
    /**
     * Has one worker thread, so jobs run in the order they were queued and a second pass waits
     * until the first pass's socket is closed.
     */
    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor();

    public static void print(Context context, String base64Image) {
        // Decoding comes before the printer lookup, so empty or broken data is reported even when
        // no printer is saved.
        final Bitmap image = decode(base64Image);
        if (image == null) {
            MyApplication.showToastOnMainThread("打印失败，打印数据为空");
            return;
        }
        final BluetoothDevice printer = findPrinter();
        if (printer == null) {
            MyApplication.showToastOnMainThread("请先连接蓝牙打印机");
            return;
        }
        // connectDevice blocks until the link is up or fails, so it runs on the queue thread and
        // never on the caller's thread.
        QUEUE.execute(() -> {
            BluetoothSocket socket = BluetoothHelper.connectDevice(printer);
            if (socket == null) {
                MyApplication.showToastOnMainThread("打印机连接失败");
                return;
            }
            try {
                OutputStream out = socket.getOutputStream();
                // ESC @ resets the printer's settings before the image is sent.
                out.write(new byte[]{0x1B, '@'});
                out.write(raster(image));
                out.write(new byte[]{0x0A, 0x0A, 0x0A});
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
                MyApplication.showToastOnMainThread("打印失败");
            } finally {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** The saved printer among the paired devices, or null. */
    private static BluetoothDevice findPrinter() {
        String address = AppPreferences.getInstance().getBluetoothAddress();
        // No saved address means no printer has been chosen, and the caller shows its toast.
        if (address == null) {
            return null;
        }
        // getPairedDevices gives an empty list when Bluetooth is missing, off or not permitted, so
        // each of those cases also ends in null.
        for (BluetoothDevice device : BluetoothHelper.getPairedDevices()) {
            if (address.equals(device.getAddress())) {
                return device;
            }
        }
        return null;
    }

    /** Accepts plain Base64 or a data URL; null when it is not a picture. */
    private static Bitmap decode(String base64Image) {
        if (base64Image == null || base64Image.isEmpty()) {
            return null;
        }
        try {
            // Only the text after the first comma is kept, so "data:image/png;base64,XYZ" becomes
            // "XYZ". Plain Base64 has no comma and is passed through as is.
            String data = base64Image.contains(",") ? base64Image.substring(base64Image.indexOf(',') + 1) : base64Image;
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // Base64.decode throws IllegalArgumentException on malformed input, which is caught
            // below. decodeByteArray returns null when the bytes are not a picture.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** GS v 0: the picture scaled to the print width, a dot black where the pixel is darker than mid-grey. */
    static byte[] raster(Bitmap image) {
        int width = PRINT_WIDTH_DOTS;
        // Keeps the aspect ratio: a 600×900 picture gives round(900 × 384 / 600) = 576 rows.
        // Math.max keeps at least one row when a very wide picture would round to zero.
        int height = Math.max(1, Math.round(image.getHeight() * (float) width / image.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(image, width, height, true);
        // 384 / 8 = 48 bytes per row. Each bit is one dot, and the most significant bit is the
        // leftmost dot.
        int bytesPerRow = width / 8;
        // Eight header bytes come first, then the rows. New Java arrays are zero-filled, so every
        // dot starts white.
        byte[] out = new byte[8 + bytesPerRow * height];
        out[0] = 0x1D;
        out[1] = 'v';
        out[2] = '0';
        out[3] = 0;
        // Width in bytes and height in rows are little-endian pairs: 48 gives 0x30 0x00, and 576
        // gives 0x40 0x02.
        out[4] = (byte) (bytesPerRow & 0xFF);
        out[5] = (byte) (bytesPerRow >> 8);
        out[6] = (byte) (height & 0xFF);
        out[7] = (byte) (height >> 8);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = scaled.getPixel(x, y);
                // Integer luma weighted 299/587/114 per thousand. Pure red (255,0,0) gives 76,
                // which is below 128, so it prints black.
                int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                // Pixels with alpha 127 or less stay white, whatever their colour.
                if (Color.alpha(pixel) > 127 && luminance < 128) {
                    // x = 10 sets bit 0x80 >> 2 = 0x20 in the second byte of row y.
                    out[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return out;
    }
}
