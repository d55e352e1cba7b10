/*
 * A page of driver trips; counts default to 0 and the list to empty, so an unfilled instance reads
 * as no results.
 */
package com.alrolix.ytdriver.taxi.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DriverTripWrapper implements Serializable {

    public int pages=0;

    public int counts=0;

    public List<Drivertrip> orderlist=new ArrayList<>();

}
