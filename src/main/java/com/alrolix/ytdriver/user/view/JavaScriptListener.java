/*
 * Callbacks for a cancel action and for a chosen city name.
 */
package com.alrolix.ytdriver.user.view;

public interface JavaScriptListener {

    void cancle();
    void city(String city);
}
