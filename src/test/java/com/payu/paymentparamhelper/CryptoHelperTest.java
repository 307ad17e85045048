package com.payu.paymentparamhelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Payment params encrypted for the server: the server's private key opens them again. */
@RunWith(RobolectricTestRunner.class)
public class CryptoHelperTest {

    @Test
    public void encryptedParamsOpenWithTheServersPrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair server = generator.generateKeyPair();
        String publicKey = Base64.encodeToString(server.getPublic().getEncoded(), Base64.NO_WRAP);

        EncryptedPayload payload = CryptoHelper.buildEncryptedPayload("amount=10.00&txnid=T1", "pay-42", publicKey);

        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, server.getPrivate());
        String base64Key = new String(rsa.doFinal(Base64.decode(payload.getEncryptedKey(), Base64.NO_WRAP)), StandardCharsets.UTF_8);
        SecretKeySpec aesKey = new SecretKeySpec(Base64.decode(base64Key, Base64.NO_WRAP), "AES");
        assertEquals(32, aesKey.getEncoded().length);

        assertEquals("amount=10.00&txnid=T1", open(aesKey, payload.getEncryptedData()));
        assertEquals("pay-42", open(aesKey, payload.getEncryptedPaymentId()));
        // each field has its own IV
        assertNotEquals(Arrays.toString(iv(payload.getEncryptedData())), Arrays.toString(iv(payload.getEncryptedPaymentId())));
    }

    private static byte[] iv(String field) {
        return Arrays.copyOf(Base64.decode(field, Base64.NO_WRAP), 12);
    }

    private static String open(SecretKeySpec key, String field) throws Exception {
        byte[] all = Base64.decode(field, Base64.NO_WRAP);
        Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
        aes.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, all, 0, 12));
        return new String(aes.doFinal(all, 12, all.length - 12), StandardCharsets.UTF_8);
    }
}
