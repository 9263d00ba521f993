/* Stand-in for the game server's cdkey redemption. It refuses every key; only a test's own call adds a key that it then redeems once. */
package com.cdkey.server;

import java.util.HashSet;
import java.util.Set;

public final class RedeemServer {
    private static final Set<String> keys = new HashSet<>();

    private RedeemServer() {
    }

    public static synchronized void addKey(String key) {
        keys.add(key);
    }

    public static synchronized boolean redeem(String key) {
        return keys.remove(key);
    }
}
