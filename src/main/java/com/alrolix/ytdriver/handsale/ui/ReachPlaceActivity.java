/*
 * Lets the user pick a destination station for the given starting place and returns it to the
 * caller. On start it loads the full city list with an empty key, which fills a city column and a
 * station column that share one backing list. Typed text, with whitespace stripped, triggers a
 * keyed query whose result fills a separate search list instead. Tapping a station in either list
 * returns it under "reachplace" with RESULT_OK and finishes. Tapping a city scrolls the station
 * column so that city's entry sits at the top, using move and mIndex to finish the scroll after
 * the target is laid out.
 */
package com.alrolix.ytdriver.handsale.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.dataoperate.ResultHandler;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.app.view.LazySearchEditText;
import com.alrolix.ytdriver.handsale.adapter.PlaceCityAdapter;
import com.alrolix.ytdriver.handsale.adapter.PlaceStationAdapter;
import com.alrolix.ytdriver.handsale.adapter.SearchPlaceStationAdapter;
import com.alrolix.ytdriver.handsale.bean.PlaceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import app.config.AppPreferences;
import app.dao.HandSaleApi;

public class ReachPlaceActivity extends BaseTranslucentActivity {

    /**
     * Shared by cityAdapter and stationAdapter, so one clear-and-fill updates both and the same
     * index names the same city in either list.
     */
    private List<PlaceBean.Citylist> cityLists;
    /**
     * Holds only keyed search results, shown in rv_search.
     */
    private List<PlaceBean.Citylist> searchLists;
    private PlaceCityAdapter cityAdapter;
    private PlaceStationAdapter stationAdapter;
    private SearchPlaceStationAdapter searchStationAdapter;
    private RecyclerView rv_city;
    private RecyclerView rv_station;
    private RecyclerView rv_search;
    private LinearLayout ll_all;
    private TextView tv_history;
    private View v_empty;
    private TextView tv_empty_tip;
    private LazySearchEditText et_search;
    private HandSaleApi pdaServer;
    private String startplace;
    /**
     * Key of the most recent query; a keyed response whose key differs from it is dropped as
     * stale.
     */
    private String searchKey = "";
    /**
     * Read once when the activity object is created and sent with every query.
     */
    private String tenantCode = AppPreferences.getInstance().getMaintenantCode();
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Set when the target city lay below the visible range: scrollToPosition then only brings it
     * in at the bottom, so the next onScrolled call scrolls it to the top.
     */
    private boolean move = false;
    /**
     * Target position for that follow-up step in onScrolled.
     */
    private int mIndex = 0;

    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.ac_place);
        setTitleWithButtons("目的地", R.drawable.handsale_arrow, 0);
        // Passed unchanged to every query; it is null if the caller did not supply the extra.
        startplace = getIntent().getStringExtra("startplace");
        initView();
    }

    @Override
    public void setListenerAction(View view) {
    }

    /**
     * The null checks keep the lists and adapters from being replaced if this runs again. The
     * adapters must exist before their click listeners are set below.
     */
    private void initView() {
        if (pdaServer == null) {
            pdaServer = new HandSaleApi();
        }
        if (cityLists == null) {
            cityLists = new ArrayList<>();
        }
        if (searchLists == null) {
            searchLists = new ArrayList<>();
        }
        if (cityAdapter == null)
            cityAdapter = new PlaceCityAdapter(R.layout.item_place, cityLists);
        if (stationAdapter == null) {
            stationAdapter = new PlaceStationAdapter(R.layout.item_place_station, cityLists);
        }
        if (searchStationAdapter == null) {
            searchStationAdapter = new SearchPlaceStationAdapter(R.layout.item_place_station_search, searchLists);
        }
        rv_city.setAdapter(cityAdapter);
        // Kept in a field because scrollToStation and onScrolled read visible positions from it.
        mLinearLayoutManager = new LinearLayoutManager(this);
        rv_station.setLayoutManager(mLinearLayoutManager);
        rv_station.setAdapter(stationAdapter);
        rv_search.setAdapter(searchStationAdapter);
        stationAdapter.setClick(new PlaceStationAdapter.StationClick() {
            @Override
            public void onItemClick(PlaceBean.Citylist.Stationlist stationlist) {
                Intent intent = new Intent();
                // Both station lists return the same extra key, so the caller handles a picked
                // station the same way whichever list it came from.
                intent.putExtra("reachplace", stationlist);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        searchStationAdapter.setClick(new SearchPlaceStationAdapter.StationClick() {
            @Override
            public void onItemClick(PlaceBean.Citylist.Stationlist stationlist) {
                Intent intent = new Intent();
                intent.putExtra("reachplace", stationlist);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                new StringBuilder().append("city：").append(position);
                scrollToStation(position);
            }
        });
        rv_station.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Cleared first because the scrollBy below fires onScrolled again, which must not
                // repeat this step.
                if (move) {
                    move = false;
                        /*第二步，算出目标item相对当前第一个可见item的位置*/
                    int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                    // The target must be an attached child. For example, mIndex 12 with first
                    // visible 9 gives child 3; if it is still off screen the step is skipped.
                    if (0 <= n && n < rv_station.getChildCount()) {
                        /*第三步，获取目标item距离父布局RecyclerView的坐标*/
                        int top = rv_station.getChildAt(n).getTop();
                        /*第四步，使RecyclerView向上滚动top的像素距离*/
                        rv_station.scrollBy(0, top);
                    }
                }
            }
        });
        setupSearch();
        loadPlaces("");
    }

    private void setupSearch() {
        et_search.setTextChangeCallBack(new LazySearchEditText.TextChangeCallBack() {
            @Override
            public void changeTo(String text) {
                // replaceAll with \s* removes every whitespace run, so " a b " becomes "ab". If
                // StringUtils.isValid rejects the stripped key, no query runs and the current view
                // stays.
                String regEx = "\\s*";
                String key = text.replaceAll(regEx, "");
                if (StringUtils.isValid(key)) {
                    loadPlaces(key);
                }
            }

            @Override
            public void changeEmpty() {
                // Resetting the key makes any keyed response still in flight fail the stale check,
                // so it cannot replace the full list shown here.
                searchKey = "";
                showSearchState("");
            }
        });
    }

    /**
     * Three cases, with items 3 to 7 visible: index 2 uses scrollToPosition, which places it at
     * the top when scrolling upward. Index 5 scrolls by the top of child 2. Index 10 jumps so it
     * appears at the bottom, and sets move so onScrolled lifts it to the top.
     */
    private void scrollToStation(int index) {
        this.mIndex = index;
        /*第一步，首先找到当前能够看到的第一个item和最后一个item*/
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (index <= firstItem) {
            rv_station.scrollToPosition(index);
        } else if (index <= lastItem) {
            /*第三步，获取目标item距离父布局RecyclerView的坐标*/
            int top = rv_station.getChildAt(index - firstItem).getTop();
            rv_station.scrollBy(0, top);
        } else {
            rv_station.scrollToPosition(index);
            move = true;
        }
    }

    private void loadPlaces(String key) {
        // Stored before the request so each response can compare its own key against the latest
        // one.
        searchKey = key;
        pdaServer.queryPlaces(tenantCode,
                "2",
                startplace,
                key,
                new ResultHandler<PlaceBean>() {

                    @Override
                    protected void handleSuccessMessage(PlaceBean result) {
                        // Only keyed responses are filtered; an empty-key response is never
                        // dropped by this check.
                        if (StringUtils.isValid(key) && !key.equals(searchKey)) {
                            return;
                        }
                        // An empty or missing citylist from either kind of query shows the empty
                        // view with the network-error text, since "" is passed.
                        if (result != null && result.citylist != null && result.citylist.size() != 0) {
                            showSearchState(key);
                            if (StringUtils.isValid(key)) {
                                searchLists.clear();
                                searchLists.addAll(result.citylist);
                                searchStationAdapter.notifyDataSetChanged();
                            } else {
                                cityLists.clear();
                                cityLists.addAll(result.citylist);
                                cityAdapter.notifyDataSetChanged();
                                // Both adapters read cityLists, so both must be notified.
                                stationAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showEmptyTip("");
                        }
                    }

                    @Override
                    protected void handleFailMessage(String errorMessage) {
                        showEmptyTip(errorMessage);
                    }
                });
    }

    /**
     * Hides the empty view, then shows the city and station layout for an empty key or the search
     * list otherwise.
     */
    private void showSearchState(String key) {
        v_empty.setVisibility(View.GONE);
        if (StringUtils.isNullOrEmpty(key)) {
            ll_all.setVisibility(View.VISIBLE);
            rv_search.setVisibility(View.GONE);
        } else {
            ll_all.setVisibility(View.GONE);
            rv_search.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides both list views; a null or empty tip falls back to the network-exception string.
     */
    private void showEmptyTip(String tip) {
        v_empty.setVisibility(View.VISIBLE);
        ll_all.setVisibility(View.GONE);
        rv_search.setVisibility(View.GONE);
        if (StringUtils.isNullOrEmpty(tip)) {
            tv_empty_tip.setText(getString(R.string.netexception));
        } else {
            tv_empty_tip.setText(tip);
        }
    }
}
