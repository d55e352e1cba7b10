/*
 * Reports when a ScrollView starts and stops scrolling. Every scroll change stamps the time; the
 * first one after idle fires onScrollStart and starts a polling task, which fires onScrollEnd once
 * no change has arrived for over 100ms.
 */
package com.alrolix.ytdriver.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NoticeScrollStatusScrollView extends ScrollView {
  public interface OnScrollListener {
    /**
     * ScrollView开始滚动
     */
    void onScrollStart();

    /**
     * ScrollView结束滚动
     */
    void onScrollEnd();
  }

  private long delayMillis = 300;
  private OnScrollListener mScrollListener;

  public NoticeScrollStatusScrollView(Context context) {
    this(context, null);
  }

  public NoticeScrollStatusScrollView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NoticeScrollStatusScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Time of the latest scroll change; -1 means idle, which is what lets the next change count as a
   * start.
   */
  private long lastScrollUpdate = -1;

  private Runnable scrollerTask = new Runnable() {
    @Override
    public void run() {
      long currentTime = System.currentTimeMillis();
      // Example: changes until t=250 and a check at t=300 see a 50ms gap, so it reposts; the check
      // at t=600 sees 350ms and ends, so the end comes roughly 100 to 400ms after the last change.
      if (currentTime - lastScrollUpdate > 100) {
        // SCROLL HAS STOPPED
        lastScrollUpdate = -1;

        if(mScrollListener != null)
          mScrollListener.onScrollEnd();
      } else {
        // WE'RE CHECKING IF SCROLL STOPPED
        postDelayed(this, delayMillis);
      }
    }
  };

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    // STARTING
    if (lastScrollUpdate == -1) {
      // CALLING THE ON SCROLL STARTING IMPLEMENTATION
      if(mScrollListener != null)
        mScrollListener.onScrollStart();
      // STARTING THE MEASUREMENT
      postDelayed(scrollerTask, delayMillis);
    }
    lastScrollUpdate = System.currentTimeMillis();
  }

  public void setScrollListener(OnScrollListener scrollListener) {
    mScrollListener = scrollListener;
  }
}
