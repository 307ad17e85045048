/*
 * Checked IOException subtype that carries only a message string.
 */
package com.payu.socketverification.socketclient.utf8;

import java.io.IOException;

public final class UTF8Exception extends IOException {

    public UTF8Exception(String message) {
        super(message);
    }

}
