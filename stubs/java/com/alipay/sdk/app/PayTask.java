/*
 * Stand-in for PayTask of the Alipay SDK (com.alipay.sdk), a closed payment service: no payment
 * can be made, so payV2 always answers "unpaid" (resultStatus 6001, the user-cancelled code).
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String TAG = "PayTask";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Log.w(TAG, "Alipay stand-in: payment is not available in this build; answering unpaid");
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成（支付宝不可用）");
        return result;
    }
}
