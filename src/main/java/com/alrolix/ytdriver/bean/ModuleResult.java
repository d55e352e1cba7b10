/*
 * Holds a result status together with two message text fields.
 */
package com.alrolix.ytdriver.bean;

public class ModuleResult
{
    public String status;
    public String msg;
    public String message;
}
