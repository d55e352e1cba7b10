/*
 * Binds one month's day cells for the calendar grid, each from a MixCalendarBean.DaysBean.
 * onBindViewHolder resets each recycled cell and blanks placeholder cells. It then layers on the
 * weekend colour, the 今天 label for the system date, the selection highlight and the disabled look
 * set by datestate. mSelectedDate is the selection state: setSelectedDate sets it from outside,
 * compare replaces it on a tap, and the caller then refreshes. Clicks reach OnItemClickListener
 * only for enabled cells. The class also holds static date helpers that work on yyyy-MM-dd
 * strings.
 */
package com.alrolix.ytdriver.common.view.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.common.bean.MixCalendarBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.ViewHolder> {

    private static final String TAG = "MonthAdapter";
    /**
     * Today's year, month (1 to 12) and day, taken once at construction and compared with each
     * cell's date to find today.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private int mClickableNum = 30;
    /**
     * An empty value means nothing is selected, and then today's cell is the one highlighted.
     */
    private String mSelectedDate = "";
    private List<MixCalendarBean.DaysBean> mList;
    private OnItemClickListener mItemClickListener;
    private Context mContext;

    public MonthAdapter(Context context) {
        mContext = context;
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DATE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_month_item_item, null, false);
        ViewHolder viewHolder = new ViewHolder(mView);
        return viewHolder;
    }

    /**
     * Returns the date that lies past days from now, as yyyy-MM-dd. Adding to DAY_OF_YEAR relies
     * on Calendar's lenient normalisation, so past = 1 on the last day of a year gives the first
     * day of the next year, and negative values go back.
     */
    public static String getFetureDate(int past) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + past);
        Date today = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String result = format.format(today);
        return result;
    }

    /**
     * Returns true only when str1 is strictly later than str2; equal dates give false.
     */
    public static boolean isDateOneBigger(String str1, String str2) {
        boolean isBigger = false;
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(str1);
            dt2 = sdf.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dt1.getTime() > dt2.getTime()) {
            isBigger = true;
        } else if (dt1.getTime() < dt2.getTime()) {
            isBigger = false;
        }
        return isBigger;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // mList includes the leading placeholders, so this position matches the dateList built in
        // HomeCalendarView.
        MixCalendarBean.DaysBean bean = mList.get(holder.getAbsoluteAdapterPosition());
        String festivaldate = bean.getFestivaldate();
        String[] festivaldateArray = festivaldate.split("-");

        String isweek = bean.getIsweek();
        String yday = bean.getYday();
        String nday = bean.getNday();
        String datestate = bean.getDatestate();
        // A recycled holder may still carry the 今天 size, the choice icon or highlight colours, so
        // they are reset on every bind.
        holder.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        holder.mTextView.setTextColor(holder.mDefaultDateColors);
        holder.month_lunar.setTextColor(holder.mDefaultLunarColors);
        holder.img_choice.setVisibility(View.INVISIBLE);

        // Cells whose yday is below 1 are placeholders and show nothing.
        if (Integer.parseInt(yday) < 1) {
            holder.mTextView.setText("");
            holder.month_lunar.setText("");
            holder.mTextView.setBackground(null);
        } else {
            holder.mTextView.setText(String.valueOf(yday));
            holder.month_lunar.setText(nday);
            // isweek "1" gets the weekend colour; a later selection colour or disabled colour
            // overrides it.
            if ("1".equals(isweek)) {
                holder.mTextView.setTextColor(ColorUtils.getColorRes(mContext, R.color.neutral_4));
            }

            // The date string is split on "-" into year, month and day and compared with the
            // stored current date. A string with fewer than three parts never matches.
            if ((festivaldateArray.length > 2) && (currentYear == Integer.parseInt(festivaldateArray[0])) && (currentMonth == Integer.parseInt(festivaldateArray[1])) && (currentDay == Integer.parseInt(festivaldateArray[2]))) {
                holder.mTextView.setText("今天");
                holder.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }

            // With a selection, only the matching cell is highlighted and today just keeps its
            // label. With no selection, today gets the highlight at 16 sp instead.
            if (StringUtils.isValid(mSelectedDate)) {
                if (mSelectedDate.equals(bean.getFestivaldate())) {
                    holder.mTextView.setTextColor(ColorUtils.getColorRes(mContext, R.color.primary_2));
                    holder.month_lunar.setTextColor(ColorUtils.getColorRes(mContext, R.color.primary_2));
                    holder.img_choice.setVisibility(View.VISIBLE);
                }
            } else {
                if ((festivaldateArray.length > 2) && (currentYear == Integer.parseInt(festivaldateArray[0])) && (currentMonth == Integer.parseInt(festivaldateArray[1])) && (currentDay == Integer.parseInt(festivaldateArray[2]))) {
                    holder.mTextView.setTextColor(ColorUtils.getColorRes(mContext, R.color.primary_2));
                    holder.month_lunar.setTextColor(ColorUtils.getColorRes(mContext, R.color.primary_2));
                    holder.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    holder.img_choice.setVisibility(View.VISIBLE);
                }


            }

            // datestate "1" or "2" leaves the cell enabled. Any other value disables and greys it,
            // overriding earlier colours, and the click check below then ignores taps on it.
            if (("1".equals(datestate)) || ("2".equals(datestate))) {
                holder.mTextView.setEnabled(true);
                holder.month_lunar.setEnabled(true);

            } else {
                holder.mTextView.setEnabled(false);
                holder.month_lunar.setEnabled(false);
                holder.mTextView.setTextColor(ColorUtils.getColorRes(mContext, R.color.neutral_11));
                holder.month_lunar.setTextColor(ColorUtils.getColorRes(mContext, R.color.neutral_11));
            }
        }

        holder.li_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than bind time, so it stays correct if
                // items move.
                if (mItemClickListener != null && holder.mTextView.isEnabled()) {
                    mItemClickListener.onItemClick(v, holder.getAbsoluteAdapterPosition());
                }
            }
        });
    }

    private void viewCanClick(TextView mTextView) {
        mTextView.setTextColor(Color.RED);
        mTextView.setEnabled(true);
    }

    /**
     * When daysBean's date is non-empty and differs from the current one, moves the selection to
     * it and returns true so the caller redraws. It returns false and changes nothing for null
     * input, an empty date, the same date, or when no date is selected yet.
     */
    public boolean compare(MixCalendarBean.DaysBean daysBean) {
        if (daysBean == null) {
            return false;
        }
        if (StringUtils.isNullOrEmpty(mSelectedDate)) {
            return false;
        }
        if (StringUtils.isNullOrEmpty(daysBean.getFestivaldate())) {
            return false;
        }

        if (mSelectedDate.equals(daysBean.getFestivaldate())) {
            return false;
        } else {
            mSelectedDate = daysBean.getFestivaldate();
            return true;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * 判断日期是否为周末（周六或周日）
     */
    public boolean isWeekend(int year, int month, int day) throws ParseException {
        // Calendar.SATURDAY is 7 and Calendar.SUNDAY is 1, so those two DAY_OF_WEEK values mean a
        // weekend. A string that fails to parse throws ParseException to the caller.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateInString = year + "-" + month + "-" + day;
        Date todayDate = dateFormat.parse(dateInString);

        Calendar c = Calendar.getInstance();
        c.setTime(todayDate);
        if (c.get(Calendar.DAY_OF_WEEK) == 7 || c.get(Calendar.DAY_OF_WEEK) == 1) {
            return true;
        }
        return false;
    }


    /**
     * Besides caching the views, it keeps the text colours defined by the layout so that bind can
     * restore them on recycled holders.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTextView;
        private final TextView month_lunar;
        private final View li_month;
        private final ImageView img_choice;
        private final ColorStateList mDefaultDateColors;
        private final ColorStateList mDefaultLunarColors;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_date);
            month_lunar = itemView.findViewById(R.id.month_lunar);
            li_month = itemView.findViewById(R.id.li_month);
            img_choice = itemView.findViewById(R.id.img_choice);
            mDefaultDateColors = mTextView.getTextColors();
            mDefaultLunarColors = month_lunar.getTextColors();
        }
    }

    /**
     * Stores the value and triggers a full redraw.
     */
    public void setClickableNum(int clickableNum) {
        mClickableNum = clickableNum;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Keeps the given list as passed and does not notify; the caller refreshes afterwards.
     */
    public void setList(List<MixCalendarBean.DaysBean> mList) {
        this.mList = mList;
    }

    /**
     * Replaces the selection and redraws all cells.
     */
    public void setSelectedDate(String selectedDate) {
        mSelectedDate = selectedDate;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View mView, int position);
    }

}
