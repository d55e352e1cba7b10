/*
 * Reads an identity card over NFC-B by letting a native library run an exchange with a remote
 * server while Java callbacks relay its commands to the card. A caller enables foreground dispatch
 * with enabledNFCMessage, checks incoming intents with isNFC and passes a matching one to
 * CreateCard, which runs the read on a new thread under the instance lock. There buildNFConnection
 * opens the tag, and NfcReadCardAct and NfcReadCard drive the native connect, first and second
 * steps, turning a good reply into an IdentityCard. The open tag, the disconnect flag, the write
 * counter, the voucher string and the last error flag are fields shared by these steps and the
 * callbacks, and most are reset around each read. The outcome reaches the Handler as a start
 * message followed by one success or failure message.
 */
package com.solsatec.YSNfcCardReader;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.NfcB;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ivsign.android.IDCReader.IdentityCard;
import com.solsatec.util.ByteUtil;
import com.solsatec.util.DataUtil;
import com.solsatec.util.LOGUtil;
import com.solsatec.util.SPUtil;
import com.solsatec.util.ServerIpaddressThread;

import java.io.IOException;

public class NfcCardReader {
	// 设备编号
	private String userid = "000000";
	// 设备识读的NfcCard ok
	private static final int ERROR_OK = 78;
	// 截取数据错误
	private static final int ERROR_6986 = 79;
	/**
	 * Stored in errorFlag by the write callbacks and turned into text by getMessage.
	 */
	private static final int ERROR_6982 = 80;
	private static final int ERROR_TAGLOST = 81;
	private static final int ERROR_NULL = 82;
	private static final int ERROR_IO = 83;
	// 错误标志
	private int errorFlag;

	/**
	 * Must be an Activity whenever the dispatch methods run, since startNFCListener and
	 * endNFCListener cast it.
	 */
	private Context thisContext;
	// 应用程序运行路径
	private String rootPath;
	// 读卡时使用的PendingIntent
	private PendingIntent pendingIntent;
	// NFC行为过滤器 查找标签数据
	private IntentFilter tagDetected = null;
	// 获取数据的协议
	private String[][] mTechLists;
	// NFC数据获取接口
	private NfcAdapter mAdapter;
	// 认证失败
	private static final int READ_NFC_AUTHENTICATION_FAILED = 41;
	// 调用SO连接服务器失败
	private static final int READ_NFC_SERVER_CONN_FAILED = 42;
	// 服务器忙
	private static final int READ_NFC_SERVER_BUSY = 43;
	// 授权失败
	private static final int READ_NFC_AUTH_FAILED = 47;
	// 认证成功
	private static final int READ_NFC_OK = 90;
	// NFC连接异常
	private static final int READ_NFC_CONNECTED_ERROR = 89;
	// NFC连接
	private NfcB isodep = null;
	// 身份证数据
	IdentityCard identityCard = null;
	// 服务器管理信息
	private SPUtil spUtil;
	// 数据凭证
	private String dnCode = "";
	// 标识是否NFC连接是否断开
	private boolean isConntected = true;
	// 开发用时间
	String time = "";
	/**
	 * Set when a read begins, used for the exchange time logged in NfcReadCard, and cleared to 0
	 * when the read ends.
	 */
	long startTime = 0;
	// 消息对象
	private Handler mHandler;
	/**
	 * Log file path passed to every native call.
	 */
	private String filename;
	private Intent thisIntent;
	/**
	 * Counts replies received in NfccallbacksousbWrite during one read; the fourth reply can
	 * supply dnCode, and readCardWithNewIntent sets the count back to 0 afterwards.
	 */
	private int writeCount = 0;

	/**
	 * Resolves the app files directory as rootPath (left null without a context), opens the server
	 * settings and, when no server IP is stored, hands setTheServer a default, which starts a
	 * ServerIpaddressThread and returns without waiting for it.
	 */
	public NfcCardReader(Handler handler, Context context) {
		mHandler = handler;
		thisContext = context;
		if (thisContext != null) {
			// 获取当前程序运行目录下
			rootPath = thisContext.getApplicationContext().getFilesDir()
					.getAbsolutePath() + "/";
		}
		filename = LOGUtil.getRootPath();
		// 加载服务配置文件
		spUtil = new SPUtil(thisContext);
		String ip = getIp();
		if ("".equals(ip)) {
			setTheServer("idcard-server.example", 17278);
		}
        // rootPath already ends in a slash when it is passed here.
        DataUtil.initImagePath(rootPath);
	}


	/**
	 * @param tempInput
	 *            证书数据
	 * @param deviceImei
	 *            设备号
	 * @param ret
	 *            连接处理返回的状态码
	 * @return
	 */
	private int NfcReadCard(byte[] tempInput, String deviceImei, int ret) {
		// Reached only when the connect step returned a nonzero code other than -8, -1000 and
		// -6000; that code is passed on as the read number of the first step.
		String remoteIP = getIp();
		int remotePort = getPort();
		writeFile("enter nfc read card info from so");
		// 通过数据定义取得的数据
		ret = NfcPROfirstprocess(remoteIP, remotePort, tempInput, filename, ret, 0, deviceImei,
				"11", "1111", "1111", "1111", "1111", "1111", 5);
		writeFile("NfcPROfirstprocess result=" + ret);
		// A first-step result of zero or below ends the read as an authentication failure without
		// running the second step; a positive result becomes the second step's first argument.
		if (ret <= 0) {
			return READ_NFC_AUTHENTICATION_FAILED;
		} else {
			byte[] result = NfcPROsecondprocess(ret, 1);
			writeFile("NfcPROsecondprocess result length=" + result.length);
			writeFile("NfcPROsecondprocess result=" + ByteUtil.printHexString(result));
			// The card callbacks clear isConntected when the tag is gone during the native steps,
			// so a disconnect outranks whatever bytes came back.
			if (!isConntected) {
				return READ_NFC_CONNECTED_ERROR;// 89
			} else {
				//开发用时间
				long endTime = System.currentTimeMillis();
				writeResultFile("交互耗时：" + (endTime - startTime) + "ms");
				// Only a reply whose first byte is 0x01 is parsed; DataUtil.getData also gets the
				// voucher captured from the fourth card reply, and a null card from it counts as a
				// failure.
				if (result[0] == 0x01) {
					identityCard = DataUtil.getData(result, rootPath, dnCode);
					// 判空
					if (identityCard == null) {
						return READ_NFC_AUTHENTICATION_FAILED;
					} else {
						return READ_NFC_OK;
					}
				} else {
					return READ_NFC_AUTHENTICATION_FAILED;
				}
			}
		}
	}

	/**
	 * 开始校验证书
	 * @param isodep2
	 * @return
	 */
	private int NfcReadCardAct(NfcB isodep2) {
		//获取服务器IP地址
		String remoteIP = getIp();
		// The server address is read from the stored settings on every read.
		int remotePort = getPort();//0-65535
		writeFile("enter nfcReadCardAct");
		writeFile("remoteIP:" + remoteIP);
		writeFile("remotePort:" + remotePort);
		//temp[]数据中保存了需要传递给服务器的数据
		//下面的数据是第一次请求的LicenseData
		byte[] tempInput = DataUtil.getTempInput();
		writeFile("LicenseData tempInput=" + ByteUtil.printHexString(tempInput));
		//获取系统的版本号
		String release = Build.VERSION.RELEASE;
		//获取 手机设备号
		String deviceImei = getDeviceImei();
		writeFile("Log ---- device sv=" + release);
		writeFile("Log ---- device imei=" + deviceImei);
		// A null device ID becomes an empty string before it reaches the native code, and the same
		// value is sent as both IMEI and user ID.
		if (deviceImei == null) {
			deviceImei = "";
		}
		String deviceId = deviceImei;
		//通过so库进行连接处理，然后返回一个状态码
		int result = NfccallJNIconnectprocess(remoteIP, remotePort, tempInput, filename, deviceImei, deviceId);
		writeFile("NfccallJNIconnectprocess result=" + result);
		// Result mapping, for example: -1000 or -6000 gives 47, -8 gives 43, 0 gives 42, and any
		// other value, such as 3 or -5, continues into NfcReadCard with that value; a lost tag
		// overrides all of these with 89.
		if (!isConntected) {
			return READ_NFC_CONNECTED_ERROR;
		} else {
			if (result == -1000 || result == -6000) {
				return READ_NFC_AUTH_FAILED;
			} else if (result == -8) {
				return READ_NFC_SERVER_BUSY;
			} else if (result != 0) {
				return NfcReadCard(tempInput, deviceId, result);
			} else {
				return READ_NFC_SERVER_CONN_FAILED;
			}
		}
	}

	/**
	 * 获取当前时间，在读取NFC时会进行回掉
	 */
	private long	Nfccallbackgetcurrentmtime(byte[] InputData){
		// Ignores its input and returns the wall-clock time in milliseconds.
		long CurTime = System.currentTimeMillis();
		return CurTime;
	}

	/**
	 * 对数据进行读取，在读取NFC时会进行回掉
	 */
	private byte[]	NfccallbacksousbRead(byte[] InputData)
	{
		writeFile("enter NfccallbacksousbRead");
		byte[] InputReport = new byte[65];
		
		// Request frames share one layout in the callbacks: byte 3 holds the payload length read
		// as unsigned, and the payload starts at byte 4, so a frame with byte 3 = 0x05 yields
		// bytes 4 to 8.
		int inputDataLength = InputData[3]&0xFF;
		byte[] lInputData = new byte[inputDataLength];

		for (int i = 0; i < inputDataLength; i++) {
			lInputData[i] = InputData[i + 4];
		}
		// No card I/O happens here; a connected tag gets a fixed four-byte header in an otherwise
		// zeroed 65-byte reply, while a lost one marks the read as disconnected.
		if(!isodep.isConnected())
        {
              isConntected = false;
              ByteUtil.setByteValue(InputReport);
        }
        else
        {
               try
               {
                    InputReport[0] = (byte) 0xD1;
                    InputReport[1] = (byte) 0x03;
                    InputReport[2] = (byte) 0x86;
                    InputReport[3] = (byte) 0x0C;
               }
               catch (NullPointerException e)
               {
                    writeFile("NfccallbacksousbRead error with NullPointerException");
                    e.printStackTrace();
                    ByteUtil.setByteValue(InputReport);
               } 
        }
        writeFile("NfccallbacksousbRead InputReport="+ByteUtil.printHexString(InputReport));
		return InputReport;
	}

	/**
	 * 将数据发送给卡片，返回卡片的响应
	 * @param InputData
	 * @return
	 */
	private byte[] NfccallbacksousbWrite(byte[] InputData) {
		writeFile("enter NfccallbacksousbWrite");
		byte[] InputReport = new byte[65];
		// 出错时返回的数据
		byte[] errorReport = new byte[65];
		boolean error = false;
		// The extracted payload is what goes to the card; InputData must hold at least 4 + length
		// bytes or the copy throws.
		int inputDataLength = InputData[3]&0xFF;
		byte[] lInputData = new byte[inputDataLength];
		for (int i = 0; i < inputDataLength; i++) {
			lInputData[i] = InputData[i+4];
		}
		// A tag that is no longer connected returns the error buffer and clears isConntected,
		// which NfcReadCardAct and NfcReadCard check after their native calls.
		if(!isodep.isConnected())
        {
              isConntected = false;
              ByteUtil.setByteValue(errorReport);
              error = true;
        }
        else
        {
               try
               {
            	   InputReport = isodep.transceive(lInputData);
            	   int receiveSize = InputReport.length;
	               // Replies ending in status 90 00 get one extra 0x00 appended, so a 10-byte
	               // reply of 8 data bytes plus 90 00 is returned as 11 bytes; errorFlag becomes
	               // ERROR_OK for any reply of two or more bytes.
	               if (receiveSize >= 2) {
					  //处理安卓返回的结果
		               if (InputReport[receiveSize - 1] == 0x00 && InputReport[receiveSize - 2] == (byte) 0x90) {
						  byte[] temp = new byte[receiveSize + 1];
						  for (int j = 0; j < receiveSize; j++){
							  temp[j] = InputReport[j];
						  }
						  temp[receiveSize] = 0x00;
						  InputReport = temp;
		               }
					   errorFlag = ERROR_OK;
	               }
	               writeFile("NfccallbacksousbWrite InputReport="+ByteUtil.printHexString(InputReport));
	               
	               // The voucher is taken from the fourth reply of a read only when it is 35 bytes
	               // after the step above, for example 32 data bytes plus 90 00 plus the appended
	               // 00; its first 32 bytes are stored as a hex string.
	               writeCount ++;
	               if (writeCount == 4 && InputReport.length == 35) {
	            	   byte [] retInputReport = new byte[32];
	            	   System.arraycopy(InputReport, 0, retInputReport, 0, 32);
	            	   dnCode = ByteUtil.printHexString(retInputReport);
	               }
	               // A 69 86 status, alone or followed only by zeros, or a reply starting 69 82,
	               // swaps the reply for the error buffer and records which one occurred.
	               if (judgeErrorBy6986(InputReport)) {
	            	   writeFile("NfccallbacksousbWrite error with 69 86");
	            	   ByteUtil.setByteValue(errorReport);
	                   errorFlag = ERROR_6986;
	                   error = true;
	               } else if (InputReport[0] == 0x69 && InputReport[1] == (byte)0x82) {
	            	   writeFile("NfccallbacksousbWrite error with 69 82");
	            	   ByteUtil.setByteValue(errorReport);
	            	   errorFlag = ERROR_6982;
	                   error = true;
	               }
               }
               catch (TagLostException e)
               {
                    // Exceptions leave error false, so the current InputReport (the initial
                    // 65-byte buffer when transceive itself throws), passed through
                    // ByteUtil.setByteValue, is returned, with errorFlag recording the cause.
                    writeFile("NfccallbacksousbWrite error with TagLostException");
                    e.printStackTrace();
                    ByteUtil.setByteValue(InputReport);
                    errorFlag = ERROR_TAGLOST;
               }
               catch (NullPointerException e)
               {
                    writeFile("NfccallbacksousbWrite error with NullPointerException");
                    e.printStackTrace();
                    ByteUtil.setByteValue(InputReport);
                    errorFlag = ERROR_NULL;
               }
               catch (IOException e)
               {
                    writeFile("NfccallbacksousbWrite error with IOException");
                    e.printStackTrace();
                    ByteUtil.setByteValue(InputReport);
                    errorFlag = ERROR_IO;
               } 
        }
    	if (error == true) {
			return errorReport;
		}
    	else {
    		return InputReport;
		}
	}

	/**
	 * 将数据发送给卡片，返回卡片的响应
	 * @param InputData
	 * @return
	 */
	private byte[] NfccallbacksousbWrite11(byte[] InputData) {
		// Same relay as NfccallbacksousbWrite, except that it neither counts writes nor captures
		// dnCode.
		writeFile("enter NfccallbacksousbWrite11");
		byte[] InputReport = new byte[65];
		// 出错时返回的数据
		byte[] errorReport = new byte[65];
		boolean error = false;
		int inputDataLength = InputData[3]&0xFF;
		byte[] lInputData = new byte[inputDataLength];
		for (int i = 0; i < inputDataLength; i++) {
			lInputData[i] = InputData[i+4];
		}
		if(!isodep.isConnected())
        {
              isConntected = false;
              ByteUtil.setByteValue(errorReport);
              error = true;
        }
        else
        {
               try
               {
            	   InputReport = isodep.transceive(lInputData);
            	   int receiveSize = InputReport.length;
	               if (receiveSize >= 2) {
		               if (InputReport[receiveSize - 1] == 0x00 && InputReport[receiveSize - 2] == (byte) 0x90) {
						  byte[] temp = new byte[receiveSize + 1];
						  for (int j = 0; j < receiveSize; j++){
							  temp[j] = InputReport[j];
						  }
						  temp[receiveSize] = 0x00;
						  InputReport = temp;
		               }
					   errorFlag = ERROR_OK;
	               }
	               writeFile("NfccallbacksousbWrite11 InputReport="+ByteUtil.printHexString(InputReport));
	               if (judgeErrorBy6986(InputReport)) {
	            	   writeFile("NfccallbacksousbWrite11 error with 69 86");
	            	   ByteUtil.setByteValue(errorReport);
	                   errorFlag = ERROR_6986;
	                   error = true;
	               } else if (InputReport[0] == 0x69 && InputReport[1] == (byte)0x82) {
	            	   writeFile("NfccallbacksousbWrite11 error with 69 82");
	            	   ByteUtil.setByteValue(errorReport);
	            	   errorFlag = ERROR_6982;
	                   error = true;
	               }
               }
               catch (TagLostException e)
               {
                    writeFile("NfccallbacksousbWrite11 error with TagLostException");
                    e.printStackTrace();
                    ByteUtil.setByteValue(InputReport);
                    errorFlag = ERROR_TAGLOST;
               }
               catch (NullPointerException e)
               {
                    writeFile("NfccallbacksousbWrite11 error with NullPointerException");
                    e.printStackTrace();
                    ByteUtil.setByteValue(InputReport);
                    errorFlag = ERROR_NULL;
               }
               catch (IOException e)
               {
                    writeFile("NfccallbacksousbWrite11 error with IOException");
                    e.printStackTrace();
                    ByteUtil.setByteValue(InputReport);
                    errorFlag = ERROR_IO;
               }
        }
    	if (error == true) {
			return errorReport;
		}
    	else {
    		return InputReport;
		}
	}

	/**
	 * 开始读取身份证信息 并获取数据
	 * @param intent
	 * @return
	 */
	private int buildNFConnection(Intent intent) {
		// Stays 0 when connecting or the exchange throws, which readCardWithNewIntent reports
		// through its final failure branch.
		int retInt = 0;
		Tag mytag = (Tag)intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		isodep = NfcB.get(mytag);
		try {
			isodep.connect();
			retInt = NfcReadCardAct(isodep);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The tag is closed after every attempt, success or failure, so each read opens a
			// fresh connection.
			try {
				if (isodep != null) {
					isodep.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return retInt;
	}

	/**
	 * NFC初始化过程，对读取数据进行筛选，选择可以读取的模式
	 */
	private void init_NFC() {
		// Builds the three values startNFCListener passes to enableForegroundDispatch, so it must
		// run first; the PendingIntent reopens this same activity class with SINGLE_TOP so a tag
		// reaches the running instance, and it is mutable so the system can add the tag extras.
		writeFile("enter nfc init");
		// 创建读卡时使用的PendingIntent
		pendingIntent = PendingIntent.getActivity(thisContext, 0,
				new Intent(thisContext, thisContext.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
				PendingIntent.FLAG_MUTABLE);
		// 查找标签数据
		tagDetected = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
		// Only NfcB tags that arrive as TECH_DISCOVERED match, the same action isNFC accepts.
		tagDetected.addCategory(Intent.CATEGORY_DEFAULT);
		//设置接收数据的协议
		mTechLists = new String[][] { new String[] { NfcB.class.getName() } };
	}

	/**
	 * 判断身份证返回的数据是否为69 86错误
	 * @param l
	 * @return
	 */
	private Boolean judgeErrorBy6986(byte[] l)
	{
        // Examples: null gives true, {69 86} gives true, {69 86 00 00} gives true, {69 86 00 01}
        // gives false, and any reply not starting 69 86 gives false.
        if (l == null)
        {
            return true;
        }
        if ((l.length == 2) && (l[0] == 0x69) && (l[1] == (byte) 0x86))
        {
            return true;
        }
        else if ((l.length > 2) && (l[0] == 0x69) && (l[1] == (byte) 0x86))
        {
            for (int i = 2; i < l.length; i++)
            {
                if (l[i] != 0x00)
                {
                    return false;
                }
            }
            return true;
        }
		return false;
	}


	private void readCardWithNewIntent(Intent intent) {
		// Runs on the worker thread started by CreateCard; it posts READ_CARD_START first and then
		// one READ_CARD_SUCCESS or READ_CARD_FAILED.
		writeFile("enter readCardWithNewIntent");
		//通知开始读卡
		Message message = new Message();
		message.what = ByteUtil.READ_CARD_START;
		mHandler.sendMessage(message);
		startTime = System.currentTimeMillis();
		//开始读取数据
		int rnt = buildNFConnection(intent);
		long endTime = System.currentTimeMillis();
		time = (endTime - startTime) + "ms";
		// Counters are reset only after the read, so the fourth-write capture in
		// NfccallbacksousbWrite counts from zero on the next read.
		writeCount = 0;
		startTime = 0;
		writeFile("readCardWithNewIntent rnt=" + rnt);
		// 将读卡结果通知给处理方
		if (rnt == READ_NFC_OK) {
			Message message1 = new Message();
			message1.what = ByteUtil.READ_CARD_SUCCESS;
			message1.obj = identityCard;
			mHandler.sendMessage(message1);
			// getMessage reflects errorFlag from the last card reply of this read.
			writeResultFile("NFC读取 ； " + time + " ；" + getMessage() + " ；");
		} else if (rnt == READ_NFC_SERVER_CONN_FAILED) {
			Message message1 = new Message();
			message1.what = ByteUtil.READ_CARD_FAILED;
			message1.arg1 = -11;
			message1.obj = "服务器连接失败！";
			mHandler.sendMessage(message1);
			writeResultFile("NFC读取 ； " + time + " ；" + "服务器连接失败！" + " ；");

		} else if (rnt == READ_NFC_SERVER_BUSY) {
			Message message1 = new Message();
			message1.what = ByteUtil.READ_CARD_FAILED;
			message1.arg1 = -12;
			message1.obj = "服务器忙！";
			mHandler.sendMessage(message1);
			writeResultFile("NFC读取 ； " + time + " ；" + "服务器忙！" + " ；");

		} else if (rnt == READ_NFC_AUTH_FAILED) {
			Message message1 = new Message();
			message1.what = ByteUtil.READ_CARD_FAILED;
			message1.arg1 = -7;
			message1.obj = "认证失败";
			mHandler.sendMessage(message1);
			writeResultFile("NFC读取 ； " + time + " ；" + "认证失败！" + " ；");
			
		} else if (rnt == READ_NFC_CONNECTED_ERROR) {
			Message message1 = new Message();
			message1.what = ByteUtil.READ_CARD_FAILED;
			message1.arg1 = -7;
			message1.obj = "nfc性能较差，请重试";
			mHandler.sendMessage(message1);
			writeResultFile("NFC读取 ； " + time + " ；" + "nfc性能较差，请重试" + " ；");
		} else {
			Message message1 = new Message();
			message1.what = ByteUtil.READ_CARD_FAILED;
			message1.arg1 = -7;
			message1.obj = "未读取到身份证，请重试！";
			mHandler.sendMessage(message1);
			writeResultFile("NFC读取 ； " + time + " ；" + "出现错误需要重试！" + " ；");
		}
	}
	
	private void writeFile(String str) {
		LOGUtil.writeLOG(str);
	}

	private void writeResultFile(String str) {
		LOGUtil.writeResultLog(str);
	}
	
	/**
	 * 创建读取线程
	 * @param intent
	 */
	public void CreateCard(final Intent intent){
		thisIntent = intent;
		// The whole exchange, native calls included, runs off the caller's thread, one read at a
		// time.
		new Thread() {
			public void run() {
				synchronized (NfcCardReader.this) {
					// Reset before each read so that a disconnect, a card or a voucher from the
					// previous read does not carry over.
					isConntected = true;
					identityCard = new IdentityCard();
					dnCode = "";
					readCardWithNewIntent(intent);
				}
			};
		}.start();
		
	}
	
	/**
	 * 判断当前设置是否支持NFC功能以及NFC是否可用，这里可以根据实际需求进行相应修改
	 */
	public boolean enabledNFCMessage() {
		// Returns false without touching dispatch when the device has no NFC adapter or NFC is
		// switched off; otherwise init_NFC runs before startNFCListener, which needs its results.
		writeFile("enter device nfc judge");
		mAdapter = NfcAdapter.getDefaultAdapter(thisContext);			
		if (mAdapter == null)
		{
			writeFile("device has no nfc function");
			return false;
		} else {
			if (!mAdapter.isEnabled()) {
				writeFile("device nfc function is closed");
				return false;
			}
		}
		this.init_NFC();
		this.startNFCListener();
		return true;
	}

	/**
	 * 结束NFC监听
	 */
	public void endNFCListener() {
		if (mAdapter != null) { 
			writeFile("close nfc listener");
			// Requires thisContext to be an Activity; Android expects this call while that
			// activity is still in the foreground.
			mAdapter.disableForegroundDispatch((Activity)thisContext);
		}
	}

	/**
	 * 获取设备的imei码
	 * @return
	 */
	public String getDeviceImei() {
		// Releases whose text starts with 1, such as 10 or 13, use the android_id setting; others,
		// such as 9, ask TelephonyManager.
		String mDeviceSV = Build.VERSION.RELEASE;
		String mDeviceImei;
		if (mDeviceSV.substring(0, 1).equals("1")) {
			mDeviceImei = Settings.System.getString(this.thisContext.getContentResolver(), 
					"android_id");
		} else {
			TelephonyManager tm = (TelephonyManager)this.thisContext.getSystemService("phone");
			mDeviceImei = tm.getDeviceId();
		}
		return mDeviceImei;
	}

	/**
	 * Holds the value left by the last write callback; it is not reset between reads.
	 */
	public int getErrorFlag() {
		return errorFlag;
	}

	public String getIp() {
		return spUtil.getRemoteIp();
	}

	/**
	 * Any other errorFlag, such as the initial 0 before a card has answered, gives an empty
	 * string.
	 */
	public String getMessage(){
		String msg = "";
		switch(errorFlag){
			case ERROR_OK:msg="读取成功";break;
			case ERROR_6986:msg="69 86：读取卡片错误";break;
			case ERROR_6982:msg="69 82：读取卡片错误";break;
			case ERROR_NULL:msg="未读取到卡片数据";break;
			case ERROR_TAGLOST:msg="卡片丢失请重试";break;
			case ERROR_IO:msg="读写卡片错误";break;
		}
		return msg;
	}

	public int getPort() {
		return spUtil.getRemotePort();
	}

	public String getTime() {
		return time;
	}

	/**
	 * Accepts only ACTION_TECH_DISCOVERED, the action registered in init_NFC; other intents give
	 * false.
	 */
	public Boolean isNFC(Intent intent){
		writeFile("enter read card isOK method");
		Boolean result = false;
		String intentAction = intent.getAction();
		if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(intentAction)) {
			writeFile("read nfc card is successful");
			result = true;
		} else {
			writeFile("read nfc card is failure");
		}
		return result;
	}
	
	//设置远程服务器的IP和Port
	public void setTheServer(String remoteIP,int remotePort){
		// Returns at once; the address is handed with the shared SPUtil to a new
		// ServerIpaddressThread.
		new ServerIpaddressThread(spUtil,remoteIP, remotePort).start();
	}


	public void startNFCListener() {
		// Does nothing until enabledNFCMessage has found an adapter; needs thisContext to be an
		// Activity, and Android accepts this call only while that activity is in the foreground.
		if (mAdapter != null) {
            writeFile("start nfc listener");
            mAdapter.enableForegroundDispatch(
                    (Activity)thisContext, 
                    pendingIntent, 
                    new IntentFilter[] {tagDetected},
                    mTechLists);
        }
	}


	private native int callCDROut(String remoteIP, int remotePort, String imeiStr, String filename);

	/**
	 * Connect step: returns the status code NfcReadCardAct maps, where 0 means server connection
	 * failure.
	 */
	private native int NfccallJNIconnectprocess(String remoteIP,int remotePort, byte[] LicenseData,
                                                String filename, String imeiStr, String useridStr);

	/**
	 * First step: a positive return is handed to NfcPROsecondprocess as its read number.
	 */
	private native int NfcPROfirstprocess(String remoteIP,int remotePort,byte[] LicenseData,String filename,
                                          int readnum, int isreturninfo, String useridStr,String cardtypeStr,
                                          String pinStr1, String pinStr2, String pinStr3, String pinStr4, String pinStr5, int timerval);

	/**
	 * Second step: returns the reply whose first byte NfcReadCard checks for 0x01.
	 */
	private native byte[] NfcPROsecondprocess(int readNumb,int result);

    static
    {
        // Loads the native library when the class is initialised, before any native method can
        // run; a missing library fails class loading with UnsatisfiedLinkError.
        System.loadLibrary("newnfcjni");
    }
}
