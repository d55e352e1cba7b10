package app.tts;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 服务运行状态
 */
public class ServiceUtil {

    /**
     * True when a service with this class name runs in this app's process. getRunningServices
     * still reports the caller's own services, which is all this is asked about.
     */
    public static boolean isServiceRunning(Context context, String className) {
        if (context == null || className == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
