/*
 * Search page for pre-sale tickets: the user picks a departure, an arrival and a date, then opens
 * the schedule list. On start it requests the sale period for sell type "0", keeps it in memory
 * and stores it in AppPreferences; its firstday and days go to the calendar picker. Departure,
 * arrival and date come back through onActivityResult, keyed by the three request codes. Each
 * search starts ScheduleListActivity with the two station names, the date and the sell type, then
 * saves the station pair to history. History is loaded once at start and shown as a list whose
 * rows fill both stations when tapped.
 */
package com.alrolix.ytdriver.handsale.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.DateUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.util.roomutil.AppDatabase;
import com.alrolix.ytdriver.common.ui.MixCalendarActivity;
import com.alrolix.ytdriver.handsale.adapter.SellIndexHistoryAdapter;
import com.alrolix.ytdriver.handsale.bean.PlaceBean;
import com.alrolix.ytdriver.handsale.bean.SalePeriodBean;
import com.alrolix.ytdriver.handsale.bean.SellIndexHistoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ta.annotation.TAInject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.config.AppPreferences;
import app.ui.HistoryRepository;
import app.dao.HandSaleApi;

public class PreSellActivity extends BaseTranslucentActivity {

    /**
     * Request codes for the three pickers; onActivityResult picks its branch with them.
     */
    private final static int DEPART_CODE = 1;// 出发地Code
    private final static int ARRIVE_CODE = 2;// 目的地Code
    private final static int CALENDAR_CODE = 3;// 日期选择

    private TextView tv_depart; // 出发地
    private TextView tv_arrive; // 到达地
    private TextView tv_date; // 日期
    private TextView tv_history;

    @TAInject
    private LinearLayout ll_depart, ll_arrive, ll_date;

    @TAInject
    private Button btn_search;

    private RecyclerView rv_history;
    private SellIndexHistoryAdapter historyAdapter;
    private List<SellIndexHistoryBean> historyList;

    /**
     * Starts as today's date from DateUtils and is replaced only by a non-null date returned from
     * the calendar.
     */
    private String departDate = DateUtils.getCurrentDate();

    /**
     * Fixed at "0" in this class; it goes to the sale period query and to the schedule list.
     */
    private String selltype = "0"; // 售票类型

    /**
     * Non-null placeholders, so a history tap and a search can write and read stationname before
     * any picker has returned.
     */
    private PlaceBean.Citylist.Stationlist startPlace = new PlaceBean.Citylist.Stationlist();

    private PlaceBean.Citylist.Stationlist reachPlace = new PlaceBean.Citylist.Stationlist();

    private HandSaleApi mScheduleServer = new HandSaleApi();

    /**
     * Stays a default bean until querySalePeriod succeeds, so a calendar opened earlier receives
     * that bean's firstday and days.
     */
    private SalePeriodBean mSalePeriodBean = new SalePeriodBean(); // 可售期

    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pre_sell); // 初始化界面
        initData();  // 初始化
        initView(); // 初始化view
    }

    // 初始化
    private void initData() {
        setTitleWithButtons("预售票", R.drawable.commontop_logo, 0); // 初始化title

        // Runs asynchronously; on failure the default bean is kept and nothing is shown.
        mScheduleServer.querySalePeriod(selltype, new ResultHandler<SalePeriodBean>() {
            @Override
            protected void handleSuccessMessage(SalePeriodBean salePeriodBean) {
                mSalePeriodBean = salePeriodBean;
                // Also stored in AppPreferences, besides replacing the in-memory bean.
                AppPreferences.getInstance().setSalePeriodBean(salePeriodBean);
            }

            @Override
            protected void handleFailMessage(String s) {

            }
        });
    }

    private void initView() {
        // 默认显示日期： 今天
        showTravelDate(departDate);
        // 历史数据显示
        historyList = HistoryRepository.loadHistory();
        // A null result from the repository becomes an empty list, so the adapter and the click
        // handler always have a list.
        if(historyList==null){
            historyList = new ArrayList<>();
        }

        // The history section's visibility is set only here, once at start; searches saved later
        // do not change it on this page.
        if(historyList==null||historyList.size()==0){
            tv_history.setVisibility(View.GONE);
            rv_history.setVisibility(View.GONE);
        }else{
            tv_history.setVisibility(View.VISIBLE);
            rv_history.setVisibility(View.VISIBLE);
        }

        if(historyAdapter==null){
            // The adapter is bound to historyList itself, so position in the click handler indexes
            // the same list.
            historyAdapter = new SellIndexHistoryAdapter(R.layout.item_sell_index_history,historyList);
        }

        rv_history.setAdapter(historyAdapter);

        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A history tap sets only the names; other fields of the station beans keep their
                // earlier values. This is enough because the search passes only names.
                startPlace.stationname = historyList.get(position).departName;
                reachPlace.stationname = historyList.get(position).arriveName;
                tv_depart.setText(startPlace.stationname);
                tv_arrive.setText(reachPlace.stationname);
            }
        });
    }

    @Override
    public void setListenerAction(View view) {
        switch (view.getId()) {
            case R.id.ll_depart: // 选择出发地
                Intent d_intent = new Intent(PreSellActivity.this, StartPlaceActivity.class);
                startActivityForResult(d_intent, DEPART_CODE);
                break;
            case R.id.ll_arrive: // 选择目的地
                // Both this check and the search checks test the TextView text, not the station
                // beans.
                if (StringUtils.isNullOrEmpty(tv_depart.getText().toString())) {
                    MyApplication.showToastOnMainThread("请先选择出发地");
                    return;
                }
                Intent a_intent = new Intent(PreSellActivity.this, ReachPlaceActivity.class);
                // The arrival picker receives the chosen departure name as "startplace".
                a_intent.putExtra("startplace",startPlace.stationname);
                startActivityForResult(a_intent, ARRIVE_CODE);
                break;
            case R.id.ll_date: // 选择日期
                Intent b_intent = new Intent(mContext, MixCalendarActivity.class);
                // Passes the sale period and the current date, so the calendar opens on the date
                // already chosen.
                b_intent.putExtra("firstDay", mSalePeriodBean.firstday);
                b_intent.putExtra("days_code", mSalePeriodBean.days);
                b_intent.putExtra("choicedate", departDate);
                startActivityForResult(b_intent, CALENDAR_CODE);
                break;
            case R.id.btn_search: // 查询
                if (StringUtils.isNullOrEmpty(tv_depart.getText().toString())) {
                    MyApplication.showToastOnMainThread("请先选择出发地");
                    return;
                } else if (StringUtils.isNullOrEmpty(tv_arrive.getText().toString())) {
                    MyApplication.showToastOnMainThread("请先选择目的地");
                    return;
                }
                Intent intent = new Intent(mContext, ScheduleListActivity.class);

                intent.putExtra("departname", startPlace.stationname);
                intent.putExtra("reachname", reachPlace.stationname);
                intent.putExtra("departdate", departDate);
                intent.putExtra("selltype",selltype);

                // Only names, date and sell type are sent; station codes are not passed on.
                startActivity(intent);

                // History is saved on every search that passes the checks, after the schedule list
                // has been started.
                saveSearchHistory();
                break;
        }
    }

    /*
  展示出行时间
   */
    public void showTravelDate(String date) {
        // Builds, for example, the date, a space and the weekday, then " 今天" for today, " 明天" for
        // tomorrow or " 后天" for the day after; other dates get no suffix.
        StringBuffer buffer = new StringBuffer();
        Calendar calendar = DateUtils.parseCalendar(date);
        buffer.append(DateUtils.formatDate(calendar));
        buffer.append(" ");
        buffer.append(DateUtils.formatWeekday(calendar));

        // At most one suffix is added, since the checks are an else-if chain.
        if (DateUtils.isToday(date)) {
            buffer.append(" ");
            buffer.append("今天");
        } else if (DateUtils.isTomorrow(date)) {
            buffer.append(" ");
            buffer.append("明天");
        } else if (DateUtils.isDayAfterTomorrow(date)) {
            buffer.append(" ");
            buffer.append("后天");
        }
        tv_date.setText(buffer.toString());
    }

    /*
    选择结束后的返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case DEPART_CODE: // 出发地
                    if(data!=null) {
                        // getSerializableExtra returns null if the extra is absent; startPlace
                        // then becomes null and the text is left unchanged.
                        startPlace = (PlaceBean.Citylist.Stationlist) data.getSerializableExtra("startplace");
                    }
                    if(startPlace!=null) {
                        tv_depart.setText(startPlace.stationname);
                    }
                    break;
                case ARRIVE_CODE: // 目的地
                    if(data!=null) {
                        reachPlace = (PlaceBean.Citylist.Stationlist) data.getSerializableExtra("reachplace");
                    }
                    if(reachPlace!=null) {
                        tv_arrive.setText(reachPlace.stationname);
                    }
                    break;
                case CALENDAR_CODE: // 选择日期
                    if (data != null) {
                        String choicedate = data.getStringExtra("choicedate"); // 出行时间
                        // departDate changes only when the calendar returned a non-null date.
                        if (choicedate != null) {
                            departDate = choicedate;
                        }
                        showTravelDate(choicedate);
                    }
                    break;
            }
        }
    }

    /**
     * 保存查询历史记录
     */
    private void saveSearchHistory(){
        // Only the two station names are stored; date and sell type are not kept in history.
        SellIndexHistoryBean historyBean = new SellIndexHistoryBean();
        historyBean.departName =  startPlace.stationname;
        historyBean.arriveName =  reachPlace.stationname;
        HistoryRepository.saveHistory(AppDatabase.getInstance().sellIndexHistoryDao(),historyBean);
    }
}
