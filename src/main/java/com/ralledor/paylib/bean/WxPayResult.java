package com.ralledor.paylib.bean;

/**
 * A WeChat Pay outcome, posted on the EventBus by WXPayEntryActivity for AppPayActivity.
 * result: 1 paid, 0 cancelled, -1 failed (errStr then holds the error code).
 */
public class WxPayResult {
    public int result;
    public String errStr;

    public WxPayResult(int result, String errStr) {
        this.result = result;
        this.errStr = errStr;
    }
}
