/*
 * Wraps a single AssignShuttleOrderInfo, which stays null until it is assigned.
 */
package com.alrolix.ytdriver.ralvator.bean;

public class AssignShuttleOrderResult {
        public AssignShuttleOrderInfo shuttletypeorderinfo;
}
