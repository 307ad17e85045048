/*
 * Close button dimensions in dp. The image size works out to 42 minus 18, which is 24.
 */
package com.moengage.inapp.internal.engine.builder.widgets;

public final class CloseButtonWidgetKt {
    // CloseButton view size, Height = Width = 42, and padding of 6 dp
    private static final int CLOSE_BUTTON_SIZE = 42;

    // unit - dp
    private static final int CLOSE_BUTTON_PADDING = 6;

    // unit - dp
    private static final int CLOSE_BUTTON_IMAGE_SIZE =
            CLOSE_BUTTON_SIZE - (CLOSE_BUTTON_PADDING * 3); // 3 Padding: top, end, start
}
