/*
 * Offers static helpers that turn encoded byte arrays into strings. decryptBase64 first
 * Base64-decodes with flag 0 and then applies StringDecoder.decrypt, while decrypt, decrypt2 and
 * decode all delegate straight to StringDecoder.decode.
 */
package app.util.crypto

import app.util.crypto.base64.Base64Decoder

/**
 * Decodes Base64 input and decrypts the result with the given key.
 */
object StringDecrypt {
    @JvmStatic
    fun decryptBase64(src: ByteArray, encryptionKey: Int): String {
        val base64Decoded = Base64Decoder.decode(src, 0)
        val decoded = StringDecoder.decrypt(base64Decoded, encryptionKey)
        return decoded
    }

    /**
     * Unlike decryptBase64, this uses StringDecoder.decode rather than StringDecoder.decrypt.
     */
    @JvmStatic
    fun decrypt(src: ByteArray, key: Int): String = StringDecoder.decode(src, key)

    @JvmStatic
    fun decrypt2(src: ByteArray, key: Int): String = StringDecoder.decode(src, key)

    @JvmStatic
    fun decode(src: ByteArray, key: Int): String = StringDecoder.decode(src, key)
}
