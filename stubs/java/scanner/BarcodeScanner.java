// Stand-in for the camera barcode scanner of the check-ticket screens (the real one runs the camera through
// ML Kit's native detector). Its camera sees what a run shows it: BarcodeScanner.deliver(codes...) puts one
// frame with those codes in front of it, and the first scanner that is resumed and detecting reads it (once)
// and hands the codes, the overlay and the frame to its scan listener on the main thread. Each code lies in
// its own horizontal band of the frame, so a tap on the overlay picks one.
package scanner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.kathline.barcode.CameraSourcePreview;
import com.kathline.barcode.GraphicOverlay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarcodeScanner {
    public interface BarcodeScanListener {
        void onSuccess(List<Barcode> barcodes, @NonNull GraphicOverlay graphicOverlay, InputImage image);

        void onFail(int errorCode, Exception error);
    }

    private static final List<BarcodeScanner> scanners = new ArrayList<>();
    private static final List<List<String>> shownFrames = new ArrayList<>();

    private final CameraSourcePreview preview;
    private final GraphicOverlay overlay;
    private BarcodeScanListener listener;
    private Rect scanRect;
    private boolean playBeep;
    private boolean vibrate;
    private boolean running;
    private boolean detecting = true;
    private boolean torchOn;

    public BarcodeScanner(Activity activity, CameraSourcePreview preview, GraphicOverlay overlay) {
        this.preview = preview;
        this.overlay = overlay;
    }

    /** Shows one frame holding these codes to the camera. */
    public static void deliver(String... codes) {
        synchronized (scanners) {
            shownFrames.add(Arrays.asList(codes));
        }
        new Handler(Looper.getMainLooper()).post(BarcodeScanner::readShown);
    }

    private static void readShown() {
        while (true) {
            BarcodeScanner reader = null;
            List<String> frame;
            synchronized (scanners) {
                if (shownFrames.isEmpty()) {
                    return;
                }
                // the camera started last is the one in front
                for (int i = scanners.size() - 1; i >= 0; i--) {
                    BarcodeScanner scanner = scanners.get(i);
                    if (scanner.running && scanner.detecting) {
                        reader = scanner;
                        break;
                    }
                }
                if (reader == null) {
                    return;
                }
                frame = shownFrames.remove(0);
            }
            reader.read(frame);
        }
    }

    private void read(List<String> codes) {
        int width = preview != null && preview.getWidth() > 0 ? preview.getWidth() : 720;
        int height = preview != null && preview.getHeight() > 0 ? preview.getHeight() : 1280;
        Rect area = scanRect != null ? scanRect : new Rect(0, 0, width, height);
        List<Barcode> barcodes = new ArrayList<>();
        int band = Math.max(1, area.height() / Math.max(1, codes.size()));
        for (int i = 0; i < codes.size(); i++) {
            barcodes.add(new Barcode(codes.get(i), new Rect(area.left, area.top + i * band, area.right, area.top + (i + 1) * band)));
        }
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (overlay != null) {
            overlay.clear();
        }
        if (listener != null) {
            listener.onSuccess(barcodes, overlay, InputImage.fromBitmap(frame, 0));
        }
    }

    public void configure(boolean playBeep, boolean vibrate) {
        this.playBeep = playBeep;
        this.vibrate = vibrate;
    }

    /** The part of the frame that is read; null: the whole frame. */
    public void setScanRect(Rect rect) {
        scanRect = rect;
    }

    public void setOnScanListener(BarcodeScanListener listener) {
        this.listener = listener;
    }

    /** The camera runs (the screen is shown). */
    public void resume() {
        running = true;
        synchronized (scanners) {
            if (!scanners.contains(this)) {
                scanners.add(this);
            }
        }
        lookForCode();
    }

    public void pause() {
        running = false;
    }

    public void destroy() {
        running = false;
        synchronized (scanners) {
            scanners.remove(this);
        }
        listener = null;
    }

    public void startDetect() {
        detecting = true;
        lookForCode();
    }

    public void stopDetect() {
        detecting = false;
    }

    public boolean isDetecting() {
        return running && detecting;
    }

    public void toggleTorch() {
        torchOn = !torchOn;
    }

    public boolean isTorchOn() {
        return torchOn;
    }

    private void lookForCode() {
        if (running && detecting) {
            new Handler(Looper.getMainLooper()).post(BarcodeScanner::readShown);
        }
    }
}
