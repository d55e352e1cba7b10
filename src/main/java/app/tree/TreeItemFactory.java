/*
 * Builds TreeItem objects from plain data and flattens TreeItemGroup trees into the flat list a
 * recycler adapter shows. create instantiates the item class reflectively and attaches the data
 * and parent. With no class given, resolveItemClass reads the TreeDataType annotation on the
 * data's class: it either looks up an int key from a named field in ItemTypeRegistry or takes
 * iClass. createAllInGroup maps a list through create, and flattenItems recurses through
 * flattenGroup, with the mode choosing which groups' children appear.
 */
package app.tree;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

import com.baozi.treerecyclerview.adpater.TreeRecyclerType;
import com.baozi.treerecyclerview.annotation.TreeDataType;

/**
 * 自定义具体Java对象到{@link TreeItem}的映射关系。
 */
public class TreeItemFactory {

    /**
     *
     * @param data 具体的Java对象
     * @param itemClass 负责展示它的TreeItem子类
     * @param parentItem 这个对象的所在层级中的父级TreeItem(可选)
     * @return 创建好的TreeItem对象
     */
    @Nullable
    public static TreeItem create(Object data, @Nullable Class itemClass, @Nullable TreeItemGroup parentItem) {
        // An explicit itemClass wins. Only when it is null is the class resolved from the
        // TreeDataType annotation on data. Any exception, including a null data during resolution,
        // is printed and yields null.
        TreeItem item = null;
        try{
            if(itemClass == null) {
                itemClass = resolveItemClass(data);
            }
            if(itemClass!=null){
                // newInstance needs an accessible no-argument constructor, and the cast needs
                // itemClass to be a TreeItem subclass.
                item = (TreeItem) itemClass.newInstance();
                item.setData(data);
                item.setParentItem(parentItem);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return item;
    }


    @Nullable
    private static Class<? extends TreeItem>
    resolveItemClass(Object data) {
        Class c = data.getClass();
        TreeDataType binding = (TreeDataType) c.getAnnotation(TreeDataType.class);
        Class<? extends TreeItem> type = null;
        if (binding != null) {
            String bindField = binding.bindField();
            //如果：指定了自适应注册的类Item属性，直接返回注册表中对应的类
            if (!TextUtils.isEmpty(bindField)) {
                try {
                    // getField finds only public fields, including inherited ones. If the field
                    // can't be read as an int, it throws IllegalArgumentException, which these
                    // catches miss, so the exception reaches create and the result is null.
                    int typeKey = c.getField(bindField).getInt(data);
                    // The registry result is returned even when it is null. iClass is used only
                    // when bindField is empty or when reading the field failed with one of the two
                    // caught exceptions.
                    return ItemTypeRegistry.getItemClass(typeKey);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            //否则（或读取属性失败时）用指定的那个iClass()
            type = binding.iClass();
        }
        return type;
    }

    /**
     * 转换一组java对象
     */
    public static List<TreeItem> createAll(@Nullable List rawDatas, Class<? extends TreeItem> itemClass) {
        return createAllInGroup(rawDatas, itemClass, null);
    }

    public static List<TreeItem> createAllInGroup(@Nullable List rawDatas,
                                             Class<? extends TreeItem> itemClass,
                                             @Nullable TreeItemGroup parentGroup) {
        // A null list gives null, while an empty list gives an empty one.
        if(rawDatas==null){
            return null ;
        }
        int len = rawDatas.size();
        ArrayList<TreeItem> results = new ArrayList<>();
        for(int i=0; i<len; i++) {
            TreeItem createdItem =  create(rawDatas.get(i), itemClass, parentGroup);
            // Items that create could not build are dropped, so the result can be shorter than the
            // input and its indexes need not line up with it.
            if(createdItem != null) {
                results.add(createdItem);
            }
        }
        return results;
    }

    /**
     * 展开所有层级的TreeItem
     *
     * @param items      输入的TreeItem
     * @param expandMode 是否展开所有TreeItem
     * @return 展开后的列表
     */
    @NonNull
    public static ArrayList<TreeItem>
    flattenGroup(@Nullable TreeItemGroup items, @NonNull TreeRecyclerType expandMode) {
        if (items == null) {
            return new ArrayList<>();
        }
        // 展开这一层次的TreeItem结构，递归展开，直到遇到最底部的那个TreeItem
        return flattenItems(items.getChild(), expandMode);
    }

    @NonNull
    public static ArrayList<TreeItem>
    flattenItems(@Nullable List<TreeItem> items, @NonNull TreeRecyclerType expandMode) {
        ArrayList<TreeItem> itemsOutput = new ArrayList<>();
        if (items == null) {
            return itemsOutput;
        }
        int len = items.size();
        // 遍历整个列表
        for (int index = 0; index < len; index++) {
            TreeItem item = items.get(index);
            // Each item is added before its descendants (pre-order). For example, an expanded
            // group G with children a and b, followed by c, flattens to G, a, b, c.
            itemsOutput.add(item);
            if (item instanceof TreeItemGroup) {
                List<TreeItem> childrenItemsOutput = null;
                switch (expandMode) {
                    case SHOW_ALL:
                        childrenItemsOutput = flattenGroup((TreeItemGroup) item, expandMode);
                        break;
                    case SHOW_EXPAND:
                        // Only expanded groups are entered, so everything under a collapsed group
                        // stays hidden whatever its own state.
                        if (((TreeItemGroup) item).isExpand()) {
                            childrenItemsOutput = flattenGroup((TreeItemGroup) item, expandMode);
                        }
                        break;
                    // Any other mode lists groups but never their children.
                    default:
                        break;
                }
                if (childrenItemsOutput != null && childrenItemsOutput.size() > 0) {
                    itemsOutput.addAll(childrenItemsOutput);
                }
            }
        }
        return itemsOutput;
    }

}
