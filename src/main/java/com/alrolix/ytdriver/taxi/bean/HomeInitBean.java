/*
 * Holds four strings; departurebuttonname is the only field without a sample value in the class
 * note.
 */
package com.alrolix.ytdriver.taxi.bean;

public class HomeInitBean {

    /**
     * departurecode : 31
     * servicephone : 1234567890
     * departurestatus : 1
     */

    public String departurecode;
    public String servicephone;
    public String departurebuttonname;
    public String departurestatus;
}
