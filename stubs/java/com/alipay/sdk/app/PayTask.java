// Stand-in for the Alipay SDK's PayTask (the real one hands the order to the Alipay app or its web checkout):
// there is no Alipay on this machine, so every payment answers unpaid (resultStatus 4000, nothing paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String NOT_PAID = "4000";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", NOT_PAID);
        answer.put("result", "");
        answer.put("memo", "支付未完成");
        return answer;
    }
}
