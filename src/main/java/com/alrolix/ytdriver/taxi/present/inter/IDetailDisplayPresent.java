/*
 * Contract for a detail screen's presenter: one getter returning a DetailMessage and six
 * no-argument handlers, one for each user action named above it.
 */
package com.alrolix.ytdriver.taxi.present.inter;

import com.alrolix.ytdriver.taxi.bean.DetailMessage;

public interface IDetailDisplayPresent {
    public DetailMessage getDetailMessage();

    /*乘客来电*/
    public void passengerCallEvent();

    /*打开安全中心*/
    public void openSafe();

    /*缩放*/
    public void scaleEvent();

    /*实时路况*/
    public void trafficEvent();

    /*拖拽释放*/
    public void dragOnReleased();

    /*到达目的地*/
    public void reachAddressClick();

}
