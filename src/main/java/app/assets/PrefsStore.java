/*
 * Wraps one MMKV store in static typed get and put calls, plus scoped variants that open a store
 * by a caller-given id. init must run first. It initializes MMKV when no root directory is set
 * yet, runs a one-time migration of older values into the store, and starts InstallClock. Each
 * accessor reopens the store through getMMKV instead of keeping an instance.
 */
package app.assets;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

public final class PrefsStore {
    /**
     * Lets repeated init calls skip MMKV initialization and migration.
     */
    private static boolean inited = false;

    // Part of the string hiding: applies no key and hands its bytes on.
    private static byte[] decrypt(byte[] bArr, Integer key) {
        return bArr;
    }

    /**
     * The id of the main MMKV store. decrypt returns its bytes as they are, so the id is just
     * these bytes read as a String.
     */
    private static final String mmapID = new String(decrypt(new byte[]{}, Integer.valueOf(29)));


    private PrefsStore() {
    }

    private static void migrateLegacyValues(Context context) {
        String key = StringDecrypt.decrypt2(new byte[]{}, 0x68);
        int newVar = getInt(key, 0);
        // The migration runs only while this int is still 0 and the done flag below is unset.
        if (newVar == 0) {
            String key1 = StringDecoder.decode(new byte[]{}, 0x82);
            boolean done = getBoolean(key1, false);
            if (!done) {
                int oldVersion = MMKV.defaultMMKV().getInt(StringDecrypt.decrypt2(new byte[]{}, 0x8c), 0);
                // A nonzero version in the default MMKV means every entry of the named
                // SharedPreferences file is imported. Otherwise only one int is copied from the
                // default MMKV into this store.
                if (oldVersion != 0) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecrypt.decrypt2(new byte[]{}, 0x4c), Context.MODE_PRIVATE);
                    getMMKV().importFromSharedPreferences(sharedPreferences);
                } else {
                    String lastTime = StringDecrypt.decrypt2(new byte[]{}, 0xfb);
                    int value = MMKV.defaultMMKV().getInt(lastTime, 0);
                    String key2 = StringDecoder.decode(new byte[]{}, 0xb5);
                    putInt(key2, value);
                }
                String done1 = StringDecoder.decode(new byte[]{}, 0x3a);
                // Set after either branch, so the migration does not run again on the next init.
                putBoolean(done1, true);
            }
        }
    }

    public static void clear() {
        getMMKV().clearAll();
    }

    public static boolean contains(String key) {
        return getMMKV().contains(key);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getMMKV().getBoolean(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return getMMKV().getFloat(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getMMKV().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getMMKV().getLong(key, defaultValue);
    }

    public static MMKV getMMKV() {
        // Opened in mode 2, MMKV's multi-process mode. MMKV must already be initialized, which
        // init takes care of.
        return MMKV.mmkvWithID(mmapID, 2);
    }

    public static String getString(String key, String defaultValue) {
        return getMMKV().getString(key, defaultValue);
    }

    public static void init(Context context) {
        if (!inited) {
            // The root dir stays empty until MMKV is initialized, so MMKV is initialized only when
            // no earlier code has done so.
            String rootDir = MMKV.getRootDir();
            boolean empty = TextUtils.isEmpty(rootDir);
            if (empty) {
                MMKV.initialize(context);
            }
            migrateLegacyValues(context);
        }
        // Runs on every init call, unlike the guarded steps above.
        InstallClock.getInstance().init();
        inited = true;
    }

    public static void putBoolean(String key, boolean value) {
        getMMKV().putBoolean(key, value);
    }

    public static void putFloat(String key, float value) {
        getMMKV().putFloat(key, value);
    }

    public static void putInt(String key, int value) {
        getMMKV().putInt(key, value);
    }

    public static void putLong(String key, long value) {
        getMMKV().putLong(key, value);
    }

    public static void putString(String key, String value) {
        getMMKV().putString(key, value);
    }

    public static void remove(String key) {
        getMMKV().remove(key);
    }

    public static boolean getScopedBoolean(String scope, String key, boolean defaultValue) {
        // The scoped calls open the store named by scope on each call, also in mode 2, and never
        // touch the main store.
        return MMKV.mmkvWithID(scope, 2).getBoolean(key, defaultValue);
    }

    public static int getScopedInt(String scope, String key, int defaultValue) {
        return MMKV.mmkvWithID(scope, 2).getInt(key, defaultValue);
    }

    public static String getScopedString(String scope, String key, String defaultValue) {
        return MMKV.mmkvWithID(scope, 2).getString(key, defaultValue);
    }

    public static void putScopedBoolean(String scope, String key, boolean value) {
        MMKV.mmkvWithID(scope, 2).putBoolean(key, value);
    }

    public static void putScopedInt(String scope, String key, int value) {
        MMKV.mmkvWithID(scope, 2).putInt(key, value);
    }

    public static void putScopedString(String scope, String key, String value) {
        MMKV.mmkvWithID(scope, 2).putString(key, value);
    }

}
