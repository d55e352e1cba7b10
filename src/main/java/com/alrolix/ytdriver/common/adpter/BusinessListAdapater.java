/*
 * Renders a tab strip of business categories and highlights one selected tab with a background,
 * green text and, optionally, a category icon. With four tabs or fewer, each tab takes an equal
 * share of the screen width; with more, tabs keep the layout's width and get fixed side margins.
 * The adapter is the click listener for every row. A click recovers the holder from the view tag
 * set during binding, moves the selection, then reports the position to OnItemClickListener2.
 * getItemCount reports zero until setData supplies a list.
 */
package com.alrolix.ytdriver.common.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.Holder.BusinessListAdapater_ViewHolder;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.DisplayUtils;
import com.alrolix.ytdriver.common.bean.BusinessTag;

import java.util.List;

public class BusinessListAdapater extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private OnItemClickListener2 listener;
    private List<BusinessTag> tags;
    /**
     * Maximum tab count for which tabs split the screen width equally.
     */
    private final int equalWidthLimit = 4;
    /**
     * Starts at 0, so the first tab is highlighted before any click.
     */
    private int selectedPosition = 0;
    private boolean showSelectIcon;

    public BusinessListAdapater(Context context, OnItemClickListener2 listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Maps a tag code to the icon shown when that tab is selected. The empty code has its own
     * icon, and any unlisted code gets the default icon. A switch on a String needs a non-null
     * code.
     */
    int iconForCode(String code) {
        switch (code) {
            case "1":
                return R.drawable.ic_tab_chatong3;
            case "4":
                return R.drawable.ic_tab_zhuandi3;
            case "2":
                return R.drawable.ic_tab_kuaiche2;
            case "5":
                return R.drawable.ic_tab_qiugou3;
            case "":
                return R.drawable.ic_tab_all3;
            default:
                return R.drawable.ic_tab_default3;
        }
    }

    public void setSelectedPosition(int sel) {
        selectedPosition = sel;
        notifyDataSetChanged();
    }

    /**
     * Nothing is redrawn here; the flag takes effect at the next bind, for example after setData
     * or setSelectedPosition.
     */
    public void setShowSelectIcon(boolean enable){
        showSelectIcon = enable;
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BusinessListAdapater_ViewHolder myholder = (BusinessListAdapater_ViewHolder) holder;
        // Example of equal widths: a 1080 px wide display with 3 tabs gives each tab 360 px.
        // Integer division drops any remainder.
        if (tags.size() <= equalWidthLimit) {
            int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
            int itemWidth = displayWidth / tags.size();
            ViewGroup.LayoutParams params = myholder.ll_linear.getLayoutParams();
            params.width = itemWidth;
            myholder.ll_linear.setLayoutParams(params);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) myholder.v_choice.getLayoutParams();
            // The first tab gets a 5 dp left margin, and every later tab gets a 5 dp right margin
            // instead.
            if (position == 0) {
                params2.leftMargin = DisplayUtils.dipToPx(context, 5);
                params2.rightMargin = DisplayUtils.dipToPx(context, 0);
            } else {
                params2.leftMargin = DisplayUtils.dipToPx(context, 0);
                params2.rightMargin = DisplayUtils.dipToPx(context, 5);
            }
        } else {

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) myholder.v_choice.getLayoutParams();
            // These margins are raw pixels, not converted from dp like the ones above.
            params2.leftMargin = 24;
            params2.rightMargin = 24;
        }


        // The tag is how onClick finds the holder for the clicked view.
        myholder.itemView.setTag(myholder);
        if (position == selectedPosition) {
            if (showSelectIcon) {
                myholder.gifImageView.setVisibility(View.VISIBLE);
                myholder.gifImageView.setImageDrawable(ContextCompat.getDrawable(context, iconForCode(tags.get(position).code)));
            } else {
                myholder.gifImageView.setVisibility(View.GONE);
            }
            myholder.tv_name.setTextColor(ColorUtils.getColorRes(context, R.color.green_0));
            myholder.v_choice.setBackgroundResource(R.drawable.ic_tab_bg_selected);
            myholder.v_choice.setPadding(DisplayUtils.dipToPx(context, 13), 0, DisplayUtils.dipToPx(context, 10), 0);

        } else {
            myholder.tv_name.setTextColor(ColorUtils.getColorRes(context, R.color.black_1));
            myholder.gifImageView.setVisibility(View.GONE);
            myholder.v_choice.setBackgroundResource(R.color.transparent);
            myholder.v_choice.setPadding(DisplayUtils.dipToPx(context, 13), 0, DisplayUtils.dipToPx(context, 10), 0);
        }
        myholder.tv_name.setText(tags.get(position).name);
    }


    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        if (view.getTag() == null) {
            return;
        }
        if (!(view.getTag() instanceof BusinessListAdapater_ViewHolder)) {
            return;
        }
        if (listener == null) {
            return;
        }
        // getLayoutPosition is the position as laid out when clicked. The highlight is moved and
        // redrawn before the listener hears about it.
        BusinessListAdapater_ViewHolder holder = (BusinessListAdapater_ViewHolder) view.getTag();
        setSelectedPosition(holder.getLayoutPosition());
        listener.onItemClick(holder.getLayoutPosition());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_businesslist, parent, false);
        BusinessListAdapater_ViewHolder holder = new BusinessListAdapater_ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    public void setData(List<BusinessTag> data) {
        tags = data;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener2 {
        void onItemClick(int pos);
    }
}
