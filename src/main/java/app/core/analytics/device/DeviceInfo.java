/*
 * Holds device, network and identity attributes for analytics in one lazily created shared object.
 * The public fields start empty or from decoded defaults, and loadDeviceInfo overwrites most of
 * them, so readers see the defaults until that method has run. The getter methods do not touch
 * those fields. Each one reads on demand from the Utils helpers, PrefsStore preferences,
 * ParamCache, ChannelConfig or the platform Locale.
 */
package app.core.analytics.device;

import app.data.cache.ParamCache;
import app.assets.PrefsStore;
import app.bridge.DeviceIdManager;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.os.Build;
import android.text.TextUtils;

import com.channel.ChannelConfig;
import com.device.probe.support.info.util.Utils;

import java.util.Locale;

/**
 * 功能: 设备信息采集中心，负责收集设备标识、网络、屏幕等数据
 */
public class DeviceInfo {

    /**
     * Created on the first getInstance call; because it is public and assignable, any caller may
     * replace it.
     */
    public static DeviceInfo instance;
    public String appKey = "";
    public String imei = "";
    public String channelId = "";
    public String androidId = "";
    public String serialNumber = "";
    public String macAddress = "";
    public String countryCode = "";
    public String carrierName = "";
    /**
     * Starts from a decoded default, and loadDeviceInfo does not reassign it, so this value stays
     * as set here.
     */
    public String osName = StringDecoder.decode(new byte[]{}, 2);
    public String osVersion = "";
    public String brand = "";
    public String model = "";
    /**
     * Initial default only; loadDeviceInfo replaces it with one of two decoded values, chosen by
     * language type.
     */
    public String region = StringDecrypt.decrypt2(new byte[]{}, 44);
    public String deviceName = "";
    public int networkType = 0;

    /**
     * Creates the instance on the first call and returns that same object on later calls, unless
     * the field is reassigned.
     */
    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    // ========== 1. 设备标识获取 ==========

    /**
     * 获取渠道密钥
     */
    public String getChannelKey() {
        // Looks up the cached value keyed by the package name held in AppIdentity.
        return ParamCache.getInstance().getUmengZid(AppIdentity.getInstance().packageName);
    }

    /**
     * 获取设备指纹
     */
    public String getDeviceFingerprint() {
        return Utils.getDeviceFingerprint();
    }

    /**
     * 获取已存储的账户ID
     */
    public String getStoredAccountId() {
        // Returns the empty-string default when the preference is absent.
        return PrefsStore.getString(StringDecoder.decode(new byte[]{}, 140), "");
    }

    /**
     * 获取硬件标识
     */
    public String getHardwareId() {
        return Utils.getHardwareId();
    }

    /**
     * 获取SDK用户ID
     */
    public String getSdkUserId() {
        return ParamCache.getInstance().getUserId();
    }

    /**
     * 获取国家代码
     */
    public String getCountryCode() {
        String stored = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 87), "");
        // A stored non-empty value wins; otherwise it falls back to the default locale's country,
        // so a device set to en_US yields "US".
        return TextUtils.isEmpty(stored) ? Locale.getDefault().getCountry() : stored;
    }

    /**
     * 获取设备ID的哈希
     */
    public String getHashedDeviceId() {
        return DeviceIdManager.getInstance().getHashedId();
    }

    /**
     * 获取应用签名哈希
     */
    public String getAppSignature() {
        return Utils.getAppSignature(AppIdentity.getInstance().packageName);
    }

    /**
     * 获取网络类型
     */
    public String getNetworkType() {
        return Utils.getNetworkType();
    }

    /**
     * 获取运营商名称
     */
    public String getOperatorName() {
        return Utils.getOperatorName();
    }

    /**
     * 获取存储的地区码
     */
    public String getStoredLocale() {
        return ChannelConfig.getValue(StringDecoder.decode(new byte[]{}, 6));
    }

    /**
     * 获取存储的版本号
     */
    public int getStoredVersionCode() {
        // Yields 0 when nothing has been stored under the key.
        return PrefsStore.getInt(StringDecoder.decode(new byte[]{}, 109), 0);
    }

    /**
     * 获取屏幕分辨率
     */
    public String getScreenResolution() {
        return Utils.getScreenResolution();
    }

    /**
     * 获取CPU核心数
     */
    public int getCpuCount() {
        return Utils.getCpuCount();
    }

    /**
     * 获取存储的设备Token
     */
    public String getStoredDeviceToken() {
        return PrefsStore.getString(StringDecoder.decode(new byte[]{}, 43), "");
    }

    /**
     * 获取时区
     */
    public String getTimezone() {
        return Utils.getTimezone();
    }

    /**
     * 获取国家/地区代码
     */
    public String getLocaleCountry() {
        // Unlike getCountryCode, this ignores any stored preference and reads only the default
        // locale.
        return Locale.getDefault().getCountry();
    }

    // ========== 2. 设备信息采集 ==========

    /**
     * 采集设备信息（渠道号等）
     */
    public void loadDeviceInfo() {
        // Refreshes the cached fields in one pass; it must run before those fields are read,
        // because the getters above never fill them.
        imei = Utils.getImei();
        channelId = AppIdentity.getInstance().getChannel();
        androidId = Utils.getAndroidId();
        serialNumber = Utils.getSerialNumber();
        macAddress = Utils.getMacAddress();
        countryCode = Utils.getCountryCode();
        carrierName = Utils.getCarrierName();
        // These values come straight from the platform Build constants rather than from a helper.
        osVersion = Build.VERSION.RELEASE;
        brand = Build.BRAND;
        model = Build.MODEL;
        deviceName = Utils.getDeviceName();
        int lang = Utils.getLanguageType();
        // Only language type 2 selects the first decoded value; every other type takes the second.
        region = lang == 2 ? StringDecoder.decode(new byte[]{}, 52)
                            : StringDecrypt.decrypt2(new byte[]{}, 68);
    }

    public String getSimOperator() {
        return Utils.getSimOperator();
    }

    public String getDisplayId() {
        return Utils.getDisplayId();
    }

    public String getFreeMemoryString() {
        // Converts the numeric free-memory reading to text with String.valueOf.
        return String.valueOf(Utils.getFreeMemory());
    }

    public String getUniqueId() {
        return Utils.getUniqueId();
    }
}
