/*
 * Lists the months that can be picked for a fee payment, drawing the selected month with a stroked
 * background and coloured text. The selection state comes from ChoiceRecycleAdapter's isSelected.
 * onItemClick lets the base class handle a tap first and then reports the position to the Click
 * set through setClick.
 */
package com.alrolix.ytdriver.taxi.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.adapter.ChoiceRecycleAdapter;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.taxi.bean.InitPayParam;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLLinearLayout;

import java.util.List;

/**
 * 描述: 选择月份适配器
 */
public class PayFeesMonthAdapter extends ChoiceRecycleAdapter<InitPayParam.PayMonth, BaseViewHolder> {
    /**
     * Must be set through setClick before any item is tapped, because onItemClick calls it without
     * a null check.
     */
    private Click mClick;

    public PayFeesMonthAdapter(@Nullable List<InitPayParam.PayMonth> list) {
        super(R.layout.item_month_fees, list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Runs after the base class handling, with the same position.
        mClick.onItemClick(position);


    }

    public void setClick(Click click) {
        mClick = click;
    }

    public interface Click {
        void onItemClick(int position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InitPayParam.PayMonth item) {

        // Both backgrounds are created anew on every bind with 8 dp corners; only the selected one
        // has a 1 dp stroke.
        Drawable pressedDrawable = new DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#e6f2ff"))
                .setCornersRadius(CommonUtils.dipToPx(getContext(), 8))// 弧度
                .setStrokeColor(Color.parseColor("#1690ff"))// 颜色
                .setStrokeWidth(CommonUtils.dipToPx(getContext(), 1))// 大小
                .build();
        Drawable defaultDrawable = new DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#f2f3f5"))
                .setCornersRadius(CommonUtils.dipToPx(getContext(), 8))// 弧度
                .build();
        BLLinearLayout blLinearLayout = helper.findView(R.id.bl_month);
        // Uses the holder's layout position, so the selection check matches the row as it is
        // currently laid out.
        if (isSelected(helper.getLayoutPosition())) {
            blLinearLayout.setBackground(pressedDrawable);
            helper.setTextColor(R.id.tv_title, Color.parseColor("#1690ff"));
            helper.setTextColor(R.id.tv_year, Color.parseColor("#1690ff"));
        } else {
            blLinearLayout.setBackground(defaultDrawable);
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(getContext(), R.color.color_333333));
            helper.setTextColor(R.id.tv_year, ContextCompat.getColor(getContext(), R.color.color_333333));
        }

        // monthval goes to the title view and monthlabel to the year view.
        helper.setText(R.id.tv_title, item.monthval);
        helper.setText(R.id.tv_year, item.monthlabel);


    }
}
