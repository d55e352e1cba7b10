/*
 * Builds a tip text and a digit input box once per instance, and on each show() wraps them in a
 * new vertical layout inside a cancelable alert-style PopupDialog, then raises the soft keyboard.
 * When the input box reports a finished code, the dialog last shown is dismissed and then the
 * listener receives the code. setTailNumber and setOnUnlockListener work before or after show(),
 * because the tip is the same view and the listener field is read only when input completes.
 */
package verify;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolix.ytdriver.taxi.view.InputBoxView;

import popup.PopupDialog;

/**
 * Before pickup the driver enters the last four digits of the passenger's phone; once all four
 * are in, the listener gets them and the dialog closes.
 */
public class SlideUnlockDialog {

    public interface OnUnlockListener {
        void onUnlock(String code);
    }

    private final Activity activity;
    private final TextView tip;
    private final InputBoxView input;
    private OnUnlockListener listener;
    private PopupDialog dialog;

    public SlideUnlockDialog(Activity activity) {
        this.activity = activity;
        tip = new TextView(activity);
        tip.setText("请输入乘客手机尾号后四位");
        tip.setTextColor(Color.parseColor("#333333"));
        tip.setGravity(Gravity.CENTER);
        input = new InputBoxView(activity);
        // Both fields are read when the code is complete, not when the callback is created, so a
        // listener set later still gets the code; before any show() the dialog is null and only
        // the listener runs.
        input.setOnInputListener(new InputBoxView.OnInputListener() {
            @Override
            public void onSucess(String code) {
                if (dialog != null) dialog.dismiss();
                if (listener != null) listener.onUnlock(code);
            }

            @Override
            public void onInput() {
            }
        });
    }

    /** Shows the first two of the four digits as a hint. */
    public void setTailNumber(String tailNumber) {
        // Rewrites the whole tip each time, so repeated calls leave a single hint rather than
        // stacking text.
        tip.setText("请输入乘客手机尾号后四位（" + tailNumber + "**）");
    }

    public void setOnUnlockListener(OnUnlockListener listener) {
        this.listener = listener;
    }

    public void show() {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        // The tip and input outlive each dialog; on a second show() they still belong to the
        // previous content layout, and adding a view that already has a parent throws, so both are
        // detached first.
        if (tip.getParent() != null) ((ViewGroup) tip.getParent()).removeView(tip);
        if (input.getParent() != null) ((ViewGroup) input.getParent()).removeView(input);
        content.addView(tip);
        content.addView(input);
        dialog = new PopupDialog.Builder(activity)
                .setStyle(PopupDialog.PopupStyle.PopAlert)
                .setTitle("验证乘客")
                .setCancelable(true)
                .setContentView(content)
                .show();
        // Called after the dialog is shown, so the input box already sits in a shown window when
        // it asks for the keyboard.
        input.showSoftInput();
    }
}
