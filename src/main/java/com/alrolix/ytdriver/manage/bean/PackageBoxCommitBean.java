package com.alrolix.ytdriver.manage.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装盒 提交订单
 */
public class PackageBoxCommitBean {
    /**
     * 订单号
     */
    public String ordercode = "";
    /** 物流单号*/
    public String postno = "";
    /** 重量*/
    public String goodsweight = "";
    /**长度*/
    public String goodslength = "";
    /**宽度*/
    public String goodswidth = "";
    /**高度*/
    public String goodsheight = "";
    /**包裹件数*/
    public String packagepieces = "";
    /**包装盒套餐code*/
    public String packagecode = "";
    /**包裹图片*/
    public List<String> packimgs = new ArrayList<>();
        /**应付金额*/
        public String orderamount = "";
        /**本次支付金额*/
        public String currentpayamount = "";
        /**仍需支付金额*/
        public String needpayamount = "";
}
