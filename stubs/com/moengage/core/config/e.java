// Stand-in for MoEngage's in-app config (obfuscated name kept; SDK not served from Maven Central):
// the activities on which in-app messages are not shown.
package com.moengage.core.config;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class e {

    public final Set<Class> blockedActivities;

    public e(Set<Class> blockedActivities) {
        this.blockedActivities = blockedActivities == null
                ? Collections.<Class>emptySet()
                : Collections.unmodifiableSet(new HashSet<>(blockedActivities));
    }
}
