/*
 * Drives an ID-card reader module over a serial port with a fixed hex command and response
 * protocol, and turns its replies into IDCardInfo objects. InitReader opens the port and derives
 * sKey. ReadBaseCardInfo, ReadAllCardInfo and ReadSAMID then send commands through SendAndRecv,
 * which fills the shared mBuffer with the reply payload that callers check and decode. Power is
 * switched by writing to sysfs control files, and the first PowerOnReader call starts a per-minute
 * timer that powers the reader off after ten idle minutes. Because all replies share mBuffer, each
 * one must be decoded before the next command is sent.
 */
package com.BrataZa.CardReaders;

import android.content.Context;
import android.device.ScanManager;
import android.os.Build;

import com.BrataZa.Utils.DataUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class A9LReader  extends IDCardReader{
	/**
	 * Holder for getInstance; the Context of the first call is the one kept.
	 */
	private static A9LReader self;
	private final String sCmdReadSAMID = "AAAAAA9669000312FFEE";
	private final String sCmdFindCard = "AAAAAA96690003200122";
	private final String sCmdSelectCard = "AAAAAA96690003200221";
	private final String sCmdReadCardBase = "AAAAAA96690003300132";
	private final String sCmdReadNewAddress = "AAAAAA96690003300330";
	private final String sCmdReadCardFinger = "AAAAAA96690003301023";

	private final String sFIND_NO_CARD = "AAAAAA9669000400008084"; // 寻卡未找到卡片
	private final String sFIND_SUCC = "AAAAAA9669000800009F0000000097"; // 寻卡成功

	private final String sREAD_NO_CARD = "AAAAAA9669000400004145"; // 读卡未找到卡片
	private final String sSELECT_NO_CARD = "AAAAAA9669000400008185";// 选卡未找到卡片
	private final String sSELECT_SUCC = "AAAAAA9669000C00009000000000000000009C"; // 选卡成功
	FileWriter localFileWriter;
	ScanManager mScanManager;
	/**
	 * Receive buffer of 2320 bytes; SendAndRecv zeroes it and then leaves only the latest reply
	 * payload, starting at index 0.
	 */
	private byte[] mBuffer = new byte[2320];
	private int mCurrentSize = 0;
	/**
	 * Stays true until PowerOnReader first schedules task; a TimerTask can be scheduled only once,
	 * so later calls skip the scheduling.
	 */
	private boolean flag=true;
	/**
	 * Set true by a successful PowerOnReader and false by PowerOffReader; the idle task powers off
	 * only while it is true.
	 */
	private boolean gpiokey =false;
	/**
	 * Idle minutes counted by task; InitReader and each public read method reset it to 0.
	 */
	int readtimeout =0;
	Timer timer = new Timer();
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			//每分钟计数一次
			readtimeout++;
			// After ten 60-second ticks with no read call, the reader is powered off if powered,
			// and the count restarts at 0 either way.
			if(readtimeout == 10){//10分钟 如果没有读卡关掉设备
				if(gpiokey){
					try {
						PowerOffReader();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				readtimeout =0;
			}
		}
	};
	/**
	 * Default port /dev/ttyHSL1 at 115200 baud; CODE is passed to stringFromJNI in InitReader.
	 */
	public A9LReader(Context context) {
		super(context);
		CODE = 1;
		TAG = "A9LReader";
		PATH = "/dev/ttyHSL1";
		BAUDRATE = 115200;
	}
	
	public  A9LReader(Context context,String path,int baudRate)
	{
		super(context);
		CODE = 1;
		TAG = "A9LReader";
		PATH = path;
		BAUDRATE = baudRate;
	}

	/**
	 * Lazily creates one instance; later calls ignore their context argument.
	 */
	public static A9LReader getInstance(Context context) {
		if (self == null) {
			self = new A9LReader(context);
		}
		return self;
	}

	/**
	 * Returns true only when the whole reply, header plus payload as hex, equals sFIND_SUCC
	 * ignoring case; strRet keeps the reply text or error text either way.
	 */
	private boolean FindCard(String[] strRet) {
		boolean bRet = false;
		String strRetLocal = "";
		// 寻卡
		bRet = SendAndRecv(sCmdFindCard, strRet, 100);
		if (false == bRet) {
			return false;
		}

		strRetLocal = strRet[0];
		if (strRetLocal.equalsIgnoreCase(sFIND_SUCC)) {// 成功找到卡
			return true;
		}

		return false;
	}

	/**
	 * Same scheme as FindCard, compared against sSELECT_SUCC.
	 */
	private boolean SelectCard(String[] strRet) {
		boolean bRet = false;
		String strRetLocal = "";

		// 选择卡
		bRet = SendAndRecv(sCmdSelectCard, strRet, 100);
		if (false == bRet) {
			return false;
		}

		strRetLocal = strRet[0];
		if (strRetLocal.equalsIgnoreCase(sSELECT_SUCC)) {// 成功选择卡
			return true;
		}

		return false;
	}

	@Override
	public boolean InitReader(byte[] keyData) {
		String[] strDevInfo = new String[1];
		readtimeout =0;

		if (isOpen) {// 已经打开，不需要重复打开
			return true;
		}

		try {
			if (!openSerialPort(new File(PATH), BAUDRATE, 0)) {
				return false;
			}

			// 读SAMID，最多尝试三次
			byte[] samid =null;
			for(int i = 0; i<3; i++) {
				isOpen =true;
				samid = ReadSAMIDBuf(strDevInfo);
				isOpen =false;
				if(samid !=null) {
					break;
				}
			}
			byte[] data = new byte[16];
			if(keyData == null) {
				isOpen =false;
				return false;
			}
			sKey = stringFromJNI(data ,keyData, CODE);//转换
		} catch (SecurityException e) {
			e.printStackTrace();
			isOpen=false;
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			isOpen=false;
			return false;
		}
		isOpen=true;
		return true;
	}
	
	

	/**
	 * Returns the 16 bytes that follow the status bytes 00 00 90 at the start of the payload, or
	 * null when sending fails or the status differs.
	 */
	private byte[] ReadSAMIDBuf(String[] strRet) {
		boolean bRet = false;
		String strRetLocal = "";

		bRet = SendAndRecv(sCmdReadSAMID, strRet, 300);
		if (false == bRet) {
			return null;
		}

		strRetLocal =strRet[0];
		strRet[0] = strRetLocal;
		// 判断是否成功读取
		
		if(mBuffer[0] == 0  &&  mBuffer[1]== 0  &&  mBuffer[2] == (byte)0x90 )
		{
			byte[] SAMID = new byte[16];
			System.arraycopy(mBuffer, 3, SAMID, 0, 16);
			return SAMID;
		}
		 
		
		return null;
	}

	

	/**
	 * Uses a 2000 ms timeout; success means the payload begins 00 00 90, which leaves the text and
	 * photo in mBuffer for decodeInfo.
	 */
	private boolean ReadCardBase(String[] strRet) {
		boolean bRet = false;
		String strRetLocal = "";

		bRet = SendAndRecv(sCmdReadCardBase, strRet, 2000);
		if (false == bRet) {
			return false;
		}

		strRetLocal = strRet[0];
		strRet[0] = strRetLocal;
		// 判断是否成功读卡
		if(mBuffer[0] == 0  &&  mBuffer[1]== 0  &&  mBuffer[2] == (byte)0x90 )
		{
			return true;
		}
		
 
		return false;
	}

	/**
	 * Uses a 3000 ms timeout; this payload also carries a fingerprint length and the fingerprint
	 * data.
	 */
	private boolean ReadCardFinger(String[] strRet) {
		boolean bRet = false;
		String strRetLocal = "";

		bRet = SendAndRecv(sCmdReadCardFinger, strRet, 3000);
		if (false == bRet) {
			return false;
		}

		strRetLocal = strRet[0];
		strRet[0] = strRetLocal;
		// 判断是否成功读卡
		if(mBuffer[0] == 0  &&  mBuffer[1]== 0  &&  mBuffer[2] == (byte)0x90 )
		{
			return true;
		}
		 
		return false;
	}

	/**
	 * Uses a 1500 ms timeout; ReadAllCardInfo takes the address text from mBuffer at offset 3.
	 */
	private boolean ReadCardNewAddress(String[] strRet) {
		boolean bRet = false;
		String strRetLocal = "";

		bRet = SendAndRecv(sCmdReadNewAddress, strRet, 1500);
		if (false == bRet) {
			return false;
		}

		strRetLocal = strRet[0];
		strRet[0] = strRetLocal;
		// 判断是否成功读卡
		if(mBuffer[0] == 0  &&  mBuffer[1]== 0  &&  mBuffer[2] == (byte)0x90 )
		{
			return true;
		}
		 

		return false;
	}

	/**
	 * Writes the hex command, then reads the reply in two steps: a 7-byte header, then the number
	 * of bytes given by header bytes 5 and 6. The payload read reuses mBuffer from index 0 and
	 * overwrites the header, so callers find payload byte 0 at mBuffer[0]. strRetBuf[0] ends as
	 * header hex followed by payload hex, or as an error text; timeOut is passed to both reads.
	 */
	private boolean SendAndRecv(String srcData, String[] strRetBuf, int timeOut) {
		if (false == isOpen) {
			return false;
		}

		// 清空
		strRetBuf[0] = "";
		// Zeroing first keeps the callers' status checks from seeing bytes left over from an
		// earlier, longer reply.
		Arrays.fill(mBuffer, (byte) 0);
		try {
			write(DataUtils.hexStringToBytes(srcData));
			byte[] buffr = mBuffer;
			// 读前7字节
			int errCode = read(buffr, 7, timeOut);
			if (errCode != 0) {
				strRetBuf[0] = "read err1:" + String.valueOf(errCode);
				return false;
			}
			byte[] buff = new byte[7];

			System.arraycopy(mBuffer, 0, buff, 0, 7);
			strRetBuf[0] = DataUtils.bytesToHexString(buff);
			// 看协议头
			if (buffr[0] != (byte) 0xAA || buffr[1] != (byte) 0xAA ||
					buffr[2] != (byte) 0xAA || buffr[3] != (byte) 0x96 ||
					buffr[4] != (byte) 0x69) {
				strRetBuf[0] = "read err3";
				return false;
			}

			// 获取数据长度
			short dataLen = DataUtils.getShort(buffr[5], buffr[6]);
			errCode = read(buffr, dataLen, timeOut);
			if (errCode != 0) {
				strRetBuf[0] = "read err2:" + String.valueOf(errCode);
				return false;
			}
			buff = new byte[dataLen];
			System.arraycopy(mBuffer, 0, buff, 0, dataLen);
			strRetBuf[0] += DataUtils.bytesToHexString(buff);
		} catch (IOException e) {
			e.printStackTrace();
			strRetBuf[0] = e.getMessage();
			return false;
		}

		return true;
	}

	/**
	 * Payload layout: bytes 0-2 hold the status, 3-4 the text length and 5-6 the photo length, and
	 * when needFingerPrint is set, 7-8 hold the fingerprint length. Text, photo and fingerprint
	 * follow back to back. Any exception, such as a short buffer, makes the method return null.
	 */
	private IDCardInfo decodeInfo(byte[] buffr, boolean needFingerPrint, boolean needPhoto) {
		IDCardInfo idcardPersonInfoA9 = new IDCardInfo();
		try {
			short textLen = DataUtils.getShort(buffr[3], buffr[4]);
			short photoLen = DataUtils.getShort(buffr[5], buffr[6]);
			short fingerLen = 0;
			int idx = 7;
			// With a fingerprint the text starts at 9 instead of 7, so the photo starts at
			// 9+textLen and the fingerprint at 9+textLen+photoLen.
			if (needFingerPrint) {
				fingerLen = DataUtils.getShort(buffr[7], buffr[8]);
				idx += 2;
			}

			// 获取文字信息
			byte txt[] = new byte[textLen];
			System.arraycopy(buffr, idx, txt, 0, textLen);

			// 获取图片信息
			if (needPhoto) {
				byte photo[] = new byte[photoLen];
				if (buffr.length >= photoLen) {
					System.arraycopy(buffr, textLen + idx, photo, 0, photoLen);
				}
				parsePhoto(photo);
			}
			
			// 获取指纹信息
			if (fingerLen > 0) {
				byte finger[] = new byte[fingerLen];
				System.arraycopy(buffr, textLen + idx + photoLen, finger, 0, fingerLen);
				idcardPersonInfoA9.setFingerInfo(finger);
			}

			
			// Text fields are UTF-16LE at fixed byte offsets, two bytes per character: name 0-29,
			// sex 30-31, nation 32-35, birth 36-51, address 52-121, number 122-157, authority
			// 158-187, validity 188-203 and 204-219. The text therefore needs at least 220 bytes.
			String name = new String(txt, 0, 30, "UTF-16LE").trim();

			String sex = new String(txt, 30, 2, "UTF-16LE");
			// Only "1" maps to 男; any other character, including a blank, maps to 女.
			sex = "1".equals(sex) ? "男" : "女";
			String nation = new String(txt, 32, 4, "UTF-16LE");
			try {
				// A nation value that is not numeric, or that parseNation rejects, becomes an
				// empty string instead of failing the whole decode.
				nation = parseNation(Integer.parseInt(nation));
			} catch (Exception e) {
				nation  = "";
			}
			String born = new String(txt, 36, 16, "UTF-16LE").trim();
			
			String address = new String(txt, 52, 70, "UTF-16LE").trim();
			String id = new String(txt, 122, 36, "UTF-16LE").trim();
			String depart = new String(txt, 158, 30, "UTF-16LE").trim();
			String validtimeBegin = new String(txt, 188, 16, "UTF-16LE").trim();
			String validtimeEnd = new String(txt, 204, 16, "UTF-16LE").trim();

			idcardPersonInfoA9.setName(name);
			idcardPersonInfoA9.setGender(sex);
			idcardPersonInfoA9.setNation(nation);

			idcardPersonInfoA9.setBirthday(born);
			idcardPersonInfoA9.setAddress(address);
			idcardPersonInfoA9.setCardNum(id);
			idcardPersonInfoA9.setRegistInstitution(depart);

			idcardPersonInfoA9.setValidStartDate(validtimeBegin);
			idcardPersonInfoA9.setValidEndDate(validtimeEnd);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return idcardPersonInfoA9;
	}

	/**
	 * Reverses the array in place, so that byte2Int, which reads big-endian, treats the group's
	 * last byte as the most significant.
	 */
	private void reversal(byte[] bytes) {
		int len = bytes.length;
		for (int i = 0; i < len / 2; i++) {
			byte b = bytes[i];
			bytes[i] = bytes[len - 1 - i];
			bytes[len - 1 - i] = b;
		}
	}

	/**
	 * Combines up to four bytes big-endian into an int, then shifts left and unsigned-right by 32
	 * to widen it as unsigned. Example: FF FF FF FF gives int -1, which is returned as 4294967295.
	 */
	private long byte2Int(byte[] bb) {
		int rst = 0;

		for (int i = 0; i < bb.length; i++)
			rst += (bb[i] & 0xff) << ((3 - i) * 8);
		return (long) rst << 32 >>> 32;
	}

	/**
	 * 基本信息读卡模式
	 */
	public IDCardInfo ReadBaseCardInfo(String[] errResult) {
		readtimeout =0;
		if (false == isOpen) {
			return null;
		}
		IDCardInfo info = null;
		boolean bRet = false;

		FindCard(errResult);
		SelectCard(errResult);

		bRet = ReadCardBase(errResult);
		if (true == bRet) {
			info = decodeInfo(mBuffer, false, true);
			return info;
		}

		return info;
	}

	/**
	 * 完整信息读卡模式
	 */
	public IDCardInfo ReadAllCardInfo(String[] errResult) {
		readtimeout =0;
		if (false == isOpen) {
			return null;
		}
		
		IDCardInfo info = null;
		boolean bRet = false;

		FindCard(errResult);
		SelectCard(errResult);

		bRet = ReadCardFinger(errResult);
		if (true == bRet) {
			info = decodeInfo(mBuffer, true, true);
			if (info == null)
			{
				return null;
			}
		}

		bRet = ReadCardNewAddress(errResult);
		String NewAddress = "";
		if (true == bRet) {
			try {
				// The address is 70 bytes of UTF-16LE (35 characters) following the three status
				// bytes.
				NewAddress = new String(mBuffer, 3, 70, "UTF-16LE").trim();
			} catch (UnsupportedEncodingException e) {
				NewAddress = "";
				e.printStackTrace();
			}
		}else {
			NewAddress = "";
		}
		
		if(info !=null)
		{
			info.setNewAddress(NewAddress);
		}
		

		return info;
	}

	/**
	 * 读取 SAM 编号
	 */
	public String ReadSAMID(String[] strRet) {
		readtimeout =0;
		// 串口由本方法打开时，结束后需要关闭
		boolean needClose = false;
		String str = "";
		try {
			if (false == isOpen) {
				if(!openSerialPort(new File(PATH), BAUDRATE, 0)) {
					return str;
				}
				isOpen =true;
				needClose = true;
			}
			boolean bRet = SendAndRecv(sCmdReadSAMID, strRet, 300);
			if (bRet) {
				// 判断是否成功读取
				if(mBuffer[0] == 0 &&  mBuffer[1]== 0 &&  mBuffer[2] == (byte)0x90 )
				{
					String major = DataUtils.toHexString1(mBuffer[3]);
					String minor = DataUtils.toHexString1(mBuffer[5]);
					byte[] part1 = new byte[4];
					System.arraycopy(mBuffer, 7, part1, 0, 4);
					reversal(part1);
					byte[] part2 = new byte[4];
					System.arraycopy(mBuffer, 11, part2, 0, 4);
					reversal(part2);
					byte[] part3 = new byte[4];
					System.arraycopy(mBuffer, 15, part3, 0, 4);
					reversal(part3);

					StringBuffer samid = new StringBuffer();
					samid.append(major);
					samid.append(".");
					samid.append(minor);
					samid.append("-");
					samid.append(byte2Int(part1));
					samid.append("-");
					// 后两段补零到10位
					String num2 = Long.toString(byte2Int(part2));
					// Example: 12345 has five digits, so five zeros are added, giving 0000012345;
					// a ten-digit value gets no zeros.
					for (int i = 0; i < 10 - num2.length(); i++) {
						samid.append("0");
					}
					samid.append(num2);
					samid.append("-");
					String num3 = Long.toString(byte2Int(part3));
					for (int i = 0; i < 10 - num3.length(); i++) {
						samid.append("0");
					}
					str = samid.append(num3).toString();
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(needClose) {
				isOpen =false;
				closeSerialPort();
			}
		}
		return str;
	}
	
	/**
	 * On release 4.3 it writes 0 to one control file and stops. Otherwise it opens the scanner
	 * through ScanManager and writes 1 and 0 to two sysfs files. gpiokey is cleared on success and
	 * is left as it was on IOException.
	 */
	public /**
	 * 断电，始终返回 false
	 */
	boolean PowerOffReader() {
		try {
					if("4.3".equals(Build.VERSION.RELEASE))
					{
						FileWriter fanOff = new FileWriter(new File("sys/urovo_control/led/sys_gpio_ctl"));
						fanOff.write("0");
						fanOff.close();
						gpiokey =false;
						return false;
					}
					mScanManager = new ScanManager();
					mScanManager.openScanner();
					FileWriter id_2_of = new FileWriter(new File("/sys/class/ugp_ctrl/gp_scan_debug_switch/enable")); 
					id_2_of.write("1");
					id_2_of.close();
					FileWriter fanOff = new FileWriter(new File("/sys/class/ugp_ctrl/gp_sys_5v_ctrl/enable"));
					fanOff.write("0");
					fanOff.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		gpiokey =false;
		return false;
	}
	/**
	 * The first call starts the idle timer with a 60 s delay and period. It waits 1.5 s before
	 * switching. On release 4.3 it writes 1 to one control file; otherwise it closes the scanner
	 * and writes the two files in the opposite way to PowerOffReader. Returns false only on
	 * IOException.
	 */
	public /**
	 * 返回为 true 为正常上电
	 * 返回为 false 为异常
	 */
	boolean PowerOnReader() {
		try {
			if(flag) {
				timer.schedule(task, 60000, 60000);
				flag =false;
			}
				
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
				if("4.3".equals(Build.VERSION.RELEASE))
				{
					FileWriter fanOn = new FileWriter(new File("sys/urovo_control/led/sys_gpio_ctl"));
					fanOn.write("1");
					fanOn.close();
					gpiokey =true;
					return true;
				}
				mScanManager = new ScanManager();
				mScanManager.closeScanner();
				FileWriter id_2_close = new FileWriter(new File("/sys/class/ugp_ctrl/gp_scan_debug_switch/enable")); 
				id_2_close.write("0");
				id_2_close.close();
				FileWriter fanOf = new FileWriter(new File("/sys/class/ugp_ctrl/gp_sys_5v_ctrl/enable"));
				fanOf.write("1");
				fanOf.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		gpiokey =true;
		return true;
	}
	/**
	 * Acts only if the port is open, then resets mCurrentSize and isOpen so that InitReader will
	 * open the port again.
	 */
	public void ReleaseReader()
	{
		if (isOpen) {
			closeSerialPort();
			mCurrentSize = 0;
			isOpen =false;
		}	
	}
}
