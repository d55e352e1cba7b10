/*
 * A Serializable station record made of a code and a name, with no behaviour.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.io.Serializable;

public class Station implements Serializable {
    public String stationcode;
    public String stationname;
}
