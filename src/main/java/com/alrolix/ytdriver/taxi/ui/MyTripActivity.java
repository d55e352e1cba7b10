/*
 * Shows the driver's trips in two swipeable pages, today's trips and trip history, with a tab
 * strip kept in step with the pager. The pager's adapter builds one MyTripFragment per page and
 * gives each a search code chosen from its position. The tab titles come from the same menus array
 * that sets the page count. Setup runs from initData2, which must inflate the layout before
 * initView looks up the tab and pager views.
 */
package com.alrolix.ytdriver.taxi.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class MyTripActivity extends BaseTranslucentActivity {
    private ViewPager2 trip_viewpager;    //左右滑动部分的控件
    private TabLayout trip_tab;
    /**
     * Tab titles; its length is the adapter's item count, so each entry yields one page and one
     * tab.
     */
    private String[] menus = {"今日行程", "历史行程"};
    /**
     * Fragments made by the adapter, keyed by page position and filled as the pager asks for each
     * page.
     */
    private SparseArray<Fragment> mFragments;
    private FragmentStateAdapter mStateAdapter;


    private void initView() {
        trip_tab = findViewById(R.id.trip_tab);
        trip_viewpager = findViewById(R.id.trip_viewpager);
        mStateAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int i) {
                // Page 0 gets search code 2 and every other position gets 3, so with two menus the
                // first tab asks for 2 and the second for 3.
                int positon = 0;
                switch (i) {
                    case 0:
                        positon = 2;
                        break;
                    default:
                        positon = 3;
                        break;
                }
                Fragment fragment = MyTripFragment.newInstance(positon);
                if (mFragments == null) {
                    mFragments = new SparseArray<>();
                }
                if (mFragments != null) {
                    mFragments.put(i, fragment);
                }
                return fragment;
            }

            @Override
            public int getItemCount() {
                return menus.length;
            }
        };

        mStateAdapter.notifyDataSetChanged();
        trip_viewpager.setAdapter(mStateAdapter);
        // With the limit equal to the item count (2), both pages are kept alive instead of being
        // rebuilt when swiped off screen.
        trip_viewpager.setOffscreenPageLimit(mStateAdapter.getItemCount());
        trip_viewpager.setCurrentItem(0);
        trip_viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

            }
        });


        // The mediator makes one tab per adapter item and labels it with the menus entry at the
        // same index.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(trip_tab, trip_viewpager, (tab, position) -> setTabText(tab, position));
        tabLayoutMediator.attach();

    }

    private void setTabText(TabLayout.Tab tab, int position) {
        tab.setText(menus[position]);
    }



    @Override
    public void setListenerAction(View v) {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // The layout must be set first, since initView looks up trip_tab and trip_viewpager in it.
        setContentView(R.layout.tripmyactiviy);
        setTitleWithButtons("我的行程", R.mipmap.back, 0);
        initView();
    }
}
