// Stand-in for PayU's custom browser (not served by any registry): what the browser tells the app.
// setCBProperties hands over the payment page's WebView before the payment starts.
package com.payu.custombrowser;

import android.webkit.WebView;

public abstract class PayUCustomBrowserCallback {

    public void onBackApprove() {
    }

    public void setCBProperties(WebView webview, Bank payUWebViewClient) {
    }
}
