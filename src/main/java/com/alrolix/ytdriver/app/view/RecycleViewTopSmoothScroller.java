/*
 * Scrolls a RecyclerView so a chosen item sits at the top, either by a jump followed by a smooth
 * snap or by a single jump with zero offset. Both static helpers clamp negative positions to 0 and
 * swallow exceptions, including the cast failure when the layout manager is not a
 * LinearLayoutManager.
 */
package com.alrolix.ytdriver.app.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewTopSmoothScroller extends LinearSmoothScroller {

	public RecycleViewTopSmoothScroller(Context context) {
		super(context);
	}

	public static final void scrollItemToTop  (int pos, @NonNull RecyclerView rv){
		if(rv == null){
			return;
		}
		try {
			pos =  pos<0?0:pos;
			((LinearLayoutManager)rv.getLayoutManager()).scrollToPosition(pos);
			RecyclerView.SmoothScroller smoothScroller = new RecycleViewTopSmoothScroller(rv.getContext());
			smoothScroller.setTargetPosition(pos);
			rv.getLayoutManager().startSmoothScroll(smoothScroller);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static final void scrollItemToTopNoScroller (int pos, @NonNull RecyclerView rv){
		if(rv == null){
			return;
		}
		try {
			pos =  pos<0?0:pos;
			((LinearLayoutManager)rv.getLayoutManager()).scrollToPositionWithOffset(pos,0);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected int getVerticalSnapPreference() {
		return LinearSmoothScroller.SNAP_TO_START;
	}

	@Override
	protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
		// Milliseconds per pixel; at 480 dpi this is about 0.021 ms, so 1000 pixels take roughly
		// 21 ms.
		float result = 10f / displayMetrics.densityDpi;
		return result;
	}
}
