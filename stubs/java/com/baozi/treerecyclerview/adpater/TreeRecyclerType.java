package com.baozi.treerecyclerview.adpater;

/**
 * Stand-in for TreeRecyclerView's TreeRecyclerType (see TreeItem): which child rows a tree list
 * shows: none, those of expanded groups, or all.
 */
public enum TreeRecyclerType {
    SHOW_DEFAULT, SHOW_EXPAND, SHOW_ALL
}
