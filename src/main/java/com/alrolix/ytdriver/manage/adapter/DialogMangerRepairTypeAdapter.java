/*
 * Lists strings with a checkbox image per row and tracks checked positions in a map keyed by the
 * bind position. A click on a row toggles its entry, first clearing the rest in single-select
 * mode. It then refreshes the whole list so each row's image is redrawn from the map. getSelect
 * returns the checked positions, and resetting clears them all, leaving nothing checked in either
 * mode.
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

public class DialogMangerRepairTypeAdapter extends RecyclerView.Adapter {
    private Context context;
    private boolean isOnleyOneSelect = false;
    /**
     * Missing or false entries mean unchecked, and false entries linger until the map is cleared.
     */
    private Map<Integer, Boolean> selectMap = new HashMap<>();
    List<String> dataList = new ArrayList<>();

    public DialogMangerRepairTypeAdapter(Context context,boolean isOnleyOneSelect) {
        this.context = context;
        this.isOnleyOneSelect = isOnleyOneSelect;
    }

    @Override
    public int getItemCount() {
        // setData must be given a non-null list, because size() is called on it directly.
        return dataList.size();
    }

    /**
     * 获取选中的item
     */
    public List<Integer> getSelect(){
        // Returns the positions whose entry is true, in HashMap iteration order rather than sorted
        // order.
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
                // Uses the position captured at bind time and reads the old state before clearing.
                // So in single-select mode, a second tap on the checked row leaves nothing
                // checked.
                Boolean isSelect = selectMap.get(position);
                if(isOnleyOneSelect){
                    selectMap.clear();
                }
                if(isSelect!=null && isSelect){
                    selectMap.put(position,false);
                }else{
                    selectMap.put(position,true);
                }
                // Redraws every row, since single-select mode can uncheck a row other than the
                // tapped one.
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
        notifyDataSetChanged();
    }

    /**
     * Only swaps the list reference. Callers must request a redraw themselves, and old selections
     * stay keyed to the same positions.
     */
    public void setData(List<String> dataList){
        this.dataList = dataList;
    }
}
