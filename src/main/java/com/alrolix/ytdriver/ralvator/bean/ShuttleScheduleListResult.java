/*
 * Wraps a schedule list; schedulelist is null until assigned.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.util.List;

public class ShuttleScheduleListResult {
  public List<ShuttleSchedule> schedulelist;
}
