package com.alrolix.ytdriver.Holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * Caches eight layouts, twelve BL text views, fourteen text views, four images, one BL layout and
 * one constraint layout for a single row.
 */
public class SaleCheckDetailsAdapter_ViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout firstLinearLayout,secondLinearLayout,thirdLinearLayout,fourthLinearLayout,fifthLinearLayout,
            sixthLinearLayout,seventhLinearLayout,eighthLinearLayout;
    public BLTextView firstBlTextView,secondBlTextView,thirdBlTextView,fourthBlTextView,fifthBlTextView,
            sixthBlTextView,seventhBlTextView,eighthBlTextView,ninthBlTextView,tenthBlTextView,
            eleventhBlTextView,twelfthBlTextView;
    public BLLinearLayout blLinearLayout;
    public TextView firstTextView,secondTextView,thirdTextView,fourthTextView,fifthTextView,
            sixthTextView,seventhTextView,eighthTextView,ninthTextView,tenthTextView,
            eleventhTextView,twelfthTextView,thirteenthTextView,fourteenthTextView;
    public ImageView firstImageView,secondImageView,thirdImageView,fourthImageView;
    public ConstraintLayout constraintLayout;

    /**
     * Every id must exist in the inflated row. A missing id leaves its field null, and a view of
     * the wrong class throws ClassCastException during construction.
     */
    public SaleCheckDetailsAdapter_ViewHolder(View itemView) {
        super(itemView);
        // Each group is numbered by its declaration list, not by the order of these lookups.
        firstBlTextView=itemView.findViewById(2131296438);
        secondBlTextView=itemView.findViewById(2131296439);
        firstLinearLayout=itemView.findViewById(2131298115);
        firstTextView=itemView.findViewById(2131297573);
        secondLinearLayout=itemView.findViewById(2131298119);
        secondTextView=itemView.findViewById(2131297574);
        firstImageView=itemView.findViewById(2131296715);
        thirdLinearLayout=itemView.findViewById(2131298105);
        thirdTextView=itemView.findViewById(2131297538);
        fourthLinearLayout=itemView.findViewById(2131298102);
        fourthTextView=itemView.findViewById(2131297529);
        fifthLinearLayout=itemView.findViewById(2131298131);
        thirdBlTextView=itemView.findViewById(2131297638);
        fourthBlTextView=itemView.findViewById(2131297639);
        sixthLinearLayout=itemView.findViewById(2131298125);
        fifthTextView=itemView.findViewById(2131297612);
        seventhLinearLayout=itemView.findViewById(2131298130);
        sixthTextView=itemView.findViewById(2131297637);
        seventhTextView=itemView.findViewById(2131297622);
        fifthBlTextView=itemView.findViewById(2131297623);
        secondImageView=itemView.findViewById(2131298248);
        eighthTextView=itemView.findViewById(2131297515);
        ninthTextView=itemView.findViewById(2131297524);
        sixthBlTextView=itemView.findViewById(2131297525);
        thirdImageView=itemView.findViewById(2131298234);
        tenthTextView=itemView.findViewById(2131297597);
        eleventhTextView=itemView.findViewById(2131297562);
        fourthImageView=itemView.findViewById(2131296714);
        seventhBlTextView=itemView.findViewById(2131296393);
        eighthBlTextView=itemView.findViewById(2131296398);
        ninthBlTextView=itemView.findViewById(2131296390);
        tenthBlTextView=itemView.findViewById(2131296397);
        eleventhBlTextView=itemView.findViewById(2131296396);
        // BLLinearLayout is a separate type from the plain LinearLayout fields above.
        blLinearLayout=itemView.findViewById(2131296976);
        // The cast to ConstraintLayout happens here, so the layout must use that class for this
        // id.
        constraintLayout=itemView.findViewById(2131298127);
        twelfthTextView=itemView.findViewById(2131297938);
        thirteenthTextView=itemView.findViewById(2131297873);
        eighthLinearLayout=itemView.findViewById(2131296962);
        fourteenthTextView=itemView.findViewById(2131297511);
        // The fields stay public and mutable after construction, and adapters access them
        // directly.
        twelfthBlTextView=itemView.findViewById(2131297651);
    }
}
