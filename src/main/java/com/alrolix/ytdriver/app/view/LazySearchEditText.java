/*
 * An EditText that reports its text to a callback only after typing pauses. Each edit cancels the
 * pending search task. For non-empty text the edit posts the task again SEARCH_DELAY later on the
 * view's handler. Clearing the text reports changeEmpty at once instead. The task reads the text
 * at the moment it runs, and detaching from the window cancels it.
 */
package com.alrolix.ytdriver.app.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 搜索输入框：输入停止一段时间后才回调搜索，清空时立即回调
 */
public class LazySearchEditText extends EditText {

    /**
     * Milliseconds the text must stay unchanged before changeTo runs.
     */
    private static final long SEARCH_DELAY = 500;

    private TextChangeCallBack mCallBack;

    public interface TextChangeCallBack {
        /**
         * The input was cleared.
         */
        void changeEmpty();

        /**
         * The input settled on this non-empty text.
         */
        void changeTo(String text);
    }

    private final Runnable mSearchTask = new Runnable() {
        @Override
        public void run() {
            // The text and callback are checked when the task runs. If no callback is set by then,
            // the settled text is dropped and is not replayed when a callback is set later.
            if (mCallBack != null && getText() != null && getText().length() > 0) {
                mCallBack.changeTo(getText().toString());
            }
        }
    };

    public LazySearchEditText(Context context) {
        this(context, null);
    }

    public LazySearchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LazySearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change restarts the wait, so only the text the typing stops at is searched.
                removeCallbacks(mSearchTask);
                if (s.length() == 0) {
                    if (mCallBack != null) {
                        mCallBack.changeEmpty();
                    }
                } else {
                    // For example, typing "ab" with 200 ms between the keys posts the task after
                    // "a" and removes it at "b". changeTo("ab") then runs 500 ms after the last
                    // key.
                    postDelayed(mSearchTask, SEARCH_DELAY);
                }
            }
        });
    }

    public void setTextChangeCallBack(TextChangeCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mSearchTask);
        super.onDetachedFromWindow();
    }
}
