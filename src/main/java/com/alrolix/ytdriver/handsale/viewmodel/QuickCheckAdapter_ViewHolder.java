/*
 * A RecyclerView view holder for a quick-check item layout. It looks up every child view once,
 * when the holder is built, and exposes each as a public field so that an adapter can read and set
 * them while binding without searching the view tree again. The fields cover buttons, seven title
 * rows, value texts, status icons and a divider.
 */
package com.alrolix.ytdriver.handsale.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.noober.background.view.BLTextView;

public class QuickCheckAdapter_ViewHolder extends RecyclerView.ViewHolder {
    /**
     * The fields are public and non-final because the binding adapter writes to them directly; the
     * trailing numbers follow the layout ids and imply no order on screen.
     */
    public BLTextView actionButton2;
    public BLTextView actionButton3;
    public View divider;
    public BLTextView actionButton1;
    public ImageView statusIcon4;
    public TextView valueText5;
    public TextView valueText4;
    public ImageView statusIcon3;
    public TextView valueText3;
    public TextView valueText2;
    public ImageView statusIcon2;
    public TextView valueText1;
    public TextView titleText7;
    public LinearLayout layoutRow7;
    public TextView titleText6;
    public LinearLayout layoutRow6;
    public LinearLayout layoutRow5;
    public TextView titleText5;
    public TextView titleText4;
    public LinearLayout layoutRow4;
    public TextView titleText3;
    public LinearLayout layoutRow3;
    public ImageView statusIcon1;
    public TextView titleText2;
    public LinearLayout layoutRow2;
    public TextView titleText1;
    public LinearLayout layoutRow1;
    public BLTextView secondaryButton;
    public BLTextView primaryButton;
    public TextView valueText6;


    /**
     * The view passed in must be the inflated item root. findViewById returns null for an id that
     * is absent from that layout, so a field left null by a different layout will fail only when
     * the adapter first touches it.
     */
    public QuickCheckAdapter_ViewHolder(View view) {
        super(view);
        // Each lookup is independent, so the order of these assignments has no effect.
        primaryButton= view.findViewById(R.id.primaryButton);
        secondaryButton= view.findViewById(R.id.secondaryButton);
        layoutRow1= view.findViewById(R.id.layoutRow1);
        titleText1= view.findViewById(R.id.titleText1);
        layoutRow2= view.findViewById(R.id.layoutRow2);
        titleText2= view.findViewById(R.id.titleText2);
        statusIcon1= view.findViewById(R.id.statusIcon1);
        layoutRow3= view.findViewById(R.id.layoutRow3);
        titleText3= view.findViewById(R.id.titleText3);
        layoutRow4= view.findViewById(R.id.layoutRow4);
        titleText4= view.findViewById(R.id.titleText4);
        layoutRow5= view.findViewById(R.id.layoutRow5);
        titleText5= view.findViewById(R.id.titleText5);
        layoutRow6= view.findViewById(R.id.layoutRow6);
        titleText6= view.findViewById(R.id.titleText6);
        layoutRow7= view.findViewById(R.id.layoutRow7);
        titleText7= view.findViewById(R.id.titleText7);
        valueText1= view.findViewById(R.id.valueText1);
        statusIcon2= view.findViewById(R.id.statusIcon2);
        valueText2= view.findViewById(R.id.valueText2);
        valueText3= view.findViewById(R.id.valueText3);
        statusIcon3= view.findViewById(R.id.statusIcon3);
        valueText4= view.findViewById(R.id.valueText4);
        valueText5= view.findViewById(R.id.valueText5);
        statusIcon4= view.findViewById(R.id.statusIcon4);
        actionButton1= view.findViewById(R.id.actionButton1);
        // The divider is held as a plain View; nothing here uses more than what View offers.
        divider= view.findViewById(R.id.divider);
        actionButton2= view.findViewById(R.id.actionButton2);
        actionButton3= view.findViewById(R.id.actionButton3);
        valueText6= view.findViewById(R.id.valueText6);
    }
}
