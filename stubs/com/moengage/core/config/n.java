// Stand-in for MoEngage's notification config (obfuscated name kept; SDK not served from Maven Central).
package com.moengage.core.config;

public class n {

    public final int smallIcon;
    public final int largeIcon;

    public n(int smallIcon, int largeIcon) {
        this.smallIcon = smallIcon;
        this.largeIcon = largeIcon;
    }
}
