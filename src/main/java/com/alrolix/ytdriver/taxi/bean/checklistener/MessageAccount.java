/*
 * Sticky-event payload holding the account check's pass flag and a message string.
 */
package com.alrolix.ytdriver.taxi.bean.checklistener;

public class MessageAccount {
    public boolean result;
    public String message;
}
