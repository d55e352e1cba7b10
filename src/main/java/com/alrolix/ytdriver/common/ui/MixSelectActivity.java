/*
 * Hosts a date strip, a row of business tags and a ViewPager2 with one page per tag. initData2
 * sets the layout and wires the date strip, then builds the tag list, which has to exist before
 * setupViewPager sizes the pager from it. Tapping the all-dates control opens MixCalendarActivity
 * with the current date, and a RESULT_OK answer writes the picked date into departdate and the
 * strip. The pager and the tag row keep their positions in step through two callbacks.
 */
package com.alrolix.ytdriver.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.StringUtils;
import com.alrolix.ytdriver.common.bean.BusinessTag;
import com.alrolix.ytdriver.common.view.BusinessTagView;
import com.alrolix.ytdriver.common.view.DateSelectionTabView;
import com.alrolix.ytdriver.manage.fragment.BaseBusinessFragment;
import com.alrolix.ytdriver.manage.fragment.TestFragment;

import java.util.ArrayList;
import java.util.List;

public class MixSelectActivity extends BaseTranslucentActivity implements BaseBusinessFragment.ScheduleCallBack {
    private DateSelectionTabView dstv_date;
    private BusinessTagView businessTagView;
    private ViewPager2 vp_main;
    private String departcity;
    private String reachcity;
    private String allBusiness;
    /**
     * Request code that onActivityResult matches to recognise the calendar's answer.
     */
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
        // Every page is built with the same fixed TestFragment arguments whatever its position,
        // and the page count follows tagList, so it is zero until loadBusinessTags fills the list.
        mStateAdapter = new FragmentStateAdapter(mContext) {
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
        // Swiping moves the tag highlight, and the tag row's callback below moves the pager, so
        // both stay on the same index.
        vp_main.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                businessTagView.setChoice(position);
            }
        });
        // ViewPager2 accepts no offscreen limit below 1
        vp_main.setOffscreenPageLimit(Math.max(1, tagList.size() - 1));
        // Starts on the first tag; with the single tag built here the offscreen limit works out to
        // 1.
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
     * Adds at most one tag, with the code 123; because 123 is not in BusinessTag's table, its name
     * falls to the default label.
     */
    private void loadBusinessTags() {
        tagList = new ArrayList<>();
        departcity = "北京";
        reachcity = "北京";
        fTagCode = "123";
        if (StringUtils.isValid("123")) {
            tagList.add(new BusinessTag(fTagCode));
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
                // Keeps the strip's date so it can be sent to the calendar as the preselected
                // choice.
                departdate = date;
                //点击跳转日历
                Intent mIntent = new Intent(MixSelectActivity.this.mContext,MixCalendarActivity.class);
                mIntent.putExtra(MixCalendarActivity.INTENT_KEY_CHOICE,departdate);
                startActivityForResult(mIntent,REQUEST_CODE_DATE);
            }

            @Override
            public void onDataClick(String date) {
            }
        });
        dstv_date.setUpdataData(departdate);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The calendar answers RESULT_OK with the picked date; a cancel keeps the strip as it is.
        if (REQUEST_CODE_DATE == requestCode && RESULT_OK == resultCode) {
            departdate = data.getStringExtra(MixCalendarActivity.INTENT_KEY_CHOICE);
            dstv_date.setUpdataData(departdate);
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mix_select);
        initView();
        loadBusinessTags();
    }

    @Override
    public void setListenerAction(View v) {}

}
