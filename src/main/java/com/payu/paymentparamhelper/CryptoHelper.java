/*
 * Encrypts payment data for transport. buildEncryptedPayload makes a fresh 256-bit AES key, wraps
 * it with an RSA public key parsed from Base64 X.509 text, and encrypts the data and the payment
 * id separately under AES-GCM, each with its own random 12-byte IV. Each AES result is Base64 of
 * the IV followed by the ciphertext and tag, so a receiver can split off the first 12 bytes as the
 * IV. No state is kept between calls.
 */
package com.payu.paymentparamhelper;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * The type Crypto helper.
 * Helper to encrypt payment params with AES GCM (Galois/Counter Mode) and a newly generated 256 bit key.
 *
 */
public abstract class CryptoHelper {

    public static String encryptAes(SecretKey secretKey, String input, byte[] iv)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // A null input returns null without building a cipher, so a null data or payment id gives
        // a null field in the payload.
        if (input == null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // A 128-bit tag appends 16 bytes to the ciphertext, e.g. a 5-byte UTF-8 input with a
        // 12-byte IV yields 12 + 5 + 16 = 33 bytes before Base64.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));

        byte[] ciphertext = cipher.doFinal(input.getBytes(StandardCharsets.UTF_8));

        // Output is the IV followed by the ciphertext
        ByteBuffer byteBuffer = ByteBuffer.allocate(iv.length + ciphertext.length);
        byteBuffer.put(iv);
        byteBuffer.put(ciphertext);

        return Base64.encodeToString(byteBuffer.array(), Base64.NO_WRAP);
    }

    /**
     * Build encrypted payload encrypted payload.
     *
     * @param data      data to encrypt
     * @param paymentId payment id
     * @param publicKey public key is required to encrypt AES key.
     * @return the encrypted payload
     */
    public static EncryptedPayload buildEncryptedPayload
            (String data, String paymentId, String publicKey) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKey secretKey = generateAesKey();

        String encryptedAesKey = encryptKeyRsa(secretKey, parsePublicKey(publicKey));
        // Each call gets a new IV, since GCM must not reuse an IV under the same key.
        String encryptedData = encryptAes(secretKey, data, generateIv());
        String encryptedPaymentId = encryptAes(secretKey, paymentId, generateIv());

        EncryptedPayload encryptedPayload = new EncryptedPayload();
        encryptedPayload.setEncryptedPaymentId(encryptedPaymentId);
        encryptedPayload.setEncryptedData(encryptedData);
        encryptedPayload.setEncryptedKey(encryptedAesKey);
        return encryptedPayload;
    }


    public static String encryptKeyRsa(SecretKey secretKey, PublicKey publicKey)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        // The RSA block holds the key's Base64 text, not its raw bytes: 32 key bytes become 44
        // ASCII characters, which the receiver must Base64-decode after decrypting.
        String base64Key = Base64.encodeToString(secretKey.getEncoded(), Base64.NO_WRAP);

        Cipher rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey);

        byte[] ciphertext = rsaCipher.doFinal(base64Key.getBytes(StandardCharsets.UTF_8));

        return Base64.encodeToString(ciphertext, Base64.NO_WRAP);
    }

    public static byte[] generateIv() {
        // Twelve bytes is the standard GCM nonce length.
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        return iv;
    }

    public static SecretKey generateAesKey() throws NoSuchAlgorithmException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(256);
        return keyGenerator.generateKey();
    }

    public static PublicKey parsePublicKey(String base64Key)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The string must be the Base64 of a DER SubjectPublicKeyInfo for an RSA key, or
        // generatePublic throws InvalidKeySpecException.
        byte[] decoded = Base64.decode(base64Key, Base64.NO_WRAP);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decoded);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }
}
