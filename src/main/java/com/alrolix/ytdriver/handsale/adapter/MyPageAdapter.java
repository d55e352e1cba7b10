/*
 * A ViewPager2 adapter that serves pages from a list of fragments supplied by the caller.
 * createFragment returns the stored instances themselves, and a null list gives zero pages.
 */
package com.alrolix.ytdriver.handsale.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class MyPageAdapter extends FragmentStateAdapter {
    private List<Fragment> mFragmentList;


    public MyPageAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> list) {
        super(fragmentActivity);
        this.mFragmentList = list;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as no pages rather than failing.
        if (mFragmentList == null) {
            return 0;
        } else {
            return mFragmentList.size();
        }
    }
}
