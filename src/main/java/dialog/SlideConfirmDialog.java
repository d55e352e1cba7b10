/*
 * Builds a vertical layout with a centred hint and a 0 to 100 SeekBar, and shows it in a
 * cancelable bottom PopupDialog. Only then does it attach the slider listener, because the
 * listener captures the dialog it later dismisses. On release, the listener either resets the
 * slider or closes the dialog and confirms. The dialog is returned so the caller can close it
 * early.
 */
package dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import popup.PopupDialog;

/**
 * Slide to confirm: a bottom dialog with a slider; only a slide all the way to the right
 * confirms, anything less springs back.
 */
public class SlideConfirmDialog {

    public abstract static class ConfirmCallback {
        protected abstract void onConfirm();
    }

    public static PopupDialog show(Context context, final ConfirmCallback callback) {
        // 20 dp converted to pixels for the screen density, e.g. 60 px at density 3.0; the cast
        // drops any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        TextView hint = new TextView(context);
        hint.setText("向右滑动确认");
        hint.setTextColor(Color.parseColor("#333333"));
        hint.setGravity(Gravity.CENTER);
        content.addView(hint);
        final SeekBar slider = new SeekBar(context);
        // The maximum is the confirm threshold checked on release, so only a progress of exactly
        // 100 counts.
        slider.setMax(100);
        content.addView(slider);

        final PopupDialog dialog = new PopupDialog.Builder(context)
                .setStyle(PopupDialog.PopupStyle.PopUp)
                .setCancelable(true)
                .setContentView(content)
                .show();
        // Progress changes during the drag are ignored, so nothing happens until the finger lifts.
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Any release short of the end, e.g. 99 of 100, snaps the slider back to 0 and
                // leaves the dialog open.
                if (seekBar.getProgress() < seekBar.getMax()) {
                    seekBar.setProgress(0);
                    return;
                }
                // Dismiss runs before the callback, so the callback finds the dialog already
                // closed; with a null callback the slide only closes it.
                dialog.dismiss();
                if (callback != null) callback.onConfirm();
            }
        });
        return dialog;
    }
}
