/*
 * Holds the views of one business-list row for an adapter: the constructor finds two
 * LinearLayouts, a GifImageView and two TextViews by integer id once, and binding then uses these
 * public fields instead of searching the layout again.
 */
package com.alrolix.ytdriver.Holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pl.droidsonroids.gif.GifImageView;

public class BusinessListAdapater_ViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout ll_linear,v_choice;
    public GifImageView gifImageView;
    public TextView tv_name,tv_num;

    public BusinessListAdapater_ViewHolder(View itemView) {
        super(itemView);
        ll_linear = itemView.findViewById(2131296925);
        v_choice = itemView.findViewById(2131298146);
        gifImageView =itemView.findViewById(2131296744);
        tv_name = itemView.findViewById(2131297794);
        tv_num = itemView.findViewById(2131297801);
    }
}
