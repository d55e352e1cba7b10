/*
 * Describes an operation button by code and name, and groups the action strings for duty, route
 * task, order and exchange operations into nested enums. Each constant keeps its string in a
 * public final field, and value() returns that same field, so both forms give the same string.
 */
package com.alrolix.ytdriver.common.bean;

import java.io.Serializable;

/**
 * Being Serializable, an instance can be put into an Intent or Bundle extra; Java enums are
 * serializable in any case.
 */
public class OperationButton implements Serializable {
    public String code;
    public String name;

    public enum DriverShuttleDuty {
        START_DUTY("startduty"),  //开始值班
        FINISH_DUTY("finishduty");//结束值班

        /**
         * Public and final, so callers may read value directly instead of calling value().
         */
        public final String value;

        DriverShuttleDuty(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

    /**
     * REPAIR and GD here carry the same strings as in DriverShuttleBookOrder, so the string alone
     * does not show which enum it came from.
     */
    public enum CJPCDriverRouteTask {
        START_GREET("KSJJ"),  //开始迎客
        RECEIVE_PASSENGER("JDCK"),//接第一个乘客
        ARRIVE_DESTIN("DDMDD"),//到达目的地
        XJSK("XJSK"),  //宣教收款
        SMZF("SMZF"),  //扫码支付
        SJDF("SJDF"),  //司机代付
        REPAIR("repairrealname"),//实名认证修复
        GD("gd");

        public final String value;

        CJPCDriverRouteTask(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

    public enum DriverShuttleBookOrder {
        SCAN_PAY("scanpay"),//小站正常现金收款(扫码)
        CASH_PAY("cashpay"),//小站正常现金收款（宣教）
        DRIVER_PAY("driverpay"),//小站司机代付
        PASSIVE_SCAN_PAY("passivescanpay"),//小站司机代付扫码支付
        REPAIR("repairrealname"),//实名认证修复
        GD("gd");

        public final String value;

        DriverShuttleBookOrder(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

    public enum RalvaTorShuttleDuty {
        EDIT("editduty"),  //编辑班线
        CHANGE("changeduty"),//改线
        CANCEL("cancelduty");//取消班线

        public final String value;

        RalvaTorShuttleDuty(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

    /**
     * This enum and RalvaTorShuttleDuty both define CHANGE and CANCEL with different strings, so
     * the constant name alone does not fix the string that is sent.
     */
    public enum CJPCShuttleDuty {
        EDITE("edittask"),  //编辑固定任务
        CHANGE("changeschedule"),//改线
        CANCEL("canceltask");//取消固定任务

        public final String value;

        CJPCShuttleDuty(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

    public enum OrderShuttleDuty {
        EDITE("editorder"),  //编辑单次订单
        CANCEL("cancelorder"),//取消单次订单
        TERMINATION("terminationorder"),//线路终止订单
        EXTRA("extraamount"),  //额外费用
        REVAMPEXTRA("updateextraamount"),//修改额外费用
        CANCELORDER("cancelorderduty");//取消整班乘客

        public final String value;

        OrderShuttleDuty(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

    public enum DriverExchangeOrderDuty {
        QX("qx"),  //请休
        TY("ty"),
        JJ("jj");//加班

        public final String value;

        DriverExchangeOrderDuty(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }
    }

}
