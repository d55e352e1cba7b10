/*
 * Shows a run of consecutive days from startDate, each labelled with its MM/dd date and a
 * relative-day word or weekday name, with one day highlighted. By default startDate is today's
 * date, formatted as yyyy-MM-dd and parsed back through DateUtils, and dayCount is 8. Both can be
 * replaced, and each change redraws the list. Clicking a day selects it and passes its position
 * and formatted date to OnDateSelectListener. dayIndexOf turns a date string back into a position
 * inside the range.
 */
package com.alrolix.ytdriver.common.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.app.util.DayUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatechoiceRecycleAdapater extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private OnDateSelectListener listener;
    private int selectedIndex = 0;
    private Calendar startDate = null;
    /**
     * getItemCount returns this value directly, so it also sets the number of rows; it can be
     * changed directly or through setDayCount.
     */
    public int dayCount = 8;

    public DatechoiceRecycleAdapater(Context context, OnDateSelectListener listener) {
        this.context = context;
        this.listener = listener;
        startDate = DateUtils.parseCalendar(new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()));
    }

    class DateViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView dayLabel;

        public DateViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_carpooldate_date);
            dayLabel = itemView.findViewById(R.id.tv_carpooldate_day);
        }
    }

    /**
     * A DayUtils offset of -1, 0 or 1 gives the yesterday, today or tomorrow label. Any other
     * offset, or a ParseException, falls back to the weekday name.
     */
    private String formatDayLabel(int i, Calendar targetDate) {
        try {
            int offset = DayUtils.getDayOffset(DateUtils.formatDate(targetDate));
            switch (offset) {
                case -1:
                    return "昨天";
                case 0:
                    return "今天";
                case 1:
                    return "明天";
                default:
                    return DateUtils.formatWeekday(targetDate);
            }
        } catch (ParseException e) {
            return DateUtils.formatWeekday(targetDate);
        }
    }

    public int dayIndexOf(String date) {
        Calendar target = DateUtils.parseCalendar(date);
        // Milliseconds between the target and startDate, divided by 86,400,000 and truncated to
        // whole days; a target two days after startDate gives 2.
        int  idx = (int) ((target.getTime().getTime()-startDate.getTime().getTime())/(24 * 3600 * 1000L));
        // The result is clamped into the range of rows. With dayCount 8, a date ten days ahead
        // gives 7, and any earlier date gives 0.
        if(idx < 0){
            idx = 0;
        }
        if(idx >= dayCount)
        {
            idx = dayCount - 1;
        }
        return idx;
    }

    /**
     * Pair with dayIndexOf to get a position that exists in the current range.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public void setDayCount(int cnt){
        dayCount = cnt;
        notifyDataSetChanged();
    }

    /**
     * Each row's day is worked out from startDate at bind time, so changing it relabels every row.
     */
    public void setStartDate(Calendar date){
        startDate = date;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dayCount;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DateViewHolder myholder = (DateViewHolder) holder;
        // Row n shows startDate plus n days; with the default start, row 0 is today and row 7 is a
        // week later.
        final Calendar pushDate = DateUtils.addDays(startDate, position);
        myholder.dateText.setText(DateUtils.formatDate(pushDate.getTime(), "MM/dd"));
        myholder.dayLabel.setText(formatDayLabel(position, pushDate));
        myholder.itemView.setTag(myholder);

        // The selected row swaps its background and shows both texts in green.
        if (position == selectedIndex) {
            myholder.itemView.setBackgroundResource(2131099982);
            myholder.dateText.setTextColor(ColorUtils.getColorRes(context, R.color.green_2));
            myholder.dayLabel.setTextColor(ColorUtils.getColorRes(context, R.color.green_2));
        } else {
            myholder.itemView.setBackgroundResource(2131099749);
            myholder.dateText.setTextColor(ColorUtils.getColorRes(context, 2131099982));
            myholder.dayLabel.setTextColor(ColorUtils.getColorRes(context, 2131099982));
        }
    }


    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        if (view.getTag() == null) {
            return;
        }
        if (!(view.getTag() instanceof DateViewHolder)) {
            return;
        }
        if (listener == null) {
            return;
        }
        final DateViewHolder holder = (DateViewHolder) view.getTag();

        final int layoutpos = holder.getLayoutPosition();
        setSelectedIndex(layoutpos);
        // The date is rebuilt from startDate plus the clicked position, so it matches the day
        // shown in that row, then formatted by DateUtils.formatDate for the listener.
        final Calendar date = DateUtils.addDays(startDate, layoutpos);
        String pushDate = DateUtils.formatDate(date);
        listener.onItemClick(holder.getLayoutPosition(), pushDate);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_carpool_recycledate, parent, false);
        DateViewHolder holder = new DateViewHolder(view);
        // Every row shares this adapter as its click listener; onClick finds the row through the
        // holder stored in the view tag.
        view.setOnClickListener(this);
        return holder;
    }

    public interface OnDateSelectListener {
        void onItemClick(int pos, String date);
    }
}
