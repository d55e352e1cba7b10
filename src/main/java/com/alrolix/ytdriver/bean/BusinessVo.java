/*
 * Carries one business action: its type, a URL and the related module, goods, sid and scenic
 * identifiers.
 */
package com.alrolix.ytdriver.bean;

public class BusinessVo
{
    public String businesstype;//跳转类型
    public String url;
    public String alidata;//模块ID或者app标识ID
    public String goodsId;//订单ID或者商品ID
    public String sid;
    public String scenicName;
}
