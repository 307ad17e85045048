// Stand-in for Paytm's payment SDK (not served by any registry), under the shortened names the app
// calls: e is a Paytm order (order id, merchant id, transaction token, amount, callback URL).
package com.paytm.pgsdk;

public class e {

    final String orderId;
    final String mid;
    final String txnToken;
    final String amount;
    final String callbackUrl;

    public e(String orderId, String mid, String txnToken, String amount, String callbackUrl) {
        this.orderId = orderId;
        this.mid = mid;
        this.txnToken = txnToken;
        this.amount = amount;
        this.callbackUrl = callbackUrl;
    }
}
