// Stand-in for the BGA QR-code library's QRCodeView (the real one reads codes from the camera through the
// zbar native decoder). The camera of this stand-in sees what a run shows it: QRCodeView.deliver(code) puts a
// code in front of it, and the first view that has its camera started and is spotting reads it (once), stops
// spotting, and hands it to its delegate's onScanQRCodeSuccess on the main thread, as the real view does.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class QRCodeView extends RelativeLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private static final List<QRCodeView> views = new ArrayList<>();
    private static final List<String> shown = new ArrayList<>();

    private Delegate delegate;
    private BarcodeType barcodeType = BarcodeType.HIGH_FREQUENCY;
    private boolean cameraOn;
    private boolean spotting;
    private boolean flashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows a code to the camera; a spotting view reads it at once, else the next one that starts spotting. */
    public static void deliver(String code) {
        synchronized (shown) {
            shown.add(code);
        }
        new Handler(Looper.getMainLooper()).post(QRCodeView::readShown);
    }

    private static void readShown() {
        while (true) {
            QRCodeView reader = null;
            String code;
            synchronized (shown) {
                if (shown.isEmpty()) {
                    return;
                }
                // the camera started last is the one in front
                for (int i = views.size() - 1; i >= 0; i--) {
                    QRCodeView view = views.get(i);
                    if (view.cameraOn && view.spotting) {
                        reader = view;
                        break;
                    }
                }
                if (reader == null) {
                    return;
                }
                code = shown.remove(0);
            }
            reader.spotting = false;
            if (reader.delegate != null) {
                reader.delegate.onScanQRCodeSuccess(code);
            }
        }
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setType(BarcodeType type, Map<?, ?> hintMap) {
        barcodeType = type;
    }

    public BarcodeType getBarcodeType() {
        return barcodeType;
    }

    public void startCamera() {
        cameraOn = true;
        synchronized (shown) {
            if (!views.contains(this)) {
                views.add(this);
            }
        }
        lookForCode();
    }

    public void stopCamera() {
        stopSpot();
        cameraOn = false;
        synchronized (shown) {
            views.remove(this);
        }
    }

    public void startSpot() {
        spotting = true;
        lookForCode();
    }

    public void startSpotAndShowRect() {
        startSpot();
    }

    public void stopSpot() {
        spotting = false;
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
    }

    public boolean isSpotting() {
        return cameraOn && spotting;
    }

    public void openFlashlight() {
        flashlightOn = true;
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

    public boolean isFlashlightOn() {
        return flashlightOn;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    private void lookForCode() {
        if (cameraOn && spotting) {
            new Handler(Looper.getMainLooper()).post(QRCodeView::readShown);
        }
    }
}
