package permission;

import android.app.Activity;
import android.content.Intent;

/**
 * Hands the activity's permission results to the {@link PermissionManager} request that asked
 * for them.
 */
public class PermissionResultDispatcher {

    private static final PermissionResultDispatcher INSTANCE = new PermissionResultDispatcher();

    public static PermissionResultDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * Back from the system settings page that {@link PermissionManager#handleDenied} opened: the
     * request with that code is checked again.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PermissionManager.getInstance().recheck(requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        PermissionManager.getInstance().onResult(requestCode, permissions, grantResults);
    }
}
