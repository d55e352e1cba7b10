/*
 * Keeps one shared set of builder fields. request() snapshots those fields into a Request and then
 * clears them, so the next chain starts blank. Requests sent to the system wait in a map keyed by
 * request code until onResult takes them out. A request that ends denied is remembered so that
 * recheck can report a grant made on the settings page. The private denied() check underlies
 * hasPermission, request, handleDenied and recheck.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alrolix.ytdriver.MyApplication;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.tts.ActivityStackManager;
import popup.DialogButton;
import popup.PopupDialog;

/**
 * Runtime permissions. A request is put together with {@link #with}, {@link #setRequestCode},
 * {@link #setPermissions}, {@link #setAlertInfo} and {@link #setCallback} and sent by
 * {@link #request()}: permissions already held call back at once; otherwise the alert info (if
 * any) explains the need first, the system asks, and the activity's result reaches the callback
 * through {@link PermissionResultDispatcher}.
 */
public class PermissionManager {

    /** Request code of the app settings page opened by {@link #handleDenied}. */
    public static final int SETTINGS_REQUEST_CODE = 1199;

    /**
     * A single shared instance, so its builder fields are shared by all callers; a chain has to
     * reach request() before another chain starts.
     */
    private static final PermissionManager INSTANCE = new PermissionManager();

    private Context context;
    private int requestCode;
    private String[] permissions = new String[0];
    private PermissionAlertInfo alertInfo;
    private PermissionCallback callback;

    /**
     * A second request with the same code replaces the first one here, and the first one's
     * callback then never runs.
     */
    private final Map<Integer, Request> pending = new HashMap<>();
    /**
     * Cleared by any granted result and read once by recheck.
     */
    private Request lastDenied;

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    /** True when every one of the permissions is granted. */
    public boolean hasPermission(String... permissions) {
        // With no arguments the result is true, as nothing is missing.
        return denied(permissions).isEmpty();
    }

    /** The activity that asks; without it the top activity asks. */
    public PermissionManager with(Context context) {
        this.context = context;
        return this;
    }

    public PermissionManager setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionManager setPermissions(String... permissions) {
        // Null becomes an empty array, which request() then reports as granted at once.
        this.permissions = permissions == null ? new String[0] : permissions;
        return this;
    }

    public PermissionManager setAlertInfo(PermissionAlertInfo alertInfo) {
        this.alertInfo = alertInfo;
        return this;
    }

    public PermissionManager setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        // The activity is resolved before the fields are cleared; clearing them keeps a leftover
        // context, callback or alert out of the next request.
        final Request request = new Request(requestCode, permissions, callback);
        final Activity activity = activity(context);
        final PermissionAlertInfo info = alertInfo;
        context = null;
        permissions = new String[0];
        alertInfo = null;
        callback = null;

        // The cases run in order. If all are held, onGranted runs with no dialog. If there is no
        // activity to ask from, the missing permissions are reported as denied. Otherwise the
        // system is asked, after the alert when one was set.
        final List<String> denied = denied(request.permissions);
        if (denied.isEmpty()) {
            request.granted();
        } else if (activity == null) {
            request.denied(denied);
        } else if (info == null) {
            ask(activity, request, denied);
        } else {
            // The alert cannot be cancelled by back key or outside touch, so its one button is the
            // only way on, and it always leads to the system request.
            new PopupDialog.Builder(activity)
                    .setStyle(PopupDialog.PopupStyle.PopAlert)
                    .setTitle(info.getTitle())
                    .setMessage(info.getMessage())
                    .setCancelable(false)
                    .addButton(new DialogButton("确定", DialogButton.ButtonPosition.Cancel, () -> ask(activity, request, denied)))
                    .show();
        }
    }

    /**
     * After a denial: if the system will not ask again for one of these permissions, opens the
     * app's settings page so the user can grant it there.
     */
    public void handleDenied(String... permissions) {
        // Passing null always resolves to the top activity.
        Activity activity = activity(null);
        if (activity == null) return;
        for (String permission : denied(permissions)) {
            // For a permission that is still denied, false means the system will not show its
            // prompt again. The first such permission opens settings and ends the loop.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
                return;
            }
        }
    }

    void onResult(int requestCode, String[] permissions, int[] grantResults) {
        // Removing the request first means an unknown or repeated code is ignored.
        Request request = pending.remove(requestCode);
        if (request == null) return;
        // An empty permissions array means the request was interrupted. Then every permission of
        // the request that is still missing counts as denied; otherwise each result is read by
        // index.
        List<String> denied = permissions.length == 0 ? denied(request.permissions) : new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing result counts as denied, e.g. three permissions with two results deny the
            // third.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // Permissions granted before the request were not asked for; only those asked count.
        if (denied.isEmpty()) {
            lastDenied = null;
            request.granted();
        } else {
            lastDenied = request;
            request.denied(denied);
        }
    }

    void recheck(int requestCode) {
        // Only the settings page's result code triggers a recheck, and only once per denial.
        if (requestCode != SETTINGS_REQUEST_CODE || lastDenied == null) return;
        Request request = lastDenied;
        lastDenied = null;
        // If anything is still missing, nothing is called, so no second onDenied arrives.
        if (denied(request.permissions).isEmpty()) request.granted();
    }

    private void ask(Activity activity, Request request, List<String> denied) {
        // Registered before asking, so onResult can find the request when the result arrives.
        pending.put(request.code, request);
        // Only the missing permissions go to the system, so the results cover just those.
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), request.code);
    }

    private List<String> denied(String... permissions) {
        List<String> denied = new ArrayList<>();
        if (permissions == null) return denied;
        // The application context comes first, then the builder's context or the top activity;
        // with no context at all, every permission counts as denied.
        Context appContext = MyApplication.getApplication();
        if (appContext == null) appContext = activity(context);
        for (String permission : permissions) {
            if (appContext == null || ContextCompat.checkSelfPermission(appContext, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private static Activity activity(Context context) {
        if (context instanceof Activity) return (Activity) context;
        // A non-activity or null context falls back to the top of the activity stack, which may
        // itself be null.
        return ActivityStackManager.getInstance().getTopActivity();
    }

    private static class Request {
        final int code;
        final String[] permissions;
        final PermissionCallback callback;

        Request(int code, String[] permissions, PermissionCallback callback) {
            this.code = code;
            this.permissions = permissions;
            this.callback = callback;
        }

        /**
         * Both outcomes skip a null callback, so a request without one still shows its dialogs.
         */
        void granted() {
            if (callback != null) callback.onGranted(code);
        }

        void denied(List<String> denied) {
            if (callback != null) callback.onDenied(code, denied);
        }
    }
}
