/*
 * Lets the user pick a date and a business tag inside a fragment, using a date strip, a tag row
 * and a ViewPager2 with one page per tag. initViews first wires the strip, which here spans 90
 * dates and updates departdate on any date tap, and then builds four tags and the pager. The
 * calendar's answer arrives through onFragmentResult, which checks the request code, RESULT_OK, a
 * non-null Intent and a non-null date before it changes departdate and the strip.
 */
package com.alrolix.ytdriver.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.ui.BaseFragment;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.common.bean.BusinessTag;
import com.alrolix.ytdriver.common.view.BusinessTagView;
import com.alrolix.ytdriver.common.view.DateSelectionTabView;
import com.alrolix.ytdriver.manage.fragment.BaseBusinessFragment;
import com.alrolix.ytdriver.manage.fragment.TestFragment;

import java.util.ArrayList;
import java.util.List;

public class MixSelectFragment extends BaseFragment implements BaseBusinessFragment.ScheduleCallBack {
    private DateSelectionTabView dstv_date;
    private BusinessTagView businessTagView;
    private ViewPager2 vp_main;
    private String departcity;
    private String reachcity;
    private String allBusiness;
    private static final int REQUEST_CODE_DATE = 100;
    private List<BusinessTag> tagList;
    private FragmentStateAdapter mStateAdapter;
    private SparseArray<Fragment> mFragments;
    private String fTagCode = "";
    private String departdate;//始发日期

    /**
     * 设置ViewPager
     */
    private void setupViewPager() {
        // The adapter is bound to the host activity; every page gets the same fixed TestFragment
        // arguments, and the page count follows tagList.
        mStateAdapter = new FragmentStateAdapter(mActivity) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return TestFragment.newInstance("1","2","20191207",true);
            }

            @Override
            public int getItemCount() {
                return tagList == null ? 0 : tagList.size();
            }
        };
        vp_main.setAdapter(mStateAdapter);
        vp_main.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                businessTagView.setChoice(position);
            }
        });
        // With the four tags built below, the limit is 3, so all four pages can be kept alive at
        // once.
        vp_main.setOffscreenPageLimit(tagList.size() - 1);
        vp_main.setCurrentItem(0);
        //点击顶部筛选业务
        businessTagView.setChoiceCallBack(new BusinessTagView.ChoiceCallBack() {
            @Override
            public void choiceOne(int pos) {
                vp_main.setCurrentItem(pos);
            }
        });
    }

    /**
     * When the check passes, adds codes 1 to 4 in order; 1, 2 and 4 get their fixed labels, while
     * 3 gets BusinessTag's default label.
     */
    private void loadBusinessTags() {
        tagList = new ArrayList<>();
        departcity = "北京";
        reachcity = "北京";
        fTagCode = "1";
        if (StringUtils.isValid("1")) {
            tagList.add(new BusinessTag("1"));
            tagList.add(new BusinessTag("2"));
            tagList.add(new BusinessTag("3"));
            tagList.add(new BusinessTag("4"));
        }
        //初始化ViewPager
        setupViewPager();
        //设置顶部业务标签列表
        businessTagView.setData(tagList);
    }

    void initView() {
        dstv_date.setOnAllDataClick(new DateSelectionTabView.OnAllDataClick() {
            @Override
            public void onClick(String date) {
                // Keeps the strip's date so it can be passed to the calendar as the preselected
                // choice.
                departdate = date;
                //点击跳转日历
                Intent mIntent = new Intent(MixSelectFragment.this.getBaseActivity(),MixCalendarActivity.class);
                mIntent.putExtra(MixCalendarActivity.INTENT_KEY_CHOICE,departdate);
                startActivityForResult(mIntent,REQUEST_CODE_DATE);
            }

            @Override
            public void onDataClick(String date) {
                // A plain date tap only updates departdate and does not open the calendar.
                departdate = date;
            }
        });
        // Limits the strip to 90 dates, the same count MixCalendarActivity uses by default.
        dstv_date.setDateCount(90);
        dstv_date.setUpdataData(departdate);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Because of these checks, a cancelled calendar or one that returns no date leaves
        // departdate and the strip unchanged.
        if(REQUEST_CODE_DATE == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            String getDate = data.getStringExtra(MixCalendarActivity.INTENT_KEY_CHOICE);
            if(getDate != null) {
                departdate = getDate;
                dstv_date.setUpdataData(getDate);
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_business;
    }

    @Override
    protected void initViews() {
        initView();
        loadBusinessTags();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
