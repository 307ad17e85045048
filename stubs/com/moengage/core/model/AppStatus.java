// Stand-in for MoEngage's AppStatus enum (SDK not served from Maven Central).
package com.moengage.core.model;

public enum AppStatus {
    INSTALL,
    UPDATE
}
