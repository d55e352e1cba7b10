/*
 * Menu tree node for an expandable list: the constructor sets name and href and marks the node
 * expanded, and getChildNode hands the nested menulist to the list as child nodes.
 */
package com.alrolix.ytdriver.ui.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

public class MenuBean extends BaseExpandNode {


    public MenuBean(String name ,String menu) {
        this.menuname = name;
        this.menuhref =menu;
        this.setExpanded(true);
    }

    public String id;

    public String menuname;

    public String menulevel = "2";

    public String menuorder;

    public String badgeNum;

    public String menuhref;

    public String menuicon;

    public String istop;

    public String islaststage; //是最后一级

    public List<MenuBean> menulist;


    @Override
    public List<BaseNode> getChildNode() {
        // A fresh list is built on each call, so a null or empty menulist gives an empty list
        // rather than null.
        List<BaseNode> thirdList = new ArrayList<>();
        if(menulist != null && menulist.size() > 0) {
            for(MenuBean entity : menulist) {
                thirdList.add(entity);
            }
        }
        return thirdList;
    }
}
