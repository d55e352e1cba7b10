/*
 * Holds one shuttle duty order: contact and driver details, payment, departure, vehicle and route
 * fields, remark images and two OperationButton lists. Fields up to remarkimglist are public and
 * read directly. Fields after it are private, and only some have getter and setter pairs.
 * Numeric-looking values such as passagernum, orderamount and needpayamount are kept as Strings,
 * so callers must parse them and handle null or non-numeric text themselves.
 */
package com.alrolix.ytdriver.manage.bean;

import com.alrolix.ytdriver.common.bean.OperationButton;
import com.alrolix.ytdriver.ralvator.bean.ShuttleVehicleMarkerInfo;

import java.util.List;

public class ShuttleDutyOrderDetail {
    public String ordercode;
    public String contacterphone;
    public String drivername;
    public String driverphone;
    public String passagernum;
    public String orderamount;
    public String needpayamount;
    public String paystatus;
    public String paystatustext;
    public String travelremark;
    public String departdate;
    public String departtime;
    public String shuttleaddress;
    public String shuttlecoordinate;
    public String bookeorderflag;
    public String bookeorderflagtext;
    public String vehicleno;
    public String vehiclenolocation;
    public ShuttleVehicleMarkerInfo vehiclenolnglat;
    public String schedule; // 路线坐标集合
    public String contactername;
    public String drivercode;// 司机code
    public String routecode;//路线code
    public String routename;//线路名称
    public List<String> remarkimglist;

    private String isrealnametext;
    /**
     * dutytype is a String, so the codes in its comment compare as text such as "0", not as ints.
     * It has no accessor in this class.
     */
    private String dutytype; //值域：0-接机，1-送机，2-专车
    /**
     * ispackorder and isphoneorder are flag-like values stored as Strings. Checks on them must
     * compare text and treat null as unset.
     */
    private String ispackorder;
    private String packorderval;
    private String packageinfoval;
    private String packpaytimetypeval;
    private String packpaytimetype;
    /**
     * buttonlist and operatebuttonlist are two separate public lists of the same type, and nothing
     * here links or merges them.
     */
    public List<OperationButton> buttonlist;
    public List<OperationButton> operatebuttonlist;
    private String isphoneorder;
    private String postno;
    private String withkidsnum;
    private String shuttleputcheckin;
    private String shuttleputcheckinval;
    private String contactercoordinate;

    /**
     * Kept as one String, like shuttlecoordinate; no parsing into latitude and longitude happens
     * here.
     */
    public String getContactercoordinate() {
        return contactercoordinate;
    }

    public void setContactercoordinate(String contactercoordinate) {
        this.contactercoordinate = contactercoordinate;
    }

    public String getIspackorder() {
        return ispackorder;
    }

    public void setIspackorder(String ispackorder) {
        this.ispackorder = ispackorder;
    }

    public String getIsphoneorder() {
        return isphoneorder;
    }

    public void setIsphoneorder(String isphoneorder) {
        this.isphoneorder = isphoneorder;
    }

    public String getIsrealnametext() {
        return isrealnametext;
    }

    public void setIsrealnametext(String isrealnametext) {
        this.isrealnametext = isrealnametext;
    }

    /**
     * 包裹信息
     */
    public String getPackageinfoval() {
        // Returns the raw string as stored, with no formatting and no default for null.
        return packageinfoval;
    }

    /**
     * 包车信息
     */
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

    public String getShuttleputcheckin() {
        return shuttleputcheckin;
    }

    public String getShuttleputcheckinval() {
        return shuttleputcheckinval;
    }

    public String getWithkidsnum() {
        return withkidsnum;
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

    public void setShuttleputcheckin(String shuttleputcheckin) {
        this.shuttleputcheckin = shuttleputcheckin;
    }

    public void setShuttleputcheckinval(String shuttleputcheckinval) {
        this.shuttleputcheckinval = shuttleputcheckinval;
    }

    public void setWithkidsnum(String withkidsnum) {
        this.withkidsnum = withkidsnum;
    }
}
