/*
 * Business page whose upload view opens WebShowActivity with a fixed page address and title in the
 * intent extras. newInstance does not use its four parameters and attaches an empty Bundle. Its
 * filter returns null, so setTaskList leaves mTaskList null.
 */
package com.alrolix.ytdriver.manage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrolix.ytdriver.R;
import com.alrolix.ytdriver.manage.bean.DriverTaskDto;
import com.alrolix.ytdriver.ui.WebShowActivity;
import com.ta.annotation.TAInject;

import java.util.List;

public class TestFragment extends BaseBusinessFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    @TAInject
    private TextView tv_upload;

    public static TestFragment newInstance(String param1, String param2, String param3, boolean param4) {
        TestFragment fragment = new TestFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // The base onClick is empty, so this only keeps the call chain before the id check.
        super.onClick(v);
        if(v.getId() == R.id.tv_upload){
            Intent intent = new Intent(this.getBaseActivity(), WebShowActivity.class);
            intent.putExtra("url", "http://192.168.0.224:8020/test/upload/index.html");
            intent.putExtra("title", "图片上传");
            startActivity(intent);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Returning null means mTaskList stays null after setTaskList.
     */
    @Override
    protected List<DriverTaskDto> filterTaskList(List<DriverTaskDto> list) {
        return null;
    }
}
