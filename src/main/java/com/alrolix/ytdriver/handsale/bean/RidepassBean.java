/*
 * List of entries that each hold one ride pass image string.
 */
package com.alrolix.ytdriver.handsale.bean;

import java.util.List;

public class RidepassBean {

    public List<Imglist> imglist;


    public class Imglist {

        public String ridepassimg;
    }
}
