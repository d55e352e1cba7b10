/*
 * Sticky-event payload for location: permission, system switch, and a result that mirrors the
 * switch.
 */
package com.alrolix.ytdriver.taxi.bean.checklistener;

public class MessageLocation {
    public boolean locationPermission;
    public boolean isLocationEnabled;
    public boolean result;
}
