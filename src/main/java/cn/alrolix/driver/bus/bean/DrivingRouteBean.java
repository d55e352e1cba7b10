/*
 * One road-bill row for the route list, with every field a String; the list uses roadbillprintid
 * as the key when it opens the bill's detail page.
 */
package cn.alrolix.driver.bus.bean;

public class DrivingRouteBean {
    /**
     * 发车时间
     */
    public String departdatetime;
    /**
     * 驾驶员
     */
    public String drivername;
    /**
     * 有效期
     */
    public String expireday;
    /**
     * 行车路单主键
     */
    public String roadbillprintid;
    /**
     * 行车路单编号
     */
    public String roadno;
    /**
     * 线路名称
     */
    public String routename;
    /**
     * 车辆班次编号
     */
    public String schedulecode;
    /**
     * 车辆代码
     */
    public String vehicleno;

}
