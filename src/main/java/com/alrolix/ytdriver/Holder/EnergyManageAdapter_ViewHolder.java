package com.alrolix.ytdriver.Holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class EnergyManageAdapter_ViewHolder extends RecyclerView.ViewHolder {

    public TextView firstTextView,secondTextView,thirdTextView,fourthTextView,
            fifthTextView,sixthTextView,seventhTextView,eighthTextView;
    public ImageView imageView;

    /**
     * Binds eight text views and one image from the row. A missing id leaves its field null rather
     * than failing here.
     */
    public EnergyManageAdapter_ViewHolder(View itemView) {
        super(itemView);
        firstTextView = itemView.findViewById(2131297997);
        secondTextView = itemView.findViewById(2131297954);
        thirdTextView = itemView.findViewById(2131297965);
        fourthTextView = itemView.findViewById(2131297964);
        fifthTextView = itemView.findViewById(2131297757);
        sixthTextView = itemView.findViewById(2131297753);
        seventhTextView = itemView.findViewById(2131298007);
        eighthTextView = itemView.findViewById(2131297708);
        // Other holders use the same id, and it is resolved only within this row.
        imageView = itemView.findViewById(2131298153);
    }
}
