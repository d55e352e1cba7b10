/*
 * Pairs a fixed list of three picker labels with the codes they map to by position.
 */
package com.alrolix.ytdriver.manage.bean;

import java.util.ArrayList;
import java.util.List;

public class TrafficBussinessType {
    public final static String CODE_BC = "1";
    public final static String CODE_XB = "4";
    public String code = "";
    public String name = "";

    /**
     * Double-brace initialisation creates an anonymous ArrayList subclass, and a new one is built
     * on each call.
     */
    public static List<String> getList() {
        List<String> list = new ArrayList<String>() {
            {
                add("全 部");
                add("班次运量单");
                add("行包运量单");
            }
        };
        return list;
    }

    /**
     * Position 1 gives CODE_BC and 2 gives CODE_XB; 0 or any other value gives an empty string,
     * matching the first label in getList.
     */
    public static String getBussinessType(int position) {
        String bussinessType = "";
        switch (position) {
            case 1:
                bussinessType = CODE_BC;
                break;
            case 2:
                bussinessType = CODE_XB;
                break;
        }
        return bussinessType;
    }
}
