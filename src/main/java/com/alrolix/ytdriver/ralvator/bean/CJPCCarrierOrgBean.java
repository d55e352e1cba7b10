/*
 * Lists carrier orgs as code and name pairs; the inner class is not static, so each instance needs
 * an enclosing bean.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.util.List;

public class CJPCCarrierOrgBean {

    public List<Carrierorglist> carrierorglist;

    public class Carrierorglist {
        public String orgcode;
        public String orgname;
    }

}
