/*
 * Models a shuttle duty detail response as nested plain holders. It carries the duty type and its
 * text, a top button list, stop stations, and unfinished and finished orders. Each order group
 * keeps ShuttleDutyOrderDetail entries in passenger, pack and overall lists side by side, and no
 * logic joins or counts them. Most fields are public, so callers read them directly. The getters
 * and setters shown only read or write those same fields and add no checks.
 */
package com.alrolix.ytdriver.manage.bean;

import java.io.Serializable;
import java.util.List;

public class ShuttleDutyDetailResult {
    public String dutytype;
    public String dutytypentext;
    /**
     * The accessors for this field are named getButtonlist and setButtonlist. Code that works
     * through properties sees the name buttonlist, while code that reads fields by name sees
     * topbuttons.
     */
    private List<ButtonList> topbuttons;
    public List<ShuttleStationBean> shuttlestationlist;//停车站点集合
    public UnfinishOrders unfinishorders;
    public FinishOrders finishorders;

    public List<ButtonList> getButtonlist() {
        return topbuttons;
    }
    public void setButtonlist(List<ButtonList> buttonlist) {
        this.topbuttons = buttonlist;
    }

    /**
     *
     * "shuttlestationlist": [
     *
     *       {
     *             "code":"站点标识",
     *             "name":"门店名称",
     *             "description":"门店描述",
     *             "coordinate":"门店坐标",
     *             "coordinateaddress":"门店坐标地址"
     *       }
     *
     * ],
     */
    public static class ShuttleStationBean {
        /**
         * Each field is a plain String, as in the sample above. coordinate stays one string and is
         * not split into longitude and latitude here.
         */
        public String code;
        public String name;
        public String description;
        public String coordinate;
        public String coordinateaddress;
    }

    public static class UnfinishOrders {
        /**
         * The three lists are independent references, and any of them may be null until set.
         * Nothing here keeps the overall list in step with the passenger and pack lists.
         */
        public List<ShuttleDutyOrderDetail> unfinishpassengerorderlist;

        public List<ShuttleDutyOrderDetail> unfinishpackorderlist;

        public List<ShuttleDutyOrderDetail> unfinishorderlist;

        public List<ShuttleDutyOrderDetail> getUnfinishorderlist() {
            return unfinishorderlist;
        }

        public List<ShuttleDutyOrderDetail> getUnfinishpackorderlist() {
            return unfinishpackorderlist;
        }

        public List<ShuttleDutyOrderDetail> getUnfinishpassengerorderlist() {
            return unfinishpassengerorderlist;
        }

        public void setUnfinishorderlist(List<ShuttleDutyOrderDetail> unfinishorderlist) {
            this.unfinishorderlist = unfinishorderlist;
        }

        public void setUnfinishpackorderlist(List<ShuttleDutyOrderDetail> unfinishpackorderlist) {
            this.unfinishpackorderlist = unfinishpackorderlist;
        }

        public void setUnfinishpassengerorderlist(List<ShuttleDutyOrderDetail> unfinishpassengerorderlist) {
            this.unfinishpassengerorderlist = unfinishpassengerorderlist;
        }
    }

    public static class FinishOrders {
        /**
         * Mirrors UnfinishOrders field for field, under the same rule: three separate lists, each
         * possibly null.
         */
        public List<ShuttleDutyOrderDetail> finishpassengerorderlist;

        public List<ShuttleDutyOrderDetail> finishpackorderlist;

        public List<ShuttleDutyOrderDetail> finishorderlist;

        public List<ShuttleDutyOrderDetail> getFinishorderlist() {
            return finishorderlist;
        }

        public List<ShuttleDutyOrderDetail> getFinishpackorderlist() {
            return finishpackorderlist;
        }

        public List<ShuttleDutyOrderDetail> getFinishpassengerorderlist() {
            return finishpassengerorderlist;
        }

        public void setFinishorderlist(List<ShuttleDutyOrderDetail> finishorderlist) {
            this.finishorderlist = finishorderlist;
        }

        public void setFinishpackorderlist(List<ShuttleDutyOrderDetail> finishpackorderlist) {
            this.finishpackorderlist = finishpackorderlist;
        }

        public void setFinishpassengerorderlist(List<ShuttleDutyOrderDetail> finishpassengerorderlist) {
            this.finishpassengerorderlist = finishpassengerorderlist;
        }
    }

    /**
     * Implements Serializable, unlike the enclosing class, so these entries can be serialized on
     * their own. TakeServiceOrderBean declares its own ButtonList with the same fields, but the
     * two are distinct types and lists of one cannot be assigned to the other.
     */
    public static class ButtonList implements Serializable {
        private String name;
        private String code;
        private String messagenum;

        public String getCode() {
            return code;
        }

        public String getMessagenum() {
            return messagenum;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessagenum(String messagenum) {
            this.messagenum = messagenum;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
