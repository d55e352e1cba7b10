/*
 * Shows a bottom dialog with one platform NumberPicker for each flag set in setType, in year,
 * month, day, hour, minute, second order. On confirm it reports the chosen time to the listener.
 * The dialog is built on the first show and reused, so the wheels keep their values between shows
 * and later setType calls don't change them. The starting time is setDate, or now, clamped to the
 * range. It serves as the base that the shown wheels overwrite, so fields without a wheel keep the
 * base's values. Slots for hidden fields stay null and are skipped throughout.
 */
package com.alrolix.ytdriver.app.view.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alrolix.ytdriver.app.view.badgeview.DisplayUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 底部弹出的时间选择器：按 setType 显示年、月、日、时、分、秒的滚轮，确定后回调所选时间。
 * The chosen time is kept inside the range set by setRangDate.
 */
public class TimePickerView {

    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    /**
     * Calendar fields at the same positions as LABELS and the setType flags. Index 1 is
     * Calendar.MONTH, which counts from 0 while its wheel shows 1 to 12.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder mBuilder;
    private final NumberPicker[] mPickers = new NumberPicker[6];
    private Dialog mDialog;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        /**
         * By default only the year, month and day wheels are shown.
         */
        private boolean[] type = {true, true, true, false, false, false};
        private int cancelColor = Color.parseColor("#666666");
        private int submitColor = Color.parseColor("#2681FF");
        private boolean centerLabel = true;
        private Calendar startDate;
        private Calendar endDate;
        private Calendar date;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * Six flags in the order year, month, day, hour, minute, second.
         */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        /**
         * The unit labels stand beside the wheels either way.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private TimePickerView(Builder builder) {
        mBuilder = builder;
    }

    public void show() {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private Dialog createDialog() {
        final Context context = mBuilder.context;
        Calendar initial = Calendar.getInstance();
        if (mBuilder.date != null) {
            // Only the millis are copied, so nothing done here changes the Calendar passed to
            // setDate.
            initial.setTimeInMillis(mBuilder.date.getTimeInMillis());
        }
        // base is final because the submit and day listeners read it later. selectedDate and clamp
        // work on clones, so base itself does not change.
        final Calendar base = clamp(initial);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        int padding = DisplayUtil.dp2px(context, 15);
        TextView cancel = buildButton(context, "取消", mBuilder.cancelColor, padding);
        TextView submit = buildButton(context, "确定", mBuilder.submitColor, padding);
        View space = new View(context);
        bar.addView(cancel);
        // Zero width with weight 1 lets the spacer take the spare width, which pushes cancel to
        // the left and confirm to the right.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            // A missing, too-short or false type entry hides that field's wheel.
            if (mBuilder.type == null || mBuilder.type.length <= i || !mBuilder.type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            // Blocking descendant focus keeps the picker's text field from taking focus and
            // opening the keyboard, so values change by scrolling.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    // Pads values to two digits, for example 5 shows as 05. Values of 10 and
                    // above, years included, are unchanged.
                    return value < 10 ? "0" + value : String.valueOf(value);
                }
            });
            mPickers[i] = picker;
            wheels.addView(picker);
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            label.setTextColor(Color.parseColor("#333333"));
            label.setPadding(0, 0, padding, 0);
            wheels.addView(label);
        }
        // This must come after the loop, since ranges are set only on pickers that already exist.
        setupRanges(base);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and the wheels are then read for the reported
                // time.
                dialog.dismiss();
                if (mBuilder.listener != null) {
                    mBuilder.listener.onTimeSelect(selectedDate(base).getTime(), v);
                }
            }
        });
        return dialog;
    }

    private TextView buildButton(Context context, String text, int color, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        // A size given without a unit is in sp.
        button.setTextSize(16);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    /**
     * Wheel bounds: years from the range, months 1-12, days of the shown month, and the full
     * hour, minute and second spans. The day wheel follows year and month changes.
     */
    private void setupRanges(Calendar base) {
        // Without a range, the year wheel spans 50 years either side of the start year.
        int startYear = mBuilder.startDate != null ? mBuilder.startDate.get(Calendar.YEAR) : base.get(Calendar.YEAR) - 50;
        int endYear = mBuilder.endDate != null ? mBuilder.endDate.get(Calendar.YEAR) : base.get(Calendar.YEAR) + 50;
        int[] mins = {startYear, 1, 1, 0, 0, 0};
        // The day maximum comes from base's month, for example 29 for February of a leap year. The
        // day follower resets it when the year or month changes.
        int[] maxs = {endYear, 12, base.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            NumberPicker picker = mPickers[i];
            if (picker == null) {
                continue;
            }
            picker.setMinValue(mins[i]);
            picker.setMaxValue(maxs[i]);
            picker.setValue(fieldValue(base, i));
        }
        NumberPicker.OnValueChangeListener dayFollower = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mPickers[2] != null) {
                    Calendar month = selectedDate(base);
                    // Reads the length of the month the year and month wheels now give. For
                    // example, switching from January to February 2023 lowers the day maximum from
                    // 31 to 28.
                    month.set(Calendar.DAY_OF_MONTH, 1);
                    mPickers[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            }
        };
        if (mPickers[0] != null) {
            mPickers[0].setOnValueChangedListener(dayFollower);
        }
        if (mPickers[1] != null) {
            mPickers[1].setOnValueChangedListener(dayFollower);
        }
    }

    private static int fieldValue(Calendar calendar, int index) {
        int value = calendar.get(FIELDS[index]);
        // The month wheel shows 1-12 but Calendar.MONTH gives 0-11, hence the +1. selectedDate
        // subtracts it again.
        return index == 1 ? value + 1 : value;
    }

    /**
     * The start time with every shown wheel's value put in, kept inside the range.
     */
    private Calendar selectedDate(Calendar base) {
        Calendar result = (Calendar) base.clone();
        result.set(Calendar.MILLISECOND, 0);
        // Day 1 is set first so that changing the year or month cannot overflow. Otherwise base
        // day 31 with April chosen would roll into May.
        if (mPickers[0] != null || mPickers[1] != null) {
            result.set(Calendar.DAY_OF_MONTH, 1);
        }
        for (int i = 0; i < 6; i++) {
            // The day is left out here and set last, once the year and month are final.
            if (mPickers[i] != null && i != 2) {
                result.set(FIELDS[i], i == 1 ? mPickers[i].getValue() - 1 : mPickers[i].getValue());
            }
        }
        int day = mPickers[2] != null ? mPickers[2].getValue() : base.get(Calendar.DAY_OF_MONTH);
        // The day is capped at the length of the chosen month, for example a day wheel at 31 with
        // June chosen gives 30.
        result.set(Calendar.DAY_OF_MONTH, Math.min(day, result.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return clamp(result);
    }

    private Calendar clamp(Calendar calendar) {
        Calendar result = (Calendar) calendar.clone();
        // Times before startDate become startDate and times after endDate become endDate. Either
        // bound may be null and is then ignored.
        if (mBuilder.startDate != null && result.before(mBuilder.startDate)) {
            result.setTimeInMillis(mBuilder.startDate.getTimeInMillis());
        }
        if (mBuilder.endDate != null && result.after(mBuilder.endDate)) {
            result.setTimeInMillis(mBuilder.endDate.getTimeInMillis());
        }
        return result;
    }
}
