/*
 * Holds an image path and an image URL as two plain Strings.
 */
package com.alrolix.ytdriver.ralvator.bean;

public class UploadResult {
    public String imgpath;
    public String imgurl;
}
