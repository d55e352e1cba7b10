/*
 * Routes Handler messages to hooks that subclasses implement. A what of dialogShow or
 * dialogDissmiss calls the matching method with msg.obj cast to String; every other code is
 * ignored.
 */
package com.alrolix.ytdriver.app.util;

import android.os.Handler;
import android.os.Message;

public abstract class DialogHandler extends Handler {

	public static final int dialogShow = 1;
	public static final int dialogDissmiss = 2;

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
			case dialogDissmiss:
				// msg.obj must be a String or null; anything else makes the cast throw
				// ClassCastException.
				dialogDissmiss((String)msg.obj);
				break;
			case dialogShow:
				dialogShow((String)msg.obj);
				break;
			default:
				break;
		}
	}
	protected abstract void dialogShow(String obj);
	protected abstract void dialogDissmiss(String obj);
}
