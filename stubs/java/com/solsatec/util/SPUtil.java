// Stand-in for the NFC ID-card SDK's SPUtil: the address of the remote card-decoding server, kept in the
// app's preferences. Unless a run stores another, it is this machine (127.0.0.1:17278).
package com.solsatec.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    public static final String DEFAULT_IP = "127.0.0.1";
    public static final int DEFAULT_PORT = 17278;
    private static final String FILE = "nfc_card_server";

    private final SharedPreferences preferences;

    public SPUtil(Context context) {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String getRemoteIp() {
        return preferences.getString("remoteIp", DEFAULT_IP);
    }

    public int getRemotePort() {
        return preferences.getInt("remotePort", DEFAULT_PORT);
    }

    public void setRemote(String ip, int port) {
        preferences.edit().putString("remoteIp", ip).putInt("remotePort", port).apply();
    }
}
