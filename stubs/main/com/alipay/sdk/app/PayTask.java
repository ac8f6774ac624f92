/*
 * Stand-in for the Alipay payment SDK's PayTask: a payment service is not rebuilt. pay answers
 * unpaid (resultStatus 6001, cancelled), unless a test itself has called answerPaidForTest(true).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: makes pay answer paid (resultStatus 9000). */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /**
     * No payment page opens, unlike Alipay's blocking call.
     */
    public String pay(String orderInfo) {
        if (answerPaid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
