/*
 * Lists unchecked tickets as schedule rows: code, route name, and date with time. One row, tracked
 * by currentSel, shows the index mark and the selected state.
 */
package com.alrolix.ytdriver.handsale.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.handsale.bean.QueryTicketsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class CheckTicketAffirmAdapter extends BaseQuickAdapter<QueryTicketsBean.Nocheckedtickets, BaseViewHolder> {
    private Context mContext;
    /**
     * Defaults to 0, so the first row looks selected until setCurrentSel is called.
     */
    private int currentSel =0;

    public CheckTicketAffirmAdapter(Context context, @Nullable List<QueryTicketsBean.Nocheckedtickets> data) {
        super(R.layout.layout_order_select_schedule_item, data);
        this.mContext = context;
    }

    public void setCurrentSel(int pos) {
        this.currentSel = pos;
        // Every row is rebound because the previously selected row must also clear its mark.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QueryTicketsBean.Nocheckedtickets item) {


        helper.setText(R.id.schedule_code_tv,item.schedulecode);
        helper.setText(R.id.line_name_tv,item.routename);
        // Null parts become empty; for example, date null and time "08:30" gives "  08:30".
        helper.setText(R.id.schedule_time_tv, StringUtils.nullToEmpty(item.departdate)+"  "+ StringUtils.nullToEmpty(item.departtime));
        // The row is compared by adapter position, so currentSel must index into this adapter's
        // data.
        helper.setVisible(R.id.iv_index, currentSel == helper.getAdapterPosition());
        helper.itemView.setSelected(currentSel == helper.getAdapterPosition());

    }
}
