/*
 * Holds string action codes as constants with no methods, so callers compare these values
 * themselves; xgsj is also the value of OprationButtonToDo.DO_CODE_XGSJ.
 */
package com.alrolix.ytdriver.ralvator.bean;

public class BatchToDo {
    public static final String DO_CODE_PLFB = "plfb";
    //开售
    public static final String DO_CODE_PLKS = "plks";
    //停售
    public static final String DO_CODE_PLTS = "plts";
    //停班
    public static final String DO_CODE_PLTB = "pltb";
    //干匹
    public static final String DO_CODE_PLGP = "plgp";
    //取消
    public static final String DO_CODE_PLQX = "plqx";
    //加班
    public static final String DO_CODE_JB = "jb";
    //修改时间
    public static final String DO_CODE_XGSJ = "xgsj";
}
