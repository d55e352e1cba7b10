/*
 * Static helpers for turning byte arrays into bitmaps, integers and hex text and back, plus a set
 * of int message codes. Four-byte integer conversion comes in both byte orders: lBytesToInt,
 * ByteArraytoLong, bytesToInteger and toLH use little-endian, and hBytesToInt, toHH and
 * intToByteArray1 use big-endian. The helpers share no state except the hex digit table used by
 * hexStringToBytes.
 */
package com.solsatec.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zkteco.android.IDReader.WLTService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ByteUtil {
    private final static String chars = "0123456789ABCDEF";
    public static final int READ_CARD_START = 10000001;
    public static final int READ_CARD_PROGRESS = 20000002;
    public static final int READ_CARD_SUCCESS = 30000003;
    public static final int READ_CARD_FAILED = 90000009;
    public static final int SERVER_CANNOT_CONNECT = 90000001;
    public static final int READ_CARD_DN_SUCCESS = 91000000;
    public static final int READ_CARD_DN_FAILED = 91000001;
    public static final int MESSAGE_VALID_OTGSTART = 10;
    public static final int MESSAGE_VALID_NFCSTART = 11;
    public static final int MESSAGE_VALID_NFCBUTTON = 12;
    public static final int MESSAGE_VALID_BTSTART = 13;
    public static final int MESSAGE_VALID_BTBUTTON = 14;
    public static final int BTREAD_BUTTON_ENABLED = 101;
    public static final int btReadBtn_Click_FALSE = 12221;

    public static final int BLUETOOTH_CONNECTION_FAILED = 44;
    public static final int BLUETOOTH_CONNECTION_SUCCESS = 45;

    public static Bitmap Bgr2Bitmap(byte[] bgr) {
        int width = WLTService.imgWidth;
        // Expects at most imgWidth*imgHeight three-byte pixels; one to two leftover bytes at the
        // start of an array whose length is not a multiple of 3 are skipped by the loop bound.
        Bitmap bitmap = Bitmap.createBitmap(width, WLTService.imgHeight, Bitmap.Config.RGB_565);

        // Pixels are read from the end of the buffer; each row is filled from right to left
        int lastX = width - 1;
        int x = lastX;
        int y = 0;
        for (int i = bgr.length - 1; i >= 2; i -= 3) {
            // Byte i becomes the lowest byte of the colour int, i-1 the middle and i-2 the top, so
            // the triple {0x10, 0x20, 0x30} at i-2..i gives 0x102030.
            int low = bgr[i] & 0xff;
            int mid = (bgr[i - 1] << 8) & 0xff00;
            int high = (bgr[i - 2] << 16) & 0xff0000;
            int color = low + mid + high;
            int nextX = x - 1;
            bitmap.setPixel(x, y, color);
            if (nextX < 0) {
                y++;
                x = lastX;
            } else {
                x = nextX;
            }
        }
        return bitmap;
    }

    public static int lBytesToInt(byte[] b) {
        int r = 0;
        // Adding 256 to a negative byte restores its unsigned value. Starting from b[3] makes this
        // little-endian, so {0x01, 0x02, 0x00, 0x00} gives 2*256+1 = 513. A top byte of 0x80 or
        // more wraps into a negative int.
        if (b[3] < 0) {
            r += 256;
        }
        r += b[3];
        r *= 256;
        if (b[2] < 0) {
            r += 256;
        }
        r += b[2];
        r *= 256;
        if (b[1] < 0) {
            r += 256;
        }
        r += b[1];
        r *= 256;
        if (b[0] < 0) {
            r += 256;
        }
        r += b[0];
        return r;
    }

    public static int hBytesToInt(byte[] b) {
        int r = 0;
        // Same unsigned-byte handling in big-endian order, so {0x00, 0x00, 0x02, 0x01} gives 513.
        if (b[0] < 0) {
            r += 256;
        }
        r += b[0];
        r *= 256;
        if (b[1] < 0) {
            r += 256;
        }
        r += b[1];
        r *= 256;
        if (b[2] < 0) {
            r += 256;
        }
        r += b[2];
        r *= 256;
        if (b[3] < 0) {
            r += 256;
        }
        r += b[3];
        return r;
    }

    public static Bitmap Bytes2Bimap(byte[] b) {
        if (b.length != 0) {
            // Returns null for an empty array; otherwise BitmapFactory itself returns null when
            // the bytes are not a decodable image.
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            return null;
        }
    }

    public static int ByteArraytoLong(byte[] src) {
        // Little-endian despite the name and returns an int, giving the same result as
        // lBytesToInt; it needs at least 4 bytes.
        return ((src[0] & 0xFF)) + ((src[1] & 0xFF) << 8) + ((src[2] & 0xFF) << 16) + ((src[3] & 0xFF) << 24);
    }

    public static final int bytesToInteger(byte[] src) {
        // src = src byte[] 长度为4
        int value = 0;
        //由高位到低位
        for (int i = 0; i < 4; i++) {
            // Takes src[3] first and shifts it up, so this is little-endian too: {0x01, 0x02,
            // 0x00, 0x00} gives 0x0201.
            value = (value << 8) | (src[3 - i] & 0x000000FF);
        }
        return value;
    }

    public static byte[] integerToBytes(int value, int len) {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Writes len bytes lowest first. The arithmetic shift fills further bytes with 0xFF for
        // negative values and 0x00 otherwise, so value 0x1234 with len 3 gives {0x34, 0x12, 0x00}.
        for (int i = 0; i < len; i++) {
            buf.write((byte) value);
            value >>= 8;
        }
        byte[] bb = buf.toByteArray();
        return bb;
    }

    /**
     * Integer to byte[]
     *
     */
    public static byte[] toHH(int n) {
        byte[] b = new byte[4];
        b[3] = (byte) (n & 0xff);
        b[2] = (byte) (n >> 8 & 0xff);
        b[1] = (byte) (n >> 16 & 0xff);
        b[0] = (byte) (n >> 24 & 0xff);
        return b;
    }

    /**
     * Integer to little-endian byte[]
     */
    public static byte[] toLH(int n) {
        byte[] b = new byte[4];
        b[0] = (byte) (n & 0xff);
        b[1] = (byte) (n >> 8 & 0xff);
        b[2] = (byte) (n >> 16 & 0xff);
        b[3] = (byte) (n >> 24 & 0xff);
        return b;
    }

    private static byte charToByte(char c) {
        // A character outside 0-9 and A-F gives -1.
        return (byte) chars.indexOf(c);
    }

    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        // Upper-casing lets lower-case input through. An odd final character is ignored because
        // length is halved, so "0a1B" gives {0x0A, 0x1B}.
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // With an invalid high character the byte's top nibble becomes F, and with an invalid
            // low character the whole byte becomes 0xFF, because -1 sets every bit in the OR.
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    public static byte[] readBytes(InputStream inputStream, long totalLength) throws IOException {
        long currentLen = 0;
        int rowLen = 0;
        byte[] buf = new byte[1024];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while (currentLen < totalLength
                && (rowLen = inputStream.read(buf, 0, (int) Math.min(buf.length, totalLength - currentLen))) >= 0) {
            currentLen += rowLen;
            bos.write(buf, 0, rowLen);
        }
        return bos.toByteArray();
    }

    public static void printHexString(byte[] b, int len) {

        String hstr = "";
        for (int i = 0; i < len; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            hstr += hex.toUpperCase();
        }

    }

    public static String printHexString(byte[] b) {

        String hstr = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            hstr += " " + hex.toUpperCase();
        }
        return hstr;
    }

    public static String printHexStringDN(byte[] b, int len) {

        String hstr = "";
        // Needs b.length >= len; bytes are separated by single spaces with none leading, so {0x0A,
        // 0xFF} gives "0A FF".
        for (int i = 0; i < len; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            if (i == 0) {
                hstr += hex.toUpperCase();
            } else {
                hstr += " " + hex.toUpperCase();
            }
        }

        return hstr;
    }

    public static void setByteValue(byte[] b) {
        // Sets the first 10 bytes to 0xFF; the array must hold at least 10.
        for (int i = 0; i < 10; i++) {
            b[i] = -1;
        }
    }

    public static byte[] intToByteArray1(int number) {
        byte[] b = new byte[4];
        // Big-endian, the same layout as toHH.
        b[0] = (byte) (number >> 24 & 0xff);
        b[1] = (byte) (number >> 16 & 0xff);
        b[2] = (byte) (number >> 8 & 0xff);
        b[3] = (byte) (number & 0xff);
        return b;
    }

}
