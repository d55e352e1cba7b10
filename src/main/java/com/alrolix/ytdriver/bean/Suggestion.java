package com.alrolix.ytdriver.bean;

import java.io.Serializable;

public class Suggestion implements Serializable {
	/**
	 * Fixed so serialized instances stay readable while the fields remain compatible.
	 */
	private static final long serialVersionUID = 1L;
	public String name;  //名字
	public String address; //地址
	public String city; //城市
	public String cityid; //城市代码
	public String district; //区县名
	public SwLocation location; //位置
	public String coordinate; //投影坐标
	public String business; //园区名
}
