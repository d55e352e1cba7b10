/*
 * Shows change logs in a RecyclerView, one row per ChangeLog, and passes row actions to the
 * CallBack given to the constructor. setData only swaps the list reference and does not notify the
 * adapter, so the caller must call a notify method afterwards. onBindViewHolder first hides the
 * three action buttons, then shows each one whose code appears in the row's button list. It tags
 * every button with the row position and the phone icon with the phone number. The adapter is the
 * click listener for all four views, and onClick reads the tag back to find the log and the action
 * code.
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
import com.alrolix.ytdriver.manage.bean.ChangeLog;

import java.util.List;

public class SubmitChangeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    Context context;
    /**
     * Stays null until setData is called; getItemCount then reports 0 rows, so binding never runs
     * on a null list.
     */
    List<ChangeLog> changeLogList;//需要展示的数据
    CallBack callBack;

    public SubmitChangeListAdapter(Context context, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public int getItemCount() {
        return changeLogList == null ? 0 : changeLogList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChangeLog log = changeLogList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Views are recycled, so all three buttons are hidden before the codes are read; without
        // this, a row with no "qx" entry could keep a cancel button shown for an earlier row.
        viewHolder.tv_cancel.setVisibility(View.GONE);
        viewHolder.tv_agree.setVisibility(View.GONE);
        viewHolder.tv_refuse.setVisibility(View.GONE);
        // log.buttonlist must not be null, or the loop throws NullPointerException before any text
        // is set.
        for (ChangeLog.Buttonlist buttonlist : log.buttonlist
        ) {
            String code = buttonlist.code;
            // Codes other than "jj", "ty" and "qx" are skipped; if a code repeats, the later name
            // wins. A null code throws NullPointerException, because a switch on a String needs a
            // non-null value.
            switch (code) {
                case "jj":
                    viewHolder.tv_refuse.setVisibility(View.VISIBLE);
                    viewHolder.tv_refuse.setText(buttonlist.name);
                    break;
                case "ty":
                    viewHolder.tv_agree.setVisibility(View.VISIBLE);
                    viewHolder.tv_agree.setText(buttonlist.name);
                    break;
                case "qx":
                    viewHolder.tv_cancel.setVisibility(View.VISIBLE);
                    viewHolder.tv_cancel.setText(buttonlist.name);
                    break;
            }

        }
        viewHolder.tv_ohtername.setText(StringUtils.nullToEmpty(log.drivername));
        viewHolder.tv_state_name.setText(StringUtils.nullToEmpty(log.statusval));
        // The order count goes through nullToEmpty but the ticket count is joined directly, so
        // selfordernum "2" and selfticketnum "5" give "2单5人".
        viewHolder.tv_selforder.setText(StringUtils.nullToEmpty(log.selfordernum) + "单" + log.selfticketnum + "人");
        viewHolder.tv_ohterorder.setText(StringUtils.nullToEmpty(log.otherordernum) + "单" + log.otherticketnum + "人");
        // Date and time are joined with one space before nullToEmpty, so "2024-01-01" and "08:30"
        // would show as "2024-01-01 08:30".
        viewHolder.tv_time.setText(StringUtils.nullToEmpty(log.origindepartdate + " " + log.createtime));
        viewHolder.iv_phone.setOnClickListener(this);
        // The phone tag is a String and the button tags are Integer positions; onClick casts each
        // tag back to exactly these types.
        viewHolder.iv_phone.setTag(log.driverphone);
        viewHolder.tv_cancel.setOnClickListener(this);
        // The tag holds the position at bind time, so the list must not change order or size
        // unless the rows are bound again.
        viewHolder.tv_cancel.setTag(position);
        viewHolder.tv_agree.setOnClickListener(this);
        viewHolder.tv_agree.setTag(position);
        viewHolder.tv_refuse.setOnClickListener(this);
        viewHolder.tv_refuse.setTag(position);

    }

    @Override
    public void onClick(View v) {
        // These ids must match those used in ViewHolder, or a click falls through to default and
        // is ignored.
        switch (v.getId()) {
            case R.id.ivBookTelCall:
                callBack.telPhone((String) v.getTag());
                break;
            case R.id.tvCancel:
                // The log is read from the current list at the tagged index, so calling setData
                // with a shorter list before a rebind can throw IndexOutOfBoundsException.
                callBack.btnClick(changeLogList.get((Integer) v.getTag()), 0);
                break;
            case R.id.tvConfirm:
                callBack.btnClick(changeLogList.get((Integer) v.getTag()), 1);
                break;
            case R.id.tv_refuse:
                callBack.btnClick(changeLogList.get((Integer) v.getTag()), 2);
                break;

            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself, while the parent still provides
        // layout params.
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rc_submit_change, parent, false));
        return viewHolder;
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the view tree
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_ohtername;
        TextView tv_state_name;
        TextView tv_selforder;
        TextView tv_ohterorder;
        TextView tv_time;
        TextView tv_cancel;
        TextView tv_refuse;
        TextView tv_agree;
        ImageView iv_phone;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_ohtername = itemView.findViewById(R.id.tv_ohtername);
            tv_state_name = itemView.findViewById(R.id.tv_state_name);
            tv_selforder = itemView.findViewById(R.id.tv_selforder);
            tv_ohterorder = itemView.findViewById(R.id.tv_ohterorder);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_cancel = itemView.findViewById(R.id.tvCancel);
            iv_phone = itemView.findViewById(R.id.ivBookTelCall);
            tv_agree = itemView.findViewById(R.id.tvConfirm);
            tv_refuse = itemView.findViewById(R.id.tv_refuse);
        }
    }

    public void setData(List<ChangeLog> data) {
        changeLogList = data;
    }

    /**
     * btnClick gets the row's log, with 0 for cancel, 1 for agree and 2 for refuse.
     */
    interface CallBack {
        void btnClick(ChangeLog changeLog, int code);

        void telPhone(String phoneNum);
    }
}
