/*
 * Shows filter strings as selectable chips on top of ChoiceRecycleAdapter, drawing each chip as
 * checked or unchecked from isSelected. In multiple-choice mode, after each tap it tells the Click
 * callback whether any item is still chosen.
 */
package cn.alrolix.driver.bus.adapter;

import com.alrolix.ytdriver.R;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolix.ytdriver.app.adapter.ChoiceRecycleAdapter;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FilterAdapter extends ChoiceRecycleAdapter<String, BaseViewHolder> {

    /**
     * Set once in the constructor. A tap triggers the Click callback only in multiple mode.
     */
    private boolean isMultiple;

    public interface Click {
        void onClickChoice(boolean isChoice);
    }

    private Click click;

    public void setClick(Click click) {
        this.click = click;
    }

    private Context mContext;

    public FilterAdapter(Context context, boolean isMultiple, @Nullable List<String> data) {
        super(R.layout.item_filter_layout, data);
        this.mContext = context;
        this.isMultiple = isMultiple;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The superclass updates the selection first, so getChoicePositions below already reflects
        // this tap.
        super.onItemClick(adapter, view, position);
        if (isMultiple) {
            Integer[] choicePosition = getChoicePositions();
            // A null result sends no callback. An empty array reports false, for example after
            // deselecting the last chosen item.
            if (choicePosition != null) {
                if (choicePosition.length != 0) {
                    click.onClickChoice(true);
                } else {
                    click.onClickChoice(false);
                }
            }
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.item_depot_name_tv, item);
        // Uses the layout position so the highlight follows whichever row is currently bound into
        // this holder.
        if (isSelected(helper.getLayoutPosition())) {
            helper.setBackgroundResource(R.id.item_depot_name_tv, R.drawable.bg_sub_btn_checked);
            helper.setTextColor(R.id.item_depot_name_tv, ColorUtils.getColorRes(mContext, R.color.colorAccent));
        } else {
            helper.setBackgroundResource(R.id.item_depot_name_tv, R.drawable.bg_sub_btn_unchecked);
            helper.setTextColor(R.id.item_depot_name_tv, ColorUtils.getColorRes(mContext, R.color.text_gray_3));
        }
    }
}
