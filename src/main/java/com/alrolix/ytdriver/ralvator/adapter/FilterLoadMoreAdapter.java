/*
 * Shows a list of filter strings as selectable chips, capped at six until setShowAll(true) shows
 * them all. Selection lives in selectMap keyed by item position, so it refers to indexes rather
 * than strings, and getSelect returns the keys mapped to true. In single-select mode a tap clears
 * every other choice before marking the tapped one, and each newly selected position is passed to
 * the OnOnlyOneClickListener. The isDefaultFirst flag makes construction and resetting() preselect
 * position 0.
 */
package com.alrolix.ytdriver.ralvator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FilterLoadMoreAdapter extends RecyclerView.Adapter<FilterLoadMoreAdapter.ViewHolder> {

    /**
     * When true, a tap clears selectMap first, so at most one position stays selected.
     */
    private boolean isOnleyOneSelect = false;

    private boolean isDefaultFirst = false;
    /**
     * Maps position to selected flag; keys are not trimmed when the list changes, so getSelect can
     * return indexes beyond the current list.
     */
    private Map<Integer, Boolean> selectMap = new HashMap<>();
    List<String> dataList = new ArrayList<>();
    private Context context;
    private OnOnlyOneClickListener mOnOnlyOneClickListener;
    private boolean showAll = false;

    private static final int DEFAULT_COUNT = 6; // 默认未展开时最多显示几个

    public FilterLoadMoreAdapter(Context context, boolean isOnleyOneSelect) {
        this.context = context;
        this.isOnleyOneSelect = isOnleyOneSelect;
    }

    @Override
    public int getItemCount() {
        // Example: with 10 strings, 6 rows show collapsed and 10 after setShowAll(true); with 4
        // strings both give 4.
        if (showAll)
            return dataList != null ? dataList.size() : 0;

        return dataList != null ? Math.min(dataList.size(), DEFAULT_COUNT) : 0;
    }

    /**
     * Order follows HashMap key iteration rather than any sort, so callers needing ascending
     * positions must sort the result.
     */
    public List<Integer> getSelect() {
        List<Integer> list = new ArrayList<>();
        Iterator<Integer> iterator = selectMap.keySet().iterator();
        while (iterator.hasNext()) {
            Integer tmp = iterator.next();
            if (selectMap.get(tmp) != null && selectMap.get(tmp))
                list.add(tmp);
        }
        return list;
    }

    /**
     * Clears all choices, selects position 0 again when isDefaultFirst is set, then redraws every
     * row.
     */
    public void resetting() {
        selectMap.clear();
        if (isDefaultFirst)
            selectMap.put(0, true);
        notifyDataSetChanged();
    }

    /**
     * Same as resetting() but first replaces isDefaultFirst, which also changes what later
     * resetting() calls restore.
     */
    public void resetting(boolean isDefaultFirst) {
        this.isDefaultFirst = isDefaultFirst;
        selectMap.clear();
        if (isDefaultFirst)
            selectMap.put(0, true);
        notifyDataSetChanged();
    }

    public void setData(List<String> dataList) {
        // Keeps selectMap as it is, so previously chosen positions now point at whatever strings
        // sit at those indexes.
        this.dataList = dataList;

        notifyDataSetChanged();
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder hoder, int position) {
        // Background and text colour are set in both branches because a recycled holder keeps the
        // styling of its previous item.
        Boolean b = selectMap.get(position);
        if (b != null && b) {
            hoder.tv_show.setBackgroundResource(R.drawable.qx_bg_blue4);
            hoder.tv_show.setTextColor(context.getResources().getColor(R.color.c_4275FF));
        } else {
            hoder.tv_show.setBackgroundResource(R.drawable.qx_bg_gray2);
            hoder.tv_show.setTextColor(context.getResources().getColor(R.color.c_585C66));
        }

        hoder.tv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a chip that is already selected returns here, so tapping never
                // deselects a chip.
                Boolean b = selectMap.get(position);
                if (b != null && b)
                    return;

                if (isOnleyOneSelect)
                    selectMap.clear();

                boolean currentSelectState = b != null && b;
                if (currentSelectState) {
                    selectMap.put(position, false);
                } else {
                    selectMap.put(position, true);
                    if (mOnOnlyOneClickListener != null) {
                        // Called for each newly selected position in either selection mode.
                        mOnOnlyOneClickListener.onOnlyOneClick(position);
                    }
                }
                // Redraws all rows, since clearing selectMap in single-select mode changes rows
                // other than the tapped one.
                notifyDataSetChanged();
            }
        });
        hoder.tv_show.setText(dataList.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With a null root the layout's root params are dropped and the layout manager supplies
        // default ones.
        View view = LayoutInflater.from(context).inflate(R.layout.view_filter_item, null);
        ViewHolder hoder = new ViewHolder(view);
        return hoder;
    }

    /***
     * 1、 constructor(context, false, true)：选中第一个
     * 2、 setData( , value)：选中 value 所在项，找不到时选中第一项
     * ***/
    public void setData(List<String> dataList, String value) {
        // Example: for ["A","B","C"] and value "B", indexOf gives 1 and only position 1 is
        // selected; for "Z" or a null list the index falls back to 0.
        this.dataList = dataList;
        selectMap.clear();
        int index = 0;
        if (dataList != null)
            index = dataList.indexOf(value);
        index = index >= 0 ? index : 0;
        selectMap.put(index, true);
        notifyDataSetChanged();
    }

    /**
     * Preselects position 0 at construction when isDefaultFirst is true, the same state
     * resetting() restores.
     */
    public FilterLoadMoreAdapter(Context context, boolean isOnleyOneSelect, boolean isDefaultFirst) {
        this.context = context;
        this.isOnleyOneSelect = isOnleyOneSelect;
        this.isDefaultFirst = isDefaultFirst;
        if (isDefaultFirst) {
            selectMap.put(0, true);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_show;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_show = itemView.findViewById(R.id.tv_show);
        }
    }

    /**
     * Receives the position of a chip that has just become selected.
     */
    public interface OnOnlyOneClickListener {
        void onOnlyOneClick(int position);
    }

    public void setOnOnlyOneClickListener(OnOnlyOneClickListener mOnOnlyOneClickListener) {
        this.mOnOnlyOneClickListener = mOnOnlyOneClickListener;
    }

}
