/*
 * Keeps one ad session: its params map read through string and number getters, its id, and its
 * ready, shown and closed flags. Load, error, show, click and close calls update those flags and
 * then pass the change on, in a fixed order, to NativeAdRegistry, NativeAdProxy and AdManager.
 * Events are reported through the static report path, which copies the data, sets the position id
 * and sends it to ServiceHolder.adEventReporter when one is set.
 */
package app.ad.manager;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.nativead.builder.NativeAdContent;
import app.assets.Logger;
import app.bootstrap.AppSdkManager;
import app.services.ServiceHolder;

/**
 * One ad position's request: its params (from the ad config), id, status and native content.
 * Status changes go to the close listener, to NativeAdProxy and to the game's listeners in NativeAdRegistry.
 */
public class AdInfo {
    public static final int SPECIAL_CATEGORY = 1;
    private static final String TAG = "AdInfo";

    // keys of a position in the ad config
    public static final String KEY_NAME = "name";
    public static final String KEY_TYPE = "type";
    public static final String KEY_POS_ID = "posId";
    public static final String KEY_APP_ID = "appId";
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_OPEN_TYPE = "openType";
    public static final String KEY_SHOW_MODE = "showMode";
    public static final String KEY_STYLE = "style";
    public static final String KEY_FORMAT = "format";

    public interface OnCloseListener {
        void onClose();
    }

    /** Hears the events of a splash that has no session (the launch splash). */
    public interface SplashEventListener {
        void onSplashEvent(SplashEventKeys key, String posId);
    }

    public enum SplashEventKeys {
        EVENT_ONE, EVENT_TWO, EVENT_THREE, LOAD_FAILED, SHOWN, BITMAP_EMPTY,
        noInfoEvent, upgradeEnabled, queueLimit, splashUrl, loadLimit, autoStart, debugEnabled
    }

    /**
     * Static, so one listener serves the whole process; it is set by setSplashEventListener and
     * called by the static logEvent after each report.
     */
    private static SplashEventListener splashEventListener;

    private final HashMap<String, String> params;
    /**
     * Is -1 when built without an id. AdManager numbers its sessions from 1, and the id keys the
     * session's native data in NativeAdProxy.
     */
    private final int id;
    /**
     * Set by notifyLoaded and cleared by reportError and markClosed; isReady also requires closed
     * to be false.
     */
    private boolean ready;
    private boolean shown;
    private boolean closed;
    private long showTime;
    private String errorCode = "";
    private String errorMsg = "";
    private OnCloseListener closeListener;
    private NativeAdContent content;
    private final List<AdInfo> children = new ArrayList<>();

    public AdInfo(HashMap<String, String> params) {
        this(params, -1);
    }

    public AdInfo(HashMap<String, String> params, int id) {
        // A null map becomes an empty one, so every getter reads "" or 0 instead of failing. For
        // example, AdManager.getBannerHeight with an unknown position gets 0.
        this.params = params != null ? params : new HashMap<String, String>();
        this.id = id;
    }

    // ---- id ----
    public int getAdId() { return id; }

    // ---- type, name, codes ----
    public String getType() { return getParam(KEY_TYPE); }
    public String getAdName() { return getParam(KEY_NAME); }
    public String getPositionId() { return getParam(KEY_POS_ID); }
    public String getAppId() { return getParam(KEY_APP_ID); }
    public String getChannel() { return getParam(KEY_CHANNEL); }
    public String getShowMode() { return getParam(KEY_SHOW_MODE); }
    public String getAdStyle() { return getParam(KEY_STYLE); }
    public String getAdFormat() { return getParam(KEY_FORMAT); }
    public int getOpenType() { return getInt(KEY_OPEN_TYPE); }
    public int getStyle() { return getInt(KEY_STYLE); }
    public String getCode() { return errorCode; }

    // ---- params ----
    public String getParam(String key) {
        String value = params.get(key);
        // A missing key reads as "", never as null.
        return value == null ? "" : value;
    }

    // A number param; 0 when it is missing or not a number.
    public int getInt(String key) {
        // The value is trimmed first, so " 12 " gives 12, while "" or "abc" gives 0.
        try {
            return Integer.parseInt(getParam(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
    /**
     * Writes into this session's own map. AdManager gives each session a copy of its position's
     * map, so this does not change the position.
     */
    public void putParam(String key, String value) { params.put(key, value); }
    public HashMap<String, String> getParamMap() { return params; }

    public HashMap<String, String> getReportData() {
        // Works on a copy, so the added id, code and msg never enter the session's params. Code
        // and msg are added only while an error code is set: {name=x} with id 3 gives {name=x,
        // id=3}.
        HashMap<String, String> data = new HashMap<>(params);
        data.put("id", String.valueOf(id));
        if (!TextUtils.isEmpty(errorCode)) {
            data.put("code", errorCode);
            data.put("msg", errorMsg);
        }
        return data;
    }

    public boolean isReady() { return ready && !closed; }
    public boolean isShown() { return shown; }
    public boolean isClosed() { return closed; }
    public NativeAdContent getContent() { return content; }

    // ---- loaded ----
    public void markLoaded() { closed = false; }

    /**
     * Clears any earlier error so getReportData stops carrying it. It then tells NativeAdRegistry
     * twice (load result, then loaded) and finally AdManager, which shows the session at once if
     * the game asked to open it while it was loading.
     */
    public void notifyLoaded() {
        ready = true;
        closed = false;
        errorCode = "";
        errorMsg = "";
        Logger.debug(TAG, "loaded " + getAdName() + " " + id);
        NativeAdRegistry.sharedInstance().notifyLoadResult(this, new LoadResult(true, "", ""));
        NativeAdRegistry.sharedInstance().notifyAdLoaded(this, new LoadResult(true, "", ""));
        AdManager.getManager().onSessionLoaded(this);
    }

    public void onContentReady(NativeAdContent nativeContent) {
        // Content is stored and handed to NativeAdProxy under the id before notifyLoaded, so a
        // show started from AdManager.onSessionLoaded can already find it; images are prepared
        // only after that.
        content = nativeContent;
        NativeAdProxy.getInstance().putNativeData(id, nativeContent);
        notifyLoaded();
        AdImageLoader.prepareImages(this);
    }

    // ---- failed ----
    public void reportError(String code, String msg, String platformCode, String platformMsg) {
        // The closed flag is left unchanged. Platform values win when non-empty:
        // reportError("1","timeout","40001","") gives code 40001 and msg timeout.
        ready = false;
        errorCode = TextUtils.isEmpty(platformCode) ? code : platformCode;
        errorMsg = TextUtils.isEmpty(platformMsg) ? msg : platformMsg;
        Logger.debug(TAG, "failed " + getAdName() + " " + errorCode + " " + errorMsg);
        NativeAdRegistry.sharedInstance().notifyLoadResult(this, new LoadResult(false, errorCode, errorMsg));
        NativeAdRegistry.sharedInstance().notifyLoadEnd(getAdName());
        // AdManager then drops any pending open for this name, so a later successful load is not
        // shown unless the game opens it again.
        AdManager.getManager().onSessionFailed(this);
    }
    /**
     * A show failure takes the same path as a load failure, so it also clears ready and drops a
     * pending open.
     */
    public void notifyShowFailed(String code, String msg) { reportError(code, msg, "", ""); }
    public void fail(String code, String msg) { reportError(code, msg, "", ""); }

    // ---- shown ----
    public void markShown() {
        // Only the first call notifies, so the shown and opened events fire at most once per
        // session.
        if (shown) {
            return;
        }
        shown = true;
        NativeAdRegistry.sharedInstance().notifyAdShown(this);
        NativeAdRegistry.sharedInstance().notifyAdOpened(this);
    }
    public void recordShowTime() { showTime = System.currentTimeMillis(); }
    public long getShowTime() { return showTime; }
    public void cancelTimeout() { AdManager.getManager().cancelTimeout(this); }

    // ---- clicked ----
    public void notifyClick() { NativeAdRegistry.sharedInstance().notifyAdClicked(this); }

    // A click on a native ad also reaches its view, which closes itself.
    public void recordClick() {
        // The registry hears the click first; NativeAdProxy then gets the event by id.
        notifyClick();
        NativeAdProxy.getInstance().sendEvent(id);
    }

    // ---- closed ----
    public void setCloseListener(OnCloseListener listener) { closeListener = listener; }

    public void markClosed() {
        // Repeat calls return here. The flags are set before any callback, so isReady is already
        // false inside the close listener. AdManager is told last and drops the session from its
        // maps.
        if (closed) {
            return;
        }
        closed = true;
        ready = false;
        if (closeListener != null) {
            closeListener.onClose();
        }
        NativeAdProxy.getInstance().removeNativeData(id);
        NativeAdRegistry.sharedInstance().notifyAdClosed(this);
        NativeAdRegistry.sharedInstance().notifyAdDismissed(this);
        AdManager.getManager().onSessionClosed(this);
    }
    /**
     * Reports EVENT_ONE under the session's position id, with its params, id and any error.
     */
    public void reportNativeAd() { report(getParam(KEY_POS_ID), SplashEventKeys.EVENT_ONE, getReportData()); }

    // ---- embedded sessions ----
    public void attachChild(AdInfo child) { children.add(child); }
    public List<AdInfo> getChildren() { return children; }
    /**
     * AdInfo does not override equals, so removal matches by identity.
     */
    public void detachChild(AdInfo child) { children.remove(child); }

    public void logEvent(String event, String value) {
        // "value" is put in after the report data, so a param named value is overwritten by it.
        HashMap<String, String> data = getReportData();
        data.put("value", value);
        report(getPositionId(), event, data);
    }

    // ---- events without a session ----
    public static void setSplashEventListener(SplashEventListener listener) {
        splashEventListener = listener;
    }

    /**
     * The data holds only the tag plus the position id that report adds; the splash listener hears
     * the event after it is reported.
     */
    public static void logEvent(String tag, SplashEventKeys key, String posId) {
        HashMap<String, String> data = new HashMap<>();
        data.put("tag", tag);
        report(posId, key, data);
        if (splashEventListener != null) {
            splashEventListener.onSplashEvent(key, posId);
        }
    }

    public static void report(String posId, SplashEventKeys key, HashMap<String, String> data) {
        report(posId, key.name(), data);
    }

    private static void report(String posId, String event, HashMap<String, String> data) {
        // Copies the data so the caller's map is left unchanged. posId is put last, so it
        // overrides any posId already in the data.
        HashMap<String, String> eventData = data != null ? new HashMap<>(data) : new HashMap<String, String>();
        eventData.put(KEY_POS_ID, posId);
        Logger.debug(TAG, event + " " + eventData);
        // Without a reporter the event is only logged.
        if (ServiceHolder.adEventReporter != null) {
            ServiceHolder.adEventReporter.reportEvent(AppSdkManager.sharedInstance().getContext(), event, eventData);
        }
    }
}
