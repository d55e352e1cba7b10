/*
 * Caches the views of one ticket-check row: three LinearLayout containers, seven TextViews and a
 * BLButton, each looked up once by id in the constructor. An adapter reads these public fields
 * while binding, so a reused holder never searches the row layout again.
 */
package com.alrolix.ytdriver.Holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLButton;

public class InputCheckAdapter_ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Each container shares a suffix with one TextView field: eticket_no, id_no or schedule_code.
     */
    public LinearLayout v_eticket_no,v_id_no,v_schedule_code;
    public TextView tv_line_name,tv_ticket_type,tv_seat_no,tv_eticket_no,
            tv_passenger_name,tv_id_no,tv_schedule_code;
    public BLButton blButton;
    /**
     * Each lookup is an independent search of the item view, so the order can differ from the
     * field declarations without effect.
     */
    public InputCheckAdapter_ViewHolder(View itemView) {
        super(itemView);
        tv_line_name = itemView.findViewById(2131297776);
        tv_ticket_type = itemView.findViewById(2131297986);
        tv_seat_no = itemView.findViewById(2131297902);
        v_eticket_no = itemView.findViewById(2131298160);
        tv_eticket_no = itemView.findViewById(2131297748);
        v_id_no = itemView.findViewById(2131298166);
        tv_passenger_name = itemView.findViewById(2131297844);
        tv_id_no = itemView.findViewById(2131297765);
        v_schedule_code = itemView.findViewById(2131298197);
        tv_schedule_code = itemView.findViewById(2131297893);
        // Because findViewById's generic result is cast on assignment, the view with this id must
        // be a BLButton or subclass or the constructor throws ClassCastException, and an id absent
        // from the row leaves the field null.
        blButton = itemView.findViewById(2131296408);
    }
}
