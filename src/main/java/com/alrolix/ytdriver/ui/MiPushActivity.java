/*
 * Handles a tap on a push notification. onMessage parses the intent's "body" extra as JSON, and
 * when it asks to open an activity with a valid target, handlePushBody routes it with its extra
 * parameters through UrlRouter. If that does not happen or routing returns false, it falls back to
 * the app-flash URL. The activity finishes on every path, including when an exception is caught.
 */
package com.alrolix.ytdriver.ui;

import android.content.Intent;
import android.os.Bundle;

import com.alrolix.ytdriver.app.util.JsonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.ui.bean.UmengMessageBody;
import com.umeng.message.UmengNotifyClickActivity;

import app.tts.UrlRouter;

/**
 * 处理小米系统推送
 */
public class MiPushActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493283);
    }

    // 点击通知后执行的回调
    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        try {
            String body = intent.getStringExtra("body");
            boolean handled = handlePushBody(body);
            if (handled) {
                finish();
            } else {
                String url = "bus365-yt://app-flash";
                UrlRouter.handleUrl(this, url);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Returns true only when routing reports success. A null parse result, a missing body, any
     * other after_open value, or a routing exception all return false.
     */
    private boolean handlePushBody(String body) {
        UmengMessageBody messageBody = JsonUtils.fromJson(body, UmengMessageBody.class);
        if (messageBody == null) {
            return false;
        }
        UmengMessageBody.BodyBean bodyBean = messageBody.body;
        if (bodyBean == null) {
            return false;
        }
        String afterOpen = bodyBean.after_open;
        if ("go_activity".equals(afterOpen) && StringUtils.isValid(messageBody.body.activity)) {
            try {
                return UrlRouter.startActivityWithParams(this, messageBody.body.activity, messageBody.extra);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }
}
