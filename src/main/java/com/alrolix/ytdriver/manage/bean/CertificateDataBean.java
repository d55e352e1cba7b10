/*
 * Holds identity card fields as strings; being Serializable lets it be passed in an Intent or
 * Bundle.
 */
package com.alrolix.ytdriver.manage.bean;

import java.io.Serializable;

public class CertificateDataBean implements Serializable {
    public String idcardno;
    public String address;
    public String nation;
    public String name;
    public String sex;
    public String birth;
    public String image_status;
}
