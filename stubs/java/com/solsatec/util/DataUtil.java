// Stand-in for the NFC ID-card SDK's DataUtil: the licence data sent to the decoding server, and the card
// fields out of the server's answer (after its leading 0x01: 256 bytes of UTF-16LE text in the ID card's field
// layout, then the photo).
package com.solsatec.util;

import com.ivsign.android.IDCReader.IdentityCard;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class DataUtil {
    private static String imagePath;

    private DataUtil() {
    }

    public static void initImagePath(String rootPath) {
        imagePath = rootPath;
    }

    /** The licence file "license.dat" the reader was installed with; empty when there is none. */
    public static byte[] getTempInput() {
        if (imagePath == null) {
            return new byte[0];
        }
        File file = new File(imagePath, "license.dat");
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return data;
        } catch (IOException e) {
            return new byte[0];
        }
    }

    /** Null when the answer is too short to hold the text. */
    public static IdentityCard getData(byte[] result, String rootPath, String dnCode) {
        if (result == null || result.length < 1 + 256) {
            return null;
        }
        IdentityCard card = new IdentityCard();
        card.setName(field(result, 0, 15));
        card.setSex("1".equals(field(result, 15, 1)) ? "男" : "女");
        card.setNation(field(result, 16, 2));
        card.setBirthday(field(result, 18, 8));
        card.setAddress(field(result, 26, 35));
        card.setCardNo(field(result, 61, 18));
        card.setAuthority(field(result, 79, 15));
        card.setPeriod(field(result, 94, 8) + "-" + field(result, 102, 8));
        card.setDnCode(dnCode);
        card.setPhotoPath(rootPath == null ? "" : rootPath + "photo.bmp");
        return card;
    }

    /** chars UTF-16LE characters from character offset start of the text (after the marker byte). */
    private static String field(byte[] result, int start, int chars) {
        return new String(result, 1 + start * 2, chars * 2, StandardCharsets.UTF_16LE).trim();
    }
}
