/*
 * Business page that defines two bundle key constants, supplies a fixed layout id and does no view
 * setup. Its filter returns null, so setTaskList leaves mTaskList null.
 */
package com.alrolix.ytdriver.manage.fragment;

import com.alrolix.ytdriver.manage.bean.DriverTaskDto;

import java.util.List;

public class CJPCDriverTaskFragment extends BaseBusinessFragment{


    public static final String BUNDLE_KEY_CODE = "bundle_key_code";
    public static final String BUNDLE_KEY_DEPARTDATE = "bundle_key_dapartDate";

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return 2131493134;
    }

    @Override
    protected List<DriverTaskDto> filterTaskList(List<DriverTaskDto> list) {
        return null;
    }
}
