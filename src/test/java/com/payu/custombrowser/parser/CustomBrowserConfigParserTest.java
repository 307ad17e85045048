package com.payu.custombrowser.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.payu.custombrowser.bean.CustomBrowserConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** A custom-browser config parsed from the param map a caller hands over. */
@RunWith(RobolectricTestRunner.class)
public class CustomBrowserConfigParserTest {

    @Test
    public void parsesTheConfigAndRefusesAMapWithoutItsKey() {
        HashMap<String, Object> cbConfig = new HashMap<>();
        cbConfig.put("post_data", "key=k1&txnid=T1&amount=10.00");
        cbConfig.put("url", "https://127.0.0.1/_payment");
        cbConfig.put("react_version", "0.73");
        HashMap<String, Object> params = new HashMap<>();
        params.put("key", "k1");
        params.put("transaction_id", "T1");
        params.put("cb_config", cbConfig);

        CustomBrowserConfigParser parser = new CustomBrowserConfigParser(params).parseConfig();

        assertTrue(parser.isValid());
        CustomBrowserConfig config = parser.getConfig();
        assertEquals("k1", config.getMerchantKey());
        assertEquals("T1", config.getTransactionID());
        assertEquals("https://127.0.0.1/_payment", config.getPostURL());
        assertEquals("key=k1&txnid=T1&amount=10.00", config.getPayuPostData());

        params.remove("key");
        CustomBrowserConfigParser refused = new CustomBrowserConfigParser(params).parseConfig();
        assertFalse(refused.isValid());
        assertEquals("Mandatory param key is missing", refused.getErrorMessage());
        assertNull(refused.getConfig());
    }
}
