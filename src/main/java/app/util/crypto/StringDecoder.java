package app.util.crypto;

import java.nio.charset.StandardCharsets;

/**
 * The decoder behind every hidden string. It applies no key: the bytes are returned as text
 * (an empty array gives ""). It never throws, since it runs in static initialisers.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    /**
     * The key is ignored. The bytes are read as UTF-8, and malformed sequences become replacement
     * characters rather than an exception.
     */
    public static String decode(byte[] data, int key) {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    public static String decrypt(byte[] data, int key) {
        return decode(data, key);
    }

    public static String decrypt2(byte[] data, int key) {
        return decode(data, key);
    }
}
