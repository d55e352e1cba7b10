/*
 * Declares a chained builder for a drop-down pop-up menu. Each setter returns DropDownView so
 * calls can be strung together, and show() ends the chain. setParams takes a background alpha and
 * an overlap value.
 */
package com.alrolix.ytdriver.taxi.view.inter;

import android.content.Context;
import android.view.View;

import com.alrolix.ytdriver.app.view.popmenu.DropPopMenu;
import com.alrolix.ytdriver.app.view.popmenu.MenuItem;

import java.util.List;

/**
 * Describe 顶部浮层 弹窗 筛选视图接口
 */
public interface DropDownView {
    DropDownView setContext(Context pContext);

    DropDownView setShowView(View showView);

    DropDownView setMenuList(List<MenuItem> menuList);


    DropDownView setOnItemClickListener(DropPopMenu.OnItemClickListener onItemClickListener);

    DropDownView setParams(float bgAlpha, int overLap);


    DropDownView show();
}
