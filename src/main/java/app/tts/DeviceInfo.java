/*
 * Supplies a device identifier, preferring a serial typed into app preferences and otherwise the
 * hardware serial from Build.SERIAL, which is cached after the first read.
 */
package app.tts;

import android.os.Build;
import android.text.TextUtils;

import app.config.AppPreferences;

import com.alrolix.ytdriver.app.util.StringUtils;

public class DeviceInfo {
	private static String serialNumber;

	public static String getSerialNumber() {
		if (serialNumber != null) {
			return serialNumber;
		}
		try {
			serialNumber = Build.SERIAL;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return serialNumber;
	}

	/**
	 * Any exception yields an empty string, and a null serial also becomes empty.
	 */
	public static String getDeviceId() {
		try {
			String serial = AppPreferences.getInstance().getSerialInput();
			if (TextUtils.isEmpty(serial)) {
				serial = getSerialNumber();
			}

			return StringUtils.nullToEmpty(serial);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
