package com.alrolix.ytdriver.Holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Caches four layouts, thirteen text views and a table row for one traffic row.
 */
public class TrafficManageAdapter_ViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout firstLinearLayout,secondLinearLayout,thirdLinearLayout,fourthLinearLayout;
    public TextView firstTextView,secondTextView,thirdTextView,fourthTextView,fifthTextView,
            sixthTextView,seventhTextView,eighthTextView,ninthTextView,
            tenthTextView,eleventhTextView,twelfthTextView,thirteenthTextView;
    public TableRow tableRow;
    /**
     * The lookups run once per holder, and recycled rows skip them. A missing id leaves its field
     * null.
     */
    public TrafficManageAdapter_ViewHolder(View itemView) {
        super(itemView);
        firstTextView = itemView.findViewById(2131298044);
        secondTextView = itemView.findViewById(2131297669);
        thirdTextView = itemView.findViewById(2131297695);
        firstLinearLayout = itemView.findViewById(2131298210);
        fourthTextView = itemView.findViewById(2131297898);
        fifthTextView = itemView.findViewById(2131297723);
        sixthTextView = itemView.findViewById(2131297889);
        secondLinearLayout = itemView.findViewById(2131298196);
        seventhTextView = itemView.findViewById(2131297890);
        eighthTextView = itemView.findViewById(2131298016);
        // This id must name a TableRow, because any other view class throws ClassCastException on
        // assignment.
        tableRow = itemView.findViewById(2131298180);
        ninthTextView = itemView.findViewById(2131297804);
        tenthTextView = itemView.findViewById(2131297987);
        thirdLinearLayout = itemView.findViewById(2131298185);
        eleventhTextView = itemView.findViewById(2131297838);
        fourthLinearLayout = itemView.findViewById(2131298161);
        twelfthTextView = itemView.findViewById(2131297752);
        // Other holders look up this same id within their own rows.
        thirteenthTextView = itemView.findViewById(2131297708);
    }
}
