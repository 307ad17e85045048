// Stand-in for PayU's UPI SDK (not served by any registry): a log line that names the class it comes from.
package com.payu.upisdk.upi;

public class LogMessageBuilder {
    public static StringBuilder buildLogMessage(Class<?> source, StringBuilder prefix, String message) {
        return prefix.append(source.getCanonicalName()).append(' ').append(message);
    }
}
