// Stand-in for MoEngage's log config (obfuscated name kept; SDK not served from Maven Central).
package com.moengage.core.config;

public class h {

    public final int level;
    public final boolean enabledForReleaseBuild;

    public h(int level, boolean enabledForReleaseBuild) {
        this.level = level;
        this.enabledForReleaseBuild = enabledForReleaseBuild;
    }
}
