/*
 * Wraps a single Packinfo that describes a package: sender and receiver details, postal number and
 * its type, payment status and amounts, pay types, images, dimensions, box package and fee lines.
 * Every nested type is an inner class, so each instance holds a reference to its enclosing object
 * and needs one to be created with new. Amounts, sizes and counts are all strings, so any
 * arithmetic on them needs parsing first.
 */
package com.alrolix.ytdriver.manage.bean;

import java.util.List;

public class PackagePickSendBean {

    public Packinfo packinfo;

    /**
     * Many values appear twice, plain and with a val suffix, such as sendername and sendernameval;
     * the two are separate fields and nothing here keeps them in step.
     */
    public class Packinfo {
        public String packpaytimetype;
        public List<Paytypelist> paytypelist;
        public List<Packimgs> packimgs;
        public String packpaytimetypeval;

        public String memo;
        public String packageinfoval;
        public String postviastatus;
        public String postviastatusval;
        public String receivernameval;
        public String senderphone;
        public String senderphoneval;
        public String receivername;
        public String paystatusval;
        public String receiverphone;
        public String needpayamount;
        public String currentpayamount;
        public String ordercode;
        public String postno;
        public String postnotypecode;
        public String postnotypename;
        public String orderamount;
        public String sendername;
        public String sendernameval;
        public String receiverphoneval;
        public String receiveaddress;
        public String sendaddress;

        /**
         * editpostnoflag, showpostnoflag, showpackages and showpackspecs are string flags, not
         * booleans, so any check on them compares text.
         */
        public String editpostnoflag;

        public String showpostnoflag;
        public String showpackages;
        public String showpackspecs;

        /**
         * Image entry holding a path and a URL.
         */
        public class Packimgs {
            public String imgpath;
            public String imgurl;
        }

        /**
         * Pay way entry holding a name and a code.
         */
        public class Paytypelist {

            public String paywayname;
            public String paywaycode;
        }


        /**
         * Weight, dimensions and piece count are text and must be parsed before any calculation.
         */
        public String goodsweight;
        public String goodslength;
        public String goodswidth;
        public String goodsheight;
        public String packagepieces;
        public String packagecode;
        public String packagename;
        public String paystatus;


        /**
         * Both fee lists use the same Feesinfo type: feesinfo for all fee lines, currentfeesinfo
         * for the current payment's lines.
         */
        public List<Feesinfo> feesinfo;
        public List<Feesinfo> currentfeesinfo;

        /**
         * Declared inside Packinfo, so it is a different type from PackagePayDetailBean.Feesinfo
         * even though their fields match.
         */
        public class Feesinfo {
            public String feecode;
            public String fee;
            public String feetext;
        }


    }

}
