// Stand-in for PayU's custom browser (not served by any registry): the WebViewClient the app extends
// for the payment page; it keeps the page state and the merchant key it was made with.
package com.payu.custombrowser;

import android.webkit.WebViewClient;

public class PayUWebViewClient extends WebViewClient {

    protected final Bank bank;
    protected final String merchantKey;

    public PayUWebViewClient(Bank bank, String merchantKey) {
        this.bank = bank;
        this.merchantKey = merchantKey;
    }
}
