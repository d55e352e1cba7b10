/*
 * Shows one month as a grid of day cells with a header label and previous/next arrows, and lets
 * the user pick a day within an optional start/end range. init inflates the layout and wires the
 * arrows and grid, then initDatas sets currentDay (the month on display) and dianDay (the
 * highlighted day) to today and fills the dates list. Moving between months changes currentDay,
 * and refreshUI rebuilds dates in place because InnerAdapter holds the same list. isInDate decides
 * which cells are coloured and clickable, and onItemClick copies a clicked day into dianDay and
 * notifies the OnDateChoiceListener.
 */
package com.alrolix.ytdriver.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarView extends LinearLayout implements OnClickListener, OnItemClickListener {

	/**
	 * Labels indexed by grid column 0–6, where a column is Calendar.DAY_OF_WEEK minus one, so
	 * index 0 is the Sunday column.
	 */
	private static String[] x = new String[] { "日", "一", "二", "三", "四", "五", "六" };
	private Context context;
	private TextView nian;
	/**
	 * currentDay holds the month on display; its day field plays no part in moving between months.
	 */
	private InnerDate today, currentDay;
	/**
	 * startDay and endDay bound the selectable range and stay null until set; dianDay is the
	 * highlighted date and holds a copy, not a list entry.
	 */
	private InnerDate startDay, endDay, dianDay;
	private ImageView before, after;

	private GridView gridview;
	private InnerAdapter adapter;
	private ArrayList<InnerDate> dates;
	private OnDateChoiceListener ondateChoice;

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Appends one entry per grid cell: qishi is the DAY_OF_WEEK of the 1st (Sunday = 1), so qishi
	 * - 1 leading nulls pad the first row, then one InnerDate follows per day. For a 30-day month
	 * whose 1st has DAY_OF_WEEK 4, i runs 1..33: entries 1–3 are null and day 1 lands at i = 4
	 * with label x[3].
	 */
	private void getData(ArrayList<InnerDate> dates) {
		Calendar cal = Calendar.getInstance(Locale.CHINA);
		cal.set(currentDay.getYear(), currentDay.getMonth() - 1, 1);
		int qishi = cal.get(Calendar.DAY_OF_WEEK);
		cal.set(Calendar.YEAR, currentDay.getYear());
		cal.set(Calendar.MONTH, currentDay.getMonth() - 1);
		int intTemp = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

		for (int i = 1; i < (qishi + intTemp); i++) {
			InnerDate d;
			if (i < qishi) {
				dates.add(null);
			} else {
				d = new InnerDate(currentDay.getYear(), currentDay.getMonth(), i - qishi + 1);
				d.setXingqi(x[(i - 1) % 7]);
				dates.add(d);
			}
		}
	}

	private void init(Context context) {
		this.context = context;
		// The views must be looked up before initDatas, which writes nian and sets the grid
		// adapter.
		LayoutInflater.from(context).inflate(R.layout.calendar_view, this, true);

		before = (ImageView) findViewById(R.id.before);
		after = (ImageView) findViewById(R.id.after);
		nian = (TextView) findViewById(R.id.nian);

		before.setOnClickListener(this);
		after.setOnClickListener(this);
		gridview = (GridView) findViewById(R.id.gridview);
		gridview.setOnItemClickListener(this);
		initDatas();
	}

	private void initDatas() {
		today = new InnerDate();
		Calendar c = Calendar.getInstance(Locale.CHINA);
		c.setTime(new Date());
		today.setYear(c.get(Calendar.YEAR));
		today.setMonth(c.get(Calendar.MONTH) + 1);
		today.setDay(c.get(Calendar.DAY_OF_MONTH));

		// Copies are made so that moving currentDay or dianDay leaves today untouched.
		currentDay = new InnerDate(today);
		dianDay = new InnerDate(today);
		nian.setText(currentDay.getYear() + "年" + currentDay.getMonth() + "月");

		dates = new ArrayList<CalendarView.InnerDate>();

		getData(dates);
		adapter = new InnerAdapter(context, dates);

		gridview.setAdapter(adapter);
	}

	/** 此日期是否在可选时间内 */
	private boolean isInDate(InnerDate mine) {

		// With either bound unset, every date counts as selectable, even null. Otherwise the
		// checks narrow by year, then compare within the start or end year using daysOfTwo, whose
		// two arguments here always share a year. Example in one year: start month 3 day 10, end
		// month 4 day 5, mine month 3 day 20 gives daysOfTwo(mine, start) = 10 and daysOfTwo(end,
		// mine) = 16, both non-negative, so true.
		if (endDay == null || startDay == null) {
			return true;
		}

		if (mine == null) {
			return false;
		}

		// A range whose end year precedes its start year selects nothing.
		if (endDay.getYear() < startDay.getYear()) {
			return false;
		}

		// mine.getYear()小于开始年，或大于结束年
		if (mine.getYear() < startDay.getYear() || mine.getYear() > endDay.getYear()) {
			return false;
		}

		// mine.getYear()大于开始年小于结束年
		if (mine.getYear() != startDay.getYear() && mine.getYear() != endDay.getYear()) {
			// Strictly between the two bound years, month and day do not matter.
			return true;
		}

		// start year == end year
		if (mine.getYear() == startDay.getYear() && mine.getYear() == endDay.getYear()) {
			return daysOfTwo(mine, startDay) >= 0 && daysOfTwo(endDay, mine) >= 0;
		}

		if (mine.getYear() == startDay.getYear()) {
			return daysOfTwo(mine, startDay) >= 0;
		}

		if (mine.getYear() == endDay.getYear()) {
			return daysOfTwo(endDay, mine) >= 0;
		}

		return false;
	}

	private void refreshUI() {
		nian.setText(currentDay.getYear() + "年" + currentDay.getMonth() + "月");

		// The previous arrow is hidden while the start month is on display, matching subMoth's
		// refusal to go earlier; with no start set, it keeps its last visibility.
		if (startDay != null) {
			if (currentDay.getYear() == startDay.getYear() && currentDay.getMonth() == startDay.getMonth()) {
				before.setVisibility(View.INVISIBLE);
			} else {
				before.setVisibility(View.VISIBLE);
			}
		}

		// The list is cleared and refilled rather than replaced, because the adapter keeps a
		// reference to this same list.
		dates.clear();
		getData(dates);
		adapter.notifyDataSetChanged();
	}

	public void addMoth() {
		// Month 12 wraps to month 1 of the next year.
		if (currentDay.getMonth() >= 12) {
			currentDay.setMonth(1);
			currentDay.setYear(currentDay.getYear() + 1);
		} else {
			currentDay.setMonth(currentDay.getMonth() + 1);
		}
		refreshUI();
	}

	/**
	 * isInDate then accepts every date; nothing is redrawn here and the previous arrow keeps its
	 * visibility.
	 */
	public void clearStartEndDay() {
		startDay = null;
		endDay = null;
	}

	/**
	 * Returns the DAY_OF_YEAR of day1 minus that of day2, which is positive when day1 falls later
	 * in the same year; for example, month 3 day 12 against month 3 day 10 gives 2.
	 */
	public int daysOfTwo(InnerDate day1, InnerDate day2) {
		Date startDate = new Date(day2.getYear(), day2.getMonth() - 1, day2.getDay(), 0, 0);
		Date endDate = new Date(day1.getYear(), day1.getMonth() - 1, day1.getDay(), 0, 0);

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(startDate);
		int day1_day = calendar.get(Calendar.DAY_OF_YEAR);

		calendar.setTime(endDate);
		int day2_day = calendar.get(Calendar.DAY_OF_YEAR);
		return day2_day - day1_day;
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.before:
			subMoth();
			break;
		case R.id.after:
			addMoth();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> a, View v, int p, long i) {

		// Padding cells and out-of-range days are ignored, so they cause no selection and no
		// callback.
		if (dates.get(p) == null || !isInDate(dates.get(p))) {
			return;
		}

		// setDate copies the fields, so dianDay never aliases a list entry; invalidating redraws
		// every cell, which clears the old highlight.
		dianDay.setDate(dates.get(p));
		adapter.notifyDataSetInvalidated();
		if (ondateChoice != null) {
			ondateChoice.onDateChoice(dates.get(p));
		}

	}

	/**
	 * Year/month/day value (month 1–12) with lunar text from DateUtils and a weekday label. Only
	 * the three-argument constructor, the copy constructor and both setDate methods fill the lunar
	 * fields through setNon; the no-arg constructor and the single-field setters leave them as
	 * they are. As a non-static inner class, each instance belongs to a CalendarView.
	 */
	public class InnerDate {

		private int year;
		private int month;
		private int day;
		private String nonMonth;
		private String nonDay;
		private String lunarName;
		private String xingqi;

		protected InnerDate() {
			super();
		}

		/**
		 * Returns null if the text fails to parse, after printing the stack trace.
		 */
		private Date getFormatDate2() {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

			Date formatDate = null;
			try {
				formatDate = sdf.parse(year + "-" + month + "-" + day);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return formatDate;
		}

		/**
		 * Splits the text from getLunarMonthDay: the first two characters become nonMonth and the
		 * rest nonDay; substring throws if that text is shorter than two characters.
		 */
		private void setNon() {

			Calendar c = Calendar.getInstance();
			c.setTime(getFormatDate2());
			c.get(Calendar.DAY_OF_WEEK);
			DateUtils du = new DateUtils(c);

			lunarName = du.toString();
			String non = du.getLunarMonthDay();
			nonMonth = non.substring(0, 2);
			nonDay = non.substring(2);
		}

		/**
		 * Compares year, month and day only; the lunar and weekday fields are ignored, and null
		 * gives false.
		 */
		public boolean compare(InnerDate date) {
			if (date == null) {
				return false;
			}

			if (date.getYear() != year) {
				return false;
			}

			if (date.getMonth() != month) {
				return false;
			}

			if (date.getDay() != day) {
				return false;
			}

			return true;
		}

		/**
		 * @return the day
		 */
		public int getDay() {
			return day;
		}

		/**
		 * Zero-pads month and day to two digits: month 3 and day 5 give "-03-05" after the year,
		 * while day 12 stays "12".
		 */
		public String getFormatDate() {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String format = year + "-";
			if (month < 10)
				format += "0" + month + "-";
			else
				format += month + "-";

			if (day < 10)
				format += "0" + day;
			else
				format += day;

			return format;
		}

		/**
		 * @return the month
		 */
		public int getMonth() {
			return month;
		}

		public String getNon() {
			return (nonMonth + nonDay);
		}

		/**
		 * @return the nonDay
		 */
		public String getNonDay() {
			return nonDay;
		}

		/**
		 * @return the nonMonth
		 */
		public String getNonMonth() {
			return nonMonth;
		}

		/**
		 * @return the xingqi
		 */
		public String getXingqi() {
			return xingqi;
		}

		/**
		 * @return the year
		 */
		public int getYear() {
			return year;
		}

		public void setDate(int year, int month, int day) {
			this.year = year;
			this.month = month;
			this.day = day;
			setNon();
		}

		/**
		 * @param day
		 *            the day to set
		 */
		public void setDay(int day) {
			this.day = day;
		}

		/**
		 * @param month
		 *            the month to set
		 */
		public void setMonth(int month) {
			this.month = month;
		}

		/**
		 * @param nonDay
		 *            the nonDay to set
		 */
		public void setNonDay(String nonDay) {
			this.nonDay = nonDay;
		}

		/**
		 * @param nonMonth
		 *            the nonMonth to set
		 */
		public void setNonMonth(String nonMonth) {
			this.nonMonth = nonMonth;
		}

		/**
		 * @param xingqi
		 *            the xingqi to set
		 */
		public void setXingqi(String xingqi) {
			this.xingqi = xingqi;
		}

		/**
		 * @param year
		 *            the year to set
		 */
		public void setYear(int year) {
			this.year = year;
		}

		@Override
		public String toString() {
			return "year=" + this.year + ";month=" + this.month + ";day=" + this.day + ";nonMonth=" + this.nonMonth + ";nonDay=" + this.nonDay + ";xingqi=" + xingqi;
		}

		public InnerDate(int year, int month, int day) {
			super();
			this.year = year;
			this.month = month;
			this.day = day;
			setNon();
		}

		public void setDate(InnerDate date) {
			this.year = date.year;
			this.month = date.month;
			this.day = date.day;
			setNon();
		}

		/**
		 * Copies year, month and day only, then recomputes the lunar text instead of copying it;
		 * xingqi is not copied.
		 */
		public InnerDate(InnerDate date) {
			super();
			this.year = date.year;
			this.month = date.month;
			this.day = date.day;

			setNon();

		}

	}

	/**
	 * Shares the view's dates list, so refreshUI's in-place refill shows after
	 * notifyDataSetChanged; getView reads isInDate and dianDay from the enclosing view on every
	 * call.
	 */
	class InnerAdapter extends BaseAdapter {
		private final Context context;
		private ArrayList<InnerDate> dates;

		public void setPosition(int pos) {
			notifyDataSetInvalidated();
		}

		public InnerAdapter(Context context, ArrayList<InnerDate> datas) {
			super();
			this.context = context;
			if (datas != null) {
				this.dates = datas;
			} else {
				this.dates = new ArrayList<InnerDate>();
			}
			inflater = LayoutInflater.from(context);
		}

		private final LayoutInflater inflater;

		@Override
		public int getCount() {
			return dates.size();
		}

		@Override
		public Object getItem(int position) {
			return dates.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class Holder {
			RelativeLayout container;
			TextView text;
			TextView lunarText;
			TextView tday;

		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Holder h;
			// Inflates a cell only when there is no view to recycle and caches its child views in
			// a Holder tag; the cell root is cast to RelativeLayout.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.calendar_date, null);
				h = new Holder();
				h.text = (TextView) convertView.findViewById(R.id.text);
				h.lunarText = (TextView) convertView.findViewById(R.id.lunar_text);
				h.tday = (TextView) convertView.findViewById(R.id.today);
				h.container = (RelativeLayout) convertView;

				convertView.setTag(h);
			} else {
				h = (Holder) convertView.getTag();
			}

			InnerDate date = dates.get(position);

			// Padding cells stay in the grid but invisible, so each day keeps its weekday column;
			// a recycled view must be made visible again.
			if (date == null) {
				convertView.setVisibility(View.INVISIBLE);
				return convertView;
			} else {
				convertView.setVisibility(View.VISIBLE);
			}
			h.text.setText(date.getDay() + "");

			h.lunarText.setText("");
			h.lunarText.setText(date.lunarName);

			// Range colouring runs first so that the selection branch can override it with white
			// text.
			if (isInDate(dates.get(position))) {
				h.text.setTextColor(ColorUtils.getColorRes(context, R.color.theme_color));
				h.lunarText.setTextColor(ColorUtils.getColorRes(context, R.color.theme_color));
			} else {
				// Days outside the range use a translucent light gray (ARGB 0xCCCCCCCC).
				h.text.setTextColor(0xccCCCCCC);
				h.lunarText.setTextColor(0xccCCCCCC);
			}

			if (dianDay.compare(date)) {
				h.container.setBackgroundResource(R.drawable.date_choice_bg);
				h.text.setTextColor(0xffffffff);
				h.lunarText.setTextColor(0xffffffff);
				h.tday.setTextColor(0xffffffff);
			} else {
				h.container.setBackgroundResource(R.drawable.date_normal_bg);
				h.tday.setTextColor(ColorUtils.getColorRes(context, R.color.text_gray));
			}

			h.tday.setVisibility(View.INVISIBLE);
			h.text.setVisibility(View.VISIBLE);
			h.lunarText.setVisibility(View.VISIBLE);

			return convertView;

		}
	}

	/**
	 * Sets the fields only, with no setNon and no redraw; the new highlight appears at the next
	 * adapter refresh.
	 */
	public void setDianDay(int year, int month, int day) {
		dianDay.setYear(year);
		dianDay.setMonth(month);
		dianDay.setDay(day);

	}

	public void setEndDay(int year, int month, int day) {
		endDay = new InnerDate();
		endDay.setYear(year);
		endDay.setMonth(month);
		endDay.setDay(day);
		adapter.notifyDataSetInvalidated();
	}

	/** 设置结束时间 */
	public void setEndDay(long timeStamp) {
		// Converts the timestamp in the default time zone, and adds 1 to the month because
		// Calendar.MONTH counts from 0.
		Calendar c = Calendar.getInstance();
		c.setTime(new Date(timeStamp));

		adapter.notifyDataSetInvalidated();
		endDay = new InnerDate();
		endDay.setYear(c.get(Calendar.YEAR));
		endDay.setMonth(c.get(Calendar.MONTH) + 1);
		endDay.setDay(c.get(Calendar.DAY_OF_MONTH));
		adapter.notifyDataSetInvalidated();
	}

	public interface OnDateChoiceListener {
		public void onDateChoice(InnerDate date);
	}

	public void setOnDateChoiceListener(OnDateChoiceListener ondateChoice) {
		this.ondateChoice = ondateChoice;
	}

	public void setStartDay(int year, int month, int day) {
		startDay = new InnerDate();
		startDay.setYear(year);
		startDay.setMonth(month);
		startDay.setDay(day);

		// Hides the previous arrow if the start month is already on display.
		if (currentDay.getYear() == startDay.getYear() && currentDay.getMonth() == startDay.getMonth()) {
			before.setVisibility(View.INVISIBLE);
		} else {
			before.setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetInvalidated();
	}

	/** 设置开始时间 */
	public void setStartDay(long timeStamp) {
		// Uses the same conversion as setEndDay(long), then the same arrow check as refreshUI.
		Calendar c = Calendar.getInstance();
		c.setTime(new Date(timeStamp));
		startDay = new InnerDate();
		startDay.setYear(c.get(Calendar.YEAR));
		startDay.setMonth(c.get(Calendar.MONTH) + 1);
		startDay.setDay(c.get(Calendar.DAY_OF_MONTH));

		if (currentDay.getYear() == startDay.getYear() && currentDay.getMonth() == startDay.getMonth()) {
			before.setVisibility(View.INVISIBLE);
		} else {
			before.setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetInvalidated();
	}

	public void subMoth() {
		// Going back stops at the start month; month 1 wraps to month 12 of the previous year.
		if (startDay != null && currentDay != null) {
			if (currentDay.getYear() == startDay.getYear() && currentDay.getMonth() == startDay.getMonth())
				return;
		}

		if (currentDay.getMonth() <= 1) {
			currentDay.setMonth(12);
			currentDay.setYear(currentDay.getYear() - 1);
		} else {
			currentDay.setMonth(currentDay.getMonth() - 1);
		}
		refreshUI();
	}

	/**
	 * Both constructors run init, which needs the calendar_view layout and its view ids.
	 */
	public CalendarView(Context context) {
		super(context);
		init(context);
	}

}
