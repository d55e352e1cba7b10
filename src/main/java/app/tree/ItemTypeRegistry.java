/*
 * Looks up the TreeItem subclass registered for an integer item type; SparseArray.get gives null
 * for any key that has no entry.
 */
package app.tree;

import android.util.SparseArray;

import com.baozi.treerecyclerview.item.TreeItem;

/**
 * ItemType注册的各项
 */
public class ItemTypeRegistry {
    private static final SparseArray<Class<? extends TreeItem>> itemClasses = new SparseArray<>();

    public static Class<? extends TreeItem> getItemClass(int type) {
        return itemClasses.get(type);
    }

}
