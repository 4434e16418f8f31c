// Stands in for com.alipay.sdk.app.PayTask (Alipay SDK; the served 15.8.40 has no pay(String)):
// a billing stand-in. No payment service is reached, so every order comes back unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /**
     * TEST CODE ONLY: the resultStatus pay() answers with. Tests may set "9000" to act out a
     * paid order; the app never sets it, so by default it stays "6001" (not paid, cancelled).
     */
    public static String testResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Returns the result string "resultStatus={…};memo={…};result={…}". */
    public String pay(String orderInfo) {
        String memo = "9000".equals(testResultStatus) ? "paid" : "not paid: no payment service";
        return "resultStatus={" + testResultStatus + "};memo={" + memo + "};result={}";
    }
}
