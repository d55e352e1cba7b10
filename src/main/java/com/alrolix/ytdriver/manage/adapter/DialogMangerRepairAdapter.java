/*
 * Shows a list of strings as tappable text buttons and records which positions the user has
 * picked. The picks live in selectMap, keyed by adapter position. Each click flips the entry for
 * its row, first clearing all other entries when single-select is on, and then redraws the whole
 * list so bind can restyle every row from the map. getSelect reads the picks back, while resetting
 * and the two-argument setData rebuild the map to a starting state.
 */
package com.alrolix.ytdriver.manage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.Holder.DialogMangerTrafficAdapter_ViewHolder;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.ColorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 监管维修选择
 */

public class DialogMangerRepairAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * When true, a click clears every other entry before toggling, so at most one position maps to
     * true.
     */
    private boolean isOnleyOneSelect = false;
    /**
     * Makes position 0 start selected, even before any data is set, and come back selected after
     * resetting.
     */
    private boolean isDefaultFirst = false;
    /**
     * Holds only positions that were touched. A row with no entry or with false counts as
     * unselected, and false entries stay until the map is cleared.
     */
    private Map<Integer, Boolean> selectMap = new HashMap<>();
    List<String> dataList = new ArrayList<>();

    public DialogMangerRepairAdapter(Context context, boolean isOnleyOneSelect){
        this.context = context;
        this.isOnleyOneSelect = isOnleyOneSelect;
    }

    public DialogMangerRepairAdapter(Context context, boolean isOnleyOneSelect,boolean isDefaultFirst){
        this.context = context;
        this.isOnleyOneSelect = isOnleyOneSelect;
        this.isDefaultFirst = isDefaultFirst;
        if(isDefaultFirst){
            selectMap.put(0,true);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 获取选中的item
     */
    public List<Integer> getSelect() {
        // Collects the keys whose value is true, in HashMap iteration order, so callers should not
        // rely on the result being sorted.
        List<Integer> selectList = new ArrayList<>();
        Iterator<Integer> iter = selectMap.keySet().iterator();
        while (iter.hasNext()) {
            Integer key = iter.next();
            if (selectMap.get(key) != null && selectMap.get(key)) {
                selectList.add(key);
            }
        }
        return selectList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's current position, not the bind argument, for both the styling lookup
        // and the click handler.
        final int finalPosition = holder.getAbsoluteAdapterPosition();
        DialogMangerTrafficAdapter_ViewHolder dialogMangerTrafficAdapter_viewHolder = (DialogMangerTrafficAdapter_ViewHolder) holder;
        Boolean isSelect = selectMap.get(finalPosition);
        if (isSelect != null && isSelect) {
            dialogMangerTrafficAdapter_viewHolder.tv_show.setBackgroundResource(R.drawable.ytdriver_rounded_button_main);
            dialogMangerTrafficAdapter_viewHolder.tv_show.setTextColor(ColorUtils.getColorRes(context,R.color.ytdriver_white));
        } else {
            dialogMangerTrafficAdapter_viewHolder.tv_show.setBackgroundResource(R.drawable.ytdriver_rounded_button_popup);
            dialogMangerTrafficAdapter_viewHolder.tv_show.setTextColor(ColorUtils.getColorRes(context,R.color.ytdriver_main_text));
        }
        dialogMangerTrafficAdapter_viewHolder.tv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old state is read before any clear. So in single-select mode, tapping the
                // chosen row deselects it: with {2:true}, tapping 2 leaves {2:false} and getSelect
                // returns an empty list, while tapping 3 leaves {3:true}.
                Boolean isSelect = selectMap.get(finalPosition);
                if (isOnleyOneSelect) {
                    selectMap.clear();
                }
                if (isSelect != null && isSelect) {
                    selectMap.put(finalPosition, false);
                } else {
                    selectMap.put(finalPosition, true);
                }
                // A full refresh is needed because single-select mode may have unselected a row
                // other than the one tapped.
                notifyDataSetChanged();
            }
        });
        dialogMangerTrafficAdapter_viewHolder.tv_show.setText(dataList.get(finalPosition));
    }

    @NonNull
    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with no parent, so the item root's XML layout parameters are not resolved
        // against the RecyclerView.
        return new DialogMangerTrafficAdapter_ViewHolder(LayoutInflater.from(context).inflate(R.layout.dialog_manger_traffic_item,null));
    }

    public void resetting() {
        selectMap.clear();
        // Restores the position-0 default set up by the three-argument constructor.
        if(isDefaultFirst){
            selectMap.put(0,true);
        }
        notifyDataSetChanged();
    }

    public void setData(List<String> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Replaces the data and selects the row matching contentStr, falling back to 0 when the string
     * is absent or the list is null. For A, B, C and "B" the map becomes {1:true}; for "Z" it
     * becomes {0:true}.
     */
    public void setData(List<String> dataList,String contentStr) {
        this.dataList = dataList;
        selectMap.clear();
        int position = 0;
        if(dataList!=null){
            position = dataList.indexOf(contentStr);
        }
        if(position<0){
            position = 0;
        }
        selectMap.put(position,true);
        notifyDataSetChanged();
    }
}
