// Stand-in for PayU's UPI SDK (not served by any registry): a UPI payment's parameters, each kept
// under its PayU post-data name.
package com.payu.upisdk.generatepostdata;

import java.util.LinkedHashMap;
import java.util.Map;

public class PaymentParamsUpiSdk {

    final Map<String, String> params = new LinkedHashMap<>();

    private void put(String name, String value) {
        if (value != null) {
            params.put(name, value);
        }
    }

    public void setKey(String key) { put("key", key); }

    public void setProductInfo(String productInfo) { put("productinfo", productInfo); }

    public void setFirstName(String firstName) { put("firstname", firstName); }

    public void setEmail(String email) { put("email", email); }

    public void setTxnId(String txnId) { put("txnid", txnId); }

    public void setAmount(String amount) { put("amount", amount); }

    public void setSurl(String surl) { put("surl", surl); }

    public void setFurl(String furl) { put("furl", furl); }

    public void setUdf1(String udf) { put("udf1", udf); }

    public void setUdf2(String udf) { put("udf2", udf); }

    public void setUdf3(String udf) { put("udf3", udf); }

    public void setUdf4(String udf) { put("udf4", udf); }

    public void setUdf5(String udf) { put("udf5", udf); }

    public void setVpa(String vpa) { put("vpa", vpa); }

    public void setUserCredentials(String userCredentials) { put("user_credentials", userCredentials); }

    public void setPhone(String phone) { put("phone", phone); }

    public void setHash(String hash) { put("hash", hash); }
}
