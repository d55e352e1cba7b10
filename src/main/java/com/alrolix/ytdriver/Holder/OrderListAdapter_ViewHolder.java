/*
 * Caches the views of one order row: five LinearLayout containers and ten TextViews, each looked
 * up once by id in the constructor. The fields are public, so an adapter reads them directly on
 * every bind.
 */
package com.alrolix.ytdriver.Holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class OrderListAdapter_ViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout item_all,v_line_name,v_ticket_num,
            v_pay_amount,ll_bottom_btn;
    /**
     * v_order_list_update is declared a TextView despite its prefix, so the view with its id must
     * be a TextView or subclass, or the cast on assignment in the constructor throws
     * ClassCastException.
     */
    public TextView tv_order_name,tv_order_no,tv_order_status,
            tv_title_stations,tv_line_name,tv_ticket_num,
            tv_pay_amount,tv_pay_status,tv_create_time,v_order_list_update;
    public OrderListAdapter_ViewHolder(View itemView) {
        super(itemView);
        item_all = itemView.findViewById(2131296692);
        tv_order_name = itemView.findViewById(2131297812);
        tv_order_no = itemView.findViewById(2131297813);
        tv_order_status = itemView.findViewById(2131297815);
        tv_title_stations = itemView.findViewById(2131298000);
        v_line_name = itemView.findViewById(2131298171);
        // Same id as tv_line_name in InputCheckAdapter_ViewHolder; the search covers only this
        // itemView, so the two rows stay separate.
        tv_line_name = itemView.findViewById(2131297776);
        v_ticket_num = itemView.findViewById(2131298208);
        tv_ticket_num = itemView.findViewById(2131297985);
        v_pay_amount = itemView.findViewById(2131298186);
        tv_pay_amount = itemView.findViewById(2131297848);
        tv_pay_status = itemView.findViewById(2131297851);
        tv_create_time = itemView.findViewById(2131297707);
        v_order_list_update = itemView.findViewById(2131298184);
        // Names follow the view ids, not the lookup order, so reordering these calls
        // changes nothing.
        ll_bottom_btn = itemView.findViewById(2131296881);
    }
}
