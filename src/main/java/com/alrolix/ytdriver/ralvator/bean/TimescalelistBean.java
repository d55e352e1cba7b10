/*
 * Holds a task status and a timescale order as private Strings behind plain accessors. Because the
 * order is text, comparing values as Strings puts "10" before "9".
 */
package com.alrolix.ytdriver.ralvator.bean;

public class TimescalelistBean {
    private String taskstatus;
    private String timescaleorder;

    public String getTaskstatus() {
        return taskstatus;
    }

    public String getTimescaleorder() {
        return timescaleorder;
    }

    public void setTaskstatus(String taskstatus) {
        this.taskstatus = taskstatus;
    }

    public void setTimescaleorder(String timescaleorder) {
        this.timescaleorder = timescaleorder;
    }
}
