/*
 * Carries the needpopupagreementname and needpopupagreementtype strings as public fields.
 */
package com.alrolix.ytdriver.user.bean;

/**
 * 程序描述：登陆信息  附加信息
 *
 */
public class NeedPopupagreementResult {

    public String needpopupagreementname;

    public String needpopupagreementtype;
}
