package com.payu.custombrowser.parser;

import android.text.TextUtils;

import com.payu.custombrowser.util.CustomBrowserUtil;

import java.util.HashMap;

/**
 * Checks a raw param map in a fixed order and keeps only the first error found.
 */
public class CustomBrowserParamValidator {

    private final HashMap params;
    private boolean valid = true;
    private String errorMessage;

    public CustomBrowserParamValidator(HashMap params) {
        this.params = params;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Order matters: key, then transaction_id, then the cb_config type, then post_data, then url.
     * Each failure stops the later checks from running.
     */
    public CustomBrowserParamValidator validate() {
        // A key that is present but empty counts as missing.
        if (!params.containsKey("key") || TextUtils.isEmpty(CustomBrowserUtil.asString(params.get("key")))) {
            valid = false;
            errorMessage = "Mandatory param key is missing";
            return this;
        }

        if (!(params.containsKey("transaction_id") && !TextUtils.isEmpty(CustomBrowserUtil.asString(params.get("transaction_id"))))) {
            valid = false;
            errorMessage = "Mandatory param transaction_id is missing";
            return this;
        }

        // A missing, null or non-HashMap cb_config is rejected before it is cast.
        if (!(params.containsKey("cb_config")
                && params.get("cb_config") != null
                && params.get("cb_config") instanceof HashMap)) {
            valid = false;
            errorMessage = "Invalid param cb_config";
            return this;
        }

        try {
            HashMap cb_config = (HashMap) params.get("cb_config");
            if (cb_config != null) {
                // This checks only that the key is present; a null or empty post_data value
                // passes.
                if (!cb_config.containsKey("post_data")) {
                    valid = false;
                    errorMessage = "Mandatory param post_data is missing";
                    return this;
                }

                // No return is needed here because this is the last check.
                if (!cb_config.containsKey("url")) {
                    valid = false;
                    errorMessage = "Mandatory param url is missing";
                }
            }
        } catch (ClassCastException e) {
            valid = false;
            errorMessage = "Invalid param cb_config";
        }
        return this;
    }

}
