/*
 * Handles the result of binding the typed serial sent by SettingActivity.submitSn. Both outcomes
 * dismiss the progress dialog. Success saves the serial, closes the input popup and redraws the
 * settings rows; failure only toasts the message, so the popup stays open for a retry.
 */
package com.alrolix.ytdriver.user.ui;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;

import app.config.AppPreferences;

import popup.PopupDialog;

class SnSaveCallback extends ResultHandler<String> {
    final SettingActivity settingActivity;
    final String sn;
    final PopupDialog dialog;

    SnSaveCallback(SettingActivity settingActivity, String sn, PopupDialog dialog) {
        this.settingActivity = settingActivity;
        this.sn = sn;
        this.dialog = dialog;
    }

    @Override
    protected void handleSuccessMessage(String message) {
        settingActivity.dismissProgressDialog();
        // Saved before initView runs, because initView reads the serial from AppPreferences.
        AppPreferences.getInstance().setSerialInput(sn);
        MyApplication.showToastOnMainThread(message);
        dialog.dismiss();
        settingActivity.initView();
    }

    @Override
    protected void handleFailMessage(String message) {
        settingActivity.dismissProgressDialog();
        MyApplication.showToastOnMainThread(message);
    }

}
