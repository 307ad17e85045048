// Stand-in for PayU's custom browser (not served by any registry): the settings of one payment, with
// the setters the app calls; the browser reads the post URL and post data.
package com.payu.custombrowser.bean;

public class CustomBrowserConfig {

    private final String merchantKey;
    private final String transactionId;
    private String postURL;
    private String payuPostData;
    private String packageNameForSpecificApp;
    private String merchantCheckoutActivityPath;
    private boolean viewPortWideEnable;
    private boolean autoApprove;
    private boolean autoSelectOTP;
    private boolean disableBackButtonDialog;
    private boolean merchantSMSPermission;
    private int enableSurePay;

    public CustomBrowserConfig(String merchantKey, String transactionId) {
        this.merchantKey = merchantKey;
        this.transactionId = transactionId;
    }

    public String getMerchantKey() { return merchantKey; }

    public String getTransactionID() { return transactionId; }

    public String getPostURL() { return postURL; }

    public String getPayuPostData() { return payuPostData; }

    public void setPostURL(String postURL) { this.postURL = postURL; }

    public void setPayuPostData(String payuPostData) { this.payuPostData = payuPostData; }

    public void setPackageNameForSpecificApp(String packageName) { this.packageNameForSpecificApp = packageName; }

    public void setMerchantCheckoutActivityPath(String path) { this.merchantCheckoutActivityPath = path; }

    public void setViewPortWideEnable(boolean enable) { this.viewPortWideEnable = enable; }

    public void setAutoApprove(boolean autoApprove) { this.autoApprove = autoApprove; }

    public void setAutoSelectOTP(boolean autoSelectOTP) { this.autoSelectOTP = autoSelectOTP; }

    public void setDisableBackButtonDialog(boolean disable) { this.disableBackButtonDialog = disable; }

    public void setMerchantSMSPermission(boolean permission) { this.merchantSMSPermission = permission; }

    public void setEnableSurePay(int count) { this.enableSurePay = count; }
}
