/*
 * A station list for choosing where a passenger boards and where they get off along a route. Until
 * the first qualifying tap, convert draws the server's default start and end stops, and binding
 * the default start row records departPosition. After that, rows are drawn from the user's own
 * picks. Clicks work as a small state machine. With a boarding stop set, tapping that stop resets
 * both picks. Tapping the current alighting stop clears it. Tapping any other stop checks it
 * against the boarding stop's endstations before storing segmentId. Picking or clearing an
 * alighting stop notifies the CallBack so the caller can reprice. Flags arrive as the strings "1"
 * and "0".
 */
package com.alrolix.ytdriver.handsale.adapter;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.handsale.bean.ChoosePointBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Optional;

/**
 * 选择上下车站点list  adapter
 *
 */

public class ChoosePointAdapter extends BaseQuickAdapter<ChoosePointBean.Routevias, BaseViewHolder> {
    /**
     * Starts true, so the first tap is treated as choosing an alighting stop relative to the
     * default boarding stop.
     */
    private boolean isSelectDeaprt = true;
    private boolean isSelectArrive = true;
    private ChoosePointBean.Routevias departBean;
    private ChoosePointBean.Routevias arriveBean;
    /**
     * -1 means no stop is chosen. Both indexes point into list and are compared with the row's
     * layout position in convert.
     */
    private int departPosition = -1;
    private int arrivePosition = -1;
    /**
     * While false, convert draws the server defaults. Once true, it draws departPosition and
     * arrivePosition through selectStation.
     */
    private boolean isReset = false;
    /**
     * Holds the segmentid of the chosen end station, or empty when no alighting stop is chosen.
     */
    private String segmentId="";
    private CallBack callBack;

    /**
     * Same list object as the adapter data passed in, so click positions index into it directly.
     */
    private List<ChoosePointBean.Routevias> list;
    private static final String TRUE = "1";
    private static final String FALSE = "0";


    public String getSegmentId() {
        return segmentId;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        /**
         * Called with true and null when the alighting stop is cleared, and with false and the
         * matched end station when one is picked.
         */
        void monitorPriceEvent(boolean isResetPrice, ChoosePointBean.Routevias.Endstations bean);
    }

    public ChoosePointAdapter(int layoutResId, @Nullable List<ChoosePointBean.Routevias> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
        ChoosePointBean.Routevias bean = list.get(position);
        // Rows whose isselect is not "1" ignore taps completely: no toast and no redraw.
        if (!TRUE.equals(bean.isselect)) {//不可选
            return;
        }
        if (isSelectDeaprt) {//已选择上车
            if (departPosition == position) {//点中上车，重置
                // setReset redraws on its own, so this returns without reaching the shared notify
                // below.
                setReset(true);//重置
                return;
            }
            // This switches drawing to user picks before the tap is validated, so even a rejected
            // tap leaves the defaults behind.
            isReset=true;
            //已选下车，取消下车
            if (arrivePosition == position) {
                // Tapping the current alighting stop clears that pick and segmentId and tells the
                // callback to reset the price.
                arrivePosition = -1;
                isSelectArrive = false;
                segmentId="";
                //通知计算价格
                if (null != callBack) {
                    callBack.monitorPriceEvent(true, null);
                }
                notifyDataSetChanged();
                return;
            }

            int pIndex = departPosition;
            // If no boarding index is known, the tap does nothing and nothing is redrawn.
            if (pIndex == -1) return;
            ChoosePointBean.Routevias routevias = list.get(pIndex);
            List<ChoosePointBean.Routevias.Endstations> endstations = routevias.endstations;
            // A boarding stop without end stations cannot be paired, so the tap is ignored.
            if (endstations == null || endstations.size() == 0) return;
            boolean isCanArrive = false;
            // Both branches accept the tapped stop only if the boarding stop's endstations contain
            // its name, that entry's isselect is "1", and its ticketcount is non-empty and not
            // "0". On API 24 and up, streams check existence first; older versions find the index
            // with a loop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //使用Java8中的apis
                Optional<ChoosePointBean.Routevias.Endstations> anyEndStation = endstations.stream().
                        filter(endStation -> endStation.stationname.equals(bean.stationname)).findAny();
                isCanArrive = anyEndStation.isPresent();
                if (!isCanArrive) {
                    MyApplication.showToastOnMainThread(bean.stationname + "不允许下车");
                    return;
                }
                // The first end station with a matching name decides the result. Rejections break
                // out instead of returning, so the list is still redrawn.
                for (ChoosePointBean.Routevias.Endstations endstation : endstations) {
                    if (StringUtils.nullToEmpty(bean.stationname).equals(endstation.stationname)) {
                        if (!TRUE.equals(endstation.isselect)) {//不可选
                            MyApplication.showToastOnMainThread(bean.stationname + "不允许下车");
                            break;
                        }
                        if (StringUtils.isNullOrEmpty(endstation.ticketcount) || "0".equals(endstation.ticketcount)) {
                            MyApplication.showToastOnMainThread("此站无余票，无法选择" + bean.stationname);
                            break;
                        }
                        this.arrivePosition = position;
                        isSelectArrive = true;
                        // The segment id is stored before the callback runs, so the callback can
                        // read it through getSegmentId.
                        segmentId = endstation.segmentid;
                        //通知计算价格
                        if (null != callBack) {
                            callBack.monitorPriceEvent(false, endstation);
                        }
                        break;
                    }
                }
            } else {
                int arriveIndex = 0;
                for (int i = 0; i < endstations.size(); i++) {
                    ChoosePointBean.Routevias.Endstations endstation = endstations.get(i);
                    if (StringUtils.nullToEmpty(bean.stationname).equals(endstation.stationname)) {
                        isCanArrive = true;
                        arriveIndex = i;
                        break;
                    }
                }
                if (!isCanArrive) {
                    MyApplication.showToastOnMainThread(bean.stationname + "不允许下车");
                    return;
                }
                ChoosePointBean.Routevias.Endstations endstation = endstations.get(arriveIndex);
                if (StringUtils.nullToEmpty(bean.stationname).equals(endstation.stationname)) {
                    if (!TRUE.equals(endstation.isselect)) {//不可选
                        MyApplication.showToastOnMainThread(bean.stationname + "不允许下车");
                        return;
                    }
                    if (StringUtils.isNullOrEmpty(endstation.ticketcount) || "0".equals(endstation.ticketcount)) {
                        MyApplication.showToastOnMainThread("此站无余票，无法选择" + bean.stationname);
                        return;
                    }
                    this.arrivePosition = position;
                    isSelectArrive = true;
                    segmentId = endstation.segmentid;
                    //通知计算价格
                    if (null != callBack) {
                        callBack.monitorPriceEvent(false, endstation);
                    }
                }
            }
        } else {//未选择上车
            // This path is reached only after setReset, when there is no boarding stop; a tap then
            // chooses one if isdepart is "1".
            if (!TRUE.equals(bean.isdepart)) {//不允许上车
                MyApplication.showToastOnMainThread(bean.stationname + "不允许上车");
            } else {
                // Choosing a boarding stop does not call the callback; price events fire only for
                // alighting changes.
                this.departPosition = position;
                isSelectDeaprt = true;
            }

        }
        // Every path that did not return ends here, including rejected alighting taps, so all rows
        // rebind.
        notifyDataSetChanged();
    }

    /**
     * Clears both picks and segmentId and sends a price reset. Passing false returns convert to
     * drawing defaults, and binding the default start row then sets departPosition again.
     */
    public void setReset(boolean isReset) {
        this.isReset = isReset;
        segmentId="";
        isSelectDeaprt = false;
        isSelectArrive = false;
        departPosition=-1;
        arrivePosition=-1;
        //通知计算价格
        if (null != callBack) {
            callBack.monitorPriceEvent(true, null);
        }
        notifyDataSetChanged();
    }

    /**
     * Only replaces the stored id; the positions and the callback are left as they are.
     */
    public void setSegmentId(String segmentId) {
        this.segmentId = segmentId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChoosePointBean.Routevias item) {
        // The layout position is used both to match the stored pick indexes and to find the first
        // and last rows.
        int pos = helper.getLayoutPosition();
        helper.setText(R.id.tv_title, item.stationname);
        if (TRUE.equals(item.isselect)) {
            helper.setBackgroundResource(R.id.iv_index, R.mipmap.new_sale_select_model);
            helper.setBackgroundColor(R.id.tv_line, ColorUtils.getColorRes(getContext(), R.color.theme_color_186AFF));
        } else {
            helper.setBackgroundResource(R.id.iv_index, R.mipmap.new_sale_no_select_model);
            helper.setBackgroundColor(R.id.tv_line, ColorUtils.getColorRes(getContext(), R.color.grayBackground));
        }
        // In default mode, binding a row changes click state. The default start row sets
        // isSelectDeaprt and departPosition, so that state exists only after the row has been
        // bound.
        if (!isReset) {
            if (TRUE.equals(item.isdefaultstart)) {//默认起点
                isSelectDeaprt=true;
                departBean = item;
                int size=list.size();
                // The row is found by identity, not equality. For example, a default start at
                // index 2 of 5 sets departPosition to 2.
                for(int i=0;i<size;i++){
                    if(list.get(i)==item){
                        departPosition=i;
                    }
                }
                helper.setBackgroundResource(R.id.iv_index, R.mipmap.default_up_point);
                helper.setTextColor(R.id.tv_title, ColorUtils.getColorRes(getContext(), R.color.theme_color_186AFF));
            } else if (TRUE.equals(item.isdefauleend)) {//默认终点
                isSelectArrive=true;
                arriveBean = item;
                helper.setBackgroundResource(R.id.iv_index, R.mipmap.default_down_point);
                helper.setTextColor(R.id.tv_title, Color.parseColor("#ff9600"));
            } else {
                helper.setTextColor(R.id.tv_title, ColorUtils.getColorRes(getContext(), R.color.theme_color_333333));
            }
        }else{
            selectStation(helper,pos,item);
        }
        // This runs after selectStation, so the view_line image chosen here is the one shown. The
        // first row uses a stair icon based on isselect, the last row a fixed end icon, and middle
        // rows a current or normal icon.
        if (pos == 0) {
            helper.setBackgroundResource(R.id.view_line, TRUE.equals(item.isselect) ?
                    R.mipmap.choose_stair_ic : R.mipmap.no_choose_stair_ic);
        } else if (pos == this.list.size() - 1) {
            helper.setBackgroundResource(R.id.view_line, R.mipmap.last_stair_icon);
        } else {
            helper.setBackgroundResource(R.id.view_line,
                    TRUE.equals(item.isselect) ? R.mipmap.order_page_cur_station_ic : R.mipmap.order_page_nor_station_ic);
        }

        // Only the last row hides its connector line.
        if (pos == this.list.size() - 1)
            helper.setVisible(R.id.tv_line, false);
        else
            helper.setVisible(R.id.tv_line, true);

    }


    /**
     * The boarding row is blue, the alighting row orange, and all other rows take their marker
     * from isselect. departPosition is checked first.
     */
    private void selectStation(BaseViewHolder helper, int pos, ChoosePointBean.Routevias item){
        if (departPosition == pos) {//选择上车
            helper.setTextColor(R.id.tv_title, ColorUtils.getColorRes(getContext(), R.color.theme_color_186AFF));
            helper.setBackgroundResource(R.id.iv_index, R.mipmap.default_up_point);
            helper.setBackgroundResource(R.id.view_line, R.drawable.bg_choose_point_line);
        }else if(arrivePosition == pos){//下车
            helper.setTextColor(R.id.tv_title, Color.parseColor("#ff9600"));
            helper.setBackgroundResource( R.id.iv_index, R.mipmap.default_down_point);
            helper.setBackgroundResource(R.id.view_line, R.drawable.bg_choose_point_line);
        }else{
            helper.setTextColor(R.id.tv_title, ColorUtils.getColorRes(getContext(), R.color.theme_color_333333));
            helper.setBackgroundResource(R.id.iv_index, TRUE.equals(item.isselect) ?
                    R.mipmap.new_sale_select_model : R.mipmap.new_sale_no_select_model);
        }

    }
}
