package com.alrolix.ytdriver.Holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLButton;

public class InputCheckAdapter_ViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout firstLinearLayout,secondLinearLayout,thirdLinearLayout;
    public TextView firstTextView,secondTextView,thirdTextView,fourthTextView,
            fifthTextView,sixthTextView,seventhTextView;
    public BLButton blButton;
    /**
     * Each lookup is an independent search of the item view, so the order can differ from the
     * field numbering without effect.
     */
    public InputCheckAdapter_ViewHolder(View itemView) {
        super(itemView);
        firstTextView = itemView.findViewById(2131297776);
        secondTextView = itemView.findViewById(2131297986);
        thirdTextView = itemView.findViewById(2131297902);
        firstLinearLayout = itemView.findViewById(2131298160);
        fourthTextView = itemView.findViewById(2131297748);
        secondLinearLayout = itemView.findViewById(2131298166);
        fifthTextView = itemView.findViewById(2131297844);
        sixthTextView = itemView.findViewById(2131297765);
        thirdLinearLayout = itemView.findViewById(2131298197);
        seventhTextView = itemView.findViewById(2131297893);
        // The assignment casts to BLButton, so a view of another type under this id throws
        // ClassCastException here.
        blButton = itemView.findViewById(2131296408);
    }
}
