/*
 * Caches the views of one repair-management row: three LinearLayout containers, two ImageViews and
 * nine TextViews, found once by id when the holder is created. Each container shares a suffix with
 * a TextView (repairmemo, totalpartsfee, totalworktimefee).
 */
package com.alrolix.ytdriver.Holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RepairManageAdapter_ViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout v_repairmemo,v_totalpartsfee,v_totalworktimefee;
    /**
     * v_delete is an ImageView whose id equals the one EnergyManageAdapter_ViewHolder and
     * MessageListAdapter_ViewHolder store as imageView.
     */
    public ImageView iv_type_icon,v_delete;
    public TextView tv_stateval,tv_name,tv_repairpagerno,tv_vehicleno,
            tv_datasourceval,tv_repairmemo,tv_totalpartsfee,tv_totalworktimefee,tv_createtime;
    public RepairManageAdapter_ViewHolder(View itemView) {
        super(itemView);
        tv_stateval = itemView.findViewById(2131297955);
        iv_type_icon = itemView.findViewById(2131296782);
        // tv_name and tv_createtime reuse ids that other holders also look up; each lookup
        // searches only this row's itemView, so no views are shared.
        tv_name = itemView.findViewById(2131297794);
        tv_repairpagerno = itemView.findViewById(2131297880);
        tv_vehicleno = itemView.findViewById(2131298043);
        tv_datasourceval = itemView.findViewById(2131297712);
        v_repairmemo=itemView.findViewById(2131298195);
        tv_repairmemo = itemView.findViewById(2131297879);
        v_totalpartsfee=itemView.findViewById(2131298215);
        tv_totalpartsfee = itemView.findViewById(2131298010);
        v_totalworktimefee=itemView.findViewById(2131298216);
        tv_totalworktimefee = itemView.findViewById(2131298013);
        tv_createtime = itemView.findViewById(2131297708);
        v_delete = itemView.findViewById(2131298153);
    }
}
