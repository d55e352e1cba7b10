/*
 * Filter state for the road-bill query, converted to and from JSON for the web filter page; only
 * the IDs, schedulecode and dates reach the server.
 */
package cn.alrolix.driver.bus.bean;

public class DrivingRouteFilterBean {
    /**
     * 结束时间,yyyy-MM-dd
     */
    public String enddate;
    /**
     * 线路ID
     */
    public String routeids;
    /**
     * 线路名称
     */
    public String routenames;
    /**
     * 车辆班次号
     */
    public String schedulecode;
    /**
     * 开始时间,yyyy-MM-dd
     */
    public String startdate;
    /**
     * 车辆ID
     */
    public String vehicleids;
    /**
     * 车辆名称
     */
    public String vehiclenames;

}
