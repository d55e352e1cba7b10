/*
 * A Dialog whose views and window layout are all built in the constructor from the Builder's
 * settings. createContent stacks the header, title bar, message, content view, footer and button
 * row in one vertical layout. The constructor then sizes and places the window by style. Of the
 * builder's settings, only cancelable and autoDismiss are read again after construction, by the
 * back key and the button clicks.
 */
package popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's builder dialog. PopAlert is a centred card with an optional title, a message or a
 * content view and a row of {@link DialogButton}s; PopUp sits at the bottom at full width; PopDown
 * drops down below an anchor view ({@link #showAsDropDown(View)}).
 */
public class PopupDialog extends Dialog {

    /**
     * PopDown is meant for showAsDropDown; shown with plain show(), it sits at the top start of
     * the screen.
     */
    public enum PopupStyle { PopAlert, PopUp, PopDown }

    private final Builder builder;

    private PopupDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        // This has to come before setContentView, since window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createContent());
        // The back key follows setCancelable; an outside touch follows setCanceledOnTouchOutside,
        // or setCancelable when that was not set.
        boolean outside = builder.canceledOnTouchOutside != null ? builder.canceledOnTouchOutside : builder.cancelable;
        super.setCancelable(builder.cancelable || outside);
        super.setCanceledOnTouchOutside(outside);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int screenWidth = builder.context.getResources().getDisplayMetrics().widthPixels;
            if (builder.style == PopupStyle.PopAlert) {
                // The alert card is four fifths of the screen width, e.g. 864 px on a 1080 px
                // screen; the integer division drops any remainder.
                window.setLayout(screenWidth * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
            } else {
                window.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                // PopDown is pinned to the top start, so the x and y set by showAsDropDown are
                // offsets from that screen corner.
                window.setGravity(builder.style == PopupStyle.PopUp ? Gravity.BOTTOM : Gravity.TOP | Gravity.START);
            }
            if (!builder.focusable) {
                // With this flag the dialog window never takes key input focus.
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Checks the builder's flag because the Dialog may have been made cancelable only for
        // outside touches.
        if (builder.cancelable) {
            super.onBackPressed();
        }
    }

    /**
     * Shows the dialog right below the anchor, at full width.
     */
    public void showAsDropDown(View anchor) {
        Window window = getWindow();
        if (window != null && anchor != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            // The window's top goes to the anchor's bottom edge in screen coordinates, e.g. an
            // anchor at y 200 with height 120 gives 320. With a null anchor or window, it just
            // shows at the style's gravity.
            params.y = location[1] + anchor.getHeight();
            window.setAttributes(params);
        }
        show();
    }

    public void setOnDismissListener(final PopupWindow.OnDismissListener listener) {
        // Wraps the PopupWindow listener in the Dialog's own dismiss listener; null clears it.
        setOnDismissListener(listener == null ? null : (OnDismissListener) dialog -> listener.onDismiss());
    }

    private View createContent() {
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // A custom background resource replaces the white one entirely, including the alert's 8 dp
        // corners.
        if (builder.backgroundRes != 0) {
            root.setBackgroundResource(builder.backgroundRes);
        } else {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            if (builder.style == PopupStyle.PopAlert) background.setCornerRadius(dp(8));
            root.setBackground(background);
        }
        if (builder.headerView != null) addView(root, builder.headerView);
        boolean alert = builder.style == PopupStyle.PopAlert;
        // The title bar exists only in the alert style, and only with a close button or a visible,
        // non-empty title; the other styles never show a title or close button.
        if (alert && (builder.showClose || (builder.titleVisible && !TextUtils.isEmpty(builder.title)))) {
            FrameLayout titleBar = new FrameLayout(context);
            if (builder.titleVisible && !TextUtils.isEmpty(builder.title)) {
                TextView title = text(builder.title, 17, Color.parseColor("#333333"));
                title.setTypeface(Typeface.DEFAULT_BOLD);
                // Equal 40 dp sides keep the centred title clear of the close button at the top
                // end.
                title.setPadding(dp(40), dp(16), dp(40), dp(8));
                titleBar.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (builder.showClose) {
                TextView close = text("×", 22, Color.parseColor("#999999"));
                close.setPadding(dp(12), dp(6), dp(12), dp(6));
                // The close button dismisses without running any button's listener.
                close.setOnClickListener(v -> dismiss());
                titleBar.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
            }
            root.addView(titleBar);
        }
        if (!TextUtils.isEmpty(builder.message)) {
            TextView message = text(builder.message, 15, Color.parseColor("#666666"));
            // When there is no title, the alert's message gets 24 dp of top padding instead of 8,
            // taking the title's place.
            message.setPadding(dp(20), dp(alert && TextUtils.isEmpty(builder.title) ? 24 : 8), dp(20), dp(20));
            root.addView(message);
        }
        if (builder.contentView != null) addView(root, builder.contentView);
        if (builder.footerView != null) addView(root, builder.footerView);
        if (!builder.buttons.isEmpty()) {
            // The divider above the buttons is 1 px high, not 1 dp.
            if (builder.showDivider) root.addView(divider(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            List<DialogButton> ordered = new ArrayList<>();
            // Buttons are grouped in enum order (Bottom_Left, Bottom_Right, Cancel), keeping
            // insertion order within a position. For example, adding Cancel and then Bottom_Left
            // shows Bottom_Left first.
            for (DialogButton.ButtonPosition position : DialogButton.ButtonPosition.values()) {
                for (DialogButton button : builder.buttons) {
                    if (button.getPosition() == position) ordered.add(button);
                }
            }
            for (final DialogButton button : ordered) {
                // A 1 px vertical divider goes between neighbouring buttons, never before the
                // first.
                if (row.getChildCount() > 0) row.addView(divider(), new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                boolean left = button.getPosition() == DialogButton.ButtonPosition.Bottom_Left;
                // Bottom_Left buttons are grey and all others blue.
                TextView view = text(button.getText(), 16, Color.parseColor(left ? "#666666" : "#2681FF"));
                view.setPadding(0, dp(14), 0, dp(14));
                view.setOnClickListener(v -> {
                    button.onClick();
                    // The listener runs before the dismiss, so it can still read the dialog's
                    // views; with autoDismiss off, the dialog stays open unless the listener
                    // closes it.
                    if (builder.autoDismiss) dismiss();
                });
                // Zero width with weight 1 splits the row evenly, e.g. two buttons each take half.
                row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(row);
        }
        return root;
    }

    private static void addView(LinearLayout root, View child) {
        // Adding a view that still has a parent throws, so it is detached first; this lets a view
        // from an earlier dialog be reused.
        if (child.getParent() instanceof ViewGroup) ((ViewGroup) child.getParent()).removeView(child);
        root.addView(child, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView text(CharSequence content, int sp, int color) {
        TextView view = new TextView(builder.context);
        view.setText(content);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private View divider() {
        View view = new View(builder.context);
        view.setBackgroundColor(Color.parseColor("#E5E5E5"));
        return view;
    }

    private int dp(int value) {
        // The cast truncates, so a fractional pixel value rounds down.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, builder.context.getResources().getDisplayMetrics());
    }

    public static class Builder {
        private final Context context;
        private PopupStyle style = PopupStyle.PopAlert;
        private CharSequence title;
        private CharSequence message;
        private View contentView;
        private View headerView;
        private View footerView;
        private boolean cancelable = true;
        /**
         * Boxed so that null means not set, which falls back to cancelable.
         */
        private Boolean canceledOnTouchOutside;
        private boolean showClose;
        private boolean showDivider = true;
        private boolean titleVisible = true;
        private boolean autoDismiss = true;
        private boolean focusable = true;
        /**
         * 0 means no resource, which selects the default white background.
         */
        private int backgroundRes;
        private final List<DialogButton> buttons = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setStyle(PopupStyle style) {
            this.style = style;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setHeaderView(View headerView) {
            this.headerView = headerView;
            return this;
        }

        public Builder setFooterView(View footerView) {
            this.footerView = footerView;
            return this;
        }

        /** Whether the back key (and, unless set apart, an outside touch) closes the dialog. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public Builder setShowDivider(boolean showDivider) {
            this.showDivider = showDivider;
            return this;
        }

        public Builder setTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        /** Whether a button click also closes the dialog (default true). */
        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public Builder addButton(DialogButton button) {
            // Null buttons are skipped.
            if (button != null) buttons.add(button);
            return this;
        }

        public PopupDialog build() {
            // Each build makes a new dialog from the current settings, so one builder can make
            // several.
            return new PopupDialog(this);
        }

        public PopupDialog show() {
            PopupDialog dialog = build();
            dialog.show();
            return dialog;
        }

        public PopupDialog showAsDropDown(View anchor) {
            PopupDialog dialog = build();
            dialog.showAsDropDown(anchor);
            return dialog;
        }
    }
}
