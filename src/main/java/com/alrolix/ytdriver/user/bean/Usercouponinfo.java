/*
 * Coupon record with an eligibility check and a discount calculation. discountAmount first calls
 * enableDiscount and returns 0 when that fails. Otherwise amounttype "0" gives the fixed
 * couponamount, while "1" computes a reduction from discount with BigDecimalUtils on either the
 * total price or the order amount, chosen by reductionobj. The result is then cut down to two
 * decimals. getDiscounttext appends 折 unless the discount is zero or the text already holds it.
 */
package com.alrolix.ytdriver.user.bean;

import com.alrolix.ytdriver.app.util.BigDecimalUtils;
import com.alrolix.ytdriver.app.util.StringUtils;

import java.io.Serializable;

public class Usercouponinfo implements Serializable {

    public int status;

    public String activeid;

    public String couponid;


    public String title;

    public String createtime;

    public String discounttext;

    public String validstarttime;

    public String validtime;

    public float couponamount;

    public String fullamount;

    public String userid;

    public String reductionobj;

    public String statusval;

    public String usetypetext;

    public String usetype;

    public String iswithcoupontype;

    public String altercode;

    public String discount;

    public String reductionobjtext;

    public String awardmodel;

    public String Updatetime;

    public String remark;

    public int strategylottery;

    public int clienttype;

    public String info;

    public String entitydescrip;

    public String lotterymessage;

    //通用优惠券的核录码
    public String verification;

    public int isouttime;

    public String amounttype;

    public int isentity; //是否实体奖品   0否，1是  2 位置奖品

    public String strategyname; //活动的名称

    public String enabled;

    public String alter;

    /**
     * Any amounttype other than "0" or "1" yields 0. The final step floors, e.g. 12.349 becomes
     * floor(1234.9)/100 = 12.34. Float.parseFloat throws if the helper returns a non-numeric
     * string, and nothing here catches it.
     */
    public float discountAmount(String pOrderAmount,String pTotalPrice) {
        if (!enableDiscount(pTotalPrice)) return 0.0f;

        float lRes = 0.0f;
        if ("0".equals(this.amounttype)) { //状态:0 减免金额，
            lRes = this.couponamount ;
        } else if ("1".equals(this.amounttype)) { //状态:1 折扣
            if ("0".equals(this.reductionobj)) { //减免额度对象: 0 减免单论金额，1 减免车费金额，2 减免附加费用
                String reduction = BigDecimalUtils.multiply(pTotalPrice, BigDecimalUtils.subtract(1, this.discount));

                lRes = Float.parseFloat(reduction);
            } else {
                String reduction = BigDecimalUtils.multiply(pOrderAmount, BigDecimalUtils.subtract(1, this.discount));
                lRes = Float.parseFloat(reduction);
            }
        }

        // truncate to two decimal places
        lRes = (float)Math.floor((lRes*100)) /100;
        return lRes;
    }


    /**
     * Requires enabled to be "1". Only fixed-amount coupons with usetype "0" also need priceTotal
     * ≥ fullamount, so 30 against 50 fails.
     */
    public boolean enableDiscount(String priceTotal) {
        boolean isEnable = "1".equals(this.enabled);
        if (isEnable) {
            if ("0".equals(this.amounttype) //减免价格类型
                    && "0".equals(this.usetype) ) { //使用类型(0 有门槛使用， 1 无门槛使用)
                // Null strings become empty before comparing, so a missing price or threshold
                // still reaches the comparison.
                int num = BigDecimalUtils.compare( StringUtils.nullToEmpty(priceTotal)  ,  StringUtils.nullToEmpty(this.fullamount));
                isEnable = (num >=0) ?  true :false;
            }
        }
        return isEnable;

    }

    //折扣字段特殊处理
    public String getDiscounttext() {

        try {

           // A null discount becomes "", which Float.valueOf rejects; the catch then returns
           // discounttext unchanged.
           float  lDiscount =Float.valueOf(StringUtils.nullToEmpty(this.discount));
            // Example: discount "8.5" with text "8.5" returns "8.5折"; discount "0" returns the
            // text as is.
            if (lDiscount == 0 || this.discounttext.contains("折")) {
                return discounttext;
            }
        } catch (Exception ep) {
            ep.printStackTrace();
            return discounttext;
        }
        return discounttext+"折";
    }

}
