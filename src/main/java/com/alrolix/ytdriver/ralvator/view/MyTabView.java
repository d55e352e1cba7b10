/*
 * Renders a two-option toggle from an inflated layout with two BLTextView titles. The selected
 * title gets a rounded filled background and the other is left plain. Titles come from showText
 * split on "|", and refreshView accepts only an exact pair, then applies them along with
 * selectedIndex. Clicking a title changes the selection only when an OnCallBack is registered,
 * which is told the new index before the styling is redrawn. setShowText and setSelectedIndex only
 * store values until refreshView or a click applies them.
 */
package com.alrolix.ytdriver.ralvator.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.ta.TAApplication;

public class MyTabView extends LinearLayout {

    private String[] titleTag;
    private String showText;
    private int selectedIndex;
    private BLLinearLayout tabView;
    private BLTextView blTvFirst,blTvSecond;

    public MyTabView(Context context) {
        // Every constructor chains to the three-argument one, so the layout is inflated exactly
        // once per instance.
        this(context, null);
    }

    public MyTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        View.inflate(getContext(), 2131493412, this);
        tabView = (BLLinearLayout) findViewById(R.id.tabView);
        blTvFirst = (BLTextView) findViewById(R.id.bl_tv_first);
        blTvSecond = (BLTextView) findViewById(R.id.bl_tv_second);
        blTvFirst.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback registered a click leaves both selectedIndex and the styling
                // unchanged.
                if (onCallBack != null){
                    selectedIndex = 0;
                    onCallBack.switchoverView(selectedIndex);
                    upSelected();
                }
            }
        });
        blTvSecond.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBack != null){
                    selectedIndex = 1;
                    onCallBack.switchoverView(selectedIndex);
                    upSelected();
                }
            }
        });
    }

    // 创建一个 Drawable
    private Drawable setSelectDrawable(@NonNull int color){
        // Solid fill in the given color with a 15dp radius on all four corners; the dp value is
        // converted using the application context.
        return  new DrawableCreator.Builder()
                .setSolidColor(color)
                .setCornersRadius(CommonUtils.dipToPx(TAApplication.getApplication(),15),
                        CommonUtils.dipToPx(TAApplication.getApplication(),15),
                        CommonUtils.dipToPx(TAApplication.getApplication(),15),
                        CommonUtils.dipToPx(TAApplication.getApplication(),15))
                .build();

    }

    /**
     * Expects titleTag to hold exactly two titles, as refreshView checks before storing them;
     * does nothing until a pair has been stored.
     */
    private void upSelected(){
        if (titleTag == null) return;
        blTvFirst.setText(titleTag[0]);
        blTvSecond.setText(titleTag[1]);
        // Index 0 highlights the first title and any other value highlights the second. The
        // highlighted title takes the filled background, and the plain one takes the fill color as
        // its text color.
        if (selectedIndex == 0){
            Drawable selectDrawable = setSelectDrawable(ColorUtils.getColorRes(TAApplication.getApplication(), 2131099981));
            blTvFirst.setTextColor(ColorUtils.getColorRes(TAApplication.getApplication(), 2131099703));
            blTvSecond.setTextColor(ColorUtils.getColorRes(TAApplication.getApplication(), 2131099981));
            blTvFirst.setBackground(selectDrawable);
            blTvSecond.setBackground(null);
        }else {
            Drawable selectDrawable = setSelectDrawable(ColorUtils.getColorRes(TAApplication.getApplication(), 2131099981));
            blTvFirst.setTextColor(ColorUtils.getColorRes(TAApplication.getApplication(), 2131099981));
            blTvSecond.setTextColor(ColorUtils.getColorRes(TAApplication.getApplication(), 2131099703));
            blTvFirst.setBackground(null);
            blTvSecond.setBackground(selectDrawable);
        }
    }

    OnCallBack onCallBack;

    public interface OnCallBack {
        void switchoverView(int index);
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }


    public void setSelectedIndex(int selectedIndex) {
        // Stored only; the styling follows on the next refreshView or click.
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public void refreshView() {
        if (StringUtils.isNullOrEmpty(showText)) return;
        // Starts from the current pair so that text without "|" keeps the existing titles. For
        // example, "Day|Night" stores two titles, "Day" keeps the old pair, and "A|B|C" is
        // rejected because it holds three.
        String[] tags = titleTag;
        if (showText.contains("|")) {
            tags = showText.split("\\|");
        }
        if (tags == null || tags.length!=2){
            return;
        }
        titleTag = tags;

        upSelected();
    }
}
