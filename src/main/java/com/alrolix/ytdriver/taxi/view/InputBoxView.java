/*
 * A four-cell verification-code input: a hidden EditText takes typed characters, moves each one
 * into the codes list and then clears itself. showCode copies the list into four BLTextViews,
 * gives the next empty cell an orange-outlined background and notifies the listener. A delete key
 * press removes the last character. When the list reaches maxCodeLength the listener receives
 * onSucess with the joined code; before that it receives onInput. showSoftInput focuses the hidden
 * field and opens the keyboard after a short delay.
 */
package com.alrolix.ytdriver.taxi.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;

import java.util.ArrayList;
import java.util.List;

public class InputBoxView extends RelativeLayout {
    public final static int UISTYLE_TRANS = 1;
    /**
     * The maximum number of characters kept in codes; showCode and setColor hard-code four cells,
     * so this value and the layout's cell count move together.
     */
    private int maxCodeLength = 4;
    private LinearLayout v1, v2, v3, v4;
    private BLTextView tv_code1, tv_code2, tv_code3, tv_code4;
    private EditText et_code;
    private Context context;
    private InputMethodManager imm;
    private int uiStyle = 0;
    private Drawable unSelectDrawable;
    private Drawable selectDrawable;

    public InputBoxView(Context context) {
        this(context, null);
    }

    public InputBoxView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputBoxView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        loadView();
    }

    /**
     * One single-character string per filled cell, in entry order; this list, not the EditText,
     * holds the entered code, because the EditText is emptied after every change.
     */
    private List<String> codes = new ArrayList<>();
    private OnInputListener onInputListener;

    public interface OnInputListener {
        //输够位数回调
        public void onSucess(String code);

        //输入过程中的回调
        public void onInput();
    }

    /**
     * Runs at the end of every showCode, including after deletions; for example, the fourth digit
     * of "1234" brings the size to 4 and fires onSucess("1234"), while every earlier or later
     * change below 4 fires onInput.
     */
    private void callBack() {
        if (onInputListener == null) return;
        if (codes.size() >= maxCodeLength) {
            onInputListener.onSucess(getPhoneCode());
        } else {
            onInputListener.onInput();
        }
    }

    private void initEvent() {
        //监听内容输入
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //数据处理
                try {
                    // The setText("") below triggers afterTextChanged again with an empty
                    // Editable; this length check makes that nested call do nothing, so there is
                    // no loop.
                    if (s != null && s.length() > 0) {
                        // Input that arrives when all cells are full is dropped, but the field is
                        // still cleared.
                        if (codes != null && codes.size() < maxCodeLength) {
                            setDataCode(s);
                        }
                        //清空输入
                        et_code.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //监听删除按键输入
        et_code.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //判断删除键按下
                try {
                    // Only ACTION_DOWN is handled, so one press removes one character instead of
                    // two (down and up); true is returned only when something was removed, and an
                    // empty list lets the event pass to default handling.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (codes.size() > 0) {
                            codes.remove(codes.size() - 1);
                            showCode();
                            return true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    private void initView(View view) {
        tv_code1 = view.findViewById(R.id.tv_code1);
        tv_code2 = view.findViewById(R.id.tv_code2);
        tv_code3 = view.findViewById(R.id.tv_code3);
        tv_code4 = view.findViewById(R.id.tv_code4);

        et_code = view.findViewById(R.id.et_code);

        v1 = view.findViewById(R.id.v1);
        v2 = view.findViewById(R.id.v2);
        v3 = view.findViewById(R.id.v3);
        v4 = view.findViewById(R.id.v4);
    }

    private void loadView() {
        // Both drawables share the light fill and 8dp corners; the selected one adds a 1dp orange
        // stroke, which marks the cell that will receive the next character.
        selectDrawable= new DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#f4f4f4"))
                .setStrokeColor(Color.parseColor("#fe9100"))
                .setStrokeWidth(CommonUtils.dipToPx(context,1))
                .setCornersRadius(CommonUtils.dipToPx(context,8), CommonUtils.dipToPx(context,8),
                        CommonUtils.dipToPx(context,8), CommonUtils.dipToPx(context,8))
                .build();

        unSelectDrawable=new DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#f4f4f4"))
                .setCornersRadius(CommonUtils.dipToPx(context,8), CommonUtils.dipToPx(context,8),
                        CommonUtils.dipToPx(context,8), CommonUtils.dipToPx(context,8))
                .build();

        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Passing this as the root attaches the layout as children of this RelativeLayout, so the
        // returned view is this and initView looks the cells up inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_inputboxview, this);
        initView(view);
        // Listeners are attached only after initView, because they are registered on et_code,
        // which must already be found.
        initEvent();
    }

    /**
     * Resets all four cells to black text and the plain background, then outlines the cell at
     * index codes.size(); with two characters entered, tv_code3 is outlined, and with four, no
     * cell is.
     */
    private void setColor() {
        int color= ColorUtils.getColorRes(context,R.color.colorBlack);
        tv_code1.setTextColor(color);
        tv_code2.setTextColor(color);
        tv_code3.setTextColor(color);
        tv_code4.setTextColor(color);


        tv_code1.setBackground(unSelectDrawable);
        tv_code2.setBackground(unSelectDrawable);
        tv_code3.setBackground(unSelectDrawable);
        tv_code4.setBackground(unSelectDrawable);


        if (codes.size() == 0) tv_code1.setBackground(selectDrawable);
        if (codes.size() == 1) tv_code2.setBackground(selectDrawable);
        if (codes.size() == 2) tv_code3.setBackground(selectDrawable);
        if (codes.size() == 3) tv_code4.setBackground(selectDrawable);
    }

    /**
     * Splits multi-character input such as a paste into single characters, appending until full;
     * pasting "123456" into an empty box adds 1 to 4 and drops 5 and 6, and since showCode runs
     * per character, the listener gets onInput three times and then onSucess.
     */
    private void setDataCode(Editable s) {
        String text = s.toString();
        for (int i = 0; i < text.length(); i++) {
            if (codes.size() < maxCodeLength) {
                codes.add(String.valueOf(text.charAt(i)));
                showCode();
            }
        }
    }

    /**
     * Cells beyond the current list size get an empty string, so a deletion also blanks the cell
     * it vacated.
     */
    private void showCode() {
        String code1 = codes.size() >= 1 ? codes.get(0) : "";
        String code2 = codes.size() >= 2 ? codes.get(1) : "";
        String code3 = codes.size() >= 3 ? codes.get(2) : "";
        String code4 = codes.size() >= 4 ? codes.get(3) : "";
        tv_code1.setText(code1);
        tv_code2.setText(code2);
        tv_code3.setText(code3);
        tv_code4.setText(code4);
        setColor();
        callBack();
    }

    /**
     * Empties the list and the four cells, but it does not call setColor or callBack, so the
     * outline stays where it was and the listener is not told.
     */
    public void clear() {
        if (codes != null) {
            codes.clear();
            tv_code1.setText(null);
            tv_code2.setText(null);
            tv_code3.setText(null);
            tv_code4.setText(null);
        }
    }

    /**
     * Joins the characters in entry order; returns an empty string when nothing has been entered.
     */
    public String getPhoneCode() {
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : codes) stringBuilder.append(s);
        return stringBuilder.toString();
    }

    /**
     * 预存数值
     */
    public void setData(String s) {
        // Only strings shorter than maxCodeLength (at most three characters) are applied, and they
        // are appended to what is already there; setData("12") on an empty box fills two cells,
        // outlines the third and fires onInput twice.
        if (s.length() < maxCodeLength) {
            for (int i = 0; i < s.length(); i++) {
                codes.add(String.valueOf(s.charAt(i)));
                showCode();
            }
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public void setStyle(int uiStyle) {
        this.uiStyle = uiStyle;
        setColor();
    }

    public void showSoftInput() {
        // Both the system service and the field are set up in loadView, so this guard only matters
        // if those lookups returned null.
        if (imm == null || et_code == null) return;
        et_code.setFocusable(true);
        et_code.setFocusableInTouchMode(true);
        et_code.requestFocus();
        // The keyboard request is posted 200 ms later rather than made at once, after focus has
        // been requested; the runnable fetches the InputMethodManager again from the field's
        // context.
        et_code.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) et_code.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_code, 0);
            }
        }, 200);

    }
}
