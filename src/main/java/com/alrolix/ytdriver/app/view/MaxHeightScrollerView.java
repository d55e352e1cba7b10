package com.alrolix.ytdriver.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ScrollView;

public class MaxHeightScrollerView extends ScrollView
{
  private Context mContext;

  private int getSetHeght;

  public MaxHeightScrollerView(Context context) {
    super(context);
    init(context);
  }

  private int dip2px(Context context, float dpVale) {
    float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before the cast rounds to the nearest pixel: 100dp at density 1.335 gives 133.5 +
    // 0.5, which becomes 134.
    return (int)(dpVale * scale + 0.5F);
  }

  private void getSetHeght(AttributeSet attrs) {
  }

  private int getScreenHeight(Context mContext) {
    WindowManager windowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    int screenHeight = display.getHeight();
    return screenHeight;
  }

  private void init(Context context) {
    this.mContext = context;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // The mode is MeasureSpec.AT_MOST, so shorter content keeps its own height. When
    // the parent bounds the height to less than 240dp, the parent's size is used as the cap instead.
    try
    {
      // Limit the height to at most 240dp
      int maxHeight = dip2px(this.mContext, 240);
      if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
        maxHeight = Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec));
      }
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public MaxHeightScrollerView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context);
  }

  public MaxHeightScrollerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }
}
