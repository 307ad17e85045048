// Stand-in for MoEngage's core utilities (CoreUtils, under the shortened name its callers use; SDK
// not served from Maven Central): b0 shows a message as a short toast.
package com.moengage.core.internal.utils;

import android.content.Context;
import android.widget.Toast;

public final class i {

    private i() {
    }

    /** Shows the message as a short toast; nothing for an empty one. */
    public static void b0(Context context, String message) {
        if (context == null || message == null || message.trim().isEmpty()) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
