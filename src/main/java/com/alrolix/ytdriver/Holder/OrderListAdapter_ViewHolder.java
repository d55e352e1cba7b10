package com.alrolix.ytdriver.Holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class OrderListAdapter_ViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout firstLinearLayout,secondLinearLayout,thirdLinearLayout,
            fourthLinearLayout,fifthLinearLayout;
    public TextView firstTextView,secondTextView,thirdTextView,
            fourthTextView,fifthTextView,sixthTextView,
            seventhTextView,eighthTextView,ninthTextView,tenthTextView;
    /**
     * Caches five layouts and ten text views for one order row. A field is null if the inflated
     * layout lacks its id, so the layout and these ids must change together.
     */
    public OrderListAdapter_ViewHolder(View itemView) {
        super(itemView);
        firstLinearLayout = itemView.findViewById(2131296692);
        firstTextView = itemView.findViewById(2131297812);
        secondTextView = itemView.findViewById(2131297813);
        thirdTextView = itemView.findViewById(2131297815);
        fourthTextView = itemView.findViewById(2131298000);
        secondLinearLayout = itemView.findViewById(2131298171);
        fifthTextView = itemView.findViewById(2131297776);
        thirdLinearLayout = itemView.findViewById(2131298208);
        sixthTextView = itemView.findViewById(2131297985);
        fourthLinearLayout = itemView.findViewById(2131298186);
        seventhTextView = itemView.findViewById(2131297848);
        eighthTextView = itemView.findViewById(2131297851);
        ninthTextView = itemView.findViewById(2131297707);
        tenthTextView = itemView.findViewById(2131298184);
        // Names follow the declaration lists, not the lookup order, so reordering these calls
        // changes nothing.
        fifthLinearLayout = itemView.findViewById(2131296881);
    }
}
