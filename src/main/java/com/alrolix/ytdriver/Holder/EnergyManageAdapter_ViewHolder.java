/*
 * Caches the views of one energy-management row: eight TextViews and one ImageView, each found by
 * id once when the holder is built, so an adapter's bind step only writes to these fields.
 */
package com.alrolix.ytdriver.Holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class EnergyManageAdapter_ViewHolder extends RecyclerView.ViewHolder {

    public TextView tv_title_add,tv_statename,tv_sub_name,tv_sub_date,
            tv_fueldescribe,tv_filldate,tv_totalfee,tv_createtime;
    public ImageView imageView;

    public EnergyManageAdapter_ViewHolder(View itemView) {
        super(itemView);
        tv_title_add = itemView.findViewById(2131297997);
        tv_statename = itemView.findViewById(2131297954);
        tv_sub_name = itemView.findViewById(2131297965);
        tv_sub_date = itemView.findViewById(2131297964);
        tv_fueldescribe = itemView.findViewById(2131297757);
        tv_filldate = itemView.findViewById(2131297753);
        tv_totalfee = itemView.findViewById(2131298007);
        tv_createtime = itemView.findViewById(2131297708);
        // findViewById searches only this itemView, so MessageListAdapter_ViewHolder's use of the
        // same id for its imageView does not link the two rows.
        imageView = itemView.findViewById(2131298153);
    }
}
