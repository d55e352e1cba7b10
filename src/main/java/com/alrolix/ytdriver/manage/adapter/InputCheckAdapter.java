/*
 * Lists the tickets of a ticket check as cards in a RecyclerView, one
 * CheckTicketListResult.TicketlistBean per row. A tap on a row's button is reported through
 * CallBack with the bean and its position. setList replaces the data and refreshes the whole list.
 * Optional fields hide their views when empty, and tapping the e-ticket number copies it to the
 * clipboard.
 */
package com.alrolix.ytdriver.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.Holder.InputCheckAdapter_ViewHolder;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.manage.bean.CheckTicketListResult;

import java.util.List;

public class InputCheckAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<CheckTicketListResult.TicketlistBean> mList;
    /**
     * This callback may be null. The button click checks it before calling.
     */
    private CallBack mCallBack;


    public InputCheckAdapter(Context context) {
        this.mContext = context;
    }

    public interface CallBack {
        void click(CheckTicketListResult.TicketlistBean bean, int position);
    }

    public void setCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }


    /**
     * Unlike a bare setter, this notifies the adapter, so every visible row is rebound with the
     * new list.
     */
    public void setList(List<CheckTicketListResult.TicketlistBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @NonNull
    @Override
    public InputCheckAdapter_ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it, so the XML root's layout
        // params are kept.
        return new InputCheckAdapter_ViewHolder(LayoutInflater.from(mContext).inflate(2131493206, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The bind does nothing when the list is missing or shorter than the position.
        if (mList != null && mList.size() > position) {

            final CheckTicketListResult.TicketlistBean mBean = mList.get(position);
            InputCheckAdapter_ViewHolder mHolder = (InputCheckAdapter_ViewHolder) holder;

            mHolder.blButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mCallBack)
                        mCallBack.click(mBean, position);
                }
            });

            // The start and end station names are joined with a spaced dash.
            mHolder.tv_line_name.setText(mBean.startstationname + " — " + mBean.endstationname);

            if (StringUtils.isNullOrEmpty(mBean.tickettypename))
                mHolder.tv_ticket_type.setVisibility(View.GONE);
            else {
                mHolder.tv_ticket_type.setVisibility(View.VISIBLE);
                mHolder.tv_ticket_type.setText(mBean.tickettypename);
            }

            if (StringUtils.isNullOrEmpty(mBean.seatno))
                mHolder.tv_seat_no.setVisibility(View.GONE);
            else {
                mHolder.tv_seat_no.setVisibility(View.VISIBLE);
                mHolder.tv_seat_no.setText(mBean.seatno);
            }

            // The copy listener is attached only when there is an e-ticket number. A recycled row
            // without one hides the whole container, so the old listener cannot be reached.
            if (StringUtils.isNullOrEmpty(mBean.eticketno)) {
                mHolder.v_eticket_no.setVisibility(View.GONE);
            } else {
                mHolder.v_eticket_no.setVisibility(View.VISIBLE);
                mHolder.tv_eticket_no.setText(mBean.eticketno);
                mHolder.tv_eticket_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.copyToClipboard(mContext, mBean.eticketno);
                    }
                });
            }

            // The card number controls the whole id block, so the passenger name is hidden
            // whenever the card number is empty. The number is shown masked, and the name is shown
            // as is.
            if (StringUtils.isNullOrEmpty(mBean.cardno)) {
                mHolder.v_id_no.setVisibility(View.GONE);
            } else {
                mHolder.v_id_no.setVisibility(View.VISIBLE);
                mHolder.tv_passenger_name.setText(mBean.passengername);
                mHolder.tv_id_no.setText(StringUtils.maskIdentifier(mBean.cardno));
            }

            // The schedule code block is shown only when the bean has a code.
            if (StringUtils.isNullOrEmpty(mBean.schedulecode))
                mHolder.v_schedule_code.setVisibility(View.GONE);
            else {
                mHolder.v_schedule_code.setVisibility(View.VISIBLE);
                mHolder.tv_schedule_code.setText(mBean.schedulecode);
            }
        }
    }


}
