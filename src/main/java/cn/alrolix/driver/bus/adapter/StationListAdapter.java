/*
 * Lists StationBean organisation names in a RecyclerView and reports row taps by position to an
 * optional ItemClickListener. Rows come from setData, which appends to an internal list.
 */
package cn.alrolix.driver.bus.adapter;

import com.alrolix.ytdriver.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.alrolix.driver.bus.bean.StationBean;

import java.util.ArrayList;
import java.util.List;

public class StationListAdapter extends RecyclerView.Adapter<StationListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Created empty here, so the list exists before any setData call and the null branch in
     * getItemCount never applies to it.
     */
    private List<StationBean> data = new ArrayList<>();
    private ItemClickListener clickListener;

    public void setItemClick(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public StationListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Appends instead of replacing: one call with 3 stations and another with 2 leave 5 rows. Null
     * or empty input is ignored and sends no notify.
     */
    public void setData(List<StationBean> listBeans) {
        if (listBeans != null && listBeans.size() > 0) {
            data.addAll(listBeans);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The listener is attached before the bean checks, so even a row with a null bean reports
        // taps. The position reported is the one captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.itemClick(position);
                }
            }
        });
        if (data != null && data.size() > position) {
            StationBean bean = data.get(position);
            if (bean == null)
                return;
            holder.tv_title.setText(bean.orgname);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // The parent is passed with attachToRoot false, so layout params come from the parent but
        // the view is not added twice.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_station_info, viewGroup, false);
        return new ViewHolder(convertView);

    }

    public interface ItemClickListener {
        void itemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
