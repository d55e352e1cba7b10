// Stand-in for the ID-card reader vendor's DataUtils: hex and byte helpers of its serial protocol, and a
// Base64 picture decoder.
package com.BrataZa.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public final class DataUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private DataUtils() {
    }

    /** "AABB" gives {0xAA, 0xBB}; null or odd-length text gives null. */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** Upper-case hex of every byte, e.g. {0x0A, 0xFF} gives "0AFF". */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(toHexString1(b));
        }
        return sb.toString();
    }

    /** Two hex digits of one byte. */
    public static String toHexString1(byte b) {
        return new String(new char[]{HEX[(b >> 4) & 0x0F], HEX[b & 0x0F]});
    }

    /** The two bytes big-endian, high byte first. */
    public static short getShort(byte high, byte low) {
        return (short) (((high & 0xFF) << 8) | (low & 0xFF));
    }

    /** Null when the text is not Base64 or not a picture. */
    public static Bitmap base64ToBitmap(String base64) {
        try {
            String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
