package cn.alrolix.driver.bus.bean;

import java.io.Serializable;

/**
 * One transport volume sheet (路单) from queryDepartInvoice. Every field is a String as the server
 * sends it. status is "-1", "0", "1", "2" or "3" and statusname is its display text.
 */
public class TrafficBean implements Serializable {
    /**
     * 路单编号
     */
    public String departinvoicesno;
    /**
     * 状态
     */
    public String status;
    /**
     * 状态名称
     */
    public String statusname;
    /**
     * 运量金额
     */
    public String totalmoney;
    /**
     * 创建时间
     */
    public String createtime;
    /**
     * 线路名称
     */
    public String routename;
    /**
     * 班次编号
     */
    public String schedulecode;
    /**
     * 发车时间
     */
    public String departtime;
    /**
     * 人数
     */
    public String ticketcount;
    /**
     * 票款
     */
    public String ticketmoney;
}
