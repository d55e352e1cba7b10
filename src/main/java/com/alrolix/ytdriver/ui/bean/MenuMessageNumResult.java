/*
 * Result holding a list of entries, each pairing a menu id with a message count string.
 */
package com.alrolix.ytdriver.ui.bean;

import java.util.List;

/**
 * 獲取主頁的菜單上相應的消息条数
 */
public class MenuMessageNumResult {


   public List<MenuMessageBean> menulist;

    public static class MenuMessageBean {

        public String id; //菜單id
        public String messagenum;  //消息条数
    }

}
