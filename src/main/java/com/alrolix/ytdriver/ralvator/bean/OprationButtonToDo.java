/*
 * Maps operation codes to the confirmation text and title shown for them. Both methods switch on
 * the code string, so a null code throws NullPointerException. Codes with no case fall through to
 * the final return.
 */
package com.alrolix.ytdriver.ralvator.bean;

public class OprationButtonToDo {
    public static final String DO_CODE_BB = "bb";
    public static final String DO_CODE_FB = "fb";
    public static final String DO_CODE_KS = "ks";
    public static final String DO_CODE_TS = "ts";
    public static final String DO_CODE_JZ = "jz";
    public static final String DO_CODE_JSXC = "jsxc";   //结束行程
    public static final String DO_CODE_QXBB = "qxbb";
    public static final String DO_CODE_GD = "gd";
    public static final String DO_CODE_TB = "tb";
    public static final String DO_CODE_XGSJ = "xgsj";
    public static final String DO_CODE_XCTJ = "xctj"; //行程推进
    public static final String DO_CODE_XCHT = "xcht"; //行程回退
    public static final String DO_CODE_GP = "gp";

    /**
     * Returns null for bb, gd and any unlisted code, including gp and xgsj. Every other listed
     * code gets a question, except jz, which gets an input prompt.
     */
    public static String getConfirmMsg(String doCode) {
        // A String switch compares with equals, so codes must match case exactly; e.g. BB matches
        // nothing and yields null.
        switch (doCode) {
            case DO_CODE_BB:
            case DO_CODE_GD:
                return null;
            case DO_CODE_FB:
                return "确定复班吗?";
            case DO_CODE_KS:
                return "确定开售吗?";
            case DO_CODE_TS:
                return "确定停售吗?";
            case DO_CODE_JZ:
                return "输入加减座位数";
            case DO_CODE_JSXC:
                return "确定结束行程?";
            case DO_CODE_QXBB:
                return "确定取消报班吗？";
            case DO_CODE_TB:
                return "确定停班吗?";
            case DO_CODE_XCHT:
                return "确定回退行程吗？";
            case DO_CODE_XCTJ:
                return "确定推进行程吗？";
        }
        return null;
    }

    /**
     * Returns an empty title, never null, for bb, gd, gp and unlisted codes such as xgsj. For gp
     * this differs from getConfirmMsg, which returns null.
     */
    public static String getConfirmTitle(String doCode) {
        switch (doCode) {
            case DO_CODE_BB:
            case DO_CODE_GD:
                //干匹
            case DO_CODE_GP:
                return "";
            case DO_CODE_FB:
                return "复班";
            case DO_CODE_KS:
                return "开售";
            case DO_CODE_TS:
                return "停售";
            case DO_CODE_JZ:
                return "加减座";
            case DO_CODE_JSXC:
                return "结束";
            case DO_CODE_QXBB:
                return "取消报班";
            case DO_CODE_TB:
                return "停班";
            case DO_CODE_XCHT:
                return "行程回退";
            case DO_CODE_XCTJ:
                return "行程推进";
        }
        return "";
    }
}
