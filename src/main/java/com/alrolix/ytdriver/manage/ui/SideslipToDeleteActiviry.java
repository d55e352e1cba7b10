/*
 * Demo screen for a swipe-menu list: it fills ten placeholder TrafficBean rows and lets the user
 * long-press to reorder, open left or right swipe menus, and tap items. The list mTrafficBeanList
 * is handed to the adapter and then edited in place by the move and menu listeners. Each edit is
 * followed by the matching notify call so the rows stay in step with the data. The move and
 * dismiss listeners subtract getHeaderCount from library positions to get a data index.
 */
package com.alrolix.ytdriver.manage.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.ytdriver.MyApplication;
import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.DisplayUtils;
import com.alrolix.ytdriver.manage.adapter.SlideslipToDeleteAdapter;
import com.alrolix.ytdriver.manage.bean.TrafficBean;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

public class SideslipToDeleteActiviry extends BaseTranslucentActivity {

    SwipeRecyclerView rv_list;
    SlideslipToDeleteAdapter manageAdapter;
    private List<TrafficBean> mTrafficBeanList;

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(layoutManager);// 布局管理器。
        DefaultItemDecoration mDefaultItemDecoration = new DefaultItemDecoration(Color.TRANSPARENT, 4, 20);
        rv_list.addItemDecoration(mDefaultItemDecoration);// 添加分割线。
        // This listener receives adapterPosition counted from 0 and shows it counted from 1, so
        // the first row reads "1".
        rv_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                MyApplication.showToastOnMainThread("点击onItemClick:" + (adapterPosition + 1));
            }
        });

        // 设置监听器。
        rv_list.setSwipeMenuCreator(mSwipeMenuCreator);// 菜单创建器。
        rv_list.setOnItemMenuClickListener(mItemMenuClickListener);// 菜单点击监听。
        rv_list.setOnItemMoveListener(mItemMoveListener);// 监听拖拽事件
        rv_list.setLongPressDragEnabled(true); // 开启拖拽。
        // With swipe-to-dismiss off, rows are removed through the right menu's first item.
        rv_list.setItemViewSwipeEnabled(false);// 关闭滑动删除

        // The adapter's own click listener also reports a 1-based row number.
        manageAdapter = new SlideslipToDeleteAdapter(this);
        manageAdapter.setItemClick(new SlideslipToDeleteAdapter.ItemClickListener() {
            @Override
            public void itemClick(int position) {
                MyApplication.showToastOnMainThread("点击:" + (position + 1));
            }
        });
        rv_list.setAdapter(manageAdapter);
        // Data is loaded after setAdapter, so the first rows appear through setData.
        initData();
    }

    private void initData() {
        mTrafficBeanList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            TrafficBean bean = new TrafficBean();
            // Codes run "1" to "10", one per row, in list order.
            bean.code = (i + 1) + "";
            mTrafficBeanList.add(bean);
        }
        manageAdapter.setData(mTrafficBeanList);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setTitle("使用侧滑删除");
        setContentView(R.layout.activity_sideslip_to_delete);
        init();

    }

    @Override
    public void setListenerAction(View v) {

    }

    OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            // Example: with one header, the row at adapter position 3 is data index 2.
            int position = srcHolder.getAbsoluteAdapterPosition() - rv_list.getHeaderCount();

            // 当Item被滑倒删除的时候，将被滑动的删除。
            mTrafficBeanList.remove(position);
            manageAdapter.notifyItemRemoved(position);
            Toast.makeText(mContext, "现在的第" + position + "条被删除。", Toast.LENGTH_SHORT).show();
        }

        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // Returning false stops a drag from swapping rows of different view types.
            if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                // 不是同一种Item不能移动。
                return false;
            }
            int fromPosition = srcHolder.getAbsoluteAdapterPosition() - rv_list.getHeaderCount();
            int toPosition = targetHolder.getAbsoluteAdapterPosition() - rv_list.getHeaderCount();

            // 替换数据，调用Adapter.notifyItemMoved(from, to);
            Collections.swap(mTrafficBeanList, fromPosition, toPosition);
            manageAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;// 返回true，表示数据交换成功，ItemView可以交换位置。
        }
    };

    OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();// 左侧还是右侧菜单。
            int menuPosition = menuBridge.getPosition();// 菜单在RecyclerView的Item中的Position。

            // The right menu holds delete at index 0 and one more item at index 1, and only index
            // 0 changes the data.
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                Toast.makeText(mContext, "list第" + position + "; 右侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();

                if (menuPosition == 0) {
                    // The row is removed from the data and the adapter is told of that single
                    // removal, so the rows below slide up; the toast shows the 0-based index.
                    mTrafficBeanList.remove(position);
                    manageAdapter.notifyItemRemoved(position);
                    Toast.makeText(mContext, "现在的第" + position + "条被删除。", Toast.LENGTH_SHORT).show();
                }
            } else if (direction == SwipeRecyclerView.LEFT_DIRECTION) {
                Toast.makeText(mContext, "list第" + position + "; 左侧菜单第" + menuPosition, Toast.LENGTH_SHORT).show();
            }
        }
    };

    // 菜单创建器
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // 70dp is converted to pixels once and used as the width of all four items, and each
            // item fills the row's height.
            int width = DisplayUtils.dipToPx(mContext, 70);

            SwipeMenuItem item1 = new SwipeMenuItem(mContext).setBackgroundColorResource(R.color.gold)
                    .setImage(R.drawable.call_phone)
                    .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            // The left menu gets two image-only items, while the right menu gets a labelled delete
            // item first and an image item second; the order in which items are added sets
            // menuPosition in the click listener.
            leftMenu.addMenuItem(item1); // 添加菜单到左侧。

            SwipeMenuItem addItem2 = new SwipeMenuItem(mContext).setBackgroundColorResource(R.color.blue_vertical)
                    .setImage(R.drawable.toplace)
                    .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            leftMenu.addMenuItem(addItem2); // 添加菜单到左侧。

            SwipeMenuItem closeItem = new SwipeMenuItem(mContext).setBackgroundColorResource(R.color.red)
                    .setImage(R.drawable.ic_delete).setText("删除")
                    .setTextColor(Color.WHITE).setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(closeItem); // 添加菜单到右侧。

            SwipeMenuItem addItem = new SwipeMenuItem(mContext).setBackgroundColorResource(R.color.blue_vertical)
                    .setImage(R.drawable.toplace)
                    .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(addItem); // 添加菜单到右侧。
        }
    };
}
