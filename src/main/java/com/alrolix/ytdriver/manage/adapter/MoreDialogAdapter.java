/*
 * Shows the button list of the task-details "more" dialog, one row per DriverTaskDto.buttons with
 * its name as the text. BaseQuickAdapter handles row creation and binding, so this class only sets
 * each row's text.
 */
package com.alrolix.ytdriver.manage.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrolix.ytdriver.manage.bean.DriverTaskDto;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 任务详情更多对话框的适配器
 */
public class MoreDialogAdapter extends BaseQuickAdapter<DriverTaskDto.buttons, BaseViewHolder> {


    /**
     * A null list is passed through unchanged to BaseQuickAdapter, together with the row layout.
     */
    public MoreDialogAdapter(@Nullable List<DriverTaskDto.buttons> data) {
        super(2131493188, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DriverTaskDto.buttons item) {
        // Only the name is bound. Click handling is left to listeners set on the adapter.
        helper.setText(2131297978, item.name);
    }
}
