package com.alrolix.ytdriver.Holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Caches the row's views once at creation, and RecyclerView reuses holders, so binding a recycled
 * row repeats none of these lookups.
 */
public class BusinessListAdapater_ViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout firstLinearLayout,secondLinearLayout;
    public GifImageView gifImageView;
    public TextView firstTextView,secondTextView;

    public BusinessListAdapater_ViewHolder(View itemView) {
        super(itemView);
        firstLinearLayout = itemView.findViewById(2131296925);
        secondLinearLayout = itemView.findViewById(2131298146);
        // Throws ClassCastException here if this id names a view that is not a GifImageView.
        gifImageView =itemView.findViewById(2131296744);
        firstTextView = itemView.findViewById(2131297794);
        secondTextView = itemView.findViewById(2131297801);
    }
}
