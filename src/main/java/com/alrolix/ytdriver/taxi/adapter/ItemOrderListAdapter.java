/*
 * Shows short "title-content" strings as title and value pairs, the nested summary list built by
 * HomeUnFinishOrderAdapter rows. Each bind splits its string at the first "-", sets the title, and
 * writes the content as plain text or as a SpannableString in which the first 时 and the first 分
 * are drawn at 12 dp. The list is fixed at construction, and every entry is expected to contain
 * "-".
 */
package com.alrolix.ytdriver.taxi.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;

import java.util.List;

public class ItemOrderListAdapter extends RecyclerView.Adapter<ItemOrderListAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mList;

    public ItemOrderListAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The title is the text before the first "-" and the content is everything after it. For
        // example, "Mileage-12-15km" gives the title "Mileage" and the content "12-15km".
        String msg = mList.get(position);
        String title = msg.substring(0, msg.indexOf("-"));
        String content = msg.substring(msg.indexOf("-") + 1, msg.length());
        // Shrink the unit characters for hours and minutes
        if (content.contains("时") && content.contains("分")) {
            // indexOf finds only the first occurrence of each character, so only those two
            // characters are resized. The true argument of AbsoluteSizeSpan means 12 is in dp,
            // whatever size the text view uses.
            int h = content.indexOf("时");
            int m = content.indexOf("分");
            SpannableString spannableString = new SpannableString(content);
            // SPAN_EXCLUSIVE_EXCLUSIVE covers exactly the one character from h to h + 1.
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), h, h + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), m, m + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.unfinish_order_tv_content.setText(spannableString);
        } else if (content.contains("时")) {
            int h = content.indexOf("时");
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), h, h + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.unfinish_order_tv_content.setText(spannableString);
        } else if (content.contains("分")) {
            int m = content.indexOf("分");
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), m, m + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.unfinish_order_tv_content.setText(spannableString);
        } else {
            // Content with neither character is shown unchanged.
            holder.unfinish_order_tv_content.setText(content);
        }

        holder.unfinish_order_tv_title.setText(title);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_list, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView unfinish_order_tv_title;
        private final TextView unfinish_order_tv_content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            unfinish_order_tv_title = itemView.findViewById(R.id.unfinish_order_tv_title);
            unfinish_order_tv_content = itemView.findViewById(R.id.unfinish_order_tv_content);
        }
    }
}
