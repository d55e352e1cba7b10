/*
 * Holds a push message's routing fields with a nested title/content body and extra voice, status
 * and order data. Identity is decided by msg_id alone.
 */
package com.alrolix.ytdriver.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Objects;

/*
 个推的消息类型
 */
public class PushMessageCustom
{
    public String msg_type;
    public String msg_id;
    public String userid;
    public String business_type;
    public String business_scene;
    public String expiretime;
    public String msg_time;
    public String user_token;
    public Body body;
    public Extra extra;

    /**
     * Two instances are equal when their msg_id values match, including when both are null; all
     * other fields are ignored.
     */
    @Override public boolean equals(Object obj)
    {
        if (obj instanceof PushMessageCustom)
        {
            return Objects.equals(((PushMessageCustom) obj).msg_id, this.msg_id);
        }
        return false;
    }

    /**
     * Hashes only msg_id to stay consistent with equals, so a hash set keeps one entry per msg_id.
     */
    @Override public int hashCode()
    {
        return Objects.hash(msg_id);
    }

    public class Extra implements Serializable
    {
        public String voiceMsg;
        public String status;
        public String orderno;

        /**
         * Serializes this object's fields to JSON with a new Gson instance on each call.
         */
        @Override public String toString()
        {
            return new Gson().toJson(this);
        }
    }

    public class Body implements Serializable
    {
        public String title;
        public String content;

        @Override public String toString()
        {
            return new Gson().toJson(this);
        }
    }

}
