/*
 * Binds a list of stop records into station cards showing name, sold and checked counts, and, when
 * the scan mode is "3", colours each card by whether a ticket can be sold from the current station
 * to it. The host feeds shared state through setters: the current station code, the chosen
 * destination position, the scan mode and a map of segment fares keyed from-code_to-code.
 * setLastStationCode and setLastPosition redraw every row, while setScanCodeMode and
 * setSegmentPrice do not. Taps on a sellable card and on the per-station action button are
 * reported through StationCallBack.
 */
package com.alrolix.ytdriver.equipment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.equipment.bean.OrderPreBean;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 停靠站
 */
public class StationListAdapter extends RecyclerView.Adapter<StationListAdapter.StationViewHolder> {

    private Context mContext;
    private List<OrderPreBean.ViadataBean> mList;
    /**
     * Code of the station the vehicle is at; it is the left half of every segment key and marks
     * its row as arrived. Empty until the host sets it.
     */
    private String lastStationCode = "";
    /**
     * Position of the chosen destination row, -1 for none; a card tap updates it without a redraw.
     */
    private int lastPosition = -1;
    /**
     * Only the value "3" enables the coloured, selectable cards in onBindViewHolder.
     */
    private String scanCodeMode = "";
    private StationCallBack stationCallBack;

    public StationListAdapter(Context context, List<OrderPreBean.ViadataBean> mLis) {
        mContext = context;
        mList = mLis;
    }

    /**
     * Fares per segment, keyed by from-code, underscore, to-code; while it is null or empty no
     * station counts as sellable.
     */
    private Map<String, OrderPreBean.SegmentpriceBean> segmentPrice;

    //判断从上一站到该站的区间是否有座位类型为1的票价
    private boolean queryIsSaleTickets(String stationcode) {
        boolean isCanSell = false;
        if (segmentPrice != null && segmentPrice.size() != 0) {
            Set<String> keys = segmentPrice.keySet();
            // Example: current station "S1" and stationcode "S4" give key "S1_S4"; the method
            // returns true as soon as that segment's list has an entry with seattype "1". If
            // lastStationCode were null the key would start with "null_".
            String key = lastStationCode + "_" + stationcode;
            if (keys.contains(key)) {
                OrderPreBean.SegmentpriceBean segmentpriceBean = segmentPrice.get(key);
                if (segmentpriceBean != null) {
                    List<OrderPreBean.PriceseattypelistBean> ticketlist = segmentpriceBean.priceseattypelist;
                    if (ticketlist != null && ticketlist.size() > 0) {
                        for (OrderPreBean.PriceseattypelistBean priceseattypelistBean : segmentpriceBean.priceseattypelist) {
                            if ("1".equals(priceseattypelistBean.seattype)) {
                                return true;
                            }
                        }
                    }


                }
            }
        }
        // Reached when the key is absent, its list is empty, or no entry has seat type "1";
        // isCanSell is never set, so this is false.
        return isCanSell;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Redraws every row so both the old and the new destination repaint.
     */
    public void setLastPosition(int position) {
        this.lastPosition = position;
        this.notifyDataSetChanged();
    }

    /**
     * A new current station changes every segment key, so each row's sellable state is recomputed.
     */
    public void setLastStationCode(String stationCode) {
        lastStationCode = stationCode;
        this.notifyDataSetChanged();
    }

    public void setScanCodeMode(String scanCodeMode) {
        this.scanCodeMode = scanCodeMode;
    }

    /**
     * No redraw here; the map takes effect on the next bind, so set it before setLastStationCode
     * or setLastPosition.
     */
    public void setSegmentPrice(Map<String, OrderPreBean.SegmentpriceBean> segmentPrice) {
        this.segmentPrice = segmentPrice;
    }

    public void setStationCallBack(StationCallBack stationCallBack) {
        this.stationCallBack = stationCallBack;
    }

    @Override
    public void onBindViewHolder(@NonNull final StationViewHolder holder, final int position) {

        final OrderPreBean.ViadataBean viadataBean = mList.get(position);
        holder.tv_station.setText(viadataBean.stationname);
        // Sold text ends in "/" to run into the checked count: sellnum "5" and checknum "3" show
        // 已售5/ and 已检3; a null or empty count shows 0.
        if (StringUtils.isNullOrEmpty(viadataBean.sellnum)) {
            holder.tv_sellnum.setText("已售0/");
        } else {
            holder.tv_sellnum.setText("已售" + viadataBean.sellnum + "/");
        }
        if (StringUtils.isNullOrEmpty(viadataBean.checknum)) {
            holder.tv_checknum.setText("已检0");
        } else {
            holder.tv_checknum.setText("已检" + viadataBean.checknum);
        }
        if ("3".equals(scanCodeMode)) {
            // Arrived stations (arrivalstatus "1") are greyed whatever their fares; other stations
            // turn blue when the segment from the current station is sellable and grey otherwise.
            if ("1".equals(viadataBean.arrivalstatus)) {
                holder.rl_station.setBackground(mContext.getDrawable(R.drawable.shape_corners_solid_ff_gray_border));
                holder.tv_station.setTextColor(ColorUtils.getColorRes(mContext, R.color.font_graya));
                holder.tv_arrive_station.setVisibility(View.INVISIBLE);
            } else {
                if (queryIsSaleTickets(viadataBean.stationcode)) {
                    holder.rl_station.setBackground(mContext.getDrawable(R.drawable.shape_corners_solid_ff_blue_border));
                    holder.tv_station.setTextColor(ColorUtils.getColorRes(mContext, R.color.blue_0385c2));
                    holder.tv_arrive_station.setVisibility(View.VISIBLE);
                } else {
                    holder.rl_station.setBackground(mContext.getDrawable(R.drawable.shape_corners_solid_ff_gray_border));
                    holder.tv_station.setTextColor(ColorUtils.getColorRes(mContext, R.color.font_graya));
                    holder.tv_arrive_station.setVisibility(View.VISIBLE);
                }
            }
            // Checked before lastPosition, so the current station keeps its arrived look (white on
            // orange, titled 已到站) even when it is also the chosen row.
            if (StringUtils.nullToEmpty(lastStationCode).equals(viadataBean.stationcode)) {
                holder.tv_station.setTextColor(ColorUtils.getColorRes(mContext, R.color.white));
                holder.rl_station.setBackground(mContext.getDrawable(R.drawable.shape_corners_solid_fe_orange_border));
                holder.tv_arrive_station.setVisibility(View.INVISIBLE);
                holder.tv_title.setVisibility(View.VISIBLE);
                holder.tv_title.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_corners_station_current));
                holder.tv_title.setText("已到站");
            } else if (lastPosition == position) {
                // The chosen row gets the orange card and the 到达 title only while its segment is
                // still sellable; otherwise the title is hidden.
                if (queryIsSaleTickets(viadataBean.stationcode)) {
                    holder.rl_station.setBackground(mContext.getDrawable(R.drawable.shape_corners_solid_ff_orange_border));
                    holder.tv_station.setTextColor(Color.parseColor("#fe9100"));
                    holder.tv_title.setText("到达");
                    holder.tv_title.setVisibility(View.VISIBLE);
                    holder.tv_title.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_corners_station_arrive));
                } else {
                    holder.tv_title.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.tv_title.setVisibility(View.INVISIBLE);
            }

            // A new listener per bind captures this row's bean and position. Taps on arrived or
            // unsellable stations are dropped; otherwise lastPosition is recorded and the callback
            // receives the current station code as the start, with any redraw left to the host.
            holder.rl_station.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(viadataBean.arrivalstatus)) {
                        return;
                    }
                    if (!queryIsSaleTickets(viadataBean.stationcode)) {
                        return;
                    }
                    lastPosition = position;
                    stationCallBack.onItemClick(lastStationCode, viadataBean.stationcode, viadataBean.stationname, position);
                }
            });
        } else {
            // In other scan modes the card is grey, with no destination highlighting or title
            // handling.
            holder.rl_station.setBackground(mContext.getDrawable(R.drawable.shape_corners_solid_ff_gray_border));
            holder.tv_station.setTextColor(ColorUtils.getColorRes(mContext, R.color.font_graya));
        }

        // Runs after the mode block and sets tv_arrive_station visibility from buttonlist alone,
        // replacing what the mode block chose.
        final List<OrderPreBean.ButtonBean> buttonBeanList = viadataBean.buttonlist;
        if (buttonBeanList == null || buttonBeanList.size() == 0) {
            holder.tv_arrive_station.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_arrive_station.setVisibility(View.VISIBLE);
            // Only the first button is used: code "dz" goes to arriveStationClick, "fc" to
            // departClick, and any other code does nothing; a null code would throw in the String
            // switch.
            final OrderPreBean.ButtonBean buttonBean = buttonBeanList.get(0);
            holder.tv_arrive_station.setText(buttonBean.name);
            holder.tv_arrive_station.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.tv_arrive_station.getVisibility() == View.INVISIBLE) {
                        return;
                    }
                    switch (buttonBean.code) {
                        case "dz":
                            stationCallBack.arriveStationClick(viadataBean);
                            break;
                        case "fc":
                            stationCallBack.departClick(viadataBean);
                            break;
                    }
                }
            });
        }


    }

    @NonNull
    @Override
    public StationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView adds
        // the item view itself.
        return new StationViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_station, parent, false));
    }

    /**
     * Looks up the item_station views once per holder so rebinding avoids repeated findViewById
     * calls.
     */
    public class StationViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_station;
        TextView tv_arrive_station;
        RelativeLayout rl_station;
        TextView tv_sellnum;
        TextView tv_checknum;

        public StationViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_station = itemView.findViewById(R.id.tv_station);
            tv_arrive_station = itemView.findViewById(R.id.tv_arrive_station);
            rl_station = itemView.findViewById(R.id.rl_station);
            tv_sellnum = itemView.findViewById(R.id.tv_sellnum);
            tv_checknum = itemView.findViewById(R.id.tv_checknum);
        }
    }

    /**
     * Implemented by the host; the adapter calls it without a null check, so it must be set before
     * the first tap on a card or button.
     */
    public interface StationCallBack {
        void departClick(OrderPreBean.ViadataBean viadata);

        void arriveStationClick(OrderPreBean.ViadataBean viadata);

        void onItemClick(String startStation, String stationcode, String stationname, int position);
    }
}
