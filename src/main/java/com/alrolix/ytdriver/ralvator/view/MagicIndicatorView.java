/*
 * Draws a horizontal tab bar with one title per "|"-separated segment of showText, using the
 * MagicIndicator library. The active title sits on a rounded line indicator and its colors are
 * clipped as the selection changes. Style values come from XML attributes in the two-argument
 * constructor, which then builds the bar; the one-argument constructor builds nothing. Setters
 * only store values, and refreshView rebuilds the navigator from them. A title click reports its
 * index through MagicIndicatorCallBack and moves the indicator via the shared
 * FragmentContainerHelper.
 */
package com.alrolix.ytdriver.ralvator.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class MagicIndicatorView extends LinearLayout {


    private String[] titleTag;
    private String showText;
    private int selectBgColor;
    private int selectTextColor;
    private int defaultTextColor;
    /**
     * Holds a resource id rather than a color value; init passes it to setBackgroundResource.
     */
    private int overallBgColor;
    private int selectedIndex;
    /**
     * The padding and height fields are in dp. init converts them to pixels with
     * CommonUtils.dipToPx whenever it builds the bar.
     */
    private int paddingHorizontal;
    private int paddingVertical;
    private int height;


    MagicIndicatorCallBack magicIndicatorCallBack;
    /**
     * Drives selection changes on the indicator once attachMagicIndicator has linked the two at
     * the end of init.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    public interface MagicIndicatorCallBack {
        void switchoverView(int index);
    }

    public void setMagicIndicatorCallBack(MagicIndicatorCallBack magicIndicatorCallBack) {
        this.magicIndicatorCallBack = magicIndicatorCallBack;
    }

    /**
     * Creates the view without building the bar, because showText is null. A caller must set
     * showText and call refreshView before any tabs appear.
     */
    public MagicIndicatorView(Context context) {
        super(context);
    }

    public MagicIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MagicIndicatorView);
        // Attributes are read by their index in the MagicIndicatorView styleable array. Colors
        // fall back to app color resources, the background falls back to a drawable id, and the
        // selected index falls back to 0.
        showText = typedArray.getString(8);
        selectBgColor = typedArray.getColor(5, ColorUtils.getColorRes(context, 2131099982));
        selectTextColor = typedArray.getColor(6, ColorUtils.getColorRes(context, 2131099982));
        defaultTextColor = typedArray.getColor(0, ColorUtils.getColorRes(context, 2131099703));
        overallBgColor = typedArray.getResourceId(2, 2131231408);
        selectedIndex = typedArray.getInt(7, 0);
        float density = context.getResources().getDisplayMetrics().density;
        // Dimensions arrive in pixels and are divided by density to store dp. For example, with
        // density 3 the default 10dp becomes 30px, and 30 / 3 gives 10 again.
        paddingHorizontal = Math.round(typedArray.getDimension(3, 10 * density) / density);
        paddingVertical = Math.round(typedArray.getDimension(4, 0) / density);
        height = Math.round(typedArray.getDimension(1, 30 * density) / density);
        typedArray.recycle();
        init(context);
    }

    /**
     * 初始化视图
     */
    private void init(@NonNull Context context) {
        // With no text there are no titles, so nothing is inflated or attached.
        if (StringUtils.isNullOrEmpty(showText)) return;

        if (showText.contains("|")) {
            // For example, "Day|Week|Month" gives three titles. Text without "|" gives a single
            // title.
            titleTag = showText.split("\\|");
        } else {
            titleTag = new String[1];
            titleTag[0] = showText;
        }

        mFragmentContainerHelper.handlePageSelected(selectedIndex, false);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, CommonUtils.dipToPx(context, height));
        // Inflates only when the indicator is not already a child, so refreshView reuses the
        // existing bar instead of stacking a new copy.
        if (findViewById(R.id.mViewPagerHeader) == null) View.inflate(context, 2131493410, this);
        MagicIndicator magicIndicator = findViewById(R.id.mViewPagerHeader);
        magicIndicator.setLayoutParams(layoutParams);
        magicIndicator.setBackgroundResource(overallBgColor);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleTag.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float lineHeight = CommonUtils.dipToPx(context, height);
                float offsetY = CommonUtils.dipToPx(context, 0);
                // offsetY is 0, so the line is as tall as the bar, and its radius of half that
                // height gives fully rounded ends.
                indicator.setLineHeight(lineHeight - offsetY * 2);
                indicator.setRoundRadius((lineHeight - offsetY * 2) / 2);
                indicator.setYOffset(offsetY);
                indicator.setColors(selectBgColor);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(titleTag[index]);
                // ClipPagerTitleView draws the title in selectTextColor and uses defaultTextColor
                // as the clip color over the indicator.
                clipPagerTitleView.setTextColor(selectTextColor);
                clipPagerTitleView.setClipColor(defaultTextColor);
                clipPagerTitleView.setPadding(
                        CommonUtils.dipToPx(context, paddingHorizontal),
                        CommonUtils.dipToPx(context, paddingVertical),
                        CommonUtils.dipToPx(context, paddingHorizontal),
                        CommonUtils.dipToPx(context, paddingVertical)
                );
                clipPagerTitleView.setOnClickListener(view -> {
                    // Clicks do nothing until a callback is set. The callback runs first, then the
                    // indicator moves to the clicked index.
                    if (magicIndicatorCallBack != null) {
                        magicIndicatorCallBack.switchoverView(index);
                        mFragmentContainerHelper.handlePageSelected(index);
                    }
                });
                return clipPagerTitleView;
            }
        });
        commonNavigator.onSelected(1, 2);
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }

    /**
     * Setters only store values; they take effect here, when init runs again and reconfigures the
     * bar already inflated into this view.
     */
    public void refreshView() {
        init(getContext());
    }

    public void setDefaultTextColor(int defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
    }

    /**
     * Height is in dp, like the padding setters; it sets both the bar height and the indicator
     * line height.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Expects a drawable or color resource id, not a color value.
     */
    public void setOverallBgColor(int overallBgColor) {
        this.overallBgColor = overallBgColor;
    }

    public void setPaddingHorizontal(int paddingHorizontal) {
        this.paddingHorizontal = paddingHorizontal;
    }

    public void setPaddingVertical(int paddingVertical) {
        this.paddingVertical = paddingVertical;
    }

    public void setSelectBgColor(int selectBgColor) {
        this.selectBgColor = selectBgColor;
    }

    public void setSelectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }
}
