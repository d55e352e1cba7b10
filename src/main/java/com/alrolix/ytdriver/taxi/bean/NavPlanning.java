/*
 * One route-planning option: a mode number, a name, a trip time, a distance and a count, plus an
 * optional strategy name.
 */
package com.alrolix.ytdriver.taxi.bean;

public class NavPlanning {
    //id
    public int mode ;

    /**
     * Modes 10, 19, 1 and 2 map to fixed labels; any other mode returns strategyName, which may be
     * null.
     */
    public String getStrategyName() {
        switch (mode) {
            case 10:
                return "高德默认";

            case 19:
                return "高速优先";

            case 1:
                return "不收费";

            case 2:
                return "距离优先";
        }
        return strategyName;
    }

    //名字
    public String name;

    public String strategyName;

    //行程时间
    public float showTime;

    //公里
    public float distance;

    //路灯数
    public int linghtCount;
}
