/*
 * Starts AppPayActivity with the pay way and parameter as intent extras, and keeps the callback in
 * a static field that the activity reads when it reports.
 */
package com.ralledor.paylib.util;

import android.content.Context;
import android.content.Intent;

import com.ralledor.paylib.bean.AppPayBack;
import com.ralledor.paylib.ui.AppPayActivity;

public class AppPayUtil {

    public static AppPayBack mCallback;


    public static void pay(int type, String payParam, Context activity, AppPayBack callback) {
        // Set before launching so the activity can see it; each call replaces the previous
        // callback.
        mCallback = callback;
        try {
            Intent intent = new Intent();
            intent.setClass(activity, AppPayActivity.class);
            intent.putExtra("payWay", type);
            intent.putExtra("payParam", payParam);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
