/*
 * A RecyclerView that swaps visibility with a separate empty view according to the adapter's item
 * count, and drops presses that come too soon after the previous one. setAdapter moves a single
 * data observer from the old adapter to the new one and runs it at once, so visibility is right
 * before any data change arrives. The touch listener added in every constructor keeps the time of
 * the last accepted press.
 */
package com.alrolix.ytdriver.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewWithEmpty extends RecyclerView {
    private static final String TAG = "RecyclerViewWithEmpty";
    private View mEmptyView;
    private Adapter<?> mObservedAdapter;

    /**
     * Only onChanged is overridden, so notifyDataSetChanged updates visibility while item-range
     * notifications such as notifyItemInserted do not.
     */
    private RecyclerView.AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @SuppressLint("LongLogTag")
        @Override
        public void onChanged() {
            Adapter<?> adapter =  getAdapter();
            // Without an adapter or an empty view, visibility is left as it is.
            if (adapter != null && mEmptyView != null) {
                if(adapter.getItemCount() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    RecyclerViewWithEmpty.this.setVisibility(View.GONE);
                }
                else {
                    mEmptyView.setVisibility(View.GONE);
                    RecyclerViewWithEmpty.this.setVisibility(View.VISIBLE);
                }
            }

        }
    };

    public static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Time of the last press let through, in milliseconds; it is updated only when a press is
     * accepted.
     */
    private long lastClickTime = 0;


    public RecyclerViewWithEmpty(Context context) {
        super(context);
        init();
    }

    public RecyclerViewWithEmpty(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecyclerViewWithEmpty(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addOnItemTouchListener(mOnItemTouchListener);
    }

    RecyclerView.OnItemTouchListener mOnItemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                long currentTime = System.currentTimeMillis();
                // E.g. a press at 1000 ms is accepted; a press at 1400 ms is within 500 ms and
                // returns true, intercepting that gesture so no item sees it; a press at 1600 ms
                // is accepted again.
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                } else {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

        }
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    };



    @Override
    @SuppressLint("LongLogTag")
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        StringBuilder sb = new StringBuilder();
        sb.append("setAdapter: adapter::");
        sb.append(adapter);
        // Unregistering the old adapter keeps its later changes from toggling this view's
        // visibility.
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterAdapterDataObserver(emptyObserver);
            mObservedAdapter = null;
        }
        if(adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
            mObservedAdapter = adapter;
        }
        // With a null adapter this call changes nothing, since onChanged needs an adapter.
        emptyObserver.onChanged();
    }

    public void setEmptyView(View emptyView){
        // The new view's visibility is set only at the next setAdapter call or onChanged
        // notification.
        this.mEmptyView = emptyView;
    }

    public View getEmptyView() {
        return mEmptyView;
    }


}
