/*
 * Carries one order row: dates, stations, org, contact, car mode, passenger count, pay and
 * scheduling status, pickup and drop-off points, source, travel type and carrier org. It moves
 * between Android components as a Parcelable. The Parcel constructor reads, and writeToParcel
 * writes, the same thirty-three strings in one fixed order. CREATOR calls that constructor so the
 * framework can rebuild single objects and arrays. The public no-argument constructor serves code
 * that fills the fields directly.
 */
package com.alrolix.ytdriver.ralvator.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 待指派列表Data
 *
 */


public class CJPCOrderListData implements Parcelable {

    public String code;     //id
    public String departdate;            //出发日期  (日期格式)
    public String departdateval;       //出发日期
    public String departtime;          //出发时间(前段时间yyyy-MM-dd HH:mm)
    public String startstationname;
    public String endstationname;

    public String orgcode;             //所属部门
    public String orgname;

    public String routename;
    public String contactername; //--联系人名称
    public String contacterphone;  //--联系人电话
    public String usecarmode;   //--用车方式
    public String passengernum;  //--乘车人数
    public String carpoolstatus; //--调度状态
    public String carpoolstatusval; //--调度状态-值
    public String needpayamount; //--应付金额
    public String paystatus;     //--支付状态
    public String paystatusval;  //--支付状态-值
    public String takeaddress;   //--上车地点
    public String takecoordinate;   //--上车坐标
    public String putaddress;    //--下车地点
    public String putcoordinate;    //--下车坐标
    public String paywaytype;    //--支付方式
    public String travelremark;  //--行程备注
    public String ordersource;   //--订单来源(省际巴士,专线,省际包车) 订单来源(专线订座,省际巴士,省际包车)
    public String traveltype;  //--行程类型C:省际包车,H:班次
    public String traveltypeval;

    public String carrierorgcode;      //机构id
    public String carrierorgname;
    public String createtime;   //创建时间

    //辅助
    public String startItemData;
    /**
     * These helper fields, like usecarmodeval, are parcelled too, after createtime, so they
     * survive a trip through a Parcel.
     */
    public String endItemData;
    public String usecarmodeval;


    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel holds no field names,
     * so reordering or adding a field on only one side shifts every later value into the wrong
     * field. readString gives back null where null was written.
     */
    protected CJPCOrderListData(Parcel in) {
        code = in.readString();
        departdate = in.readString();
        departdateval = in.readString();
        departtime = in.readString();
        startstationname = in.readString();
        endstationname = in.readString();
        orgcode = in.readString();
        orgname = in.readString();
        routename = in.readString();
        contactername = in.readString();
        contacterphone = in.readString();
        usecarmode = in.readString();
        passengernum = in.readString();
        carpoolstatus = in.readString();
        carpoolstatusval = in.readString();
        needpayamount = in.readString();
        paystatus = in.readString();
        paystatusval = in.readString();
        takeaddress = in.readString();
        takecoordinate = in.readString();
        putaddress = in.readString();
        putcoordinate = in.readString();
        paywaytype = in.readString();
        travelremark = in.readString();
        ordersource = in.readString();
        traveltype = in.readString();
        traveltypeval = in.readString();
        carrierorgcode = in.readString();
        carrierorgname = in.readString();
        createtime = in.readString();
        startItemData = in.readString();
        endItemData = in.readString();
        usecarmodeval = in.readString();
    }

    /**
     * Required by the Parcelable contract; the framework finds this static field by its name to
     * rebuild objects.
     */
    public static final Creator<CJPCOrderListData> CREATOR = new Creator<CJPCOrderListData>() {
        @Override
        public CJPCOrderListData createFromParcel(Parcel in) {
            return new CJPCOrderListData(in);
        }

        @Override
        public CJPCOrderListData[] newArray(int size) {
            // Returns an array whose slots are all null; the caller fills them.
            return new CJPCOrderListData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, since every field is a string and none is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        parcel.writeString(departdate);
        parcel.writeString(departdateval);
        parcel.writeString(departtime);
        parcel.writeString(startstationname);
        parcel.writeString(endstationname);
        parcel.writeString(orgcode);
        parcel.writeString(orgname);
        parcel.writeString(routename);
        parcel.writeString(contactername);
        parcel.writeString(contacterphone);
        parcel.writeString(usecarmode);
        parcel.writeString(passengernum);
        parcel.writeString(carpoolstatus);
        parcel.writeString(carpoolstatusval);
        parcel.writeString(needpayamount);
        parcel.writeString(paystatus);
        parcel.writeString(paystatusval);
        parcel.writeString(takeaddress);
        parcel.writeString(takecoordinate);
        parcel.writeString(putaddress);
        parcel.writeString(putcoordinate);
        parcel.writeString(paywaytype);
        parcel.writeString(travelremark);
        parcel.writeString(ordersource);
        parcel.writeString(traveltype);
        parcel.writeString(traveltypeval);
        parcel.writeString(carrierorgcode);
        parcel.writeString(carrierorgname);
        parcel.writeString(createtime);
        parcel.writeString(startItemData);
        parcel.writeString(endItemData);
        parcel.writeString(usecarmodeval);
    }

    /**
     * Leaves every field null; needed because the Parcel constructor is protected.
     */
    public CJPCOrderListData() {
    }
}
