/*
 * GridView that measures itself to the full height of all its rows and filters some touch
 * gestures. onMeasure replaces the height spec, and onTouchEvent records where and when a press
 * starts and forwards the down event to a hosting Activity. On release it may drop a long
 * horizontal drag so that it does not act as a tap.
 */
package com.alrolix.ytdriver.app.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class CalendarViewGridView extends GridView {

	private Context mContext;

	public CalendarViewGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Let the grid grow to show all rows instead of scrolling
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The size is shifted right by 2 because the top two bits of a MeasureSpec carry its mode.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	/**
	 * downTime, x1 and y1 are set on press; x2 and y2 are set on release.
	 */
	private long downTime = 0;

	float x1 = 0;
	float x2 = 0;
	float y1 = 0;
	float y2 = 0;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downTime = System.currentTimeMillis();
			x1 = ev.getX();
			y1 = ev.getY();
			if (mContext != null && mContext instanceof Activity) {
				Activity a = (Activity) mContext;
				a.onTouchEvent(ev);
			}
			return super.onTouchEvent(ev);
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {

			x2 = ev.getX();
			y2 = ev.getY();
			// A release more than 50 px sideways from the press and over 100 ms after it, inside
			// an Activity, returns false so the grid does not handle it; smaller sideways moves
			// get normal handling.
			if (Math.abs(x2 - x1) > 50) {

				if (System.currentTimeMillis() - downTime > 100 && mContext != null && mContext instanceof Activity) {
					return false;
				}

			} else {
				return super.onTouchEvent(ev);
			}

		}
		return super.onTouchEvent(ev);
	}

	public CalendarViewGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public CalendarViewGridView(Context context) {
		super(context);
		mContext = context;
	}

}
