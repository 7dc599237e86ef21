// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk, not served here). There is no Alipay
// cashier, so a payment never succeeds: payV2 always answers resultStatus 6001 (the user left the
// cashier without paying), never 9000 (paid) or 8000 (being processed).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Both arguments are ignored, whereas Alipay's payV2 opens the cashier for orderInfo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
