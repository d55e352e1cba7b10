package cn.alrolix.driver.bus.bean;

import java.io.Serializable;

/**
 * One departure station (organisation) from queryDepartStation. It travels between screens as the
 * Serializable extra "org".
 */
public class StationBean implements Serializable {
    /**
     * 机构编号
     */
    public String orgcode;
    /**
     * 机构名称
     */
    public String orgname;
}
