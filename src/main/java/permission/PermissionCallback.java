package permission;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Result of a {@link PermissionManager} request: every permission granted, or the list of the
 * ones still denied.
 */
public abstract class PermissionCallback {

    public void onGranted(int requestCode) {
    }

    public void onDenied(int requestCode, @NonNull List<String> deniedPermissions) {
    }
}
