/*
 * Shows every filter string as a selectable chip, with no row cap, and tracks choices in selectMap
 * keyed by adapter position. A tap toggles a chip: a selected one is set to false, an unselected
 * one to true, and in single-select mode the map is cleared first so only the tapped position can
 * remain true. getSelect returns the positions mapped to true, resetting() clears them and
 * reselects position 0 when isDefaultFirst is set, and setData(List, String) selects the index of
 * a given value.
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
import com.alrolix.ytdriver.app.util.ColorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PlanFilterAdapter extends RecyclerView.Adapter<PlanFilterAdapter.ViewHolder> {

    private boolean isOnleyOneSelect = false;

    private boolean isDefaultFirst = false;
    /**
     * Keys are positions, so setData(List) leaves choices on the same indexes even when the
     * strings there change.
     */
    private Map<Integer, Boolean> selectMap = new HashMap<>();
    List<String> dataList = new ArrayList<>();
    private Context context;

    public PlanFilterAdapter(Context context, boolean isOnleyOneSelect) {
        this.context = context;
        this.isOnleyOneSelect = isOnleyOneSelect;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Order follows HashMap iteration; entries a toggle has set to false are skipped.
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

    public void resetting() {
        selectMap.clear();
        if (isDefaultFirst)
            selectMap.put(0, true);
        notifyDataSetChanged();
    }

    public void setData(List<String> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The absolute adapter position is read at bind time and captured by the click listener,
        // so a tap acts on the position the holder had when it was last bound.
        int finalPosition = holder.getAbsoluteAdapterPosition();
        Boolean b = selectMap.get(finalPosition);
        if (b != null && b) {
            holder.tv_show.setBackgroundResource(R.drawable.qx_bg_blue4);
            holder.tv_show.setTextColor(ColorUtils.getColorRes(context, R.color.c_4275FF));
        } else {
            holder.tv_show.setBackgroundResource(R.drawable.qx_bg_gray2);
            holder.tv_show.setTextColor(ColorUtils.getColorRes(context, R.color.c_585C66));
        }

        holder.tv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old state is read before any clearing, so in single-select mode tapping the
                // chosen chip leaves nothing selected instead of reselecting it.
                Boolean b = selectMap.get(finalPosition);
                if (isOnleyOneSelect)
                    selectMap.clear();

                boolean currentSelectState = b != null && b;
                if (currentSelectState) {
                    selectMap.put(finalPosition, false);
                } else {
                    selectMap.put(finalPosition, true);
                }
                // Full redraw, because clearing in single-select mode unselects rows other than
                // the tapped one.
                notifyDataSetChanged();
            }
        });
        holder.tv_show.setText(dataList.get(finalPosition));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_filter_item, null);
        ViewHolder hoder = new ViewHolder(view);
        return hoder;
    }

    /***
     * 1、 constructor(context, false, true)：选中第一个
     * 2、 setData( , value)：选中 value 所在项，找不到时选中第一项
     * ***/
    public void setData(List<String> dataList, String value) {
        // Example: for ["Today","Week"] and "Week" only position 1 is selected; an absent value or
        // a null list selects position 0, whatever isDefaultFirst is.
        this.dataList = dataList;
        selectMap.clear();
        int index = 0;
        if (dataList != null)
            index = dataList.indexOf(value);
        index = index >= 0 ? index : 0;
        selectMap.put(index, true);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_show;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_show = itemView.findViewById(R.id.tv_show);
        }
    }


    /**
     * Preselects position 0 at construction when isDefaultFirst is true, matching what resetting()
     * restores.
     */
    public PlanFilterAdapter(Context context, boolean isOnleyOneSelect, boolean isDefaultFirst) {
        this.context = context;
        this.isOnleyOneSelect = isOnleyOneSelect;
        this.isDefaultFirst = isDefaultFirst;
        if (isDefaultFirst) {
            selectMap.put(0, true);
        }
    }


}
