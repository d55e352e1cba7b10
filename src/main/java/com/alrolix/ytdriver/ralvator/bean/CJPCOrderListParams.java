/*
 * Holds query filters for an order list: org codes, carrier org codes, a date range, route,
 * contact and travel type. It is Parcelable so it can pass between Android components. The Parcel
 * constructor reads in the same order that writeToParcel writes: two string lists, then seven
 * strings.
 */
package com.alrolix.ytdriver.ralvator.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 待指派列表请求参数
 *
 */

public class CJPCOrderListParams implements Parcelable {
    public List<String> orgcodes = new ArrayList<>();               //所属部门检索
    public List<String> carrierorgcodes = new ArrayList<>();        //班次归属检索

    public String starttime;       //乘车日期-开始时间
    public String endtime;         //乘车日期-结束时间

    public String routecode;        //线路检索  ---选择
    public String contactname;    //联系人名称检索
    public String contactphone;

    public String routename;        //路线名称检索
    public String traveltype;          //行程类型  旅游包车C  班次巴士H

    /**
     * Lists start empty and every string filter starts null.
     */
    public CJPCOrderListParams() {
    }

    protected CJPCOrderListParams(Parcel in) {
        // createStringArrayList replaces the empty default list and returns null if a null list
        // was written, so a parcelled copy may hold null lists.
        orgcodes = in.createStringArrayList();
        carrierorgcodes = in.createStringArrayList();
        starttime = in.readString();
        endtime = in.readString();
        routecode = in.readString();
        contactname = in.readString();
        contactphone = in.readString();
        routename = in.readString();
        traveltype = in.readString();
    }

    public static final Creator<CJPCOrderListParams> CREATOR = new Creator<CJPCOrderListParams>() {
        @Override
        public CJPCOrderListParams createFromParcel(Parcel in) {
            return new CJPCOrderListParams(in);
        }

        @Override
        public CJPCOrderListParams[] newArray(int size) {
            return new CJPCOrderListParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeStringList accepts a null list; keep this order in step with the Parcel
        // constructor.
        parcel.writeStringList(orgcodes);
        parcel.writeStringList(carrierorgcodes);
        parcel.writeString(starttime);
        parcel.writeString(endtime);
        parcel.writeString(routecode);
        parcel.writeString(contactname);
        parcel.writeString(contactphone);
        parcel.writeString(routename);
        parcel.writeString(traveltype);
    }
}
