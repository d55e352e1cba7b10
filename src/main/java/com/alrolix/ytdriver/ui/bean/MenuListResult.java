/*
 * Wraps a list of menu nodes as one result object.
 */
package com.alrolix.ytdriver.ui.bean;

import java.util.List;

/**
 * 菜单项返回结果
 */
public class MenuListResult {

    public List<MenuBean> menulist;

}
