/*
 * Payment set-up data: a list of payment gateways and a list of monthly options with their
 * amounts, both null unless assigned.
 */
package com.alrolix.ytdriver.taxi.bean;

import java.util.List;

public class InitPayParam {

    public List<Gateway> gateways;

    public List<PayMonth> paymonthlist;

    public static class PayMonth{

        public String month;

        public String monthlabel;

        public String monthval;

        public String payamount;
    }

    public  static class Gateway{
        public String bankname;
        public String bankcode;
        public String extra;
        public String getwaycolor;
        public String getwaydecription;
        /**
         * A string, so sorting gateways by it directly puts "10" before "9".
         */
        public String getwayorder;
        public String id;
        public String picturepath;
        public String paywaytype;
        public String paytradename;
        public String paytradenameval;
        public String iscombinedgateway;



    }
}
