package com.payu.custombrowser.parser;

import com.payu.custombrowser.bean.CustomBrowserConfig;
import com.payu.custombrowser.util.CustomBrowserUtil;

import java.util.HashMap;

/**
 * Builds a CustomBrowserConfig from a raw param map. Call parseConfig first, then check isValid
 * before reading getConfig.
 */
public class CustomBrowserConfigParser {

    private final HashMap params;
    private boolean valid = true;
    private String errorMessage;
    private CustomBrowserConfig config;

    public CustomBrowserConfigParser(HashMap params) {
        this.params = params;
    }

    public CustomBrowserConfig getConfig() {
        return config;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Runs the validator first, so key and transaction_id are non-empty and cb_config is a map
     * holding post_data and url before anything is read.
     */
    public CustomBrowserConfigParser parseConfig() {
        CustomBrowserParamValidator validator = new CustomBrowserParamValidator(params).validate();
        if (!validator.isValid()) {
            valid = false;
            errorMessage = validator.getErrorMessage();
            // On failure config stays null, so getConfig returns null.
            return this;
        }
        String key = CustomBrowserUtil.asString(params.get("key"));
        String transactionId = CustomBrowserUtil.asString(params.get("transaction_id"));
        // Both values were checked as non-empty by the validator.
        CustomBrowserConfig config = new CustomBrowserConfig(key, transactionId);
        // This cast cannot fail, because the validator already confirmed cb_config is a HashMap.
        HashMap cbConfig = (HashMap) params.get("cb_config");
        if (cbConfig != null) {
            if (cbConfig.containsKey("post_data")) {
                config.setPayuPostData(CustomBrowserUtil.asString(cbConfig.get("post_data")));
            }
            if (cbConfig.containsKey("url")) {
                config.setPostURL(CustomBrowserUtil.asString(cbConfig.get("url")));
            }
            if (cbConfig.containsKey("view_port_wide_enable")) {
                // Boolean flags go through Boolean.parseBoolean, so only a case-insensitive "true"
                // sets true; any other text, or null, sets false.
                config.setViewPortWideEnable(Boolean.parseBoolean(CustomBrowserUtil.asString(cbConfig.get("view_port_wide_enable"))));
            }
            if (cbConfig.containsKey("auto_approve")) {
                config.setAutoApprove(Boolean.parseBoolean(CustomBrowserUtil.asString(cbConfig.get("auto_approve"))));
            }

            if (cbConfig.containsKey("auto_select_otp")) {
                config.setAutoSelectOTP(Boolean.parseBoolean(CustomBrowserUtil.asString(cbConfig.get("auto_select_otp"))));
            }

            if (cbConfig.containsKey("internet_restored_window_ttl")) {
                // Integer fields are read as strings first and then converted with
                // CustomBrowserUtil.parseInt.
                config.setInternetRestoredWindowTTL(CustomBrowserUtil.parseInt(CustomBrowserUtil.asString(cbConfig.get("internet_restored_window_ttl"))));
            }

            if (cbConfig.containsKey("sdk_version_name")) {
                config.setSdkVersionName(CustomBrowserUtil.asString(cbConfig.get("sdk_version_name")));
            }
            if (cbConfig.containsKey("merchant_checkout_activity_path")) {
                config.setMerchantCheckoutActivityPath(CustomBrowserUtil.asString(cbConfig.get("merchant_checkout_activity_path")));
            }
            if (cbConfig.containsKey("html_data")) {
                config.setHtmlData(CustomBrowserUtil.asString(cbConfig.get("html_data")));
            }
            if (cbConfig.containsKey("cbdrawer_custom_menu")) {
                config.setCbDrawerCustomMenu(CustomBrowserUtil.parseInt(CustomBrowserUtil.asString(cbConfig.get("cbdrawer_custom_menu"))));
            }
            if (cbConfig.containsKey("gms_provider_updated_status")) {
                config.setGmsProviderUpdatedStatus(CustomBrowserUtil.parseInt(CustomBrowserUtil.asString(cbConfig.get("gms_provider_updated_status"))));
            }
            if (cbConfig.containsKey("react_version")) {
                config.setReactVersion(CustomBrowserUtil.asString(cbConfig.get("react_version")));
            }
            if (cbConfig.containsKey("disable_intentseamless_failure")) {
                config.setDisableIntentSeamlessFailure(CustomBrowserUtil.parseInt(CustomBrowserUtil.asString(cbConfig.get("disable_intentseamless_failure"))));
            }
            if (cbConfig.containsKey("disable_backbutton_dialog")) {
                config.setDisableBackButtonDialog(Boolean.parseBoolean(CustomBrowserUtil.asString(cbConfig.get("disable_backbutton_dialog"))));
            }
            if (cbConfig.containsKey("enable_ssl_dialog")) {
                config.setEnableSslDialog(Boolean.parseBoolean(CustomBrowserUtil.asString(cbConfig.get("enable_ssl_dialog"))));
            }
            if (cbConfig.containsKey("email")) {
                config.setEmail(CustomBrowserUtil.asString(cbConfig.get("email")));
            }
            if (cbConfig.containsKey("first_name")) {
                config.setFirstName(CustomBrowserUtil.asString(cbConfig.get("first_name")));
            }

            if (cbConfig.containsKey("last_name")) {
                config.setLastName(CustomBrowserUtil.asString(cbConfig.get("last_name")));
            }

            if (cbConfig.containsKey("sms_permission")) {
                config.setMerchantSMSPermission(Boolean.parseBoolean(CustomBrowserUtil.asString(cbConfig.get("sms_permission"))));
            }
            if (cbConfig.containsKey("package_name_for_specific_app")) {
                config.setPackageNameForSpecificApp(CustomBrowserUtil.asString(cbConfig.get("package_name_for_specific_app")));
            }
            if (cbConfig.containsKey("payment_type")) {
                config.setPaymentType(CustomBrowserUtil.asString(cbConfig.get("payment_type")));
            }
            if (cbConfig.containsKey("phone_pe_user_cache_enabled")) {
                config.setIsPhonePeUserCacheEnabled(CustomBrowserUtil.parseInt(CustomBrowserUtil.asString(cbConfig.get("phone_pe_user_cache_enabled"))));
            }
            // This key is read a second time with the same value, so the result is unchanged.
            if (cbConfig.containsKey("sdk_version_name")) {
                config.setSdkVersionName(CustomBrowserUtil.asString(cbConfig.get("sdk_version_name")));
            }
            if (cbConfig.containsKey("merchant_response_timeout")) {
                config.setMerchantResponseTimeout(CustomBrowserUtil.parseInt(CustomBrowserUtil.asString(cbConfig.get("merchant_response_timeout"))));
            }
        }
        // The config is stored only after every present key has been applied.
        this.config = config;
        return this;
    }
}
