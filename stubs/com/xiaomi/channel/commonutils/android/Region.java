// Stand-in for the Xiaomi push SDK's Region enum (not served from Maven Central).
package com.xiaomi.channel.commonutils.android;

public enum Region {
    China,
    Global,
    Europe,
    Russia,
    India
}
