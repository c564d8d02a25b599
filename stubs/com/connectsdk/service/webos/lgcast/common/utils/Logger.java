// Stand-in for Connect SDK's LG cast logger under its shrunk member names (b, c), which no
// registry serves: turns its debug output on (c) and off (b).
package com.connectsdk.service.webos.lgcast.common.utils;

public final class Logger {
    public static volatile boolean enabled;

    private Logger() {
    }

    public static void b() {
        enabled = false;
    }

    public static void c() {
        enabled = true;
    }
}
