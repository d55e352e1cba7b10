/*
 * Renders schedule records into item_plan_list rows through BaseQuickAdapter, choosing which time
 * fields appear from typeCode and building each row's action buttons at bind time from the
 * record's button list. Sale state, web status, scheduleproperty value, driver, vehicle and seat
 * counts are each shown or hidden per record. Actions leave through ItemClickListener: row taps,
 * wired only by the typeCode constructor, go to itemClick, ticket-info taps to soldAlready and
 * action buttons to btnClick with their code. A seat-info tap opens a page in WebShowActivity
 * whose URL carries the record's identifiers.
 */
package com.alrolix.ytdriver.ralvator.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.ui.WebShowActivity;
import com.alrolix.ytdriver.ralvator.bean.PlanListResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;

import java.util.ArrayList;
import java.util.List;

import app.config.ApiUrls;

public class PlanListAdapter extends BaseQuickAdapter<PlanListResult.SchedulelistBean, BaseViewHolder> {
    /**
     * Only the value "0" selects the two-time layout; null or any other value gives the
     * single-time layout.
     */
    private String typeCode = null;
    private static final int FIXATION_TEXT_NUM = 12;
    private ItemClickListener clickListener;
    private int position = -1;

    public interface ItemClickListener {
        void btnClick(PlanListResult.SchedulelistBean mBean, String tag, int position);

        void itemClick(PlanListResult.SchedulelistBean mBean);

        void soldAlready(PlanListResult.SchedulelistBean mBean);
    }


    /**
     * Starts with an empty list and a null typeCode, and registers no row tap handler.
     */
    public PlanListAdapter() {
        this(new ArrayList<>());
    }

    /**
     * Only this constructor installs the row tap listener; the size check drops taps whose
     * position lies outside the current data.
     */
    public PlanListAdapter(String typeCode, List<PlanListResult.SchedulelistBean> data) {
        this(data);
        this.typeCode = typeCode;
        setOnItemClickListener((adapter, view, position) -> {
            if (clickListener != null && getData() != null && getData().size() > position) {
                clickListener.itemClick(getData().get(position));
            }
        });
    }

    /**
     * Leaves typeCode null, so convert uses the single-time layout for every row.
     */
    public PlanListAdapter(List<PlanListResult.SchedulelistBean> data) {
        super(R.layout.item_plan_list, data);
    }


    public void setItemClick(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, PlanListResult.SchedulelistBean md) {
        // With typeCode "0" the row shows floworiginheaddeparttime and origindeparttime in two
        // views; otherwise a single view shows origindeparttime.
        if ("0".equals(typeCode)) {
            holder.setGone(R.id.tv_time, true);
            holder.setGone(R.id.tv_earliest, false);
            holder.setGone(R.id.tv_start, false);
            holder.setText(R.id.tv_earliest, md.floworiginheaddeparttime);
            holder.setText(R.id.tv_start, md.origindeparttime);
            // Driver, web status and vehicle views are first made visible in both branches; checks
            // further down hide them again when their data is empty.
            holder.setGone(R.id.tv_driver, false);
            holder.setGone(R.id.tv_has_upload, false);
            holder.setGone(R.id.tv_vehicle_number, false);
            holder.setGone(R.id.tv_ticket_info, true);
            holder.setGone(R.id.tv_ticket_title, true);
        } else {
            holder.setGone(R.id.tv_time, false);
            holder.setGone(R.id.tv_earliest, true);
            holder.setGone(R.id.tv_start, true);
            holder.setText(R.id.tv_time, md.origindeparttime);
            holder.setGone(R.id.tv_driver, false);
            holder.setGone(R.id.tv_has_upload, false);
            holder.setGone(R.id.tv_vehicle_number, false);
        }
        holder.setText(R.id.tv_title, md.routetypeval);

        if (StringUtils.isValid(md.schedulepropertyval)) {
            holder.setText(R.id.tv_is_baoche, md.schedulepropertyval);
            holder.setGone(R.id.tv_is_baoche, false);
        } else {
            holder.setGone(R.id.tv_is_baoche, true);
        }

        holder.setText(R.id.tv_is_sale, md.issellableval);


        // issellable "0" shows the issellableval text and hides tv_btn_sole_alerady; any other
        // value, null included, does the reverse.
        if ("0".equals(md.issellable)) {
            holder.setGone(R.id.tv_is_sale, false);
            holder.setGone(R.id.tv_btn_sole_alerady, true);
        } else {
            holder.setGone(R.id.tv_is_sale, true);
            holder.setGone(R.id.tv_btn_sole_alerady, false);
        }
        if (StringUtils.isValid(md.webstatus) && StringUtils.isValid(md.webstatusval)) {
            holder.setGone(R.id.tv_has_upload, false);
            String color;
            // Codes "0", "1" and "2" each get their own colour and any other code grey; the
            // background is rebuilt on each bind with two corners rounded by 13dp.
            switch (md.webstatus) {
                case "0":
                    color = "#fead00";
                    break;
                case "1":
                    color = "#86c553";
                    break;
                case "2":
                    color = "#13b1eb";
                    break;
                default:
                    color = "#bfbebe";
                    break;
            }
            Drawable drawable = new DrawableCreator.Builder()
                    .setSolidColor(Color.parseColor(color))
                    .setCornersRadius(CommonUtils.dipToPx(getContext(),13), 0, CommonUtils.dipToPx(getContext(), 13), 0)
                    .build();
            holder.findView(R.id.tv_has_upload).setBackground(drawable);
            holder.setText(R.id.tv_has_upload, md.webstatusval);
        } else {
            holder.setGone(R.id.tv_has_upload, true);
        }


        holder.setText(R.id.tv_start_area, md.startstationname);
        holder.setText(R.id.tv_end_area, md.endstationname);

        // Only the hiding branch is needed here because the view was already made visible earlier
        // in this bind.
        if (StringUtils.isValid(md.plandrivername)) {
            holder.setText(R.id.tv_driver, md.plandrivername);
        } else {
            holder.setGone(R.id.tv_driver, true);
        }
        // realvehicleno takes precedence over planvehicleno; if the real one is empty and the plan
        // one is "X1", X1 is shown, and if both are empty the empty view is hidden.
        String vechileNumber = StringUtils.isNullOrEmpty(md.realvehicleno) ?
                (StringUtils.isNullOrEmpty(md.planvehicleno) ? "" : md.planvehicleno)
                : md.realvehicleno;
        holder.setText(R.id.tv_vehicle_number, vechileNumber);
        holder.setGone(R.id.tv_vehicle_number, StringUtils.isNullOrEmpty(md.realvehicleno)
                && StringUtils.isNullOrEmpty(md.planvehicleno));

        if (StringUtils.isValid(md.sellandcheckticketnuminfo)) {
            // Html.fromHtml renders markup in the text; with typeCode "0" the view stays hidden
            // even when text is present.
            holder.setText(R.id.tv_ticket_info, Html.fromHtml(md.sellandcheckticketnuminfo));
            holder.setGone(R.id.tv_ticket_info, "0".equals(typeCode));
        } else {
            holder.setGone(R.id.tv_ticket_info, true);
            // The divider hidden here is shown again below whenever the record has buttons.
            holder.setGone(R.id.view_line, true);
        }


        // remainseatnum 剩余座位  reserveseatnum 留位座位
        if ("1".equals(md.showreserveseatnum) && "1".equals(md.showremainseatnum)) {
            // Example: both flags "1" with remainseatnum 5 and reserveseatnum 2 shows both counts,
            // remaining first; with one flag only that count appears, and with neither the seat
            // text and its icon are hidden.
            holder.setGone(R.id.tv_seat_info, false);
            holder.setGone(R.id.icon_seat_text, false);
            String text = "余座" + md.remainseatnum + "/留位" + md.reserveseatnum + "人" +
                    ">";
            holder.setText(R.id.tv_seat_info, text);
        } else if ("1".equals(md.showreserveseatnum)) {
            holder.setGone(R.id.tv_seat_info, false);
            holder.setGone(R.id.icon_seat_text, false);
            String text = "留位" + md.reserveseatnum + "人>";
            holder.setText(R.id.tv_seat_info, text);
        } else if ("1".equals(md.showremainseatnum)) {
            holder.setGone(R.id.tv_seat_info, false);
            holder.setGone(R.id.icon_seat_text, false);
            String text = "余座" + md.remainseatnum + "人>";
            holder.setText(R.id.tv_seat_info, text);
        } else {
            holder.setGone(R.id.tv_seat_info, true);
            holder.setGone(R.id.icon_seat_text, true);
        }
        List<PlanListResult.SchedulelistBean.ButtonlistBean> buttonlist = md.buttonlist;
        if (buttonlist != null && buttonlist.size() > 0) {
            LinearLayout mLLbtn = (LinearLayout) holder.getViewOrNull(R.id.ll_btn_container);
            // The container is emptied first because holders are reused and would otherwise keep
            // the previous record's buttons.
            mLLbtn.removeAllViews();
            holder.setGone(R.id.ll_btn_container, false);
            holder.setGone(R.id.view_line, false);
            // More than four buttons collapse to the first three plus a 更多 button with code gd;
            // six buttons give four views, while four buttons give all four.
            if (md.buttonlist.size() > 4) {
                createBtn(md, md.buttonlist.get(0).name, md.buttonlist.get(0).code, mLLbtn, holder);
                createBtn(md, md.buttonlist.get(1).name, md.buttonlist.get(1).code, mLLbtn, holder);
                createBtn(md, md.buttonlist.get(2).name, md.buttonlist.get(2).code, mLLbtn, holder);
                createBtn(md, "更多", "gd", mLLbtn, holder);
            } else {
                for (PlanListResult.SchedulelistBean.ButtonlistBean bean : md.buttonlist) {
                    createBtn(md, bean.name, bean.code, mLLbtn, holder);
                }
            }
        } else {
            holder.setGone(R.id.ll_btn_container, true);
            holder.setGone(R.id.view_line, true);
        }

        // Listeners are set on every bind so they capture this record rather than one from an
        // earlier bind of the same holder.
        holder.findView(R.id.tv_ticket_info).setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.soldAlready(md);
            }
        });
        holder.findView(R.id.tv_seat_info).setOnClickListener(view -> {
            // Appends the record's tenantcode, origindepartdate, schedulecode and
            // vehicletypebrandcode as query parameters, then a fixed seatreservepermission value.
            StringBuilder builder = new StringBuilder(ApiUrls.baseUrl);
            builder.append("/public/www/ytdriver/dispatcher/taskdetail-reserved.html")
                    .append("?")
                    .append("tenantcode").append("=").append(md.tenantcode)
                    .append("&")
                    .append("origindepartdate").append("=").append(md.origindepartdate)
                    .append("&")
                    .append("schedulecode").append("=").append(md.schedulecode)
                    .append("&")
                    .append("vehicletypebrandcode").append("=").append(md.vehicletypebrandcode)
                    .append("&")
                    .append("seatreservepermission").append("=").append("r");
            WebShowActivity.start(getContext(), "留位", builder.toString());
        });

    }

    /**
     * The button's tag carries the button code, which btnClick receives as a String. The
     * position is read from the holder at click time, not at bind time.
     */
    private void createBtn(PlanListResult.SchedulelistBean mBean, String name, String code, LinearLayout mLLbtn,
                           BaseViewHolder baseViewHolder) {
        final TextView mTVBtn = new TextView(getContext());
        // Sizes go through dipToPx so the 33dp height, 10dp left gap, 8dp side padding and 60dp
        // minimum width scale with screen density.
        LinearLayout.LayoutParams lpBtn = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, CommonUtils.dipToPx(getContext(), 33));
        lpBtn.leftMargin = CommonUtils.dipToPx(getContext(), 10);
        mTVBtn.setLayoutParams(lpBtn);
        mTVBtn.setTextSize(13);
        mTVBtn.setGravity(Gravity.CENTER);
        mTVBtn.setPadding(CommonUtils.dipToPx(getContext(), 8), 0, CommonUtils.dipToPx(getContext(), 8), 0);
        mTVBtn.setTextColor(ColorUtils.getColorRes(getContext(), R.color.c_3D5CFF));
        mTVBtn.setMinWidth(CommonUtils.dipToPx(getContext(), 60));
        mTVBtn.setBackgroundResource(R.drawable.rec_stroke_4275ff_12px);
        mTVBtn.setText(name);
        mTVBtn.setTag(code);
        mTVBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // String.valueOf turns the tag back into the code, which is gd for the
                    // collapsed menu button.
                    clickListener.btnClick(mBean, String.valueOf(v.getTag()), baseViewHolder.getLayoutPosition());
                }
            }
        });
        // Buttons are added in call order, which follows buttonlist.
        mLLbtn.addView(mTVBtn);
    }


}
