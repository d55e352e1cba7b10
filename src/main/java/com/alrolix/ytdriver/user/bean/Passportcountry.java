/*
 * Code and name pair whose getShowName returns the name unchanged.
 */
package com.alrolix.ytdriver.user.bean;

public class Passportcountry {

    public String code;
    public String name;

    public String getShowName() {
        return this.name;
    }
}
