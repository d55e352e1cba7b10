/*
 * Holds the filter values for a plan list query and lets Android pass them between components as a
 * Parcel. writeToParcel writes each field in a fixed order. The Parcel constructor reads them back
 * in exactly that order, and CREATOR calls it when the system rebuilds the object. The two
 * condition beans are nested Parcelables and are written with the caller's flags.
 */
package com.alrolix.ytdriver.ralvator.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrolix.ytdriver.ralvator.kt.bean.RouteConditionBean;
import com.alrolix.ytdriver.ralvator.kt.bean.ScheduleConditionBean;

import java.util.ArrayList;
import java.util.List;

public class PlanListRequest implements Parcelable {
    public String date;
    public String scheduletype;
    public String tenantcode;
    public String orgcode;
    /**
     * Both code lists start empty on a new request, so callers can add to them at once. If one is
     * set to null, writeStringList writes null and createStringArrayList reads null back.
     */
    public List<String> routecode = new ArrayList<>();
    public List<String> schedulecode = new ArrayList<>();
    public String routetype;
    public String travelstatus;
    public String issellable;
    public String status;
    public String btncode;
    public RouteConditionBean mRouteConditionBean;
    public ScheduleConditionBean mScheduleConditionBean;

    public PlanListRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field, because Parcel strings
        // carry no names. A new field has to go in at the same position in both methods.
        dest.writeString(this.date);
        dest.writeString(this.scheduletype);
        dest.writeString(this.tenantcode);
        dest.writeString(this.orgcode);
        dest.writeStringList(this.routecode);
        dest.writeStringList(this.schedulecode);
        dest.writeString(this.routetype);
        dest.writeString(this.travelstatus);
        dest.writeString(this.issellable);
        dest.writeString(this.status);
        dest.writeString(this.btncode);
        dest.writeParcelable(this.mRouteConditionBean, flags);
        dest.writeParcelable(this.mScheduleConditionBean, flags);
    }

    /**
     * This constructor is called only through CREATOR. It replaces the default empty lists with
     * whatever the parcel holds.
     */
    protected PlanListRequest(Parcel in) {
        this.date = in.readString();
        this.scheduletype = in.readString();
        this.tenantcode = in.readString();
        this.orgcode = in.readString();
        this.routecode = in.createStringArrayList();
        this.schedulecode = in.createStringArrayList();
        this.routetype = in.readString();
        this.travelstatus = in.readString();
        this.issellable = in.readString();
        this.status = in.readString();
        this.btncode = in.readString();
        // Each bean's own class loader is passed so the nested Parcelable class can be found while
        // unmarshalling. A bean written as null comes back as null.
        this.mRouteConditionBean = in.readParcelable(RouteConditionBean.class.getClassLoader());
        this.mScheduleConditionBean = in.readParcelable(ScheduleConditionBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PlanListRequest> CREATOR = new Parcelable.Creator<PlanListRequest>() {
        @Override
        public PlanListRequest createFromParcel(Parcel source) {
            return new PlanListRequest(source);
        }

        @Override
        public PlanListRequest[] newArray(int size) {
            return new PlanListRequest[size];
        }
    };
}
