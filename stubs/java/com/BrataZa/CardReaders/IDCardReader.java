// Stand-in for the ID-card reader vendor's IDCardReader base class (its serial port and native key code).
// The serial port leads to a stand-in of the reader module built into the handheld: it answers the module's
// framed commands (AA AA AA 96 69, a 2-byte length, the payload, an XOR check byte) for finding, selecting and
// reading a card and for its SAM id. A run swipes a card over it with placeCard(info); one full read takes the
// card off again, as a swipe does.
package com.BrataZa.CardReaders;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public abstract class IDCardReader {
    private static final String[] NATIONS = {"汉", "蒙古", "回", "藏", "维吾尔", "苗", "彝", "壮", "布依", "朝鲜",
            "满", "侗", "瑶", "白", "土家", "哈尼", "哈萨克", "傣", "黎", "傈僳", "佤", "畲", "高山", "拉祜", "水",
            "东乡", "纳西", "景颇", "柯尔克孜", "土", "达斡尔", "仫佬", "羌", "布朗", "撒拉", "毛南", "仡佬", "锡伯",
            "阿昌", "普米", "塔吉克", "怒", "乌孜别克", "俄罗斯", "鄂温克", "德昂", "保安", "裕固", "京", "塔塔尔",
            "独龙", "鄂伦春", "赫哲", "门巴", "珞巴", "基诺"};
    private static final byte[] SAM_ID = {0x05, 0x00, 0x01, 0x00, 0x15, (byte) 0xCD, 0x5B, 0x07,
            0x01, 0x00, 0x00, 0x00, 0x2A, 0x00, 0x00, 0x00};

    private static IDCardInfo cardOnReader;

    protected final Context mContext;
    protected int CODE;
    protected String TAG;
    protected String PATH;
    protected int BAUDRATE;
    protected boolean isOpen;
    protected String sKey;
    protected byte[] photoData;

    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private byte[] unread = new byte[0];
    private boolean cardSelected;

    protected IDCardReader(Context context) {
        mContext = context;
    }

    /** Swipes a card over the reader: the next full read returns it. */
    public static synchronized void placeCard(IDCardInfo card) {
        cardOnReader = card;
    }

    private static synchronized IDCardInfo card() {
        return cardOnReader;
    }

    private static synchronized void takeCardOff() {
        cardOnReader = null;
    }

    public abstract boolean InitReader(byte[] keyData);

    protected boolean openSerialPort(File device, int baudRate, int flags) throws SecurityException, IOException {
        synchronized (pending) {
            pending.reset();
            unread = new byte[0];
        }
        cardSelected = false;
        return true;
    }

    protected void closeSerialPort() {
        synchronized (pending) {
            pending.reset();
            unread = new byte[0];
        }
    }

    /** The key conversion of the vendor's native code: the key in hex. */
    protected String stringFromJNI(byte[] data, byte[] keyData, int code) {
        StringBuilder sb = new StringBuilder();
        for (byte b : keyData) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    /** Keeps the card's photo as read (the vendor's photo decoder is native and not here). */
    protected void parsePhoto(byte[] photo) {
        photoData = photo;
    }

    /** The ethnic group named by its national code (1 = 汉 ... 56 = 基诺); "" for other codes. */
    protected String parseNation(int code) {
        return code >= 1 && code <= NATIONS.length ? NATIONS[code - 1] : "";
    }

    protected void write(byte[] command) throws IOException {
        if (command == null || command.length < 10) {
            throw new IOException("bad command frame");
        }
        byte[] answer = answer(command[7] & 0xFF, command[8] & 0xFF);
        synchronized (pending) {
            pending.write(0xAA);
            pending.write(0xAA);
            pending.write(0xAA);
            pending.write(0x96);
            pending.write(0x69);
            int length = answer.length + 1;
            pending.write(length >> 8);
            pending.write(length & 0xFF);
            int check = (length >> 8) ^ (length & 0xFF);
            for (byte b : answer) {
                check ^= b & 0xFF;
            }
            pending.write(answer, 0, answer.length);
            pending.write(check);
        }
    }

    /** Reads exactly length bytes into buffer[0..length); 0 = done, -1 = nothing more came in time. */
    protected int read(byte[] buffer, int length, int timeoutMs) throws IOException {
        synchronized (pending) {
            if (pending.size() > 0) {
                byte[] more = pending.toByteArray();
                pending.reset();
                byte[] joined = new byte[unread.length + more.length];
                System.arraycopy(unread, 0, joined, 0, unread.length);
                System.arraycopy(more, 0, joined, unread.length, more.length);
                unread = joined;
            }
            if (unread.length < length) {
                return -1;
            }
            System.arraycopy(unread, 0, buffer, 0, length);
            byte[] rest = new byte[unread.length - length];
            System.arraycopy(unread, length, rest, 0, rest.length);
            unread = rest;
            return 0;
        }
    }

    private byte[] answer(int command, int parameter) {
        IDCardInfo card = card();
        if (command == 0x12 && parameter == 0xFF) {
            return join(new byte[]{0, 0, (byte) 0x90}, SAM_ID);
        }
        if (command == 0x20 && parameter == 0x01) {
            return card != null ? new byte[]{0, 0, (byte) 0x9F, 0, 0, 0, 0} : new byte[]{0, 0, (byte) 0x80};
        }
        if (command == 0x20 && parameter == 0x02) {
            cardSelected = card != null;
            return card != null ? new byte[]{0, 0, (byte) 0x90, 0, 0, 0, 0, 0, 0, 0, 0} : new byte[]{0, 0, (byte) 0x81};
        }
        if (command == 0x30 && card != null && cardSelected) {
            byte[] text = text(card);
            byte[] photo = new byte[1024];
            if (parameter == 0x01) {
                finishRead();
                return join(new byte[]{0, 0, (byte) 0x90, 0x01, 0x00, 0x04, 0x00}, text, photo);
            }
            if (parameter == 0x10) {
                return join(new byte[]{0, 0, (byte) 0x90, 0x01, 0x00, 0x04, 0x00, 0x00, 0x00}, text, photo);
            }
            if (parameter == 0x03) {
                finishRead();
                return join(new byte[]{0, 0, (byte) 0x90}, utf16(card.getNewAddress(), 35));
            }
        }
        return new byte[]{0, 0, 0x41};
    }

    private void finishRead() {
        cardSelected = false;
        takeCardOff();
    }

    private byte[] text(IDCardInfo card) {
        int nation = 1;
        for (int i = 0; i < NATIONS.length; i++) {
            if (NATIONS[i].equals(card.getNation())) {
                nation = i + 1;
            }
        }
        return join(utf16(card.getName(), 15), utf16("男".equals(card.getGender()) ? "1" : "2", 1),
                utf16(String.format("%02d", nation), 2), utf16(card.getBirthday(), 8), utf16(card.getAddress(), 35),
                utf16(card.getCardNum(), 18), utf16(card.getRegistInstitution(), 15),
                utf16(card.getValidStartDate(), 8), utf16(card.getValidEndDate(), 8), utf16("", 18));
    }

    /** The text in UTF-16LE, cut or padded with spaces to the given number of characters. */
    private static byte[] utf16(String text, int chars) {
        StringBuilder sb = new StringBuilder(text == null ? "" : text);
        sb.setLength(Math.min(sb.length(), chars));
        while (sb.length() < chars) {
            sb.append(' ');
        }
        return sb.toString().getBytes(StandardCharsets.UTF_16LE);
    }

    private static byte[] join(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
