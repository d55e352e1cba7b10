/*
 * Wraps a code, a message and a DataBean with display and voice text; both levels are
 * Serializable, so the whole object serializes.
 */
package com.alrolix.ytdriver.manage.bean;

import java.io.Serializable;

/**
 * 乘客登车打点返回
 */
public class PassengerBoardResult implements Serializable {

    public String code;
    public DataBean data;
    public String msg;

    public static class DataBean implements Serializable {

        public String message;
        public String voicemessage;
    }
}
