package com.alrolix.ytdriver.app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Base64;
import android.util.TypedValue;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.alrolix.ytdriver.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers for the app. Every method is static, and the class keeps no state of its own.
 */
public class CommonUtils {
    /**
     * Set window alpha value
     *
     * @param alpha alpha value
     * @param activity activity
     */
    public static void setWindowAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = alpha;
        // This is an exact float comparison. Only an alpha of exactly 1.0F clears the window flag;
        // any other value, even 0.9999F, sets it.
        if (alpha == 1.0F) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        // The new alpha takes effect only once the attributes are written back to the window.
        activity.getWindow().setAttributes(attributes);
    }

    public static void copyToClipboard(Context context, String text) {
        if (context == null) {
            return;
        }
        // Null or empty text leaves the clipboard untouched and shows no toast.
        if (StringUtils.isNullOrEmpty(text)) {
            return;
        }

        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
        MyApplication.showToastOnMainThread("复制成功");
    }

    /**
     * Delete file given the file path
     * @param path file path
     */
    public static void deleteFile(String path) {
        // A null or empty path is ignored. A file that does not exist is not an error, and the
        // boolean returned by delete() is discarded.
        if(path != null && !path.equals("")) {
            File file = new File(path);
            if(file.exists()) {
                file.delete();
            }
        }

    }

    /**
     * The cast truncates toward zero. For example, 1 dip at density 1.5 gives 1.5, which becomes 1
     * px, not 2.
     */
    public static int dipToPx(Context context, int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dip, context.getResources().getDisplayMetrics());
    }

    public static String getCachePath(Context context) {
        String result = "";
        if (context == null) {
            return result;
        } else {
            String path = null;
            // The external cache is tried when storage is mounted or is built in (not removable).
            // If that directory is unavailable, or this check fails, the internal cache is used
            // instead.
            if ("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                File externalCacheDir = context.getExternalCacheDir();
                if (externalCacheDir != null) {
                    path = externalCacheDir.getPath();
                }
            }

            if (StringUtils.isNullOrEmpty(path)) {
                File cacheDir = context.getCacheDir();
                if (cacheDir != null) {
                    path = cacheDir.getPath();
                }
            }

            if (path != null) {
                result = path;
            }

            // Returns "" rather than null when neither cache directory is available.
            return result;
        }
    }

    public static String getFileProviderAuthority(@NonNull Context context) {
        // Example: package "a.b" gives the authority "a.b.fileprovider".
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * text must not be null. A word run of 11 or more word characters keeps its first 6 and last 4
     * characters, and the middle becomes exactly 11 asterisks whatever its length. For example,
     * "13812345678" becomes "138123***********5678". Shorter runs are left as they are.
     */
    public static String maskMiddle(String text) {
        return text.replaceAll("(\\w{6})(\\w+)(\\w{4})", "$1***********$3");
    }

    /**
     * Get mobile phone status bar height
     *
     * @param context application context
     * @return the status bar height
     */
    public static int getStatusBarHeight(Context context) {
        // The three sources are tried in order. Each later one is used only when the previous one
        // gave 0 or less.
        if (context == null) return 0;
        int result = getStatusBarHeightByResource(context);
        if (result <= 0) {
            result = getStatusBarHeightByReflection(context);
        }
        if (result <= 0) {
            result = getDefaultStatusBarHeight(context);
        }
        return result;
    }

    /**
     * Get default status bar height
     *
     * @param context   application context
     * @return the default status bar height by calculation
     */
    private static int getDefaultStatusBarHeight(Context context) {
        // The last fallback assumes 20dp, rounded up. For example, density 2.625 gives 52.5, which
        // becomes 53 px.
        return (int) Math.ceil((20 * context.getResources().getDisplayMetrics().density));
    }

    /**
     * Get status bar height by using java reflection
     *
     * @param context   application context
     * @return  the status bar height by java reflection
     */
    private static int getStatusBarHeightByReflection(Context context) {
        int statusHeight = 0;
        try {
            // This reads an internal framework resource class through reflection. Any failure is
            // logged and yields 0, so the caller moves on to the calculated default.
            Class<?> clazz  = Class.forName("com.android.internal.R$dimen");
            Object   object = clazz.newInstance();
            int      height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * Get status bar height according to resource id
     *
     * @param context   application context
     * @return  the status bar height
     */
    private static int getStatusBarHeightByResource(Context context) {
        int statusBarHeight = 0;
        try {
            // getIdentifier returns 0 when the resource does not exist, so the size is looked up
            // only for a positive id.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }


    /**
     * Read file and convert into Base64 format
     *
     * @param file  file path
     * @return  the Base64 string
     */
    public static String fileToBase64(String file) {
        if (StringUtils.isNullOrEmpty(file)) {
            return null;
        }
        FileInputStream inputStream = null;
        try {
            String base64 = null;
            inputStream = new FileInputStream(file);
            // The buffer length comes from available(), and the buffer is filled by a single
            // read() call.
            byte bytes[] = new byte[inputStream.available()];
            inputStream.read(bytes);
            // With Base64.DEFAULT the encoded output contains line breaks.
            base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
            return base64;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns null for an empty path or for any exception while opening or reading the file.
        return null;
    }


    /**
     * Check if a specific package is installed in device
     *
     * @param context   application context
     * @param pkgName   package name
     * @return  true - if installed
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        PackageManager packageManager = context.getPackageManager();
        // Collects the names of all packages the system returns, then compares them by exact
        // string match.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> installedPackages = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                installedPackages.add(pinfo.get(i).packageName);
            }
        }
        return installedPackages.contains(pkgName);
    }


    /**
     * Check if a string is a phone number
     * @param phoneNumber   phone number
     * @return  true, if the string is a phone number
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        if (phoneNumber == null)
            return false;
        // The number must be exactly 11 characters, start with 1, and be all digits. "13800000000"
        // passes; "+8613800000000" does not.
        if (phoneNumber.length() != 11)
            return false;
        String regex = "^1\\d{10}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(phoneNumber);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }


    /**
     * Mask a string within a range.
     * @param str   string to be masked
     * @param fromPosition  start position(in index format)
     * @param length    number of trailing characters left unmasked
     * @return  the masked string
     */
    public static String maskRange(String str, int fromPosition, int length) {
        // Null or blank input is returned unchanged.
        if (str == null || str.trim().isEmpty()) {
            return str;
        }

        final int inputLength = str.length();
        final int endPosition = fromPosition + length;
        // Out-of-range arguments return the input unchanged. So does any case where fromPosition +
        // length reaches the string length. This means at least one character is always masked
        // when the method reaches the loop.
        if (fromPosition >= inputLength || fromPosition < 0 || length >= inputLength || length < 0) {
            return str;
        }

        if (endPosition >= inputLength) {
            return str;
        }

        final char c = '*';

        // Masks indices from fromPosition up to inputLength - length, leaving the last `length`
        // characters visible. For example, "1234567890" with from 3 and length 4 masks indices 3
        // to 5, giving "123***7890".
        final int lengthToMask = inputLength - length;

        char[] chars = str.toCharArray();
        for (int i = fromPosition; i < lengthToMask; i++) {
            chars[i] = c;
        }
        return new String(chars);
    }

    /**
     * A single vibration of 200 ms.
     */
    public static void vibrate(Context context) {
        vibrateFor(context, 200L);
    }

    public static void vibrateFor(Context context, long duration) {
        if (context == null) {
            return;
        }

        // Below API 26 the duration-only vibrate() is used. From API 26 on, a one-shot effect at
        // default amplitude is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(duration);
        } else {
            VibrationEffect vibrationEffect = VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE);
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(vibrationEffect);
        }
    }
}
