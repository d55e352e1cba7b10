/*
 * Prompts the user to update the app, downloads the APK into the app's cache directory with
 * OkDownload once they confirm, and then hands the file to the system package installer.
 * show(UpdataInfo) fills in the description and version and starts a background request that reads
 * the file size. The confirm button starts the download, whose listener callbacks drive the
 * progress bar and status text. The downloading flag and totalLength are shared between the size
 * request and the download callbacks, and UpdateCallback reports begin, done, error and cancel
 * back to the caller.
 */
package com.alrolix.ytdriver.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.alrolix.ytdriver.app.bean.UpdataInfo;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.ExecutorManager;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.alrolix.ytdriver.R;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class UpdateDialog extends Dialog {
    /**
     * Set by show(UpdataInfo); while it is null or has an empty url, confirming starts nothing.
     */
    private UpdataInfo mUpdataInfo;
    private ImageView btn_cancel;
    private Button btn_ok;
    private TextView tv_tip, update_total, update_tex, tv_version;
    private ProgressBar update_progress;
    /**
     * Set to true on the first progress callback and cleared when the task ends, so repeated start
     * requests are ignored while a download is running.
     */
    private boolean downloading = false;
    /**
     * Optional; every use is guarded by a null check.
     */
    private UpdateCallback callback;

    public UpdateDialog(@NonNull Context context) {
        super(context, R.style.center_dialog);
    }

    /**
     * Opens a connection on an ExecutorManager thread and reads Content-Length. It converts that
     * to megabytes and posts the label text back to the view's UI thread. A missing length gives
     * -1, so filesize is not positive and the label is left unchanged.
     */
    private void getTotalSize() {
        if (mUpdataInfo == null) {
            return;
        }
        String apkUrl = mUpdataInfo.url;
        if (StringUtils.isNullOrEmpty(apkUrl)) {
            return;
        }
        ExecutorManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
                    connection.setRequestProperty("Accept-Encoding", "*");
                    connection.connect();
                    // Kept in the shared field so progress has a denominator; infoReady later
                    // overwrites it with the downloader's own total.
                    totalLength = connection.getContentLength();
                    // 字节转换为MB
                    double filesize = totalLength / 1024 / 1024.0;
                    if (filesize <= 0) {
                        return;
                    }
                    DecimalFormat df = new DecimalFormat("0.00");
                    final String df1 = df.format(filesize);
                    if (update_total != null) {
                        update_total.post(new Runnable() {
                            @Override
                            public void run() {
                                update_total.setText("文件大小：" + df1 + "M");
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * updateBegin fires after every confirm tap, even when testDownLoad2 returned early because of
     * its guards.
     */
    private void initEvent() {
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (callback != null) {
                    callback.cancel();
                }
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                testDownLoad2();
                if (callback != null) {
                    callback.updateBegin();
                }
            }
        });
    }

    /**
     * Must run after setContentView in onCreate, or every lookup returns null.
     */
    private void initView() {
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_ok = findViewById(R.id.btn_ok);
        tv_tip = findViewById(R.id.tv_tip);
        update_total = findViewById(R.id.update_total);
        update_tex = findViewById(R.id.update_tex);
        tv_version = findViewById(R.id.tv_version);
        update_progress = findViewById(R.id.update_progress);
    }

    private void testDownLoad() {
        if (downloading) {
            return;
        }
        if (mUpdataInfo == null) {
            return;
        }
        if (StringUtils.isNullOrEmpty(mUpdataInfo.url)) {
            return;
        }
        final String url = mUpdataInfo.url;
        String path = CommonUtils.getCachePath(getContext().getApplicationContext());
        final String name = getContext().getString(R.string.app_name) + ".apk";
        final String filepath = path + "/" + name;
        FileDownloadLog.NEED_LOG = true;
        FileDownloader.setup(getContext().getApplicationContext());
        FileDownloader.getImpl().create(url)
                .setPath(filepath, false)
                .addHeader("Accept-Encoding", "*")
                .setForceReDownload(true)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }

                    @Override
                    protected void started(BaseDownloadTask task) {
                        super.started(task);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        downloading = false;
                        File file = new File(task.getTargetFilePath());
                        update_tex.setText("下载完成");
                        realInstall(file);
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (totalBytes <= 0) {
                            totalBytes = totalLength;
                        }
                        if (totalBytes <= 0) {
                            soFarBytes = 0;
                            totalBytes = -1;
                        }
                        downloading = true;
                        int progress = (int) (soFarBytes * 1.0f / totalBytes * 100f);
                        update_progress.setProgress(progress);
                        update_tex.setText(progress + "%");
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        downloading = false;
                        update_tex.setText(e.getMessage());
                        if (callback != null) {
                            callback.updateError(e.getMessage());
                        }
                    }
                })
                .start();
    }

    /**
     * Expected total size of the APK in bytes, 0 until known; infoReady narrows the library's long
     * value to int.
     */
    int totalLength;

    /**
     * Returns without effect while a download is running or no URL is known. Otherwise it hides
     * the confirm button so the user cannot start a second task, and enqueues a task that writes
     * the app name plus ".apk" into the cache path.
     */
    private void testDownLoad2() {
        if (downloading) {
            return;
        }
        if (mUpdataInfo == null) {
            return;
        }
        if (StringUtils.isNullOrEmpty(mUpdataInfo.url)) {
            return;
        }
        btn_ok.setVisibility(View.GONE);
        final String url = mUpdataInfo.url;
        String path = CommonUtils.getCachePath(getContext().getApplicationContext());
        final String name = getContext().getString(R.string.app_name) + ".apk";
        // Progress callbacks arrive at most every 200 ms, and a file already completed at that
        // path is downloaded again instead of being reported as done.
        DownloadTask.Builder builder = new DownloadTask.Builder(url, path, name).setMinIntervalMillisCallbackProcess(200).setPassIfAlreadyCompleted(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 the download uses a single connection instead of splitting the file into
            // blocks.
            builder.setConnectionCount(1);
        }
        builder.addHeader("Accept-Encoding", "*");
        DownloadTask task = builder.build();
        task.enqueue(new DownloadListener4WithSpeed() {
            @Override
            public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                totalLength = (int) info.getTotalLength();
                update_progress.setVisibility(View.VISIBLE);
                update_progress.setProgress(0);
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator model) {
                // With an unknown total, the bar stays at zero instead of dividing by zero.
                if (totalLength <= 0) {
                    return;
                }
                downloading = true;
                // For example, 5,242,880 of 20,971,520 bytes gives 0.25 × 100, which is 25%.
                int progress = (int) (currentOffset * 1.0f / totalLength * 100f);
                update_progress.setProgress(progress);
                update_tex.setText(progress + "%");
            }

            @Override
            public void taskStart(@NonNull DownloadTask task) {
                update_progress.setVisibility(View.VISIBLE);
                update_progress.setProgress(0);
            }

            // Any end cause other than COMPLETED counts as a failure: the confirm button reappears
            // so the user can retry, and the error is reported.
            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator model) {
                downloading = false;
                if (cause == EndCause.COMPLETED) {
                    File file = task.getFile();
                    update_tex.setText("下载完成");
                    realInstall(file);
                } else {
                    update_tex.setText("下载失败");
                    btn_ok.setVisibility(View.VISIBLE);
                    if (callback != null) {
                        callback.updateError("下载失败");
                    }
                }
            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
                // Each connection start and end resets the bar to zero until real progress
                // arrives.
                update_progress.setVisibility(View.VISIBLE);
                update_progress.setProgress(0);
            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
                update_progress.setVisibility(View.VISIBLE);
                update_progress.setProgress(0);
            }

            @Override
            public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo blockInfo, @NonNull SpeedCalculator model) {
            }

            @Override
            public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator model) {
            }
        });
    }

    /**
     * Dialog runs this on the first show(), which is why show(UpdataInfo) calls show() before
     * touching any view. Unlike the buttons, the back key and outside touches close the dialog
     * without calling callback.cancel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        initView();
        initEvent();
    }

    /**
     * A null file is reported as a download failure.
     */
    public void realInstall(File file) {
        if (file == null) {
            if (callback != null) {
                callback.updateError("下载失败");
            }
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK is needed because the dialog's context may not be an Activity.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setAction(Intent.ACTION_VIEW);
        Uri data;
        // 判断版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(getContext(), CommonUtils.getFileProviderAuthority(getContext()), file);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(file);
        }
        install.setDataAndType(data, "application/vnd.android.package-archive");
        getContext().startActivity(install);
        // The dialog is dismissed right after launching the installer, and only then is updateDone
        // reported.
        this.dismiss();
        if (callback != null) {
            callback.updateDone(file);
        }
    }

    /**
     * The callback is stored before showing so the button handlers and download callbacks can see
     * it.
     */
    public void show(UpdataInfo mUpdataInfo, UpdateCallback callback) {
        this.callback = callback;
        show(mUpdataInfo);
    }

    public void show(UpdataInfo mUpdataInfo) {
        // show() runs first so onCreate has created the views before their text is set; with null
        // info the dialog still opens but stays empty.
        show();
        this.mUpdataInfo = mUpdataInfo;
        if (mUpdataInfo == null) {
            return;
        }
        tv_tip.setText(mUpdataInfo.des);
        tv_version.setText(this.mUpdataInfo.version);
        getTotalSize();
    }

    /**
     * The layout parameters are reapplied after every super.show(), making the window full width
     * with content height and centred.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    public interface UpdateCallback {
        void updateBegin();

        void updateDone(File file);

        void updateError(String error);

        void cancel();
    }
}
