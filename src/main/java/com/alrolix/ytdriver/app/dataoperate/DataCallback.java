/*
 * Base callback for requests: onStart does nothing by default, onError toasts the message on the
 * main thread with null shown as empty, and subclasses must supply onResult.
 */
package com.alrolix.ytdriver.app.dataoperate;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.app.bean.MainResult;
import com.alrolix.ytdriver.app.util.StringUtils;

public abstract class DataCallback {

    public void onStart() {

    }

    public abstract void onResult(MainResult result, String response);

    public void onError(String error) {
        MyApplication.showToastOnMainThread(StringUtils.nullToEmpty(error));
    }
}
