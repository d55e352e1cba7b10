/*
 * A compound LinearLayout that inflates view_choose_point and shows route stations in a
 * RecyclerView backed by ChoosePointAdapter. setData refills the list that the adapter was built
 * with, refreshes it, then getDefaultPrice looks for the routes flagged as default start and
 * default end. It stores the segment id of the matching end station in the adapter and reports the
 * result through the callback. setCallBack passes one callback to both the adapter and this view,
 * so it has to be called before setData if the default price event is to reach it.
 */
package com.alrolix.ytdriver.handsale.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.handsale.adapter.ChoosePointAdapter;
import com.alrolix.ytdriver.handsale.bean.ChoosePointBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ChoosePointView extends LinearLayout {

    private ChoosePointAdapter adapter;
    private RecyclerView rv_station;
    /**
     * This list was given to the adapter at construction; setData clears and refills this same
     * object rather than assigning a new one.
     */
    private List<ChoosePointBean.Routevias> stationList;
    /**
     * A second reference to the callback passed to the adapter, read only by getDefaultPrice; it
     * stays null until setCallBack runs.
     */
    private ChoosePointAdapter.CallBack chooseCallBack;
    private ImageView iv_reelect;
    private LinearLayout ll_top;
    private TextView tv_price;
    private LinearLayout ll_price;

    public ChoosePointView(Context context) {
        this(context, null);
    }

    public ChoosePointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated children become children of this layout and the
        // findViewById calls below can resolve them.
        LayoutInflater.from(context).inflate(R.layout.view_choose_point, this, true);

        ll_top = findViewById(R.id.ll_top);
        tv_price = findViewById(R.id.tv_price);
        rv_station = findViewById(R.id.rv_station);
        iv_reelect = findViewById(R.id.iv_reelect);

        if (stationList == null) {
            stationList = new ArrayList<>();
        }

        if (adapter == null) {
            adapter = new ChoosePointAdapter(R.layout.item_choose_station, stationList);
        }

        rv_station.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

            }
        });

        // The reselect icon only sets the adapter's reset flag; nothing else in this view changes
        // on that tap.
        iv_reelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setReset(true);
            }
        });

    }

    /**
     * Called only from setData, which guarantees routevias is non-null and non-empty. Example:
     * with three routes, the start flag on index 0 and the end flag on index 2, the endstations of
     * route 0 are searched for the stationname of route 2.
     */
    private void getDefaultPrice(ChoosePointBean data) {
        List<ChoosePointBean.Routevias> routevias = data.routevias;
        int startDefaultIndex = -1;
        int endDefaultIndex = -1;
        // If several routes carry the same flag, the last one wins. If either a start or an end
        // is not flagged, no segment is set and no callback fires.
        for (int i = 0; i < routevias.size(); i++) {
            ChoosePointBean.Routevias rV = routevias.get(i);
            if ("1".equals(rV.isdefaultstart)) {
                startDefaultIndex = i;
            }
            if ("1".equals(rV.isdefauleend)) {
                endDefaultIndex = i;
            }

        }

        if (startDefaultIndex == -1 || endDefaultIndex == -1) {
            return;
        }
        ChoosePointBean.Routevias startDefault = routevias.get(startDefaultIndex);
        ChoosePointBean.Routevias endDefault = routevias.get(endDefaultIndex);
        List<ChoosePointBean.Routevias.Endstations> endStationsList = startDefault.endstations;
        // A default start with no end stations is reported as (true, null), and the adapter's
        // segment id is left unchanged.
        if (endStationsList == null || endStationsList.size() == 0) {
            if (chooseCallBack != null) {
                chooseCallBack.monitorPriceEvent(true, null);
            }
            return;
        }
        for (ChoosePointBean.Routevias.Endstations valueBean : endStationsList) {
            // Matching is by station name text; the first match wins and the loop stops there. If
            // no name matches, neither a segment id nor a callback is produced.
            if (endDefault.stationname.equals(valueBean.stationname)) {
                adapter.setSegmentId(valueBean.segmentid);
                if (chooseCallBack != null) {
                    chooseCallBack.monitorPriceEvent(false, valueBean);
                }
                break;
            }
        }
    }

    /**
     * Returns whatever the adapter holds, so before any default match or user choice it reflects
     * the adapter's own initial value.
     */
    public String getSegmentId() {
        return adapter.getSegmentId();
    }

    public void setCallBack(ChoosePointAdapter.CallBack callBack) {
        adapter.setCallBack(callBack);
        chooseCallBack = callBack;
    }

    /**
     * Null or empty data returns early and keeps the previous stations and segment id. The order
     * matters: the list is refilled and the adapter is notified before the defaults are resolved.
     */
    public void setData(ChoosePointBean data) {
        if (data == null || data.routevias == null || data.routevias.size() == 0) {
            return;
        }
        stationList.clear();
        stationList.addAll(data.routevias);
        adapter.notifyDataSetChanged();
        getDefaultPrice(data);
    }
}
