package app.bridge;

import com.device.probe.support.info.util.Utils;

import java.security.MessageDigest;

/** The device id as the own analytics sends it: the SHA-256 of the Android id, in hex. */
public class DeviceIdManager {
    private static final DeviceIdManager INSTANCE = new DeviceIdManager();

    public static DeviceIdManager getInstance() {
        return INSTANCE;
    }

    /**
     * The 32-byte digest becomes 64 lowercase hex characters. Any failure, a null id included,
     * yields "" rather than an exception.
     */
    public String getHashedId() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(Utils.getAndroidId().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
