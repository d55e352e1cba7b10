/*
 * Drives the on-bus ticket sale start screen, which offers two search modes switched by tabs: by
 * departure and arrival station, or by vehicle. Station, date, scan and vehicle pickers are
 * started with startActivityForResult, and onActivityResult uses the request code to store each
 * pick in a field and refresh its label. Searches open ScheduleListActivity with the chosen values
 * and selltype "1". A route search also saves the station pair to history, which initView loads
 * into a clickable list. The sale period fetched in initData is kept for the calendar pickers and
 * also saved to AppPreferences.
 */
package com.alrolix.ytdriver.handsale.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.alrolix.driver.bus.ui.ScanActivity;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.app.util.DisplayUtils;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.util.roomutil.AppDatabase;
import com.alrolix.ytdriver.common.ui.MixCalendarActivity;
import com.alrolix.ytdriver.handsale.adapter.SellIndexHistoryAdapter;
import com.alrolix.ytdriver.handsale.bean.PlaceBean;
import com.alrolix.ytdriver.handsale.bean.SalePeriodBean;
import com.alrolix.ytdriver.handsale.bean.SellIndexHistoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLButton;
import com.ta.annotation.TAInject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.config.AppPreferences;
import app.dao.HandSaleApi;
import app.ui.HistoryRepository;

/** 售票首页 */
public class SellIndexActivity extends BaseTranslucentActivity {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; each must
     * stay distinct so that a result reaches the right case.
     */
    private static final int DEPART_CODE = 1;
    private static final int ARRIVE_CODE = 2;
    private static final int CALENDAR_CODE = 3;
    private static final int SCAN_CODE = 111;
    private static final int CALENDARS_CODE = 222;
    private static final int VEHICLE_CODE = 333;

    /**
     * Route search and vehicle search each keep their own date, both starting at the current date,
     * so changing one calendar leaves the other unchanged.
     */
    private String departDate = DateUtils.getCurrentDate();
    private String vehicleDepartDate = DateUtils.getCurrentDate();
    /**
     * Station picks start as empty beans and are only replaced by non-null picked values, so the
     * search code can read stationname without a null check.
     */
    private PlaceBean.Citylist.Stationlist startPlace = new PlaceBean.Citylist.Stationlist();
    private PlaceBean.Citylist.Stationlist reachPlace = new PlaceBean.Citylist.Stationlist();
    /**
     * Station pairs loaded from history; item clicks index into this list, so it must be the same
     * list the adapter shows.
     */
    private List<SellIndexHistoryBean> historyList;
    private SellIndexHistoryAdapter historyAdapter;
    private HandSaleApi mScheduleServer = new HandSaleApi();
    /**
     * Holds a fresh bean until querySalePeriod succeeds; if the request fails or has not returned
     * yet, the calendar pickers receive this bean's default firstday and days.
     */
    private SalePeriodBean mSalePeriodBean = new SalePeriodBean();

    @TAInject
    private LinearLayout ll_depart;
    @TAInject
    private LinearLayout ll_arrive;

    @TAInject
    private LinearLayout ll_vehicles;
    @TAInject
    private Button btn_search;
    @TAInject
    private BLButton btn_vehicle_search;
    @TAInject
    private LinearLayout ll_tag_str_end;

    @TAInject
    private ImageView iv_scan;
    private TextView tv_depart;
    private TextView tv_date;
    private TextView tv_vehicle_date;
    private TextView tv_arrive;

    /**
     * White backgrounds mark the active tab and #e7eef5 backgrounds the inactive one, each with a
     * single 12dp rounded corner; the left and right variants differ only in which corner is
     * rounded.
     */
    private Drawable leftDraw;
    private Drawable rightDraw;
    private Drawable leftDrawg;
    private Drawable rightDrawg;

    @TAInject
    private LinearLayout ll_tag_vehicle;
    private RecyclerView rv_history;
    private LinearLayout ll_vehicle;
    private View v_vehicle;
    private TextView tv_tag_str_end;
    private TextView tv_tag_vehicle;
    private TextView tv_history;
    private ImageView iv_icon_select;
    private LinearLayout ll_history;
    private View v_str_end;
    private LinearLayout ll_str_end;
    private LinearLayout ll_date;
    private TextView tv_vehicle;
    private LinearLayout ll_vehicle_date;

    @Override
    public void initData2(Bundle savedInstanceState) {
        // The layout is set first because initView writes into its views right after.
        setContentView(R.layout.activity_sell_index);
        initData();
        initView();
    }

    private void initData() {
        setTitleWithButtons("车上售票", R.mipmap.icon_home, 0);

        // Failure is ignored, so mSalePeriodBean keeps its previous value and the preferences are
        // not updated.
        mScheduleServer.querySalePeriod("1", new ResultHandler<SalePeriodBean>() {
            @Override
            protected void handleSuccessMessage(SalePeriodBean Bean) {
                mSalePeriodBean = Bean;
                AppPreferences.getInstance().setSalePeriodBean(mSalePeriodBean);
            }

            @Override
            protected void handleFailMessage(String Message) {

            }
        });
    }

    private void initView() {

        // Both date labels show the current date when the screen opens, so each carries the 今天
        // suffix.
        tv_date.setText(formatDateLabel(departDate));
        tv_vehicle_date.setText(formatDateLabel(vehicleDepartDate));

        //查询起终点缓存记录
        historyList = HistoryRepository.loadHistory();
        if (historyList == null)
            historyList = new ArrayList<>();

        // The heading and the list are hidden when there is no history, so an empty list leaves no
        // blank section.
        if (historyList != null && historyList.size() != 0) {
            tv_history.setVisibility(View.VISIBLE);
            rv_history.setVisibility(View.VISIBLE);
        } else {
            tv_history.setVisibility(View.GONE);
            rv_history.setVisibility(View.GONE);
        }
        if (historyAdapter == null)
            historyAdapter = new SellIndexHistoryAdapter(R.layout.item_history_sell_index, historyList);
        rv_history.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only stationname is copied into the existing beans; any other fields left by an
                // earlier picker result stay as they were.
                startPlace.stationname = historyList.get(position).departName;
                reachPlace.stationname = historyList.get(position).arriveName;

                tv_depart.setText(startPlace.stationname);
                tv_arrive.setText(reachPlace.stationname);
            }
        });

        leftDraw = new DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#ffffff"))
                .setCornersRadius(0, 0, DisplayUtils.dipToPx(mContext, 12), 0).build();
        rightDraw = new DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#ffffff"))
                .setCornersRadius(0, 0, 0, DisplayUtils.dipToPx(mContext, 12)).build();

        leftDrawg = new DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#e7eef5"))
                .setCornersRadius(0, 0, DisplayUtils.dipToPx(mContext, 12), 0).build();
        rightDrawg = new DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#e7eef5"))
                .setCornersRadius(0, 0, 0, DisplayUtils.dipToPx(mContext, 12)).build();

    }

    /**
     * Writes the current pair through the DAO only; historyList on screen is not reloaded, so the
     * new entry appears only when initView runs again.
     */
    private void saveHistory() {
        AppDatabase appDB = AppDatabase.getInstance();
        SellIndexHistoryBean historyBean = new SellIndexHistoryBean();
        historyBean.departName = startPlace.stationname;
        historyBean.arriveName = reachPlace.stationname;
        HistoryRepository.saveHistory(appDB.sellIndexHistoryDao(), historyBean);
    }

    /**
     * Builds the date, a space and the weekday, then at most one relative-day word because the
     * checks are else-if: today's date ends in " 今天", the day after tomorrow in " 后天", and any
     * later date gets no suffix.
     */
    public String formatDateLabel(String DateStr) {
        StringBuffer dateLabel = new StringBuffer();
        Calendar calendar = DateUtils.parseCalendar(DateStr);

        dateLabel.append(DateUtils.formatDate(calendar));
        dateLabel.append(" ");
        dateLabel.append(DateUtils.formatWeekday(calendar));


        if (DateUtils.isToday(DateStr)) {
            dateLabel.append(" ").append("今天");
        } else if (DateUtils.isTomorrow(DateStr)) {
            dateLabel.append(" ").append("明天");
        } else if (DateUtils.isDayAfterTomorrow(DateStr)) {
            dateLabel.append(" ").append("后天");
        }

        return dateLabel.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker returns early, leaving every field and label as before.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case DEPART_CODE:
                //选择的车站信息
                if (data != null) {
                    // getSerializableExtra returns null when the extra is absent. In that case
                    // startPlace and the label keep their previous values.
                    PlaceBean.Citylist.Stationlist pickedStart = (PlaceBean.Citylist.Stationlist) data.getSerializableExtra("startplace");
                    if (pickedStart != null) {
                        startPlace = pickedStart;
                    }
                }
                if (null != startPlace) {
                    tv_depart.setText(startPlace.stationname);
                }
                break;
            case ARRIVE_CODE:
                if (data != null) {
                    // Same rule as the departure case: an absent "reachplace" extra keeps the
                    // previous arrival station.
                    PlaceBean.Citylist.Stationlist pickedReach = (PlaceBean.Citylist.Stationlist) data.getSerializableExtra("reachplace");
                    if (pickedReach != null) {
                        reachPlace = pickedReach;
                    }
                }
                if (null != reachPlace) {
                    tv_arrive.setText(reachPlace.stationname);
                }
                break;
            case CALENDAR_CODE:
                //选择的日期
                if (data != null) {
                    String setDate = data.getStringExtra("choicedate");

                    // A missing "choicedate" keeps the old date, but the label is still rebuilt,
                    // which also refreshes the 今天/明天 suffix if the day has changed since it was
                    // last drawn.
                    if (setDate != null) {
                        departDate = setDate;
                    }
                    tv_date.setText(formatDateLabel(departDate));
                }
                break;

            case CALENDARS_CODE:
                //选择的日期
                if (data != null) {
                    String vehicleSetDate = data.getStringExtra("choicedate");

                    if (vehicleSetDate != null) {
                        vehicleDepartDate = vehicleSetDate;
                    }
                    tv_vehicle_date.setText(formatDateLabel(vehicleDepartDate));
                }
                break;

            case SCAN_CODE:
            //扫描
            if (data != null) {
                String setjsdata = data.getStringExtra("setjsdata");
                // The scan result and the vehicle search both write into the same tv_vehicle
                // label, so whichever returns last decides the vehicle used by btn_vehicle_search.
                tv_vehicle.setText(StringUtils.nullToEmpty(setjsdata));
            }
            break;

            case VEHICLE_CODE:
                //车辆搜索
                if (data != null) {
                    String vehicle = data.getStringExtra("vehicle");
                    tv_vehicle.setText(StringUtils.nullToEmpty(vehicle));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void setListenerAction(View v) {
        switch (v.getId()) {
            case R.id.ll_depart:
                Intent departIntent = new Intent(SellIndexActivity.this, StartPlaceActivity.class);
                startActivityForResult(departIntent, DEPART_CODE);
                break;
            case R.id.ll_arrive:
                // The arrival picker only opens once a departure is shown, and it receives the
                // departure station name as the "startplace" extra.
                if (StringUtils.isNullOrEmpty(tv_depart.getText().toString())) {
                    MyApplication.showToastOnMainThread("请先选择出发地");
                    return;
                }
                Intent arriveIntent = new Intent(SellIndexActivity.this, ReachPlaceActivity.class);
                arriveIntent.putExtra("startplace", startPlace.stationname);
                startActivityForResult(arriveIntent, ARRIVE_CODE);
                break;
            case R.id.iv_scan:
                Intent scanIntent = new Intent(mContext, ScanActivity.class);
                startActivityForResult(scanIntent, SCAN_CODE);
                break;
            case R.id.ll_date:
                Intent calendarsIntent = new Intent(mContext, MixCalendarActivity.class);
                // Each calendar receives the sale period and the currently chosen date of its own
                // mode; the request code decides which date field the result updates.
                calendarsIntent.putExtra("firstDay", mSalePeriodBean.firstday);
                calendarsIntent.putExtra("days_code", mSalePeriodBean.days);
                calendarsIntent.putExtra("choicedate", departDate);
                startActivityForResult(calendarsIntent, CALENDAR_CODE);
                break;
            case R.id.ll_vehicle_date:
                Intent calendarIntent = new Intent(mContext, MixCalendarActivity.class);
                calendarIntent.putExtra("firstDay", mSalePeriodBean.firstday);
                calendarIntent.putExtra("days_code", mSalePeriodBean.days);
                calendarIntent.putExtra("choicedate", vehicleDepartDate);
                startActivityForResult(calendarIntent, CALENDARS_CODE);
                break;
            case R.id.btn_search:

                // Validation reads the labels, not the beans, so a label filled either from
                // history or from a picker passes.
                if (StringUtils.isNullOrEmpty(tv_depart.getText().toString())) {
                    MyApplication.showToastOnMainThread("请先选择出发地");
                    return;
                }
                if (StringUtils.isNullOrEmpty(tv_arrive.getText().toString())) {
                    MyApplication.showToastOnMainThread("请先选择目的地");
                    return;
                }
                Intent scheduleListIntent = new Intent(mContext, ScheduleListActivity.class);
                scheduleListIntent.putExtra("departname", startPlace.stationname);
                scheduleListIntent.putExtra("reachname", reachPlace.stationname);
                scheduleListIntent.putExtra("departdate", departDate);
                scheduleListIntent.putExtra("selltype", "1");
                // History is saved after the schedule list is started and only when both checks
                // pass, so rejected searches leave no record.
                startActivity(scheduleListIntent);

                //起终点查询，保存数据库
                saveHistory();
                break;
            case R.id.btn_vehicle_search:
                // The vehicle search sends only the vehicle text and the vehicle date; no station
                // values are passed.
                String vehicleStr = tv_vehicle.getText().toString();
                if (StringUtils.isNullOrEmpty(vehicleStr)) {
                    MyApplication.showToastOnMainThread("请先选择车辆");
                    return;
                }
                Intent vehicleItent = new Intent(mContext, ScheduleListActivity.class);
                vehicleItent.putExtra("vehicle", vehicleStr);
                vehicleItent.putExtra("departdate", vehicleDepartDate);
                vehicleItent.putExtra("selltype", "1");
                startActivity(vehicleItent);
                break;
            case R.id.ll_tag_str_end:
                // Route tab: its label takes the highlight color and the white background, the
                // vehicle tab turns grey, and only the route panel and history are shown; the
                // unused marker is set INVISIBLE so it keeps its space.
                tv_tag_str_end.setTextColor(ColorUtils.getColorRes(mContext, R.color.text_ff3f34));
                tv_tag_vehicle.setTextColor(ColorUtils.getColorRes(mContext, R.color.text_2a66a0));

                ll_tag_str_end.setBackground(rightDraw);
                ll_tag_vehicle.setBackground(leftDrawg);
                iv_icon_select.setImageResource(R.mipmap.icon_jt_select);
                ll_vehicle.setVisibility(View.GONE);

                ll_history.setVisibility(View.VISIBLE);
                ll_str_end.setVisibility(View.VISIBLE);
                v_str_end.setVisibility(View.VISIBLE);
                v_vehicle.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_tag_vehicle:
                // Vehicle tab mirrors the route tab, showing the vehicle panel and hiding both the
                // route panel and the history.
                tv_tag_vehicle.setTextColor(ColorUtils.getColorRes(mContext, R.color.text_ff3f34));
                tv_tag_str_end.setTextColor(ColorUtils.getColorRes(mContext, R.color.text_2a66a0));
                ll_tag_vehicle.setBackground(leftDraw);
                ll_tag_str_end.setBackground(rightDrawg);
                iv_icon_select.setImageResource(R.mipmap.icon_jt_vehicle);
                ll_vehicle.setVisibility(View.VISIBLE);
                ll_history.setVisibility(View.GONE);
                ll_str_end.setVisibility(View.GONE);

                v_vehicle.setVisibility(View.VISIBLE);
                v_str_end.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_vehicles:
                // The result comes back under VEHICLE_CODE and is read from the "vehicle" extra.
                Intent vehicleSearchIntent = new Intent(mContext, VehicleSearchActivity.class);
                startActivityForResult(vehicleSearchIntent, VEHICLE_CODE);
                break;
            default:
                break;
        }
    }
}
