/*
 * Contract for items that expose a key value and a separate display name.
 */
package com.alrolix.ytdriver.common.bean;

public interface CodeNameInterface {

    String getTrueKey();

    String getShowName();

}
