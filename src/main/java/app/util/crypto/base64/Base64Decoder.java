package app.util.crypto.base64;

/** Part of the string hiding: hands its bytes on unchanged. */
public final class Base64Decoder {
    private Base64Decoder() {
    }

    /**
     * Returns the same array, not a copy. flags is ignored, and null gives an empty array.
     */
    public static byte[] decode(byte[] data, int flags) {
        return data == null ? new byte[0] : data;
    }
}
