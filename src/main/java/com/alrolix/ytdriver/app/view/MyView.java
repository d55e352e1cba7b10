package com.alrolix.ytdriver.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 通过布局高度的变化判断软键盘的显示与隐藏
 */
public class MyView extends View {

    public MyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyView(Context context) {
        super(context);
    }


    private boolean mHasInit;
    private boolean mHasKeybord;
    private int mHeight;
    //状态：初始化，软键盘显示，软键盘隐藏
    public static final byte KEYBOARD_STATE_INIT = -1;
    public static final byte KEYBOARD_STATE_HIDE = -2;
    public static final byte KEYBOARD_STATE_SHOW = -3;
    private onKybdsChangeListener mListener;

    public interface onKybdsChangeListener {
        public void onKeyBoardStateChange(int state);
    }

    /**
     * The first layout records b as the reference. A smaller b later means the keyboard took
     * space, and a return to it or past it means it left. Only the bottom coordinate is compared,
     * so a moving top is not noticed.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A listener set after the first layout never receives INIT.
        if (!mHasInit) {
            mHasInit = true;
            mHeight = b;//记录一开始页面的高
            if (mListener != null) {
                mListener.onKeyBoardStateChange(KEYBOARD_STATE_INIT);//初始状态
            }
        }
        //当初始高度大于当前高度时，说明软键盘显示
        if (mHasInit && mHeight > b) {
            // SHOW is sent again on every layout pass while b stays below the first value.
            mHasKeybord = true;
            if (mListener != null) {
                mListener.onKeyBoardStateChange(KEYBOARD_STATE_SHOW);//显示软键盘状态
            }
        }
        //软键盘已显示且初始高度小于或等于当前高度时，说明软键盘隐藏
        if (mHasInit && mHasKeybord && mHeight <= b) {
            // Fires when b returns to or goes past the first recorded value.
            mHasKeybord = false;
            if (mListener != null) {
                mListener.onKeyBoardStateChange(KEYBOARD_STATE_HIDE);//隐藏软键盘状态
            }
        }
    }

    public void setOnkbdStateListener(onKybdsChangeListener listener) {
        mListener = listener;
    }

}
