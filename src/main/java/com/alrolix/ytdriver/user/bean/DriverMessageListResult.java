/*
 * One page of driver messages with current page, total pages and a row count.
 */
package com.alrolix.ytdriver.user.bean;

import java.util.List;

public class DriverMessageListResult {

    public int currentpage;
    public int totalpage;
    public int row;

    public List<DriverMessage> rows;

}
