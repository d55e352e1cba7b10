/*
 * Three-tab selector screen: each tab title click stores its index in tab_index and repaints all
 * three tabs. The chosen tab gets the highlight colour and shows its type view, while the other
 * two turn grey and hide theirs.
 */
package com.alrolix.ytdriver.manage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity;
import com.alrolix.ytdriver.app.util.ColorUtils;
import com.ta.annotation.TAInject;

/**
 * 提交调改的界面
 */
public class SubmitChangeListActivity extends BaseTranslucentActivity {
    @TAInject
    private TextView tv_commit;
    private TextView tv_commit_type;

    @TAInject
    private TextView tv_changelist;
    private TextView tv_changelist_type;

    @TAInject
    private TextView tv_wait;
    private TextView tv_wait_type;

    /**
     * 0 is the commit tab, 1 the wait tab and 2 the change-list tab; this index order differs from
     * the order of the cases in setListenerAction.
     */
    private int tab_index = 0;
    @Override
    public void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_selectcommit);
    }

    /**
     * Every tab is set from tab_index on each call, so exactly one tab is highlighted after any
     * call.
     */
    public void updateTabColors() {

        tv_commit.setTextColor(ColorUtils.getColorRes(mContext, tab_index == 0 ? R.color.jinse : R.color.gray_src));
        tv_commit_type.setVisibility(tab_index == 0 ? View.VISIBLE : View.GONE);

        tv_wait.setTextColor(ColorUtils.getColorRes(mContext, tab_index == 1 ? R.color.jinse : R.color.gray_src));
        tv_wait_type.setVisibility(tab_index == 1 ? View.VISIBLE : View.GONE);

        tv_changelist.setTextColor(ColorUtils.getColorRes(mContext, tab_index == 2 ? R.color.jinse : R.color.gray_src));
        tv_changelist_type.setVisibility(tab_index == 2 ? View.VISIBLE : View.GONE);

    }

    @Override
    public void setListenerAction(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                tab_index = 0;
                updateTabColors();
                break;
            case R.id.tv_changelist:
                tab_index = 2;
                updateTabColors();
                break;
            case R.id.tv_wait:
                tab_index = 1;
                updateTabColors();
                break;
        }
    }



}
