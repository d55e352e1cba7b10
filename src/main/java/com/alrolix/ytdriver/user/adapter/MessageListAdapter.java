/*
 * Binds a list of driver messages to RecyclerView rows, with read items greyed and unread items in
 * the row layout's own styling. onCreateViewHolder inflates rows and, on its first call only,
 * records the inflated row's title, message and label colors and label background.
 * onBindViewHolder restores these for unread items, because a recycled holder may still carry grey
 * styling from a read item. setData only stores the list, so callers must notify the adapter
 * themselves. Tapping a row's image reports its position to the ItemClickListener, and tapping the
 * message text copies it to the clipboard.
 */
package com.alrolix.ytdriver.user.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.Holder.MessageListAdapter_ViewHolder;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.alrolix.ytdriver.app.util.CommonUtils;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.user.bean.DriverMessage;
import com.noober.background.drawable.DrawableCreator;

import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter {
    private Context context;
    private ItemClickListener clickListener;
    /**
     * Styling taken from the first inflated row; null until onCreateViewHolder runs, then reused
     * for every unread item.
     */
    private ColorStateList defaultTitleColors;
    private ColorStateList defaultMessageColors;
    private ColorStateList defaultLabelColors;
    /**
     * Kept as a ConstantState so each unread bind gets its own drawable from newDrawable instead
     * of one instance shared across views.
     */
    private Drawable.ConstantState defaultLabelBg;

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The caller's list is stored as is, so later changes to it show up on the next bind but do
     * not notify the adapter.
     */
    private List<DriverMessage> data;

    public void setData(List<DriverMessage> data) {
        this.data = data;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MessageListAdapter_ViewHolder viewHolder = (MessageListAdapter_ViewHolder)holder;
        // Guards against a position past the end, e.g. when setData swapped in a shorter list
        // before a refresh.
        if ( data == null || data.size() <= position) return;
        DriverMessage lItem = data.get(position);
        if (lItem == null) return;

        // Read items get grey text and a grey label with 3dp corners. Unread items get the colors
        // and label background of a freshly inflated item.
        if (lItem.read) {
            viewHolder.tv_title.setTextColor(ColorUtils.getColorRes(context, R.color.colorLine_Btn_3330));
            viewHolder.tv_message.setTextColor(ColorUtils.getColorRes(context, R.color.colorLine_Btn_3330));
            viewHolder.blTextView.setTextColor(ColorUtils.getColorRes(context,R.color.colorText));

            // A new drawable is built on each read bind, so no two label views share one.
            int lbgColor = Color.parseColor("#cccccc");
            Drawable bg = new DrawableCreator.Builder().setSolidColor(lbgColor)
                    .setCornersRadius(CommonUtils.dipToPx(context, 3),
                            CommonUtils.dipToPx(context, 3),
                            CommonUtils.dipToPx(context, 3),
                            CommonUtils.dipToPx(context, 3)).build();

            viewHolder.blTextView.setBackground(bg);
        } else {
            viewHolder.tv_title.setTextColor(defaultTitleColors);
            viewHolder.tv_message.setTextColor(defaultMessageColors);
            viewHolder.blTextView.setTextColor(defaultLabelColors);
            // If the inflated label had no background, unread items get none either.
            viewHolder.blTextView.setBackground(defaultLabelBg == null ? null : defaultLabelBg.newDrawable());
        }

        viewHolder.tv_title.setText(lItem.mestitle);
        viewHolder.tv_message.setText(lItem.mescontent);
        viewHolder.tv_time.setText(lItem.createtime);
        // Only selltype "2" shows the label; other values use INVISIBLE, which keeps the label's
        // space so rows line up.
        if ("2".equals(lItem.selltype)) {
            viewHolder.blTextView.setVisibility(View.VISIBLE);
            viewHolder.blTextView.setText(lItem.selltypename);
        } else {
            viewHolder.blTextView.setVisibility(View.INVISIBLE);
        }
        // Reports the position captured at this bind, not a live adapter position.
        viewHolder.imageView.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if (clickListener != null) {
                    clickListener.itemDelete(position);
                }
            }
        });

        viewHolder.tv_message.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v){
               // Copies the text currently shown, which is the item's mescontent set above.
               CommonUtils.copyToClipboard(context, StringUtils.nullToEmpty(viewHolder.tv_message.getText().toString()));
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MessageListAdapter_ViewHolder viewHolder = new MessageListAdapter_ViewHolder(LayoutInflater.from(context).inflate(R.layout.message_view_item, parent, false));
        // Runs only for the first created holder, so all defaults come from a freshly inflated row
        // before any bind changes it.
        if (defaultTitleColors == null) {
            defaultTitleColors = viewHolder.tv_title.getTextColors();
            defaultMessageColors = viewHolder.tv_message.getTextColors();
            defaultLabelColors = viewHolder.blTextView.getTextColors();
            Drawable lBg = viewHolder.blTextView.getBackground();
            defaultLabelBg = lBg == null ? null : lBg.getConstantState();
        }
        return viewHolder;
    }

    /**
     * Only one listener is kept; a later call replaces it, and null turns off delete callbacks.
     */
    public void setItemClick(ItemClickListener pClick) {
        clickListener = pClick;
    }

    public interface ItemClickListener{
        void itemDelete(int position);
    }
}
