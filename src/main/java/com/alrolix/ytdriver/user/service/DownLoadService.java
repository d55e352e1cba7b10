/*
 * Handles each start on its own: it reads the URL, takes the file name from the URL's last path
 * segment, downloads through OkHttpUtils' FileCallBack into the cache path, then opens the
 * installer. Every path stops the service with its own startId, so a download ending does not stop
 * the service while a later start is still running.
 */
package com.alrolix.ytdriver.user.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * Downloads a plugin APK from the "apk_url" extra into the cache folder and opens the system
 * installer on it. The service stops itself when the download ends either way.
 */
public class DownLoadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // The intent can be null if the system restarts the service; a missing or empty URL ends
        // this start at once.
        String apkUrl = intent == null ? null : intent.getStringExtra("apk_url");
        if (StringUtils.isNullOrEmpty(apkUrl)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // A URL ending in /files/p.apk gives p.apk; a URL with no path segment falls back to
        // plugin.apk.
        String fileName = Uri.parse(apkUrl).getLastPathSegment();
        if (StringUtils.isNullOrEmpty(fileName)) {
            fileName = "plugin.apk";
        }
        MyApplication.showToastOnMainThread("开始下载");
        OkHttpUtils.get()
                .url(apkUrl)
                .addHeader("Accept-Encoding", "*")
                .build()
                .execute(new FileCallBack(CommonUtils.getCachePath(getApplicationContext()), fileName) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MyApplication.showToastOnMainThread("下载失败");
                        // stopSelf(startId) stops the service only if no later start has arrived
                        // since this one.
                        stopSelf(startId);
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        install(response);
                        stopSelf(startId);
                    }
                });
        // Not sticky: if the process is killed mid-download, the service is not restarted and the
        // download is not retried.
        return START_NOT_STICKY;
    }

    private void install(File file) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // Needed because the activity is started from a service rather than from an activity.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(this, CommonUtils.getFileProviderAuthority(this), file);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(file);
        }
        install.setDataAndType(data, "application/vnd.android.package-archive");
        startActivity(install);
    }
}
