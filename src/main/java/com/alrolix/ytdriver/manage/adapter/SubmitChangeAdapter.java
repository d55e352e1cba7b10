/*
 * Renders a read-only list of order change entries. Each row shows its start and end address
 * blocks only when present, the valid ticket count, and the contact name with the phone's last
 * four digits. setData stores the list by reference without notifying, so the owner refreshes the
 * view.
 */
package com.alrolix.ytdriver.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.manage.bean.OrderDetailChange;
import com.alrolix.ytdriver.manage.bean.OrderDetailChangeCatch;

import java.util.List;

public class SubmitChangeAdapter extends RecyclerView.Adapter {
    List<OrderDetailChangeCatch> orderDetailChangeCatchList;
    Context context;
    public static int START = 0;
    public static int REACH = 1;

    public SubmitChangeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return orderDetailChangeCatchList == null ? 0 : orderDetailChangeCatchList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        // Elements of the list are read through the OrderDetailChange type, so
        // OrderDetailChangeCatch must be a subtype of it. getItemCount returns 0 for a null list,
        // so no bind happens before setData.
        OrderDetailChange orderDetailChange = orderDetailChangeCatchList.get(position);
        // The whole container is hidden when an address is empty, so its label goes with it. Both
        // branches set visibility so recycled holders stay correct.
        if (StringUtils.isNullOrEmpty(orderDetailChange.startaddress)) {
            holder1.ll_receiver.setVisibility(View.GONE);
        } else {
            holder1.ll_receiver.setVisibility(View.VISIBLE);
            holder1.tv_address.setText(orderDetailChange.startaddress);
        }
        if (StringUtils.isNullOrEmpty(orderDetailChange.endaddress)) {
            holder1.ll_send.setVisibility(View.GONE);
        } else {
            holder1.ll_send.setVisibility(View.VISIBLE);
            holder1.tv_sentaddress.setText(orderDetailChange.endaddress);
        }
        // A null count becomes "", so the row shows only the "人" suffix.
        holder1.tv_passenger_count.setText(StringUtils.nullToEmpty(orderDetailChange.validticketnum) + "人");
        if (!StringUtils.isNullOrEmpty(orderDetailChange.contacterphone)) {
            // A non-empty phone must have at least four characters. Example: a number ending in
            // 5678 with contact name A shows "A(尾号5678)", and a null name becomes "". Without a
            // phone the text is cleared, so the name is not shown either.
            holder1.tv_passenger_name.setText(StringUtils.nullToEmpty(orderDetailChange.contactername) + "(尾号" + StringUtils.nullToEmpty(orderDetailChange.contacterphone).substring(orderDetailChange.contacterphone.length() - 4, orderDetailChange.contacterphone.length()) + ")");
        } else {
            holder1.tv_passenger_name.setText("");
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(2131493259, parent, false));
    }

    /**
     * Only stores the reference, so the caller must notify the adapter for rows to change.
     */
    public void setData(List<OrderDetailChangeCatch> orderDetailChangeCatchList) {
        this.orderDetailChangeCatchList = orderDetailChangeCatchList;
    }

    /**
     * Looks up each row view once per holder so binding only sets text and visibility.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_address, tv_passenger_name, tv_passenger_count, tv_sentaddress;
        LinearLayout ll_send;
        LinearLayout ll_receiver;

        public ViewHolder(@NonNull View view) {
            super(view);
            tv_address = view.findViewById(R.id.tv_address);
            tv_passenger_name = view.findViewById(R.id.tv_passenger_name);
            tv_passenger_count = view.findViewById(R.id.tv_passenger_count);
            tv_sentaddress = view.findViewById(R.id.tv_sentaddress);
            ll_receiver = view.findViewById(R.id.ll_receiver);
            ll_send = view.findViewById(R.id.ll_send);
        }
    }
}
