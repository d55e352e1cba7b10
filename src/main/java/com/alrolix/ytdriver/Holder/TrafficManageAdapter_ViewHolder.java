/*
 * Caches the views of one traffic-management row: four LinearLayout containers, thirteen TextViews
 * and a TableRow, each looked up once by id in the constructor. Route name text is split across
 * left and right TextViews with a middle container between them, and the package and express cost
 * TextViews each have a container with the same suffix.
 */
package com.alrolix.ytdriver.Holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TrafficManageAdapter_ViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout v_top_bc,v_routename_middle,v_packagecost,v_expresscost;
    public TextView tv_verifystatustext,tv_bussinesstypetext,tv_code,tv_schedulecode,tv_departtime,
            tv_routename_left,tv_routename_right,tv_transportamount,tv_number,
            tv_ticketrevenue,tv_packagecost,tv_expresscost,tv_createtime;
    /**
     * Declared TableRow, so the view with its id must be a TableRow or subclass for the cast on
     * assignment to succeed.
     */
    public TableRow tableRow;
    public TrafficManageAdapter_ViewHolder(View itemView) {
        super(itemView);
        tv_verifystatustext = itemView.findViewById(2131298044);
        tv_bussinesstypetext = itemView.findViewById(2131297669);
        tv_code = itemView.findViewById(2131297695);
        v_top_bc = itemView.findViewById(2131298210);
        tv_schedulecode = itemView.findViewById(2131297898);
        tv_departtime = itemView.findViewById(2131297723);
        tv_routename_left = itemView.findViewById(2131297889);
        v_routename_middle = itemView.findViewById(2131298196);
        tv_routename_right = itemView.findViewById(2131297890);
        tv_transportamount = itemView.findViewById(2131298016);
        tableRow = itemView.findViewById(2131298180);
        tv_number = itemView.findViewById(2131297804);
        tv_ticketrevenue = itemView.findViewById(2131297987);
        v_packagecost = itemView.findViewById(2131298185);
        tv_packagecost = itemView.findViewById(2131297838);
        v_expresscost = itemView.findViewById(2131298161);
        tv_expresscost = itemView.findViewById(2131297752);
        // Same id as tv_createtime in EnergyManageAdapter_ViewHolder and
        // RepairManageAdapter_ViewHolder; the lookup stays within this itemView.
        tv_createtime = itemView.findViewById(2131297708);
    }
}
