/*
 * Shows route plans as cards, each with a strategy name, travel time, distance and a count, and
 * highlights the card whose position equals selectIndex. The host passes a fixed card width to the
 * constructor, supplies the list through setData and sets the highlighted position through
 * setSelectIndex. The card backgrounds are built once in init and reused on every bind. A tap on a
 * card reads the position stored as the card's tag during binding and passes it to
 * NavPlanningEvent.select. The adapter never changes selectIndex on its own, so the highlight
 * moves only when the host sets it and the rows are bound again.
 */
package com.alrolix.ytdriver.taxi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.taxi.bean.NavPlanning;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

public class NavPlanningAdapter extends RecyclerView.Adapter<NavPlanningAdapter.ViewHolder> {
    /**
     * Held by reference and read directly in onBindViewHolder; null counts as zero items.
     */
    List<NavPlanning> navPlanningList;
    Context mContext;
    /**
     * Position drawn in the highlighted style; it starts at 0, so the first card is highlighted
     * until setSelectIndex is called.
     */
    int selectIndex;
    /**
     * Receives the position of a tapped card; the click handler calls it without a null check, so
     * the constructor needs a non-null event.
     */
    NavPlanningEvent navPlanningEvent;
    Drawable grayDrawable;
    Drawable topGrayDrawable;
    Drawable blueDrawable;
    Drawable topBlueDrawable;
    /**
     * Width in pixels given to every card inflated in onCreateViewHolder.
     */
    int item_width;

    /**
     * Callback through which the host learns which card was tapped.
     */
    public interface NavPlanningEvent {
        void select(int index);
    }

    public NavPlanningAdapter(Context context, NavPlanningEvent event, int item_width) {
        this.mContext = context;
        this.navPlanningEvent = event;
        this.item_width = item_width;
        init();
    }

    /**
     * Builds the backgrounds once, with 7 dp corners converted to pixels through
     * CommonUtils.dipToPx; that conversion needs mContext, which is why the constructor assigns it
     * before calling init.
     */
    private void init() {
        grayDrawable = new DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#f3f5f8"))
                .setCornersRadius(CommonUtils.dipToPx(mContext, 7), CommonUtils.dipToPx(mContext, 7), CommonUtils.dipToPx(mContext, 7), CommonUtils.dipToPx(mContext, 7))
                .build();
        topGrayDrawable = new DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#71a1fe"))
                .setCornersRadius(0, 0, CommonUtils.dipToPx(mContext, 7), CommonUtils.dipToPx(mContext, 7))
                .build();
        // The selected background adds a 1 dp stroke in color_1690FF around its fill.
        blueDrawable = new DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#e6f2ff"))
                .setStrokeColor(ContextCompat.getColor(mContext, R.color.color_1690FF))// 颜色
                .setStrokeWidth(CommonUtils.dipToPx(mContext, 1))// 大小
                .setCornersRadius(CommonUtils.dipToPx(mContext, 7), CommonUtils.dipToPx(mContext, 7), CommonUtils.dipToPx(mContext, 7), CommonUtils.dipToPx(mContext, 7))
                .build();
        topBlueDrawable = new DrawableCreator.Builder()
                .setSolidColor(ContextCompat.getColor(mContext, R.color.color_1690FF))
                .setCornersRadius(0, 0, CommonUtils.dipToPx(mContext, 7), CommonUtils.dipToPx(mContext, 7))
                .build();

    }

    @Override
    public int getItemCount() {
        return navPlanningList == null ? 0 : navPlanningList.size();
    }

    /**
     * Only swaps the list reference; no notify call is made here, so rows change on their next
     * bind.
     */
    public void setData(List<NavPlanning> plannings) {
        this.navPlanningList = plannings;
    }

    /**
     * Stores the index without requesting a redraw.
     */
    public void setSelectIndex(int index) {
        this.selectIndex = index;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The style is chosen before the content is filled in, and both branches set the
        // background, every text color and the icon, so a recycled card never keeps the other
        // state's look.
        if (selectIndex == position) {
            holder.bl_planning.setBackground(blueDrawable);
            holder.strategy_name.setTextColor(ContextCompat.getColorStateList(mContext, R.color.color_1690FF));
            holder.hour_time.setTextColor(ContextCompat.getColorStateList(mContext, R.color.color_1690FF));
            holder.minute_time.setTextColor(ContextCompat.getColorStateList(mContext, R.color.color_1690FF));
            holder.time_text_1.setTextColor(ContextCompat.getColorStateList(mContext, R.color.color_1690FF));
            holder.time_text_2.setTextColor(ContextCompat.getColorStateList(mContext, R.color.color_1690FF));
            holder.distance.setTextColor(ContextCompat.getColorStateList(mContext, R.color.color_1690FF));
            holder.linght_count.setTextColor(ContextCompat.getColorStateList(mContext, R.color.color_1690FF));
            holder.iv_light.setImageResource(R.drawable.ic_nav_001);
        } else {
            holder.bl_planning.setBackground(grayDrawable);
            holder.strategy_name.setTextColor(ContextCompat.getColorStateList(mContext, 2131099984));
            holder.hour_time.setTextColor(ContextCompat.getColorStateList(mContext, 2131099984));
            holder.minute_time.setTextColor(ContextCompat.getColorStateList(mContext, 2131099984));
            holder.time_text_1.setTextColor(ContextCompat.getColorStateList(mContext, 2131099984));
            holder.time_text_2.setTextColor(ContextCompat.getColorStateList(mContext, 2131099984));
            holder.distance.setTextColor(ContextCompat.getColorStateList(mContext, 2131099984));
            holder.linght_count.setTextColor(ContextCompat.getColorStateList(mContext, 2131099984));
            holder.iv_light.setImageResource(R.drawable.ic_nav_002);
        }

        // Worked numbers: showTime 5400 gives hour 1 and minute 30, so both hour views show;
        // showTime 125 gives hour 0, which hides the hour value and its label, and minute
        // ceil(2.08) = 3.
        NavPlanning navPlanning = navPlanningList.get(position);
        holder.strategy_name.setText(navPlanning.getStrategyName());
        int hour = showHourStr(navPlanning.showTime);
        float minute = showMinuteStr(navPlanning.showTime);
        if (hour > 0) {
            holder.time_text_1.setVisibility(View.VISIBLE);
            holder.hour_time.setVisibility(View.VISIBLE);
        } else {
            holder.time_text_1.setVisibility(View.GONE);
            holder.hour_time.setVisibility(View.GONE);
        }
        // The hour text is written even when its view is hidden, so it is current if a later bind
        // shows it.
        holder.hour_time.setText(String.valueOf(hour));
        holder.minute_time.setText(String.valueOf((int) Math.ceil(minute)));
        // Treats distance as metres, dividing by 1000 and printing one decimal before the
        // kilometre word, so 12345 becomes "12.3公里".
        holder.distance.setText(String.format("%.1f", navPlanning.distance / 1000.0F) + "公里");
        holder.linght_count.setText(String.valueOf(navPlanning.linghtCount));
        // Stores the bound position on the card so the click listener, created once per holder,
        // can report it.
        holder.bl_planning.setTag(position);
    }

    // Minutes left over after whole hours, rounded up
    private float showMinuteStr(float time) {
        float minTime = 0.0f;
        // time % 3600 keeps the seconds past whole hours, and dividing by 3600 then multiplying by
        // 60 turns them into minutes; for example, 3660 leaves 60 seconds, which gives 1 minute.
        // The caller's second ceil changes nothing because the value returned is already whole.
        minTime = time % 3600 / 3600 * 60;
        return (int) Math.ceil(minTime);
    }

    /**
     * Whole hours by truncating time / 3600, so the value is treated as seconds: 7199 gives 1.
     */
    private int showHourStr(float time) {
        return (int) (time / 3600);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_nav_planning_item, parent, false);
        // Replaces the inflated layout's params with the fixed width and content height before the
        // holder is made.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(item_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Caches the card's child views and attaches the single click listener once per holder instead
     * of on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView hour_time;
        TextView minute_time;
        TextView time_text_1;
        TextView time_text_2;
        TextView distance;
        TextView linght_count;
        TextView strategy_name;
        ImageView iv_light;
        LinearLayout bl_planning;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bl_planning = itemView.findViewById(R.id.bl_planning);
            strategy_name = itemView.findViewById(R.id.strategy_name);
            hour_time = itemView.findViewById(R.id.hour_time);
            distance = itemView.findViewById(R.id.distance);
            iv_light = itemView.findViewById(R.id.iv_light);
            linght_count = itemView.findViewById(R.id.linght_count);
            time_text_1 = itemView.findViewById(R.id.time_text_1);
            minute_time = itemView.findViewById(R.id.minute_time);
            time_text_2 = itemView.findViewById(R.id.time_text_2);
            bl_planning.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast expects the Integer tag written in onBindViewHolder.
                    navPlanningEvent.select((Integer) v.getTag());
                }
            });
        }
    }
}
