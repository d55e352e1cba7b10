/*
 * init records once whether the ID provider supports the device, and afterwards the class serves
 * that flag and the "OUID" identifier. Both getters throw until init has set the shared
 * initialized flag.
 */
package app.ouid;

import android.content.Context;

import app.sdk.IdProvider;
import app.sdk.SdkState;

public class OuidManager {
    public static void init(Context context) {
        SdkState.supported = IdProvider.Holder.INSTANCE.isSupported(context.getApplicationContext());
        SdkState.initialized = true;
    }

    // Returns the support flag recorded by init(); init() must have been called first.
    public static boolean isInitialized() {
        if (!SdkState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return SdkState.supported;
    }

    public static String getOuid(Context context) {
        if (!SdkState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        // This uses the application context, like init, and does not consult the supported flag.
        return IdProvider.Holder.INSTANCE.getId(context.getApplicationContext(), "OUID");
    }
}
