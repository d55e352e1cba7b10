/*
 * Callback that receives a chosen city name as a string.
 */
package com.alrolix.ytdriver.user.view;

public interface CityPickerListener {
    void getCity(String city);
}
