/*
 * Sticky-event payload: notification permission, on-duty flag, and their combined result.
 */
package com.alrolix.ytdriver.taxi.bean.checklistener;

public class MessageListener {
    public boolean result;
    public boolean notificationResult;
    public boolean goCar;
}
