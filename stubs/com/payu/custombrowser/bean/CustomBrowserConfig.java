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

    // The settings that CustomBrowserConfigParser reads from a param map.
    private int internetRestoredWindowTTL;
    private String sdkVersionName;
    private String htmlData;
    private int cbDrawerCustomMenu;
    private int gmsProviderUpdatedStatus;
    private String reactVersion;
    private int disableIntentSeamlessFailure;
    private boolean enableSslDialog;
    private String email;
    private String firstName;
    private String lastName;
    private String paymentType;
    private int isPhonePeUserCacheEnabled;
    private int merchantResponseTimeout;

    public void setInternetRestoredWindowTTL(int internetRestoredWindowTTL) { this.internetRestoredWindowTTL = internetRestoredWindowTTL; }

    public void setSdkVersionName(String sdkVersionName) { this.sdkVersionName = sdkVersionName; }

    public void setHtmlData(String htmlData) { this.htmlData = htmlData; }

    public void setCbDrawerCustomMenu(int cbDrawerCustomMenu) { this.cbDrawerCustomMenu = cbDrawerCustomMenu; }

    public void setGmsProviderUpdatedStatus(int gmsProviderUpdatedStatus) { this.gmsProviderUpdatedStatus = gmsProviderUpdatedStatus; }

    public void setReactVersion(String reactVersion) { this.reactVersion = reactVersion; }

    public void setDisableIntentSeamlessFailure(int disableIntentSeamlessFailure) { this.disableIntentSeamlessFailure = disableIntentSeamlessFailure; }

    public void setEnableSslDialog(boolean enableSslDialog) { this.enableSslDialog = enableSslDialog; }

    public void setEmail(String email) { this.email = email; }

    public void setFirstName(String firstName) { this.firstName = firstName; }

    public void setLastName(String lastName) { this.lastName = lastName; }

    public void setPaymentType(String paymentType) { this.paymentType = paymentType; }

    public void setIsPhonePeUserCacheEnabled(int isPhonePeUserCacheEnabled) { this.isPhonePeUserCacheEnabled = isPhonePeUserCacheEnabled; }

    public void setMerchantResponseTimeout(int merchantResponseTimeout) { this.merchantResponseTimeout = merchantResponseTimeout; }

}
