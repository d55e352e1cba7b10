/*
 * Caches the views of one sale-check detail row: eight LinearLayouts, twelve BLTextViews, a
 * BLLinearLayout, fourteen TextViews, four ImageViews and a ConstraintLayout. The constructor
 * makes forty findViewById calls, one per field, and binding then reads these public fields
 * instead of searching the hierarchy again. Each field's declared type fixes the class its view
 * must have, since the generic result is cast on assignment.
 */
package com.alrolix.ytdriver.Holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public class SaleCheckDetailsAdapter_ViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout vPassengerName,layoutPhone,vIdentityCard,vEticketNo,vTicketTypeName,
            vSeatNo,vTicketRates,remarkMore;
    /**
     * The btn fields are declared BLTextView, not Button, so the views with those ids must be
     * BLTextView or a subclass, or construction throws ClassCastException.
     */
    public BLTextView tvCheckTicketType,tvTerminal,tvPassengerType,tvTicketType,tvTakeShuttleFlag,
            tvPutShuttleFlag,btnCheck,btnPrint,btnAgainPrint,btnAssignTakeShuttle,
            btnAssignPutShuttle,tvWithKid;
    public BLLinearLayout layoutExpand;
    public TextView tvPassengerName,tvPassengerPhone,tvCardNo,tvETicketNo,tvSeatNo,
            tvTicketPrice,tvStartStation,tvTakeAddress,tvEndStation,tvPutAddress,
            tvContacterPhone,tvExpand,tvRemark,tvCreateTime;
    public ImageView passengerPhoneCall,takeAddressLabel,putAddressLabel,contacterPhoneCall;
    public ConstraintLayout layoutMore;

    public SaleCheckDetailsAdapter_ViewHolder(View itemView) {
        super(itemView);
        // Fields are named after the row parts SaleCheckDetailsAdapter binds; the others after their view ids.
        tvCheckTicketType=itemView.findViewById(2131296438);
        tvTerminal=itemView.findViewById(2131296439);
        // Each container is looked up just before the TextView it pairs with by name, for example
        // vPassengerName then tvPassengerName.
        vPassengerName=itemView.findViewById(2131298115);
        tvPassengerName=itemView.findViewById(2131297573);
        layoutPhone=itemView.findViewById(2131298119);
        tvPassengerPhone=itemView.findViewById(2131297574);
        passengerPhoneCall=itemView.findViewById(2131296715);
        vIdentityCard=itemView.findViewById(2131298105);
        tvCardNo=itemView.findViewById(2131297538);
        vEticketNo=itemView.findViewById(2131298102);
        tvETicketNo=itemView.findViewById(2131297529);
        vTicketTypeName=itemView.findViewById(2131298131);
        tvPassengerType=itemView.findViewById(2131297638);
        tvTicketType=itemView.findViewById(2131297639);
        vSeatNo=itemView.findViewById(2131298125);
        tvSeatNo=itemView.findViewById(2131297612);
        vTicketRates=itemView.findViewById(2131298130);
        tvTicketPrice=itemView.findViewById(2131297637);
        tvStartStation=itemView.findViewById(2131297622);
        tvTakeShuttleFlag=itemView.findViewById(2131297623);
        // takeAddressLabel and putAddressLabel are ImageViews, unlike the address TextViews beside
        // them, so their views in the layout must extend ImageView.
        takeAddressLabel=itemView.findViewById(2131298248);
        tvTakeAddress=itemView.findViewById(2131297515);
        tvEndStation=itemView.findViewById(2131297524);
        tvPutShuttleFlag=itemView.findViewById(2131297525);
        putAddressLabel=itemView.findViewById(2131298234);
        tvPutAddress=itemView.findViewById(2131297597);
        tvContacterPhone=itemView.findViewById(2131297562);
        contacterPhoneCall=itemView.findViewById(2131296714);
        btnCheck=itemView.findViewById(2131296393);
        btnPrint=itemView.findViewById(2131296398);
        btnAgainPrint=itemView.findViewById(2131296390);
        btnAssignTakeShuttle=itemView.findViewById(2131296397);
        btnAssignPutShuttle=itemView.findViewById(2131296396);
        // layoutExpand is a BLLinearLayout and layoutMore a ConstraintLayout; a change to either
        // view's class in the layout must be matched in these declarations.
        layoutExpand=itemView.findViewById(2131296976);
        layoutMore=itemView.findViewById(2131298127);
        tvExpand=itemView.findViewById(2131297938);
        tvRemark=itemView.findViewById(2131297873);
        remarkMore=itemView.findViewById(2131296962);
        tvCreateTime=itemView.findViewById(2131297511);
        // An id missing from the row leaves its field null instead of failing here, so the
        // NullPointerException appears only when a binder calls a method on that field.
        tvWithKid=itemView.findViewById(2131297651);
    }
}
