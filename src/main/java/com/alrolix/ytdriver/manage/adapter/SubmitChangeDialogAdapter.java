/*
 * Shows order change entries in a selectable list. Each row shows its addresses, valid ticket
 * count, contact name with the phone's last four digits, and a select icon that reflects the
 * entry's selected flag. Tapping the icon flips that flag on the shared list item, reports the
 * position to SubmitOrderDialogCallBack, and rebinds all rows. The adapter itself is the click
 * listener for every icon, and the row index travels in the icon's tag.
 */
package com.alrolix.ytdriver.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.manage.bean.OrderDetailChangeCatch;

import java.util.List;

public class SubmitChangeDialogAdapter extends  RecyclerView.Adapter implements View.OnClickListener {
    List<OrderDetailChangeCatch> orderDetailChangeCatchList;
    Context context;
    int model;
    SubmitOrderDialogCallBack submitOrderDialogCallBack;
    public static int START = 0;
    public static int REACH = 1;
    public SubmitChangeDialogAdapter(Context context,int model,SubmitOrderDialogCallBack submitOrderDialogCallBack) {
        this.context = context;
        this.model = model;
        this.submitOrderDialogCallBack = submitOrderDialogCallBack;
    }

    @Override
    public int getItemCount() {
        return orderDetailChangeCatchList == null ? 0 : orderDetailChangeCatchList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        OrderDetailChangeCatch orderDetailChange = orderDetailChangeCatchList.get(position);
        if (StringUtils.isNullOrEmpty(orderDetailChange.startaddress)) {
            // Here the address text views themselves are hidden, not a container. Both branches
            // set visibility so a recycled holder doesn't keep an old address.
            holder1.tv_address.setVisibility(View.GONE);
        } else {
            holder1.tv_address.setVisibility(View.VISIBLE);
            holder1.tv_address.setText(orderDetailChange.startaddress);
        }
        if (StringUtils.isNullOrEmpty(orderDetailChange.endaddress)) {
            holder1.tv_sentaddress.setVisibility(View.GONE);
        } else {
            holder1.tv_sentaddress.setVisibility(View.VISIBLE);
            holder1.tv_sentaddress.setText(orderDetailChange.endaddress);
        }
        holder1.tv_passenger_count.setText(orderDetailChange.validticketnum + "人");
        // contacterphone, when present, must have at least four characters, and without it only the
        // name is shown. Only its last four digits are shown, so a number ending in 1234 appears as "(尾号1234)".
        holder1.tv_passenger_name.setText(orderDetailChange.contacterphone == null ? orderDetailChange.contactername : orderDetailChange.contactername + "(尾号" + orderDetailChange.contacterphone.substring(orderDetailChange.contacterphone.length() - 4, orderDetailChange.contacterphone.length()) + ")");
        // The icon is picked from the selected flag on every bind, so recycled holders always
        // match their current entry.
        if (orderDetailChange.selected) {
            holder1.iv_select.setImageDrawable(context.getDrawable(2131230917));
        } else {
            holder1.iv_select.setImageDrawable(context.getDrawable(2131230922));
        }
        // Only the last row hides its divider. With three entries, row 2 shows no line and rows 0
        // and 1 do.
        if(position == orderDetailChangeCatchList.size()-1){
            holder1.v_line.setVisibility(View.GONE);
        }else {
            holder1.v_line.setVisibility(View.VISIBLE);
        }
        // The tag is reset on every bind so a recycled icon carries its current row index, which
        // onClick reads back as an Integer.
        holder1.iv_select.setOnClickListener(this);
        holder1.iv_select.setTag(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(2131493190, parent, false));
    }

    public void setData(List<OrderDetailChangeCatch> orderDetailChangeCatchList) {
        this.orderDetailChangeCatchList = orderDetailChangeCatchList;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select:
                int position = (int) view.getTag();
                // The flag is flipped on the list's own object, so the caller's list sees the new
                // state. The callback runs after the flip, so it reads the updated value.
                orderDetailChangeCatchList.get(position).selected = !orderDetailChangeCatchList.get(position).selected;
                if (submitOrderDialogCallBack != null) {
                    submitOrderDialogCallBack.selctChange(position);
                }
                // A full rebind redraws every icon from its flag, including the one just changed.
                notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_address, tv_passenger_name, tv_passenger_count, tv_sentaddress;
        ImageView iv_select;
        View v_line;
        public ViewHolder(@NonNull View view) {
            super(view);
            tv_address = view.findViewById(R.id.tv_address);
            tv_passenger_name = view.findViewById(R.id.tv_passenger_name);
            tv_passenger_count = view.findViewById(R.id.tv_passenger_count);
            iv_select = view.findViewById(R.id.iv_select);
            tv_sentaddress = view.findViewById(R.id.tv_sentaddress);
            v_line = view.findViewById(R.id.v_line);
        }
    }

    /**
     * Gets the index of the entry whose selected flag was just flipped. The new value is read from
     * the shared list.
     */
    public interface SubmitOrderDialogCallBack {
        void selctChange(int position);
    }
}
