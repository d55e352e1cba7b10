/*
 * Lets the user pick a starting station and returns it to the caller. One tenant-scoped place
 * query with empty text fills a city list and a grouped station list; when saved history exists,
 * it is placed as an extra group ahead of the server groups. Typing runs the same query with the
 * text and shows the matches in a separate search list. Only replies for the text in
 * currentSearchText change what is shown, so late replies to older searches are ignored. Tapping a
 * city scrolls the station list so that city's group is at the top. Picking a station saves it to
 * history and finishes with it in the startplace extra.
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
import com.ta.annotation.TAInject;

import java.util.ArrayList;
import java.util.List;

import app.ui.HistoryRepository;
import app.dao.HandSaleApi;
import app.config.AppPreferences;

public class StartPlaceActivity extends BaseTranslucentActivity {
    private LazySearchEditText et_search;

    private RecyclerView rv_station;
    private PlaceStationAdapter stationAdapter;
    private List<PlaceBean.Citylist> stationList;

    private LinearLayout ll_all;
    private RecyclerView rv_city;
    private PlaceCityAdapter cityAdapter;
    private List<PlaceBean.Citylist> cityLists;

    private View v_empty;
    private TextView tv_empty_tip;

    private RecyclerView rv_search;
    private SearchPlaceStationAdapter searchStationAdapter;
    private List<PlaceBean.Citylist> searchLists;

    /**
     * Read from preferences once, when the activity object is created, and sent with every place
     * query.
     */
    private String tenantCode = AppPreferences.getInstance().getMaintenantCode();
    private HandSaleApi pdaServer;
    private LinearLayoutManager mLinearLayoutManager;
    // set when the target item was off screen; the scroll listener then aligns it to the top
    private boolean move = false;
    /**
     * Adapter position in rv_station of the group to bring to the top; the scroll listener reads
     * it when the scroll has to finish after a layout pass.
     */
    private int mIndex = 0;
    // text of the query whose results the screen should currently show; empty means the full lists
    private String currentSearchText = "";

    @TAInject
    private TextView tv_history;
    /**
     * Stations saved by earlier picks; when non-empty they form an extra group at index 0 of
     * stationList, ahead of the server groups.
     */
    private List<PlaceBean.Citylist.Stationlist> historyList;

    /**
     * Shows the full city and station panel for empty text and the search list for any other text;
     * the empty view is hidden in both cases.
     */
    private void showSearchResults(String text) {
        v_empty.setVisibility(View.GONE);
        if (StringUtils.isNullOrEmpty(text)) {
            ll_all.setVisibility(View.VISIBLE);
            rv_search.setVisibility(View.GONE);
        } else {
            ll_all.setVisibility(View.GONE);
            rv_search.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides both panels and shows the empty view; the tip is the no-station one for empty text and
     * the no-match one for a search.
     */
    private void showEmptyTip(String text) {
        v_empty.setVisibility(View.VISIBLE);
        ll_all.setVisibility(View.GONE);
        rv_search.setVisibility(View.GONE);
        if (StringUtils.isNullOrEmpty(text)) {
            tv_empty_tip.setText(getString(R.string.station_tip));
        } else {
            tv_empty_tip.setText(getString(R.string.search_tip));
        }
    }

    /**
     * Wires adapters and listeners to the screen's views, then starts the first full load with
     * empty text.
     */
    private void initView() {
        historyList = HistoryRepository.getHistory();
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        // History is read only here, so the history link keeps this visibility for the life of the
        // screen; a pick saves history but then finishes the screen.
        if (historyList == null || historyList.size() == 0) {
            tv_history.setVisibility(View.GONE);
        }else {
            tv_history.setVisibility(View.VISIBLE);
        }
        if (pdaServer == null){
            pdaServer = new HandSaleApi();
        }
        if (cityLists == null) {
            cityLists = new ArrayList<>();
        }
        if (stationList == null) {
            stationList = new ArrayList<>();
        }
        if (searchLists == null) {
            searchLists = new ArrayList<>();
        }
        // Each adapter is bound to its list object, so the lists are only cleared and refilled in
        // place, never reassigned, or the adapters would keep showing old data.
        if (cityAdapter == null) {
            cityAdapter = new PlaceCityAdapter(R.layout.item_rv_place_city, cityLists);
        }
        if (stationAdapter == null) {
            stationAdapter = new PlaceStationAdapter(R.layout.item_rv_place_station, stationList);
        }
        if (searchStationAdapter == null){
            searchStationAdapter = new SearchPlaceStationAdapter(R.layout.item_rv_place_station_search,searchLists);
        }
        rv_city.setAdapter(cityAdapter);
        // Kept in a field because scrollToStation and the scroll listener both read visible
        // positions from this manager.
        mLinearLayoutManager = new LinearLayoutManager(this);
        rv_station.setLayoutManager(mLinearLayoutManager);
        rv_station.setAdapter(stationAdapter);
        rv_search.setAdapter(searchStationAdapter);
        // Both station adapters end the same way: save the pick to history, set RESULT_OK with the
        // station in the startplace extra, and close.
        stationAdapter.setClick(new PlaceStationAdapter.StationClick() {
            @Override
            public void onItemClick(PlaceBean.Citylist.Stationlist stationlist) {
                HistoryRepository.saveHistory(stationlist);
                Intent intent = new Intent();
                intent.putExtra("startplace", stationlist);
                StartPlaceActivity.this.setResult(RESULT_OK, intent);
                StartPlaceActivity.this.finish();
            }
        });
        searchStationAdapter.setClick(new SearchPlaceStationAdapter.StationClick() {
            @Override
            public void onItemClick(PlaceBean.Citylist.Stationlist stationlist) {
                HistoryRepository.saveHistory(stationlist);
                Intent intent = new Intent();
                intent.putExtra("startplace", stationlist);
                StartPlaceActivity.this.setResult(RESULT_OK, intent);
                StartPlaceActivity.this.finish();
            }
        });
        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // the history section occupies the first station entry when present
                if (historyList != null && historyList.size() != 0) {
                    // With history present, tapping city 0 scrolls to station entry 1, the first
                    // server group.
                    scrollToStation(position + 1);
                } else {
                    scrollToStation(position);
                }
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
                // Second stage of scrollToStation for a target that was below the screen:
                // scrollToPosition has just brought it in at the bottom, so its offset from the
                // first visible item finds its view and scrollBy lifts it to the top.
                if (move) {
                    move = false;
                    int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < rv_station.getChildCount()) {//获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                        int top = rv_station.getChildAt(n).getTop();//最后的移动
                        rv_station.scrollBy(0, top);
                    }
                }
            }
        });
        setupSearchInput();
        loadPlaces("");
    }

    private void setupSearchInput() {
        et_search.setTextChangeCallBack(new LazySearchEditText.TextChangeCallBack() {
            @Override
            public void changeEmpty() {
                // Clearing the box only switches back to the full lists already loaded; no request
                // is made, and late search replies are dropped because they no longer match.
                currentSearchText = "";
                showSearchResults("");
            }

            @Override
            public void changeTo(String text) {
                // Removes all whitespace, so " a b " is searched as "ab"; if the stripped text
                // fails isValid, nothing changes and the previous query stays current.
                text = text.replaceAll("\\s*", "");
                if (StringUtils.isValid(text)) {
                    currentSearchText = text;
                    loadPlaces(text);
                }
            }
        });
    }

    /**
     * Brings station entry index to the top of rv_station. With entries 3 to 8 on screen, index 2
     * is above, so scrollToPosition alone puts it at the top; index 5 is visible, so child 5 - 3 =
     * 2 is scrolled by its top offset; index 12 is below, so scrollToPosition brings it to the
     * bottom and move leaves the final alignment to onScrolled.
     */
    private void scrollToStation(int index) {
        mIndex = index;
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (index <= firstItem) {
            rv_station.scrollToPosition(index);
        } else if (index <= lastItem) {
            int top = rv_station.getChildAt(index - firstItem).getTop();
            rv_station.scrollBy(0, top);
        } else {
            rv_station.scrollToPosition(index);
            move = true;
        }
    }

    /**
     * The same query serves both modes: empty text refills the city and station lists, and any
     * other text refills the search list.
     */
    private void loadPlaces(String text) {
        pdaServer.queryPlaces(tenantCode, "1","",text, new ResultHandler<PlaceBean>() {
            @Override
            protected void handleSuccessMessage(PlaceBean place) {
                // A reply for search text that is no longer current is dropped. A reply for empty
                // text still refreshes the full lists while the user is typing, but it changes
                // which panel is visible only when empty text is current.
                boolean current = text.equals(currentSearchText);
                if (!current && StringUtils.isValid(text)) {
                    return;
                }
                // A null or empty result for the current text shows the empty tip and leaves the
                // lists untouched underneath.
                if (place != null && place.citylist != null && place.citylist.size() != 0) {
                    if (current) {
                        showSearchResults(text);
                    }
                    if (StringUtils.isValid(text)) {
                        searchLists.clear();
                        searchLists.addAll(place.citylist);
                        searchStationAdapter.notifyDataSetChanged();
                    } else {
                        cityLists.clear();
                        stationList.clear();
                        // The history group is rebuilt on every full load so it stays at index 0,
                        // matching the +1 offset used for city clicks.
                        if (historyList != null && historyList.size() != 0) {
                            PlaceBean.Citylist historyEntity = new PlaceBean.Citylist();
                            historyEntity.cityname = "历史搜索";
                            historyEntity.stationlist = historyList;
                            stationList.add(historyEntity);
                        }
                        cityLists.addAll(place.citylist);
                        stationList.addAll(place.citylist);
                        cityAdapter.notifyDataSetChanged();
                        stationAdapter.notifyDataSetChanged();
                    }
                } else if (current) {
                    showEmptyTip(text);
                }
            }
            @Override
            protected void handleFailMessage(String message) {
                // Failures change the screen only for the current text; for empty text, the tip
                // shown is the no-station one.
                if (text.equals(currentSearchText)) {
                    showEmptyTip(text);
                }
            }
        });
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_stationsearch);
        setTitleWithButtons("出发地", R.mipmap.back, 0);
        initView();
    }

    @Override
    public void setListenerAction(View v) {
        switch (v.getId()) {
            case R.id.tv_history: {
                // Entry 0 is the history group only when history is non-empty, so the scroll is
                // skipped otherwise.
                if (historyList != null && historyList.size() != 0) {
                    scrollToStation(0);
                }
                break;
            }
        }
    }
}
