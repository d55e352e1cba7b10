// Stand-in for the NFC ID-card SDK's LOGUtil: its trace and result logs (to logcat).
package com.solsatec.util;

import android.os.Environment;
import android.util.Log;

public final class LOGUtil {
    private LOGUtil() {
    }

    /** The folder the SDK's native code writes its own log into. */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/YSNfcCardReader/";
    }

    public static void writeLOG(String text) {
        Log.d("NfcCardReader", text);
    }

    public static void writeResultLog(String text) {
        Log.i("NfcCardReaderResult", text);
    }
}
