/*
 * Shared constants: a log tag prefix and the key for the messages argument.
 */
package com.moengage.plugin.base.inbox.internal;

public final class InboxConstantsKt {
    public static final String MODULE_TAG = "MoEInboxPlugin_4.2.0_";

    public static final String ARGUMENT_MESSAGES = "messages";
}
