/*
 * Gson maps the JSON keys title and src onto the agreement text and URL fields.
 */
package com.alrolix.ytdriver.user.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 登陆协议
 */
public class AgreementResult {

    @SerializedName("title")
    public String agreementText;

    @SerializedName("src")
    public String agreementUrl;

}
