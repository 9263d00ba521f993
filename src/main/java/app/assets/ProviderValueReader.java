/*
 * Reads configuration values through DeviceUtils.getMetaData. It tries a plain key first, then the
 * same key with ConfigKeys.PROVIDER_KEY_PREFIX in front. getLocalValue and getThinValue fall back
 * to a fixed default when both lookups come back empty. getRemoteValue has no default and returns
 * whatever the second lookup gives.
 */
package app.assets;

import android.content.Context;
import android.text.TextUtils;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

public class ProviderValueReader {
    public static String getLocalValue(Context context) {
        String ret = StringDecoder.decode(new byte[]{}, 0x74);
        String value = DeviceUtils.getMetaData(context, ret);
        // TextUtils.isEmpty is true for both null and empty, so either one triggers the prefixed
        // lookup.
        if (TextUtils.isEmpty(value)) {
            ret = StringDecrypt.decrypt2(new byte[]{}, 0xd4);
            ret = withKeyPrefix(ret);
            value = DeviceUtils.getMetaData(context, ret);
        }
        if (TextUtils.isEmpty(value)) {
            // Fixed default, used when neither key yields a value.
            value = StringDecrypt.decrypt2(new byte[]{}, 0x6d);
        }
        return value;
    }

    public static String getRemoteValue(Context context) {
        String ret = StringDecoder.decode(new byte[]{}, 0xd7);
        String value = DeviceUtils.getMetaData(context, ret);
        if (TextUtils.isEmpty(value)) {
            ret = StringDecrypt.decrypt2(new byte[]{}, 0x34);
            ret = withKeyPrefix(ret);
            value = DeviceUtils.getMetaData(context, ret);
        }
        // No default here, so callers may get null or empty.
        return value;
    }

    public static String getThinValue(Context context) {
        String ret = StringDecrypt.decrypt2(new byte[]{}, 0x4e);
        String value = DeviceUtils.getMetaData(context, ret);

        if (TextUtils.isEmpty(value)) {
            ret = StringDecoder.decode(new byte[]{}, 0x38);
            ret = withKeyPrefix(ret);
            value = DeviceUtils.getMetaData(context, ret);
        }
        if (TextUtils.isEmpty(value)) {
            // Same fallback pattern as getLocalValue.
            ret = StringDecrypt.decrypt2(new byte[]{}, 0x0e);
            value = ret;
        }
        return value;
    }

    public static String withKeyPrefix(String key) {
        // Plain concatenation, so a null key appends the text "null".
        return ConfigKeys.PROVIDER_KEY_PREFIX + key;
    }
}
