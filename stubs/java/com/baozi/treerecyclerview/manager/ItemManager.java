package com.baozi.treerecyclerview.manager;

import app.tree.TreeItemFactory;

import com.baozi.treerecyclerview.adpater.TreeRecyclerType;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for TreeRecyclerView's ItemManager (see TreeItem): the rows a tree list shows, in
 * order; setting the items flattens the groups as the list's TreeRecyclerType says.
 */
public class ItemManager {
    private final List<TreeItem> items;
    private final TreeRecyclerType type;
    private final RecyclerView.Adapter<?> adapter;

    public ItemManager(RecyclerView.Adapter<?> adapter, List<TreeItem> items, TreeRecyclerType type) {
        this.adapter = adapter;
        this.items = items;
        this.type = type;
    }

    public void replaceAllItem(List<? extends TreeItem> roots) {
        items.clear();
        if (roots != null) {
            items.addAll(attach(TreeItemFactory.flattenItems(new ArrayList<TreeItem>(roots), type)));
        }
    }

    public void clean() {
        items.clear();
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public void expandGroup(TreeItemGroup group) {
        int position = items.indexOf(group);
        if (position < 0) {
            return;
        }
        List<TreeItem> children = attach(TreeItemFactory.flattenGroup(group, TreeRecyclerType.SHOW_EXPAND));
        items.addAll(position + 1, children);
        adapter.notifyItemRangeInserted(position + 1, children.size());
    }

    public void collapseGroup(TreeItemGroup group) {
        int position = items.indexOf(group);
        if (position < 0) {
            return;
        }
        int count = 0;
        while (position + 1 < items.size() && isInside(items.get(position + 1), group)) {
            items.remove(position + 1);
            count++;
        }
        adapter.notifyItemRangeRemoved(position + 1, count);
    }

    private static boolean isInside(TreeItem item, TreeItemGroup group) {
        for (TreeItemGroup parent = item.getParentItem(); parent != null; parent = parent.getParentItem()) {
            if (parent == group) {
                return true;
            }
        }
        return false;
    }

    private List<TreeItem> attach(List<TreeItem> list) {
        for (TreeItem item : list) {
            item.setItemManager(this);
        }
        return list;
    }
}
