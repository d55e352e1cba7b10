package com.baozi.treerecyclerview.item;

import androidx.annotation.Nullable;

import com.baozi.treerecyclerview.manager.ItemManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TreeRecyclerView's TreeItemGroup (see TreeItem): a row with child rows, built from
 * its data by initChild, that are shown in the list while the group is expanded.
 */
public abstract class TreeItemGroup<D> extends TreeItem<D> {
    private List<TreeItem> child;
    private boolean isExpand;

    @Override
    public void setData(D data) {
        super.setData(data);
        List<TreeItem> items = initChild(data);
        child = items == null ? new ArrayList<TreeItem>() : new ArrayList<>(items);
    }

    @Nullable
    protected abstract List<TreeItem> initChild(D data);

    public List<TreeItem> getChild() {
        return child;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        if (expand == isExpand) {
            return;
        }
        isExpand = expand;
        ItemManager manager = getItemManager();
        if (expand) {
            onExpand();
            if (manager != null) {
                manager.expandGroup(this);
            }
        } else {
            onCollapse();
            if (manager != null) {
                manager.collapseGroup(this);
            }
        }
    }

    protected void onExpand() {
    }

    protected void onCollapse() {
    }

    /** True when this group handles the click on the child itself. */
    public boolean onInterceptClick(TreeItem child) {
        return false;
    }
}
