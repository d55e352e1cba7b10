/*
 * Simple message holder; the constructor sets title and message and leaves id null.
 */
package com.alrolix.ytdriver.ui.bean;

public class MessageBean {
    public MessageBean(String pTitle ,String pMessage) {
        this.title = pTitle;
        this.message = pMessage;

    }

    public String id;
    public  String title;
    public  String message;
}
