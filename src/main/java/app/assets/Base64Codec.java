/*
 * Converts text to and from Base64 through Base64Utils, using the platform default charset.
 */
package app.assets;

public final class Base64Codec {

    public static String encode(String str) {
        return Base64Utils.encodeBytes(str.getBytes());
    }

    public static String decode(String str) {
        byte[] stringBytes = Base64Utils.decodeBytes(str);
        if (stringBytes != null) {
            return new String(stringBytes);
        }
        // Null decoded bytes become an empty string.
        return "";
    }
}
