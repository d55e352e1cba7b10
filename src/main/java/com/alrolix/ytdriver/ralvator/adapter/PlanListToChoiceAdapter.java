/*
 * Shows a list of schedule beans with a check icon on each row, and tracks which rows the user has
 * picked, either toggling any number of rows or keeping exactly one. The click listener set up in
 * the three-argument constructor updates choiceMap (and presentPosition / lastPosition in single
 * mode), then asks for only the affected rows to be redrawn. convert reads that same state by
 * layout position to draw the icon, then fills the row's labels from the bean. Callers read the
 * result through getChoiceBeans or getChoiceMap.
 */
package com.alrolix.ytdriver.ralvator.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.ralvator.bean.PlanListResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;

import java.util.ArrayList;
import java.util.List;

public class PlanListToChoiceAdapter extends BaseQuickAdapter<PlanListResult.SchedulelistBean, BaseViewHolder> {
    private String typeCode;
    /**
     * Chooses between toggle selection (true) and single selection (false); the click listener and
     * convert both read it, and only the constructor sets it.
     */
    private boolean multipleChoices = true;
    /**
     * Used only in single mode: the position picked before the current one, so its row can be
     * redrawn unchecked; it is -1 until the first click.
     */
    private int lastPosition = -1;
    /**
     * Position of the latest click; in single mode convert checks only the row at this position.
     */
    private int presentPosition = -1;
    /**
     * Selected beans keyed by adapter position, so a selection belongs to a position, not to a
     * bean, if the data list is reordered.
     */
    private SparseArray<PlanListResult.SchedulelistBean> choiceMap = new SparseArray<>();

    public PlanListToChoiceAdapter(String typeCode, List<PlanListResult.SchedulelistBean> data) {
        this(typeCode, data, true);
    }


    /**
     * Copies the selected beans out in ascending position order, because SparseArray keeps its
     * keys sorted: clicks on positions 5 and then 2 give the beans at 2 and 5. With nothing chosen
     * it returns an empty list, never null.
     */
    public List<PlanListResult.SchedulelistBean> getChoiceBeans() {
        List<PlanListResult.SchedulelistBean> list = new ArrayList<>();
        if (choiceMap.size() == 0) {
            return list;
        }

        for (int i = 0; i < choiceMap.size(); i++) {
            list.add(choiceMap.valueAt(i));
        }
        return list;
    }

    /**
     * Returns the live map, so any change a caller makes alters the adapter's selection without
     * redrawing a row.
     */
    public SparseArray<PlanListResult.SchedulelistBean> getChoiceMap() {
        return choiceMap;
    }


    public PlanListToChoiceAdapter(String typeCode, List<PlanListResult.SchedulelistBean> data, boolean multipleChoices) {
        super(R.layout.item_plan_list_choice, data);
        this.typeCode = typeCode;
        this.multipleChoices = multipleChoices;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Multiple mode toggles: clicking 2, then 5, then 2 again leaves only position 5
                // in the map. Only the clicked row needs redrawing.
                if (multipleChoices) {
                    presentPosition = position;
                    if (choiceMap.indexOfKey(position) < 0) {
                        choiceMap.append(position, getItem(position));
                    } else {
                        choiceMap.remove(position);
                    }
                    notifyItemChanged(position);

                } else {
                    // Single mode replaces the map with one entry, so clicking the selected row
                    // again keeps it selected. Both the old and the new row are redrawn so the old
                    // check mark clears.
                    presentPosition = position;
                    choiceMap.clear();
                    choiceMap.append(position, getItem(position));
                    notifyItemChanged(lastPosition);
                    notifyItemChanged(presentPosition);
                    lastPosition = position;
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanListResult.SchedulelistBean item) {
        // Selection is looked up by layout position, the same key the click listener stores.
        int layoutPosition = helper.getLayoutPosition();

        if (multipleChoices) {
            if (choiceMap.indexOfKey(layoutPosition) < 0) {
                helper.setImageResource(R.id.iv_choice_list, R.mipmap.ic_cb_unchecked);
            } else {
                helper.setImageResource(R.id.iv_choice_list, R.mipmap.ic_cb_selected);
            }
        } else {
            if (presentPosition == layoutPosition) {
                helper.setImageResource(R.id.iv_choice_list, R.mipmap.ic_cb_selected);
            } else {
                helper.setImageResource(R.id.iv_choice_list, R.mipmap.ic_cb_unchecked);
            }
        }

        // Both branches show the departure time and leave the same views shown and hidden; they
        // differ only in statement order.
        if ("0".equals(typeCode)) {
            helper.setGone(R.id.tv_item_time, false);
            helper.setText(R.id.tv_item_time, item.origindeparttime);
            helper.setGone(R.id.tv_complete_times, true);
            helper.setGone(R.id.tv_plan_daba, true);
            helper.setGone(R.id.tv_plan_person, false);
            helper.setGone(R.id.tv_item_status, false);
            helper.setGone(R.id.tv_plan_car, false);
        } else {
            helper.setGone(R.id.tv_item_time, false);
            helper.setGone(R.id.tv_complete_times, true);
            helper.setGone(R.id.tv_plan_daba, true);
            helper.setText(R.id.tv_item_time, item.origindeparttime);
            helper.setGone(R.id.tv_plan_person, false);
            helper.setGone(R.id.tv_item_status, false);
            helper.setGone(R.id.tv_plan_car, false);
        }
        helper.setText(R.id.tv_name_type, item.routetypeval);
        // Visibility is set in both branches because rows are recycled, and a label hidden for one
        // bean would otherwise stay hidden for the next.
        if (StringUtils.isValid(item.schedulepropertyval)) {
            helper.setGone(R.id.tv_plan_weekend, false);
            helper.setText(R.id.tv_plan_weekend, item.schedulepropertyval);
        } else {
            helper.setGone(R.id.tv_plan_weekend, true);
        }

        helper.setText(R.id.tv_reality_line, item.issellableval);
        // setVisible hides with INVISIBLE, so this label keeps its space; it shows only when
        // issellable is "0".
        if ("0".equals(item.issellable)) {
            helper.setVisible(R.id.tv_reality_line, true);
        } else {
            helper.setVisible(R.id.tv_reality_line, false);
        }

        helper.setText(R.id.tv_item_status, item.webstatusval);
        // Needs both the code and its text. Codes "0", "1" and "2" each pick their own fill color,
        // and any other code uses the default branch's color.
        if (StringUtils.isValid(item.webstatus) && StringUtils.isValid(item.webstatusval)) {
            helper.setGone(R.id.tv_item_status, false);
            String color;
            switch (item.webstatus) {
                case "0":
                    color = "#fead00";
                    break;
                case "1":
                    color = "#86c553";
                    break;
                case "2":
                    color = "#13b1eb";
                    break;
                default:
                    color = "#bfbebe";
            }


            // Builds a new solid background on every bind, with a 13dp radius converted to pixels
            // on two of the four corners.
            Drawable drawable = new DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor(color))
                    .setCornersRadius(CommonUtils.dipToPx(getContext(), 13), 0, CommonUtils.dipToPx(getContext(), 13), 0)
                    .build();
            helper.findView(R.id.tv_item_status).setBackground(drawable);
            helper.setText(R.id.tv_item_status, item.webstatusval);

        } else {
            helper.setGone(R.id.tv_item_status, true);
        }

        helper.setText(R.id.tv_from_place, item.startstationname);
        helper.setText(R.id.tv_to_place, item.endstationname);
        // The driver name falls back from plandrivername to plandrivername2 to realdrivername, and
        // the view is hidden when none is valid. The earlier setGone(..., false) shows it again on
        // each bind, so a recycled row does not stay hidden.
        if (StringUtils.isValid(item.plandrivername)) {
            helper.setText(R.id.tv_plan_person, item.plandrivername);
        } else if (StringUtils.isValid(item.plandrivername2)) {
            helper.setText(R.id.tv_plan_person, item.plandrivername2);
        } else if (StringUtils.isValid(item.realdrivername)) {
            helper.setText(R.id.tv_plan_person, item.realdrivername);
        } else {
            helper.setGone(R.id.tv_plan_person, true);
        }

        // The planned vehicle number wins over the real one, and the view is hidden when neither
        // is valid; the earlier setGone call shows it again on each bind.
        if (StringUtils.isValid(item.planvehicleno)) {

            helper.setText(R.id.tv_plan_car, item.planvehicleno);
        } else if (StringUtils.isValid(item.realvehicleno)) {
            helper.setText(R.id.tv_plan_car, item.realvehicleno);
        } else {
            helper.setGone(R.id.tv_plan_car, true);
        }

    }

}
