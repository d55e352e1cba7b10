/*
 * Shows a modal loading dialog built from a custom layout that holds an animated GIF ring and an
 * optional message line. initView builds the dialog once per instance. show starts the GIF and
 * displays the dialog, and dismiss stops and rewinds the GIF and hides it. Both skip the Dialog
 * call when the host activity is finishing or destroyed. An optional HttpRequestManager can be
 * attached so that cancelNetWork stops the request before closing the dialog.
 */
package com.alrolix.ytdriver.app.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.HttpRequestManager;
import com.alrolix.ytdriver.app.util.StringUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ProgressDialog {

    public Activity mContext;
    private Dialog loadingDialog;
    private GifImageView img_dialog_ring;
    private TextView tv_loading;
    /**
     * Request cancelled by cancelNetWork; it stays null with the one-argument constructor until
     * setEndHandle is called.
     */
    public HttpRequestManager endHandle;

    @SuppressLint("InflateParams")
    public ProgressDialog(Activity context, HttpRequestManager endHandle) {
        this.endHandle = endHandle;
        mContext = context;
        initView();
    }

    private void initView() {
        // With a null activity no views or dialog are created, so the null checks on these fields
        // keep show and dismiss from touching them.
        if (mContext == null) return;
        //自定义布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.att_dialog_loading, null);

        img_dialog_ring = view.findViewById(R.id.img_dialog_ring);
        tv_loading = view.findViewById(R.id.tv_loading);
        // The message line starts hidden; only show(String) with a valid text makes it visible.
        tv_loading.setVisibility(View.GONE);

//使用自定义样式
        loadingDialog = new Dialog(mContext, R.style.Dialog_Loading);
        // Back presses and outside taps do not close the dialog by default; setCancelable can
        // relax the back-press rule.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(view);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    public void cancel() {
        loadingDialog.cancel();
    }

    public void cancelNetWork() {
        // cancel(true) goes to the request before the dialog closes, so the request is stopped
        // even if the dialog is already hidden.
        if (endHandle != null) endHandle.cancel(true);
        dismiss();
    }

    public void dismiss() {
        if (mContext == null) return;
        if (img_dialog_ring != null) {
            img_dialog_ring.setVisibility(View.GONE);
            try {
                // The cast fails if the ring holds no GifDrawable; the exception is caught so the
                // rest of dismiss still runs.
                GifDrawable gifDrawable = (GifDrawable) img_dialog_ring.getDrawable();
                gifDrawable.stop();
                // reset rewinds the animation so the next show starts from its first frame.
                gifDrawable.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tv_loading != null) tv_loading.setVisibility(View.GONE);
        if (!mContext.isFinishing() && !mContext.isDestroyed() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void setCancelable(boolean flag) {
        loadingDialog.setCancelable(flag);
    }

    public void setEndHandle(HttpRequestManager endHandle) {
        this.endHandle = endHandle;
    }

    public void show(String msg) {
        if (mContext == null) return;
        if (img_dialog_ring != null) {
            img_dialog_ring.setVisibility(View.VISIBLE);
            try {
                GifDrawable gifDrawable = (GifDrawable) img_dialog_ring.getDrawable();
                gifDrawable.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null or invalid text hides the message line, so a message from an earlier call does not
        // linger.
        if (tv_loading != null && StringUtils.isValid(msg)) {
            tv_loading.setText(msg);
            tv_loading.setVisibility(View.VISIBLE);
        } else {
            if (tv_loading != null) {
                tv_loading.setVisibility(View.GONE);
            }
        }
        if (loadingDialog != null && mContext != null && !mContext.isFinishing() && !mContext.isDestroyed())
            loadingDialog.show();
    }

    @SuppressLint("InflateParams")
    public ProgressDialog(Activity context) {
        mContext = context;
        initView();
    }

    public void show() {
        if (mContext == null) return;
        if (img_dialog_ring != null) {
            img_dialog_ring.setVisibility(View.VISIBLE);
            try {
                GifDrawable gifDrawable = (GifDrawable) img_dialog_ring.getDrawable();
                gifDrawable.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tv_loading != null) tv_loading.setVisibility(View.GONE);
        if (loadingDialog != null && mContext != null && !mContext.isFinishing() && !mContext.isDestroyed())
            loadingDialog.show();
    }

}
