/*
 * Caches a row's name TextView and an ImageView, each found once by id in the constructor. The
 * tv_name id is the same one BusinessListAdapater_ViewHolder uses.
 */
package com.alrolix.ytdriver.Holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class DialogMangerTrafficTypeAdapter_ViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_name;
    public ImageView imageView;
    public DialogMangerTrafficTypeAdapter_ViewHolder(View itemView) {
        super(itemView);
        tv_name = itemView.findViewById(2131297794);
        imageView = itemView.findViewById(2131296774);
    }
}
