/*
 * Caches one TextView of a list row, found once by id at construction so that each later bind
 * reuses the reference.
 */
package com.alrolix.ytdriver.Holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class DialogMangerTrafficAdapter_ViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_show;
    public DialogMangerTrafficAdapter_ViewHolder(View itemView) {
        super(itemView);
        tv_show = itemView.findViewById(2131297937);
    }
}
