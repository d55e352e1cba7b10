package com.alrolix.ytdriver.Holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RepairManageAdapter_ViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout firstLinearLayout,secondLinearLayout,thirdLinearLayout;
    public ImageView firstImageView,secondImageView;
    public TextView firstTextView,secondTextView,thirdTextView,fourthTextView,
            fifthTextView,sixthTextView,seventhTextView,eighthTextView,ninthTextView;
    /**
     * Caches the repair row's views once per holder, and rebinding a recycled row reuses these
     * references.
     */
    public RepairManageAdapter_ViewHolder(View itemView) {
        super(itemView);
        firstTextView = itemView.findViewById(2131297955);
        firstImageView = itemView.findViewById(2131296782);
        secondTextView = itemView.findViewById(2131297794);
        thirdTextView = itemView.findViewById(2131297880);
        fourthTextView = itemView.findViewById(2131298043);
        fifthTextView = itemView.findViewById(2131297712);
        // Layouts and text views are interleaved. Each lookup searches the whole item view
        // independently, so their order does not matter.
        firstLinearLayout=itemView.findViewById(2131298195);
        sixthTextView = itemView.findViewById(2131297879);
        secondLinearLayout=itemView.findViewById(2131298215);
        seventhTextView = itemView.findViewById(2131298010);
        thirdLinearLayout=itemView.findViewById(2131298216);
        eighthTextView = itemView.findViewById(2131298013);
        ninthTextView = itemView.findViewById(2131297708);
        // A null result here means the row has no view with this id.
        secondImageView = itemView.findViewById(2131298153);
    }
}
