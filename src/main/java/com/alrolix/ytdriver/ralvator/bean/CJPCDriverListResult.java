/*
 * Holds the driver list from a search, which stays null until filled.
 */
package com.alrolix.ytdriver.ralvator.bean;

import java.util.List;

/**
 * 驾驶员搜索
 *
 */



public class CJPCDriverListResult {
    public List<CJPCDriverBean> driverlist;
}
