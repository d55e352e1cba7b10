/*
 * Public fields hold one menu row. DropPopMenu builds the row text from the title and count, and
 * hands the whole item to its click listener.
 */
package com.alrolix.ytdriver.app.view.popmenu;

/**
 * DropPopMenu 的一行：标题，可选的业务编码和消息数
 */
public class MenuItem {
    public String code;      //按钮编码
    public String itemTitle; //显示的标题
    public String msgnum;    //消息数，空或"0"时不显示

    public MenuItem(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public MenuItem(String code, String itemTitle, String msgnum) {
        this.code = code;
        this.itemTitle = itemTitle;
        this.msgnum = msgnum;
    }
}
