/*
 * Wraps a list of message summaries with an overall integer count.
 */
package com.alrolix.ytdriver.user.bean;

import java.util.List;

public class MessageStatisticResult {

    public List<MessageStatistic> mesages;  //消息列表

    public int count;
}
