/*
 * Serializable settings whose three flags default to "0" and whose company fields stay null. Only
 * isbrushcard has a getter.
 */
package com.alrolix.ytdriver.handsale.bean;

import java.io.Serializable;

public class SystemParmBean implements Serializable {
    public static final String CODE_SZBX = "12";

    public String isprintridepass = "0";
    public String isbrushcard = "0";
    public String issaleoriginstation = "0";

    public String getIsbrushcard() {
        return isbrushcard;
    }

    public String companycode;
    public String companyname;
}
