package app.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.deviceid.aidl.DeviceIdInterface;

/**
 * Reads the device id from the system's device id service through DeviceIdInterface. Where that
 * service is not installed, isSupported is false and getId returns null.
 */
public class IdProvider {

    /**
     * Package of the service behind DeviceIdInterface; its descriptor carries the same name.
     */
    private static final String SERVICE_PACKAGE = "com.zui.deviceidservice";
    private static final long BIND_TIMEOUT_SECONDS = 3;

    public static class Holder {
        public static final IdProvider INSTANCE = new IdProvider();
    }

    public boolean isSupported(Context context) {
        return findService(context) != null;
    }

    /**
     * Only "OUID" is known; any other type gives null. The service connects on the main thread,
     * so a call from the main thread cannot wait for it and gives null too.
     */
    public String getId(Context context, String type) {
        if (!"OUID".equals(type) || Looper.myLooper() == Looper.getMainLooper()) {
            return null;
        }
        ComponentName component = findService(context);
        if (component == null) {
            return null;
        }
        final CountDownLatch latch = new CountDownLatch(1);
        final IBinder[] binder = new IBinder[1];
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder[0] = service;
                latch.countDown();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        try {
            if (!context.bindService(new Intent().setComponent(component), connection, Context.BIND_AUTO_CREATE)) {
                return null;
            }
            if (!latch.await(BIND_TIMEOUT_SECONDS, TimeUnit.SECONDS) || binder[0] == null) {
                return null;
            }
            DeviceIdInterface deviceId = DeviceIdInterface.DeviceIdStub.asInterface(binder[0]);
            return deviceId.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                context.unbindService(connection);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The first service the vendor package declares, or null when the package is absent.
     */
    private ComponentName findService(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, PackageManager.GET_SERVICES);
            if (info.services == null || info.services.length == 0) {
                return null;
            }
            ServiceInfo service = info.services[0];
            return new ComponentName(service.packageName, service.name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
