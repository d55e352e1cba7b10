/*
 * Shows strings as selectable text buttons, keeps the chosen positions in a map keyed by bind
 * position, and can report single-select picks to a listener. Each click toggles its row, after
 * clearing the others when single-select is on. It then refreshes the list so bind restyles every
 * row from the map, and only in single-select mode calls the registered ChoiceCallBack with the
 * tapped position. setData and resetting both rebuild the map, marking defaultOneSelect as picked
 * when single-select is on and that index is zero or more.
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
 * 交通查询Adapter
 */

public class DialogMangerTrafficAdapter extends RecyclerView.Adapter {
    private Context context;
    private boolean isOnleyOneSelect = false;
    /**
     * The index preselected by setData and resetting in single-select mode. Defaults to 0, and a
     * negative value turns the preselection off.
     */
    private int defaultOneSelect = 0;
    private Map<Integer, Boolean> selectMap = new HashMap<>();
    List<String> dataList = new ArrayList<>();

    public DialogMangerTrafficAdapter(Context context,boolean isOnleyOneSelect) {
        this.context = context;
        this.isOnleyOneSelect = isOnleyOneSelect;
    }

    public DialogMangerTrafficAdapter(Context context,boolean isOnleyOneSelect,int defaultOneSelect) {
        this.context = context;
        this.isOnleyOneSelect = isOnleyOneSelect;
        this.defaultOneSelect = defaultOneSelect;
    }

    @Override
    public int getItemCount() {
        return dataList == null  ? 0 : dataList.size();
    }

    /**
     * 获取选中的item
     */
    public List<Integer> getSelect(){
        // Returns the positions mapped to true, in HashMap iteration order; false entries left by
        // deselecting are skipped.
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
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        DialogMangerTrafficAdapter_ViewHolder dialogMangerTrafficAdapter_viewHolder = (DialogMangerTrafficAdapter_ViewHolder) holder;
        Boolean isSelect = selectMap.get(position);
        if(isSelect != null && isSelect){
            dialogMangerTrafficAdapter_viewHolder.tv_show.setBackgroundResource(R.drawable.ytdriver_rounded_button_main);
            dialogMangerTrafficAdapter_viewHolder.tv_show.setTextColor(ColorUtils.getColorRes(context,R.color.ytdriver_white));
        }else{
            dialogMangerTrafficAdapter_viewHolder.tv_show.setBackgroundResource(R.drawable.ytdriver_rounded_button_popup);
            dialogMangerTrafficAdapter_viewHolder.tv_show.setTextColor(ColorUtils.getColorRes(context,R.color.ytdriver_main_text));
        }
        dialogMangerTrafficAdapter_viewHolder.tv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before the clear so that a tap on the selected row deselects it. With
                // {0:true}, tapping 0 leaves {0:false} and tapping 2 leaves {2:true}.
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
                // The callback fires after the refresh, and also when the tap deselected the row.
                // So the listener learns which position was tapped, not whether that row ended up
                // selected.
                if(isOnleyOneSelect && choiceCallBack !=null){
                    choiceCallBack.choiceOne(position);
                }
            }
        });
        dialogMangerTrafficAdapter_viewHolder.tv_show.setText(dataList.get(position));
    }

    @NonNull
    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DialogMangerTrafficAdapter_ViewHolder(LayoutInflater.from(context).inflate(R.layout.dialog_manger_traffic_item,null));
    }

    public void resetting() {
        selectMap.clear();
        if(isOnleyOneSelect && defaultOneSelect>=0){
            // Preselects the default only in single-select mode; in multi-select mode a reset
            // leaves nothing selected.
            selectMap.put(defaultOneSelect,true);
        }
        notifyDataSetChanged();
    }

    /**
     * Optional listener, set through setChoiceCallBack; while it is null, clicks only update the
     * map.
     */
    ChoiceCallBack choiceCallBack;
    public void setChoiceCallBack(ChoiceCallBack choiceCallBack){
        this.choiceCallBack = choiceCallBack;
    }

    /**
     * Resets the selection to the default but does not refresh, so the caller must trigger a
     * redraw. In multi-select mode the map ends up empty.
     */
    public void setData(List<String> dataList){
        this.dataList = dataList;
        selectMap.clear();
        if(isOnleyOneSelect && defaultOneSelect>=0){
            selectMap.put(defaultOneSelect,true);
        }
    }

    /**
     * Receives the tapped position after each click made in single-select mode.
     */
    public interface ChoiceCallBack{
        void choiceOne(int position);
    }
}
