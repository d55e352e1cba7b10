/*
 * Wraps a Dialog built from the progress_dialog layout, holding a title, a content line and a
 * progress bar. Callers set texts and progress at any time; progress is kept in mMax and
 * mProgressVal, clamped, and pushed to the bar. show only acts while the Activity given to the
 * constructor is not finishing, and the dialog starts out not cancellable.
 */
package com.alrolix.ytdriver.app.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.StringUtils;

/**
 *         支持标题、内容的进度条dialog，可设置最大的进度和现在的进度。
 */
public class ProgressBarDialog {

    public Context mcontext = null;
    private final Dialog loadingDialog;
    private final TextView dialog_title;
    private final TextView dialog_content;
    private ProgressBar dialog_progressbar;


    private int mMax = 100;
    private int mProgressVal = 0;


    /**
     * @param context 用于显示dialog的Activity
     */
    @SuppressLint("InflateParams")
    public ProgressBarDialog(Activity context) {
        // Inflated without a parent, so the root's layout attributes are not applied; the content
        // view gets explicit fill-parent params when it is set on the dialog.
        View layout = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
        LinearLayout sm_dialog_layout = (LinearLayout) layout.findViewById(R.id.sm_dialog_layout);

        dialog_title = (TextView) layout.findViewById(R.id.dialog_title);
        dialog_content = (TextView) layout.findViewById(R.id.dialog_content);


        dialog_progressbar = (ProgressBar) layout.findViewById(R.id.dialog_progressbar);

        this.mcontext = context;
        loadingDialog = new Dialog(context, R.style.smdialog);
        // Back presses and outside touches will not close it until setCancelable(true) is called.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(sm_dialog_layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    private void updateProgress() {
        if (dialog_progressbar == null) return;
        // The maximum is pushed before the value, so the value is not clamped to an older maximum.
        dialog_progressbar.setMax(mMax);
        dialog_progressbar.setProgress(mProgressVal);
    }

    public void dismiss() {

        // Only a showing dialog is dismissed, so calling this twice or before show does nothing.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();

    }

    public void setCancelable(boolean flag) {
        loadingDialog.setCancelable(flag);
    }

    public void setContent(String content) {
        // Text that StringUtils.isNullOrEmpty accepts hides the view with GONE, so it takes no
        // space instead of leaving a blank line.
        if (StringUtils.isNullOrEmpty(content)) {
            dialog_content.setVisibility(View.GONE);
        } else {
            dialog_content.setText(content);
            dialog_content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置最大的进度值
     *
     * @param max 进度
     */
    public void setMax(int max) {
        // Non-positive values are ignored. The stored progress is not reclamped and the bar keeps
        // its old maximum until the next setProgress; progress 80 of 100 followed by setMax(50)
        // still shows 80 of 100.
        if (max > 0) mMax = max;
    }

    /**
     * 设置当前进度值
     *
     * @param val 进度
     */
    public void setProgress(int val) {
        // Clamps into 0..mMax before storing: with mMax 100, -5 becomes 0 and 150 becomes 100.
        if (val < 0) val = 0;
        mProgressVal = val > mMax ? mMax : val;
        updateProgress();
    }

    /**
     * 设置标题内容
     *
     * @param titleA 标题
     * @param contentA 内容
     */
    public void setText(String titleA, String contentA) {

        if (StringUtils.isNullOrEmpty(titleA)) {
            dialog_title.setVisibility(View.GONE);
        } else {
            dialog_title.setText(titleA);
            dialog_title.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isNullOrEmpty(contentA)) {
            dialog_content.setVisibility(View.GONE);
        } else {
            dialog_content.setText(contentA);
            dialog_content.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(String title) {

        if (StringUtils.isNullOrEmpty(title)) {
            dialog_title.setVisibility(View.GONE);
        } else {
            dialog_title.setText(title);
            dialog_title.setVisibility(View.VISIBLE);
        }

    }

    public void show() {

        if (mcontext == null)
            return;

        // 只在Activity未结束时显示
        if (loadingDialog != null && mcontext != null && mcontext instanceof Activity) {
            if (!((Activity) mcontext).isFinishing())
                loadingDialog.show();
        }

    }
}
