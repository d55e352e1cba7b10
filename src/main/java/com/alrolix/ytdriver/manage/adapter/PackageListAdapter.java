/*
 * Lists package boxes with each one's name, volume text and unit price text, and reports taps by
 * position to an ItemClickListener. setDataBeans must be given a non-null list before the adapter
 * is queried, because getItemCount reads its size directly. It doesn't refresh the view, so the
 * caller has to notify after changing data.
 */
package com.alrolix.ytdriver.manage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.manage.bean.PackageBoxBean;

import java.util.List;

public class PackageListAdapter extends RecyclerView.Adapter {

    protected Context context;
    protected List<PackageBoxBean> mDataBeans;
    protected ItemClickListener clickListener;

    public PackageListAdapter(Context context) {
        this.context = context;
    }

    public void setDataBeans(List<PackageBoxBean> dataBeans) {
        mDataBeans = dataBeans;
    }

    @Override
    public int getItemCount() {
        return mDataBeans.size();
    }

    /**
     * The lint suppression covers capturing position in the click listener, so taps report the
     * bind-time position rather than the current one.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Position indexes the list directly, so it must stay within the list given to
        // setDataBeans.
        PackageBoxBean entity = mDataBeans.get(position);
        PackageItemAdapter_ViewHolder viewHolder = (PackageItemAdapter_ViewHolder) holder;
        viewHolder.tv_title.setText(entity.packagename);
        viewHolder.tv_wh.setText(entity.volumetext);
        viewHolder.tv_num.setText(entity.unitpricetext);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.itemClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_package_list, viewGroup, false);
        return new PackageItemAdapter_ViewHolder(view);
    }

    public void setItemClick(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Looks up the three text views once per inflated row, so each bind only sets text.
     */
    private class PackageItemAdapter_ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private TextView tv_wh;
        private TextView tv_num;

        public PackageItemAdapter_ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_wh = itemView.findViewById(R.id.tv_wh);
            tv_num = itemView.findViewById(R.id.tv_num);
        }
    }

    /**
     * Gets the list position of the tapped row as captured when that row was bound.
     */
    public interface ItemClickListener {
        void itemClick(int position);
    }
}
