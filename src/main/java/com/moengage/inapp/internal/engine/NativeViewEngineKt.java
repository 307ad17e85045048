/*
 * Close button sizes: the margin is half the size, rounded, which gives 21.
 */
package com.moengage.inapp.internal.engine;

public final class NativeViewEngineKt {
    // Width = Height = 42
    private static final int CLOSE_BUTTON_SIZE = 42;

    // dp
    private static final int CLOSE_BUTTON_MARGIN = Math.round(CLOSE_BUTTON_SIZE / 2.0F);
}
