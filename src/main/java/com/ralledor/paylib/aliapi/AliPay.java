package com.ralledor.paylib.aliapi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an order through the Alipay SDK. The SDK call blocks, so it runs on a worker thread; the answer
 * reaches the listener on the main thread.
 */
public class AliPay {
    private static AliPay instance;

    public interface AliPayListener {
        void onPayResult(AliPayResult result);
    }

    public static synchronized AliPay getInstance() {
        if (instance == null) {
            instance = new AliPay();
        }
        return instance;
    }

    public void pay(final Activity activity, final String orderInfo, final AliPayListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, String> raw = new PayTask(activity).payV2(orderInfo, true);
            final AliPayResult result = new AliPayResult(raw);
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onPayResult(result);
                }
            });
        }, "alipay").start();
    }
}
