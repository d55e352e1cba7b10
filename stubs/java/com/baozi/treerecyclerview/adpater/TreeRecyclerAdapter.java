package com.baozi.treerecyclerview.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;
import com.baozi.treerecyclerview.manager.ItemManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TreeRecyclerView's TreeRecyclerAdapter (see TreeItem): shows the rows of its
 * ItemManager, each with its item's layout, and hands a tap to the item and the listener.
 */
public class TreeRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {
    private final List<TreeItem> items = new ArrayList<>();
    private final ItemManager itemManager;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(ViewHolder viewHolder, int position);
    }

    public TreeRecyclerAdapter(TreeRecyclerType type) {
        itemManager = new ItemManager(this, items, type);
    }

    public ItemManager getItemManager() {
        return itemManager;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayoutId();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                if (position < 0 || position >= items.size()) {
                    return;
                }
                TreeItem item = items.get(position);
                TreeItemGroup parent = item.getParentItem();
                if (parent != null && parent.onInterceptClick(item)) {
                    return;
                }
                item.onClick(holder);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        items.get(position).onBindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
