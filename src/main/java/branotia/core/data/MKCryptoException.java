/*
 * Checked exception whose three constructors each pass the tag, message or cause to i1 whenever an
 * instance is built.
 */
package branotia.core.data;

import branotia.i1;

public class MKCryptoException extends Exception {
    public MKCryptoException(String tag, String message, Exception cause) {
        super(message, cause);
        i1.z(tag, message, cause);
    }

    public MKCryptoException(String tag, Exception cause) {
        super(cause);
        i1.y(tag, cause);
    }

    public MKCryptoException(String tag, String message) {
        super(message);
        // The exception itself fills the cause argument here, since this constructor receives no
        // separate cause.
        i1.z(tag, message, this);
    }
}
