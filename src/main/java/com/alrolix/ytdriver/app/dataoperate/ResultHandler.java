/*
 * Base Handler that turns messages into typed callbacks: what 3 delivers msg.obj cast to T to
 * handleSuccessMessage, what 4 delivers a String to handleFailMessage, and any other code goes to
 * mHandleMessage. Exceptions thrown inside the callbacks are logged rather than rethrown, except
 * on the null-success path, and the dialog hooks do nothing.
 */
package com.alrolix.ytdriver.app.dataoperate;

import android.os.Message;

import com.alrolix.ytdriver.app.util.DialogHandler;
import com.alrolix.ytdriver.app.util.LogUtils;

public abstract class ResultHandler<T> extends DialogHandler {

    static final public int fail = 4;
    static final public int success = 3;

    protected abstract void handleFailMessage(String info);

    protected abstract void handleSuccessMessage(T result);

    @Override
    public void handleMessage(Message msg) {
        // DialogHandler's own handling runs first for every message, before the dispatch below.
        super.handleMessage(msg);
        switch (msg.what) {
            case success:
                if (msg.obj != null) {
                    try {
                        // The cast is unchecked, so a wrong type surfaces as a ClassCastException
                        // when the subclass receives it, which the catch logs.
                        T bean = (T) msg.obj;
                        handleSuccessMessage(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.logLongMessage("BaseHandler", e.getMessage());
                    }
                } else {
                    // A null obj still reports success, but outside the try, so an exception here
                    // propagates.
                    T bean = null;
                    handleSuccessMessage(bean);
                }
                break;
            case fail:
                if (msg.obj == null) {
                    String info = "";
                    handleFailMessage(info);
                } else {
                    String info;
                    try {
                        // A non-String obj is treated as an empty message.
                        info = (String) msg.obj;
                    } catch (ClassCastException e) {
                        info = "";
                    }
                    // Like the success path, an exception from the handler is logged, not rethrown.
                    try {
                        handleFailMessage(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.logLongMessage("BaseHandler", e.getMessage());
                    }
                }
                break;
            default:
                // Codes other than 3 and 4, such as the 1 and 2 sent by HttpRequestManager, arrive
                // here.
                mHandleMessage(msg);
        }
    }

    //需要自处理的 话，写这个方法
    protected void mHandleMessage(Message msg) {
    }

    @Override
    protected void dialogShow(String title) {

    }

    @Override
    protected void dialogDissmiss(String title) {

    }
}
