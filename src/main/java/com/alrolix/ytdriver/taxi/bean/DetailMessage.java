/*
 * Holds what an order detail view shows: visibility flags, passenger and address text, a remark,
 * and title/content rows of type DetailContent.
 */
package com.alrolix.ytdriver.taxi.bean;

import java.util.ArrayList;
import java.util.List;

public class DetailMessage {

    /**
     * This list and detailContentList both start empty, so callers can add to them without a null
     * check.
     */
    public List<String> showDetails=new ArrayList<>();

    public String groupmodel;

    public String calltype;

    //普通是否展示联系电话
    public  boolean isShowNumber;

    //是否展示聊天
    public boolean showChat;

    //是否展示标签
    public String showLabelhighway;

    //是否展示头像
    public boolean showHeadImg;

    public  String orderTypeStr;

    public  String passengerPhonStr;

    public String passengerPhone;

    public String startAddressStr;

    public String reachAddressStr;

    //是否展示乘车人数量
    public boolean showPersonCount=true;

    public List<DetailContent> detailContentList=new ArrayList<>();

    public String remark;

    public static class DetailContent {

        public String title;

        public String content;

        /**
         * Defaults to an empty string, so the two-argument constructor leaves it non-null.
         */
        public String type="";

        public DetailContent(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public DetailContent(String title, String content, String type) {
            this.title = title;
            this.content = content;
            this.type = type;
        }
    }

}
