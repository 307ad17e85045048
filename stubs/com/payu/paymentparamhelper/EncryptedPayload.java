// Stand-in for PayU's payment-param helper (in.payu:paymentparamhelper, not served): the three
// Base64 fields that CryptoHelper.buildEncryptedPayload fills.
package com.payu.paymentparamhelper;

public class EncryptedPayload {
    private String encryptedData;
    private String encryptedPaymentId;
    private String encryptedKey;

    public String getEncryptedData() {
        return encryptedData;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public String getEncryptedPaymentId() {
        return encryptedPaymentId;
    }

    public void setEncryptedPaymentId(String encryptedPaymentId) {
        this.encryptedPaymentId = encryptedPaymentId;
    }

    public String getEncryptedKey() {
        return encryptedKey;
    }

    public void setEncryptedKey(String encryptedKey) {
        this.encryptedKey = encryptedKey;
    }
}
