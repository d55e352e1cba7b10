/*
 * Holds two passenger lists, takeorderlist and putorderlist, both null until assigned.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.util.List;

public class ShuttlePassengerListResult {
    public List<ShuttlePassenger> takeorderlist;
    public List<ShuttlePassenger> putorderlist;
}
