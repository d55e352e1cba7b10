/*
 * Pairs a schedule type code with its display text, and defines four code constants: one empty,
 * and the digit strings 0, 1 and 2. The constants are plain strings, so comparisons against
 * scheduletype must use equals rather than ==.
 */
package com.alrolix.ytdriver.manage.bean;

public class ScheduleType {
    public final static String SCHEDULE_TYPE_ALL = "";
    public final static String SCHEDULE_TYPE_LSB = "0";
    public final static String SCHEDULE_TYPE_PTB = "1";
    public final static String SCHEDULE_TYPE_BC = "2";

    public String scheduletype;
    public String scheduletypeval;

    /**
     * Sets both fields as given, without checking the code against the constants above.
     */
    public ScheduleType(String scheduletype, String scheduletypeval) {
        this.scheduletype = scheduletype;
        this.scheduletypeval = scheduletypeval;
    }


}
