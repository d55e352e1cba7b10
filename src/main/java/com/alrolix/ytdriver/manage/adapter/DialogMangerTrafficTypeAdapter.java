/*
 * Lists strings with a checkbox image per row and tracks checked positions in a map keyed by bind
 * position. A click toggles the tapped row, clearing the others first in single-select mode, and
 * then redraws the list so bind picks each row's image from the map. resetting and setSelectOne
 * let callers preset the state, with position 0 as the single-select default after a reset.
 */
package com.alrolix.ytdriver.manage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.Holder.DialogMangerTrafficTypeAdapter_ViewHolder;
import com.alrolix.ytdriver.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 交通查询Adapter
 */

public class DialogMangerTrafficTypeAdapter extends RecyclerView.Adapter {
    private Context context;
    private boolean isOnleyOneSelect = false;
    /**
     * Absent or false entries count as unchecked; false entries remain until a clear.
     */
    private Map<Integer, Boolean> selectMap = new HashMap<>();
    List<String> dataList = new ArrayList<>();

    public DialogMangerTrafficTypeAdapter(Context context,boolean isOnleyOneSelect) {
        this.context = context;
        this.isOnleyOneSelect = isOnleyOneSelect;
    }

    @Override
    public int getItemCount() {
        // Calls size() directly, so dataList must not be null.
        return dataList.size();
    }

    /**
     * 获取选中的item
     */
    public List<Integer> getSelect(){
        // Returns the positions mapped to true, in HashMap iteration order.
        List<Integer> selectList = new ArrayList<>();
        Iterator<Integer> iter = selectMap.keySet().iterator();
        while (iter.hasNext()) {
            Integer key = iter.next();
            if(selectMap.get(key) != null && selectMap.get(key)){
                selectList.add(key);
            }
        }
        return selectList;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        DialogMangerTrafficTypeAdapter_ViewHolder dialogMangerTrafficTypeAdapter_ViewHolder = (DialogMangerTrafficTypeAdapter_ViewHolder) holder;
        Boolean isSelect = selectMap.get(position);
        if(isSelect != null && isSelect){
            dialogMangerTrafficTypeAdapter_ViewHolder.imageView.setImageResource(R.drawable.ytdriver_checkbox_select);
        }else{
            dialogMangerTrafficTypeAdapter_ViewHolder.imageView.setImageResource(R.drawable.ytdriver_checkbox_normal);
        }
        dialogMangerTrafficTypeAdapter_ViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before the clear, so in single-select mode tapping the checked row unchecks
                // it, leaving nothing checked until another tap or a reset.
                Boolean isSelect = selectMap.get(position);
                if(isOnleyOneSelect){
                    selectMap.clear();
                }
                if(isSelect!=null && isSelect){
                    selectMap.put(position,false);
                }else{
                    selectMap.put(position,true);
                }
                notifyDataSetChanged();
            }
        });
        dialogMangerTrafficTypeAdapter_ViewHolder.tv_name.setText(dataList.get(position));
    }

    @NonNull
    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DialogMangerTrafficTypeAdapter_ViewHolder(LayoutInflater.from(context).inflate(R.layout.dialog_manger_traffic_type_item,null));
    }

    public void resetting() {
        selectMap.clear();
        // A single-select reset checks row 0 even when the list is empty.
        if(isOnleyOneSelect){
            selectMap.put(0,true);
        }
        notifyDataSetChanged();
    }

    public void setData(List<String> dataList){
        // Swaps only the list; no refresh is requested and the selection is left unchanged.
        this.dataList = dataList;
    }

    /**
     * Marks index as checked, clearing the others only in single-select mode; in multi-select mode
     * it adds to the existing checks. No refresh is requested, so visible rows update on their
     * next bind.
     */
    public void setSelectOne(int index){
        if(isOnleyOneSelect){
            selectMap.clear();
        }
        selectMap.put(index,true);
    }

}
