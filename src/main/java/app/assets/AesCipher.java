/*
 * Encrypts and decrypts text with a javax.crypto Cipher keyed by a password, and adds Base64
 * wrappers for moving the result as a string. deriveKey fits the password into 16 bytes. encrypt
 * and decrypt use those bytes both as the SecretKeySpec key and as the IV, so the same password
 * and text always give the same ciphertext. encryptToBase64 and decryptFromBase64 put NO_WRAP
 * Base64 over the byte methods and turn a failure into an empty string, where the byte methods
 * return null.
 */
package app.assets;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

public class AesCipher {
    /**
     * Used by encrypt and deriveKey to turn text into bytes. decryptFromBase64 builds its String
     * with the platform default charset instead, so a round trip only matches when the two
     * charsets agree.
     */
    public static Charset charset = Charset.forName(StringDecoder.decode(new byte[]{}, 23));

    static {
        // Evaluated once when the class loads, and the results are discarded.
        StringDecrypt.decrypt2(new byte[] {}, 0x5b);
        StringDecoder.decode(new byte[]{}, 0xe6);
    }

    public static byte[] encrypt(String content, String pass) {
        try {
            byte[] keyBytes = deriveKey(pass);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, StringDecrypt.decrypt2(new byte[] {}, 0xdc));
            Cipher cipher = Cipher.getInstance(StringDecrypt.decrypt2(new byte[]{}, 0xb3));
            // Reuses the 16 key bytes as the IV, so the IV is fixed for a given password and
            // decrypt must rebuild it the same way.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(keyBytes);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            return cipher.doFinal(content.getBytes(charset));
        } catch (Throwable throwable) {
            // A null content or pass reaches getBytes and throws, and it lands here like any other
            // failure: it is printed and the method returns null.
            throwable.printStackTrace();
        }
        return null;
    }

    public static String decryptFromBase64(String content, String pass) {
        boolean empty = TextUtils.isEmpty(content);
        String encData = "";
        if (empty) {
            return encData;
        }
        try {
            // NO_WRAP matches encryptToBase64. Malformed Base64 throws and is swallowed below,
            // which leaves the empty result.
            byte[] dBytes = Base64.decode(content.getBytes(), Base64.NO_WRAP);
            if (dBytes != null) {
                byte[] result = decrypt(dBytes, pass);
                if (result != null) {
                    // Built with the default charset, not the shared charset field.
                    encData = new String(result);
                }
            }
        } catch(Exception ex) {
        }
        return encData;
    }

    public static byte[] decrypt(byte[] data, String pass) {
        try {
            byte[] keyBytes = deriveKey(pass);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, StringDecrypt.decrypt2(new byte[] {}, 0xc3));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 0xd6));
            // Must match the IV that encrypt used, which is the derived key bytes.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(keyBytes);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            return cipher.doFinal(data);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    public static String encryptToBase64(String content, String pass) {
        byte[] enBytes = encrypt(content, pass);
        if (enBytes != null) {
            byte[] eBytes = Base64.encode(enBytes, Base64.NO_WRAP);
            return new String(eBytes);
        }
        // An empty string here means encryption failed.
        return "";
    }

    // Pads or truncates the password bytes to 16, filling with '0'.
    public static byte[] deriveKey(String pass) {
        byte[] passBytes = pass.getBytes(charset);
        byte[] keyBytes = new byte[16];
        // Example: pass "abc" gives the bytes a, b, c followed by thirteen bytes of 48. A 20-byte
        // pass keeps only its first 16 bytes, which can cut a multi-byte character in half.
        for (int i = 0; i < 16; i++) {
            if (passBytes.length > i) {
                keyBytes[i] = passBytes[i];
            } else {
                keyBytes[i] = 48;
            }
        }
        return keyBytes;
    }
}
