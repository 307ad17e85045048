// Stand-in for a one-flag MoEngage config (obfuscated name kept; SDK not served from Maven Central).
package com.moengage.core.config;

public class d {

    public final boolean enabled;

    public d(boolean enabled) {
        this.enabled = enabled;
    }
}
