/*
 * Holds one configuration entry: a parameter code, its value and a description.
 */
package com.alrolix.ytdriver.bean;

public class BusinessConfig
{
	public String paramcode;
	public String paramvalue;
	public String description;
}
