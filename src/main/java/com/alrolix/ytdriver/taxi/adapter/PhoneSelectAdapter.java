/*
 * Shows contact phone numbers with at most one row, the one at selectIndex, in its selected
 * layout. Each row holds a selected and an unselected layout with the number written into both, so
 * a change of selection only swaps their visibility. onCreateViewHolder stores the holder as the
 * row view's tag and makes the adapter the row's click listener. onClick recovers the holder from
 * that tag, takes its layout position as the new selectIndex and redraws every row. The host reads
 * the choice through getSelectIndex.
 */
package com.alrolix.ytdriver.taxi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.taxi.bean.ContactPhone;

import java.util.List;

public class PhoneSelectAdapter extends RecyclerView.Adapter<PhoneSelectAdapter.ViewHolder> implements View.OnClickListener {

    List<ContactPhone> mList;
    private Context mContext;
    /**
     * Starts at 0, so the first number is selected before any tap; setData keeps this value when
     * the list is replaced.
     */
    private int selectIndex = 0;

    public PhoneSelectAdapter(Context context, List<ContactPhone> contactList) {
        mContext = context;
        mList = contactList;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Returns early for a null view or a tag that is missing or not a ViewHolder, so only rows
     * made in onCreateViewHolder change the selection.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        if (v.getTag() == null) {
            return;
        }
        if (!(v.getTag() instanceof ViewHolder)) {
            return;
        }
        ViewHolder mHolder = (ViewHolder) v.getTag();
        // For example, tapping the third row sets selectIndex to 2, and the full redraw then shows
        // the unselected layout on the old row and the selected layout on the new one.
        selectIndex = mHolder.getLayoutPosition();
        notifyDataSetChanged();
    }

    public void setData(List<ContactPhone> contactList) {
        mList = contactList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Skips binding when the list is null or too short, or when the element is null.
        if (mList == null || mList.size() <= position) {
            return;
        }
        ContactPhone contactPhone = mList.get(position);
        if (contactPhone == null) {
            return;
        }
        if (selectIndex == position) {
            holder.rl_select.setVisibility(View.VISIBLE);
            holder.rl_select_no.setVisibility(View.GONE);
        } else {
            holder.rl_select.setVisibility(View.GONE);
            holder.rl_select_no.setVisibility(View.VISIBLE);
        }
        holder.tv_select_no.setText(contactPhone.phonenum);
        holder.tv_select.setText(contactPhone.phonenum);
        // The priority text appears in both layouts when StringUtils.isValid accepts it; otherwise
        // both hint views are hidden.
        if (StringUtils.isValid(contactPhone.prioritycontact)) {
            holder.tv_hint.setText(contactPhone.prioritycontact);
            holder.tv_no_hint.setText(contactPhone.prioritycontact);
            holder.tv_hint.setVisibility(View.VISIBLE);
            holder.tv_no_hint.setVisibility(View.VISIBLE);
        } else {
            holder.tv_hint.setVisibility(View.GONE);
            holder.tv_no_hint.setVisibility(View.GONE);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_phone_work, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The tag links the row view back to its holder, which onClick relies on.
        view.setTag(holder);
        view.setOnClickListener(this);
        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_select;
        RelativeLayout rl_select_no;
        TextView tv_select_no;
        TextView tv_select;
        TextView tv_hint;
        TextView tv_no_hint;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_select = itemView.findViewById(R.id.rl_select);
            rl_select_no = itemView.findViewById(R.id.rl_select_no);
            tv_select = itemView.findViewById(R.id.tv_select);
            tv_select_no = itemView.findViewById(R.id.tv_select_no);
            tv_hint = itemView.findViewById(R.id.tv_hint);
            tv_no_hint = itemView.findViewById(R.id.tv_no_hint);
        }
    }

}
