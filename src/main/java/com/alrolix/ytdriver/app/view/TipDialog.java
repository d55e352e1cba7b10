/*
 * Builds a centred, non-cancelable message dialog with a heading, a scrollable message and up to
 * three buttons, all assembled once by initView from the constructors. Button labels and listeners
 * are matched by index, and any null listener falls back to just closing the dialog. show refuses
 * to open when no dialog was built or the owning Activity is finishing, and setMessge or
 * show(String, String) swap the heading and message texts after construction.
 */
package com.alrolix.ytdriver.app.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.R;

public class TipDialog {
	private View view;
	private Context context;
	private String head;
	private CharSequence text;
	/**
	 * Labels and listeners are paired by index, so onClickListeners needs at least as many entries
	 * as buttonStrings has labels.
	 */
	private String[] buttonStrings;
	private OnClickListener[] onClickListeners;
	TextView tv_head, tv_tip;
	Dialog dialog;
	private int type;

	public TipDialog(Context context, String head, CharSequence text, String[] buttonStrings,
			OnClickListener[] onClickListeners) {
		this.context = context;
		this.head = head;
		this.text = text;
		this.buttonStrings = buttonStrings;
		this.onClickListeners = onClickListeners;
		initView();
	}

	/**
	 * Same as the other constructor but also records type before building the views.
	 */
	public TipDialog(Context context, String head, CharSequence text, String[] buttonStrings,
			OnClickListener[] onClickListeners, int type) {
		this.context = context;
		this.head = head;
		this.text = text;
		this.buttonStrings = buttonStrings;
		this.onClickListeners = onClickListeners;
		this.type = type;
		initView();
	}

	/**
	 * Used when no labels are given or the array is empty, so the dialog still has a way to close.
	 */
	private void justOneButton(Button button) {
		button.setVisibility(View.VISIBLE);
		button.setText("确定");
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * A non-null listener replaces the dismiss behaviour entirely, so a caller's listener must
	 * call dismiss itself if the dialog should close.
	 */
	private void setListener(OnClickListener onClickListener, TextView button) {
		if (onClickListener == null) {
			button.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					dismiss();
				}
			});
		} else {
			button.setOnClickListener(onClickListener);
		}
	}

	/**
	 * Does nothing when initView returned early for a null context.
	 */
	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public void hidehead() {
		tv_head.setVisibility(View.GONE);
	}

	/**
	 * Requires a non-null context; otherwise dialog and the views stay null and show and dismiss
	 * become no-ops.
	 */
	@SuppressLint("InflateParams")
	public void initView() {
		if (context == null) {
			return;
		}
		dialog = new Dialog(context, R.style.center_dialog);
		// The back key cannot close it, so only the buttons end the dialog.
		dialog.setCancelable(false);
		Window window = dialog.getWindow();
		// 去掉边距
		window.getDecorView().setPadding(0, 0, 0, 0);
		LayoutParams layoutParams = window.getAttributes();
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		// Window width is 70% of the display width, for example 1080 px becomes 756 px.
		layoutParams.width = (int) (display.getWidth() * 0.7);
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.CENTER;
		window.setAttributes(layoutParams);
		// A BitmapDrawable with no bitmap draws nothing, so only the inflated layout's own
		// background is visible.
		dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
		view = LayoutInflater.from(context).inflate(R.layout.custom_dialog, null);
		dialog.setContentView(view);
		tv_head = (TextView) dialog.findViewById(R.id.tv_head);
		// The heading is only made visible when head has text; otherwise it keeps the visibility
		// set in the layout.
		if (!StringUtils.isEmptyValue(head)) {
			tv_head.setVisibility(View.VISIBLE);
		}
		// Captured before any case runs so the three-button branch can reapply the heading's
		// original drawables.
		Drawable drable[] = tv_head.getCompoundDrawables();
		tv_head.setText(head);
		tv_tip = (TextView) dialog.findViewById(R.id.tv_tip);
		// Lets a message longer than the view's height scroll inside the TextView.
		tv_tip.setMovementMethod(ScrollingMovementMethod.getInstance());
		tv_tip.setText(text);
		Button button1 = (Button) dialog.findViewById(R.id.btn_cancel);
		Button button2 = (Button) dialog.findViewById(2131296417);
		Button button3 = (Button) dialog.findViewById(2131296426);
		View line3 = dialog.findViewById(2131297461);
		// Everything is hidden first and each case reveals only what it uses. A length above three
		// matches no case, which leaves every button hidden.
		button1.setVisibility(View.GONE);
		button2.setVisibility(View.GONE);
		button3.setVisibility(View.GONE);
		line3.setVisibility(View.GONE);
		if (buttonStrings == null) {
			justOneButton(button1);
		} else {
			switch (buttonStrings.length) {
			case 3:
				button1.setVisibility(View.VISIBLE);
				button2.setVisibility(View.VISIBLE);
				button3.setVisibility(View.VISIBLE);
				line3.setVisibility(View.VISIBLE);
				tv_head.setCompoundDrawablesWithIntrinsicBounds(drable[0], drable[1], drable[2], drable[3]);
				button1.setText(buttonStrings[0]);
				button2.setText(buttonStrings[1]);
				button3.setText(buttonStrings[2]);
				setListener(onClickListeners[0], button1);
				setListener(onClickListeners[1], button2);
				setListener(onClickListeners[2], button3);
				break;
			// Two labels go to button2 and button3 while button1 stays hidden; for {"A", "B"}, A
			// lands on button2 and B on button3.
			case 2:
				button2.setVisibility(View.VISIBLE);
				button3.setVisibility(View.VISIBLE);
				button2.setText(buttonStrings[0]);
				button3.setText(buttonStrings[1]);
				line3.setVisibility(View.VISIBLE);
				setListener(onClickListeners[0], button2);
				setListener(onClickListeners[1], button3);
				break;
			// A null label falls back to the default text, but the listener still comes from
			// onClickListeners[0].
			case 1:
				button1.setVisibility(View.VISIBLE);
				if (buttonStrings[0] == null) {
					button1.setText("确定");
				} else {
					button1.setText(buttonStrings[0]);
				}
				line3.setVisibility(View.GONE);
				setListener(onClickListeners[0], button1);
				break;
			case 0:
				justOneButton(button1);
				break;
			}
		}
	}

	public boolean isShow() {
		return dialog.isShowing();
	}

	/**
	 * Changes only the texts; the heading's visibility stays as initView left it.
	 */
	public void setMessge(String title, String dataTitle) {
		tv_head.setText(title);
		tv_tip.setText(dataTitle);
	}

	public void show() {
		if (dialog == null) {
			return;
		}
		// Avoids attaching a window to an Activity that is already going away.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		dialog.show();
	}

	public void show(String title, String dataTitle) {
		setMessge(title, dataTitle);
		show();
	}
}
