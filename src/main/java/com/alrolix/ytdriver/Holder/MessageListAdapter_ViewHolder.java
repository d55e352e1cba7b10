/*
 * Caches the views of one message row: three TextViews, a BLTextView and an ImageView, each found
 * once by id so binding reads fields instead of searching.
 */
package com.alrolix.ytdriver.Holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLTextView;

public class MessageListAdapter_ViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_time,tv_title,tv_message;
    public BLTextView blTextView;
    public ImageView imageView;
    public MessageListAdapter_ViewHolder(View itemView) {
        super(itemView);
        tv_time=itemView.findViewById(2131297988);
        // Same id as imageView in EnergyManageAdapter_ViewHolder; each lookup stays within its own
        // itemView.
        imageView=itemView.findViewById(2131298153);
        tv_title=itemView.findViewById(2131297996);
        blTextView=itemView.findViewById(2131297921);
        tv_message=itemView.findViewById(2131297783);
    }
}
