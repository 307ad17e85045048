package com.payu.custombrowser.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** The checks a custom-browser param map passes before it is parsed, first failure kept. */
@RunWith(RobolectricTestRunner.class)
public class CustomBrowserParamValidatorTest {

    private static HashMap<String, Object> params() {
        HashMap<String, Object> cbConfig = new HashMap<>();
        cbConfig.put("post_data", "key=k1&txnid=T1");
        cbConfig.put("url", "https://127.0.0.1/_payment");
        HashMap<String, Object> params = new HashMap<>();
        params.put("key", "k1");
        params.put("transaction_id", "T1");
        params.put("cb_config", cbConfig);
        return params;
    }

    private static String error(HashMap<String, Object> params) {
        CustomBrowserParamValidator validator = new CustomBrowserParamValidator(params).validate();
        assertFalse(validator.isValid());
        return validator.getErrorMessage();
    }

    @Test
    public void refusesEachMissingParamInOrder() {
        assertTrue(new CustomBrowserParamValidator(params()).validate().isValid());

        HashMap<String, Object> noKey = params();
        noKey.put("key", "");
        noKey.remove("transaction_id");
        assertEquals("Mandatory param key is missing", error(noKey));

        HashMap<String, Object> noTransaction = params();
        noTransaction.remove("transaction_id");
        assertEquals("Mandatory param transaction_id is missing", error(noTransaction));

        HashMap<String, Object> textConfig = params();
        textConfig.put("cb_config", "url=x");
        assertEquals("Invalid param cb_config", error(textConfig));

        HashMap<String, Object> noPostData = params();
        ((HashMap<?, ?>) noPostData.get("cb_config")).remove("post_data");
        assertEquals("Mandatory param post_data is missing", error(noPostData));

        HashMap<String, Object> noUrl = params();
        ((HashMap<?, ?>) noUrl.get("cb_config")).remove("url");
        assertEquals("Mandatory param url is missing", error(noUrl));
    }
}
