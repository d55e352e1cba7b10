/*
 * Room entity in table push_message_local_id that records a push message id with the time it
 * expires. Both constructors fill in DateUtils' default expire time when none is given, so a new
 * instance never has an empty expire time.
 */
package com.alrolix.ytdriver.bean;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.alrolix.ytdriver.app.util.DateUtils;

@Entity(tableName = "push_message_local_id")

public class PushMessageLocalId
{
    /**
     * Left null by both constructors, so the database assigns a value on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public Long id;

    @ColumnInfo(name = "msg_id")
    public String msgId;

    @ColumnInfo(name = "expire_time")
    public String expireTime;

    public PushMessageLocalId(String msgId, String expireTime)
    {
        this.msgId = msgId;
        if (TextUtils.isEmpty(expireTime))
        {
            this.expireTime = DateUtils.getDefaultExpireTime();
        }
        else
            this.expireTime = expireTime;

    }

    /**
     * A null custom leaves msgId null but still gets the default expire time.
     */
    public PushMessageLocalId(PushMessageCustom custom)
    {
        if (custom != null)
        {
            this.msgId = custom.msg_id;
            this.expireTime = custom.expiretime;
        }
        if (TextUtils.isEmpty(this.expireTime))
        {
            this.expireTime = DateUtils.getDefaultExpireTime();
        }

    }
}
