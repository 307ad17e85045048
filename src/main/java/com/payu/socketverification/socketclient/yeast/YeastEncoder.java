/*
 * Holds a 64-character alphabet and a static reverse map from each character to its index, filled
 * once when the class loads.
 */
package com.payu.socketverification.socketclient.yeast;

import java.util.HashMap;

public abstract class YeastEncoder {

    public static final char[] ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_".toCharArray();
    public static final int ALPHABET_LENGTH = ALPHABET.length;
    public static int seed = 0;
    public static String previous;
    public static final HashMap decodeMap = new HashMap<>(ALPHABET_LENGTH);

    static {

        // Reverse lookup from each alphabet character to its index
        for (int i = 0; i < ALPHABET_LENGTH; i++) {
            // Keys are boxed Characters, so 'A' maps to 10 and '_' to 63.
            decodeMap.put(ALPHABET[i], i);
        }

    }

}
