/*
 * Holds the take and put service order groups together with a top button list, an operation string
 * and a route-planning value. TakeserviceOrder and PutserviceOrder each carry a total plus pack,
 * passenger and overall lists, and both use TakeserviceorderlistBean for their entries. Every
 * class shown implements Serializable, so the object can go through Java serialization as long as
 * OperationButton and ShuttleVehicleMarkerInfo are serializable too. Values are Strings
 * throughout, and getPaystatusvar is the only method that turns a code into display text.
 */
package com.alrolix.ytdriver.manage.bean;

import com.alrolix.ytdriver.common.bean.OperationButton;
import com.alrolix.ytdriver.ralvator.bean.ShuttleVehicleMarkerInfo;

import java.io.Serializable;
import java.util.List;

public class TakeServiceOrderBean implements Serializable {
    /**
     * Held as a String as received; nothing in this class computes it from buttonlist.
     */
    private String buttonlisttotalshownum;
    private List<ButtonList> buttonlist;
    private String operation;
    private String driverplanpickuproute; // 路线规划并接机
    private TakeserviceOrder takeserviceorder;
    private PutserviceOrder putserviceorder;

    /**
     * Returns the same field as getDriverplanpickuproute below. The two getters differ only in
     * capitalisation, so either name reads the one stored value.
     */
    public String getDriverPlanPickUpRoute() {
        return driverplanpickuproute;
    }



    public void setDriverplanpickuproute(String driverplanpickuproute) {
        this.driverplanpickuproute = driverplanpickuproute;
    }

    public String getDriverplanpickuproute() {
        return driverplanpickuproute;
    }

    public String getOperation() {
        return operation;
    }

    public void setButtonlist(List<ButtonList> buttonlist) {
        this.buttonlist = buttonlist;
    }

    public void setButtonlisttotalshownum(String buttonlisttotalshownum) {
        this.buttonlisttotalshownum = buttonlisttotalshownum;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public List<ButtonList> getButtonlist() {
        return buttonlist;
    }

    public String getButtonlisttotalshownum() {
        return buttonlisttotalshownum;
    }

    /**
     * Has the same fields as ShuttleDutyDetailResult.ButtonList but is a separate nested type, so
     * lists of one cannot be assigned to the other without copying.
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

    public TakeserviceOrder getTakeserviceorder() {
        return takeserviceorder;
    }

    public void setTakeserviceorder(TakeserviceOrder takeserviceorder) {
        this.takeserviceorder = takeserviceorder;
    }

    public PutserviceOrder getPutserviceorder() {
        return putserviceorder;
    }

    public void setPutserviceorder(PutserviceOrder putserviceorder) {
        this.putserviceorder = putserviceorder;
    }

    public static class TakeserviceOrder implements Serializable {

        /**
         * packtakeserviceorderlist : []
         * passengertakeserviceorderlist : []
         * takeserviceorderlist : []
         * totalnum : 6
         */

        private String totalnum;
        /**
         * The sample above shows totalnum as 6 while all three lists are empty. totalnum is
         * therefore a count supplied with the data, not one derived from the list sizes here.
         */
        private List<TakeserviceorderlistBean> packtakeserviceorderlist;
        private List<TakeserviceorderlistBean> passengertakeserviceorderlist;
        private List<TakeserviceorderlistBean> takeserviceorderlist;

        /**
         * Returns the raw String, so a caller parsing it must expect null or non-numeric text.
         */
        public String getTotalnum() {
            return totalnum;
        }

        public void setTotalnum(String totalnum) {
            this.totalnum = totalnum;
        }

        public List<TakeserviceorderlistBean> getPacktakeserviceorderlist() {
            return packtakeserviceorderlist;
        }

        public void setPacktakeserviceorderlist(List<TakeserviceorderlistBean> packtakeserviceorderlist) {
            this.packtakeserviceorderlist = packtakeserviceorderlist;
        }

        public List<TakeserviceorderlistBean> getPassengertakeserviceorderlist() {
            return passengertakeserviceorderlist;
        }

        public void setPassengertakeserviceorderlist(List<TakeserviceorderlistBean> passengertakeserviceorderlist) {
            this.passengertakeserviceorderlist = passengertakeserviceorderlist;
        }

        public List<TakeserviceorderlistBean> getTakeserviceorderlist() {
            return takeserviceorderlist;
        }

        public void setTakeserviceorderlist(List<TakeserviceorderlistBean> takeserviceorderlist) {
            this.takeserviceorderlist = takeserviceorderlist;
        }

    }

    /**
     * Same shape as TakeserviceOrder, with put in place of take in the list names. Its entries use
     * the same TakeserviceorderlistBean type, so code that renders one group's lists can render
     * the other's.
     */
    public static class PutserviceOrder implements Serializable {
        private String totalnum;
        private List<TakeserviceorderlistBean> packputserviceorderlist;
        private List<TakeserviceorderlistBean> passengerputserviceorderlist;
        private List<TakeserviceorderlistBean> putserviceorderlist;

        public String getTotalnum() {
            return totalnum;
        }

        public void setTotalnum(String totalnum) {
            this.totalnum = totalnum;
        }

        public List<TakeserviceorderlistBean> getPackputserviceorderlist() {
            return packputserviceorderlist;
        }

        public void setPackputserviceorderlist(List<TakeserviceorderlistBean> packputserviceorderlist) {
            this.packputserviceorderlist = packputserviceorderlist;
        }

        public List<TakeserviceorderlistBean> getPassengerputserviceorderlist() {
            return passengerputserviceorderlist;
        }

        public void setPassengerputserviceorderlist(List<TakeserviceorderlistBean> passengerputserviceorderlist) {
            this.passengerputserviceorderlist = passengerputserviceorderlist;
        }

        public List<TakeserviceorderlistBean> getPutserviceorderlist() {
            return putserviceorderlist;
        }

        public void setPutserviceorderlist(List<TakeserviceorderlistBean> putserviceorderlist) {
            this.putserviceorderlist = putserviceorderlist;
        }
    }

    /**
     * Describes one service order entry: contact, station, route, schedule and vehicle details,
     * passengers, buttons, real-name tickets, pack and phone order flags, and the shuttle button
     * flag and state. Several fields, such as address and coordinate, have getters but no setters,
     * so only code with direct field access can fill them.
     */
    public static class TakeserviceorderlistBean implements Serializable {
        private String address;
        private List<OperationButton> buttonlist;
        private String contactername;
        private String contacterphone;
        private String coordinate;
        private String ordercode;
        private String paystatus;
        /**
         * priority and realticketnum are Strings. Compare them numerically only after parsing,
         * since text order puts "10" before "9".
         */
        private String priority;
        private String realticketnum;
        private String finish;
        /**
         * Kept as received text; no date parsing or time zone handling happens in this class.
         */
        private String startdeparttime;
        private String stationname;
        private String routename;
        private String stationcode;
        private String schedulecode;
        private String stationcoordinate;
        private String shuttlevehicleno;

        private List<PassengerBean> passengerlist;

        private String shuttledrivername;
        private String shuttlephoneno;

        private String terminal;

        private ShuttleVehicleMarkerInfo shuttlevehiclelnglat;
        private String shuttlevehiclelocation;
        private String usecarmodedesc; //用车方式的描述

        private String travelremark;
        private String showusecarmode;

        private String isrealnametype;

        private String isrealnametext;

        private String routeplanning;// 路线规划

        private String takeputshuttleflag;// 接驳按钮  0 隐藏 1显示 2权限限制只显示文本

        private String takeputbuttonstate;// 0 正常 1 灰色 2 红色

        private List<UnRealNameTicket> unrealnameticketlist;

        private String ispackorder;
        private String packorderval;
        private String packageinfoval;
        private String packpaytimetypeval;
        private String packpaytimetype;
        private String withkidsnum;
        private String postno;
        private String isphoneorder;
        /**
         * A String with only a getter, so any amount arithmetic needs the caller to parse it
         * first.
         */
        private String needpayamount;

        /**
         * Has only a getter here. It is stored apart from contacterphone, and nothing in this
         * class relates the two.
         */
        private String contacterphoneunique;

        /**
         * These are instance fields, not static constants. Each entry carries its own copies, Java
         * serialization writes them with the data, and any code can reassign them. Their values
         * "0", "1" and "2" match the codes listed for takeputshuttleflag, so a check such as
         * KEY_PICK_UP_VISIBLE.equals(getTakeputshuttleflag()) avoids a NullPointerException when
         * the flag is null.
         */
        public String KEY_PICK_UP_GONE = "0";//隐藏
        public String KEY_PICK_UP_VISIBLE = "1";//可点击
        public String KEY_PICK_UP_INVISIBLE = "2";//不可点击

        public String getContacterphoneunique() {
            return contacterphoneunique;
        }

        public String getNeedpayamount() {
            return needpayamount;
        }

        public String getIspackorder() {
            return ispackorder;
        }

        public String getIsphoneorder() {
            return isphoneorder;
        }

        public String getIsrealnametext() {
            return isrealnametext;
        }

        public String getIsrealnametype() {
            return isrealnametype;
        }

        public String getPackageinfoval() {
            return packageinfoval;
        }

        public String getPackorderval() {
            return packorderval;
        }

        public String getPackpaytimetype() {
            return packpaytimetype;
        }

        public String getPackpaytimetypeval() {
            return packpaytimetypeval;
        }

        public String getPostno() {
            return postno;
        }

        public String getWithkidsnum() {
            return withkidsnum;
        }

        public void setIspackorder(String ispackorder) {
            this.ispackorder = ispackorder;
        }

        public void setIsrealnametext(String isrealnametext) {
            this.isrealnametext = isrealnametext;
        }

        public void setIsrealnametype(String isrealnametype) {
            this.isrealnametype = isrealnametype;
        }

        /**
         * Among the contact, station and route fields, ordercode is the only one with a setter. It
         * can be changed through this class, while fields like contactername cannot.
         */
        public void setOrdercode(String ordercode) {
            this.ordercode = ordercode;
        }

        public void setPackageinfoval(String packageinfoval) {
            this.packageinfoval = packageinfoval;
        }

        public void setPackorderval(String packorderval) {
            this.packorderval = packorderval;
        }

        public void setPackpaytimetype(String packpaytimetype) {
            this.packpaytimetype = packpaytimetype;
        }

        public void setPackpaytimetypeval(String packpaytimetypeval) {
            this.packpaytimetypeval = packpaytimetypeval;
        }

        public void setPostno(String postno) {
            this.postno = postno;
        }

        public void setRouteplanning(String routeplanning) {
            this.routeplanning = routeplanning;
        }

        public void setTakeputbuttonstate(String takeputbuttonstate) {
            this.takeputbuttonstate = takeputbuttonstate;
        }

        public void setTakeputshuttleflag(String takeputshuttleflag) {
            this.takeputshuttleflag = takeputshuttleflag;
        }

        public void setUnrealnameticketlist(List<UnRealNameTicket> unrealnameticketlist) {
            this.unrealnameticketlist = unrealnameticketlist;
        }

        public void setWithkidsnum(String withkidsnum) {
            this.withkidsnum = withkidsnum;
        }

        public String getAddress() {
            return address;
        }

        public List<OperationButton> getButtonlist() {
            return buttonlist;
        }

        public String getContactername() {
            return contactername;
        }

        public String getContacterphone() {
            return contacterphone;
        }

        public String getCoordinate() {
            return coordinate;
        }

        public String getOrdercode() {
            return ordercode;
        }

        public String getPaystatus() {
            return paystatus;
        }

        public String getPriority() {
            return priority;
        }

        public String getRealticketnum() {
            return realticketnum;
        }

        public String getFinish() {
            return finish;
        }

        public String getStartdeparttime() {
            return startdeparttime;
        }

        public String getStationname() {
            return stationname;
        }

        public String getRoutename() {
            return routename;
        }

        public String getStationcode() {
            return stationcode;
        }

        public String getSchedulecode() {
            return schedulecode;
        }

        public String getRouteplanning() {
            return routeplanning;
        }

        public String getStationcoordinate() {
            return stationcoordinate;
        }

        public String getShuttlevehicleno() {
            return shuttlevehicleno;
        }

        /**
         * Named getPassengerList with a capital L while the field is passengerlist;
         * getUseCarModeDesc and getShowUseCarMode also differ from their fields. Code that works
         * through properties sees these camel-case names.
         */
        public List<PassengerBean> getPassengerList() {
            return passengerlist;
        }

        public String getShuttledrivername() {
            return shuttledrivername;
        }

        public String getShuttlephoneno() {
            return shuttlephoneno;
        }

        public String getPaystatusvar() {
            // Maps the stored paystatus code to a Chinese label: "0" unpaid, "1" paying, "2" paid,
            // "3" refunding, "4" refunded. For example, "2" returns 已支付.
            String paystatus = getPaystatus();
            // This check must come first, because a switch on a null String throws
            // NullPointerException. As a result, null gives "" just as an unknown code does.
            if (paystatus == null) {
                return "";
            }
            // Matching uses String.equals, so only exact text counts. " 2" with a space, or "02",
            // falls to default and returns "", the same as a missing status.
            switch (paystatus) {
                case "0":
                    return "未支付";
                case "1":
                    return "支付中";
                case "2":
                    return "已支付";
                case "3":
                    return "退款中";
                case "4":
                    return "已退款";
                default:
                    return "";
            }
        }

        public ShuttleVehicleMarkerInfo getShuttlevehiclelnglat() {
            return shuttlevehiclelnglat;
        }

        public String getShuttlevehiclelocation() {
            return shuttlevehiclelocation;
        }

        public String getUseCarModeDesc() {
            return usecarmodedesc;
        }

        public String getShowUseCarMode() {
            return showusecarmode;
        }

        public String getTerminal() {
            return terminal;
        }

        public String getTakeputbuttonstate() {
            return takeputbuttonstate;
        }

        public String getTakeputshuttleflag() {
            return takeputshuttleflag;
        }

        public String getTravelremark() {
            return travelremark;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it also change this entry.
         */
        public List<UnRealNameTicket> getUnrealnameticketlist() {
            return unrealnameticketlist;
        }
    }

    /**
     * One passenger's name and phone number for an order entry's passengerlist; either may be null
     * if not set.
     */
    public static class PassengerBean implements Serializable {
        private String passengername;
        private String passengerphone;

        public String getPassengername() {
            return passengername;
        }

        public String getPassengerphone() {
            return passengerphone;
        }

        public void setPassengername(String passengername) {
            this.passengername = passengername;
        }

        public void setPassengerphone(String passengerphone) {
            this.passengerphone = passengerphone;
        }
    }

}
