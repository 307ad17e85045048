// Stand-in for PayU's UPI SDK (not served by any registry): the settings of one UPI payment.
package com.payu.upisdk.bean;

public class UpiConfig {

    private String merchantKey;
    private String postUrl;
    private String payuPostData;
    private String packageNameForSpecificApp;

    public String getMerchantKey() { return merchantKey; }

    public String getPostUrl() { return postUrl; }

    public String getPayuPostData() { return payuPostData; }

    public String getPackageNameForSpecificApp() { return packageNameForSpecificApp; }

    public void setMerchantKey(String merchantKey) { this.merchantKey = merchantKey; }

    public void setPostUrl(String postUrl) { this.postUrl = postUrl; }

    public void setPayuPostData(String payuPostData) { this.payuPostData = payuPostData; }

    public void setPackageNameForSpecificApp(String packageName) { this.packageNameForSpecificApp = packageName; }

    // Read by the PhonePe wrapper: whether PhonePe may keep the user signed in, and the view shown
    // while the payment app works (none: the plugin's own).
    private boolean phonePeUserCacheEnabled;
    private android.view.View progressDialogCustomView;

    public boolean isPhonePeUserCacheEnabled() { return phonePeUserCacheEnabled; }

    public android.view.View getProgressDialogCustomView() { return progressDialogCustomView; }
}
