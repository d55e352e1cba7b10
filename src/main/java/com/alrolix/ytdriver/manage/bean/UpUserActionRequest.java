/*
 * Request body carrying one image string, set through the constructor.
 */
package com.alrolix.ytdriver.manage.bean;

public class UpUserActionRequest {
    public String image;

    public UpUserActionRequest(String image) {
        this.image = image;
    }

}
