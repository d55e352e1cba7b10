/*
 * Driver record holding a code, a name and a phone.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.io.Serializable;

/**
 * 驾驶员bean
 *
 */



public class CJPCDriverBean implements Serializable {

    public String drivercode;
    public String drivername;
    public String driverphone;

    /**
     * Joins name and phone with tab, pipe, tab, e.g. A and 123 give A\t|\t123.
     */
    public String getDriverInfo() {
        return drivername + "\t|\t" + driverphone;
    }
}
