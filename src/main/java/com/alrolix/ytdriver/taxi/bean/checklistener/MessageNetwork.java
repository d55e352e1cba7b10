/*
 * Sticky-event payload holding whether a network connection was found.
 */
package com.alrolix.ytdriver.taxi.bean.checklistener;

public class MessageNetwork {
    public boolean result;
}
