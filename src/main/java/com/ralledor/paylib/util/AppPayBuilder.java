/*
 * Collects the pay way, parameter, context and callback through chained setters that each return
 * the builder, then passes them to AppPayUtil.pay in toPay.
 */
package com.ralledor.paylib.util;

import android.app.Activity;
import android.content.Context;

import com.ralledor.paylib.bean.AppPayBack;

public class AppPayBuilder {

    private String  payParam;
    private int     payWay;
    private Context mActivity;
    private AppPayBack callback;

    public AppPayBuilder(Context activity) {
        this.mActivity = activity;
    }


    public AppPayBack getCallback() {
        return callback;
    }

    public String getPayParam() {
        return payParam;
    }

    public int getPayWay() {
        return payWay;
    }

    public Context getmActivity() {
        return mActivity;
    }

    public AppPayBuilder setCallback(AppPayBack callback) {
        this.callback = callback;
        return this;
    }

    public AppPayBuilder setPayParam(String payParam) {
        this.payParam = payParam;
        return this;
    }

    public AppPayBuilder setPayWay(int payWay) {
        this.payWay = payWay;
        return this;
    }

    /**
     * Replaces the context given to the constructor; this setter only accepts an Activity.
     */
    public AppPayBuilder setmActivity(Activity activity) {
        this.mActivity = activity;
        return this;
    }

    public void toPay() {
        // A null context makes this a no-op. Unset fields pass their defaults, so a payWay left at
        // 0 reaches AppPayActivity's default branch and fails.
        if (mActivity==null)return;
        AppPayUtil.pay(payWay,payParam,mActivity,callback);
    }
}
