/*
 * Keeps the ad config's positions by name and one current session per position; sessions are
 * numbered from 1 and also indexed by id until they close. The game's open calls either show a
 * ready session or mark the name pending and load it. AdInfo's load, fail and close calls come
 * back through onSessionLoaded, onSessionFailed and onSessionClosed, which show pending opens and
 * retire sessions. A session with native data in NativeAdProxy is shown and closed through
 * NativeAdProxy; any other goes through VivoAdAgent. The load and open entry points call init
 * themselves.
 */
package app.ad.manager;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ads.nativead.builder.AdAction;
import app.ad.vivo.agent.VivoAdAgent;
import app.assets.AssetExtractor;
import app.assets.Logger;
import app.bootstrap.AppSdkManager;
import app.launch.GameSdkManager;

/**
 * The central ad manager: the positions of the ad config, one session (AdInfo) per position,
 * loading through the vivo agent and showing through the agent or, for native content, NativeAdProxy.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    /**
     * Created eagerly when the class loads, so getManager never returns null.
     */
    private static final AdManager INSTANCE = new AdManager();

    /**
     * Stays null until a read succeeds or setConfig is called.
     */
    private AdConfig config;
    /**
     * Set only when init runs with a config; it also gates dispatchTouchEvent.
     */
    private boolean started;
    private int nextId = 1;
    private int hideAdFlag;
    /**
     * Maps a position name to its param map. These are AdConfig's own list entries, so edits made
     * here also show in AdConfig.getPositions.
     */
    private final HashMap<String, HashMap<String, String>> positions = new HashMap<>();
    /**
     * The newest session per position name. It is replaced only when the previous session is
     * missing or closed.
     */
    private final HashMap<String, AdInfo> current = new HashMap<>();
    /**
     * Indexes sessions by id, including ones replaced in current, until onSessionClosed removes
     * them.
     */
    private final SparseArray<AdInfo> sessions = new SparseArray<>();
    /**
     * Names the game asked to open before their session was ready. Each name is shown once that
     * session loads, and is dropped on failure or when the game closes it.
     */
    private final Set<String> pendingOpen = new HashSet<>();

    public static AdManager getManager() {
        return INSTANCE;
    }

    public Application getApplication() {
        return AppSdkManager.sharedInstance().getApplication();
    }

    public Activity getCurrentActivity() {
        return AppSdkManager.sharedInstance().getCurrentActivity();
    }

    // ---- config ----
    public AdConfig getAdConfig() {
        // The config is read lazily. A failed read leaves config null, so the next call tries
        // again.
        if (config == null) {
            readConfig();
        }
        return config;
    }

    private void readConfig() {
        try {
            // A missing asset or bad JSON is only logged, and any previous config and positions
            // stay in place.
            setConfig(new AdConfig(AssetExtractor.readEntryText(getApplication(), AdConfig.ASSET)));
        } catch (Exception e) {
            Logger.debug(TAG, "no ad config: " + e);
        }
    }

    public void setConfig(AdConfig adConfig) {
        config = adConfig;
        // Positions are rebuilt by name, so with duplicate names the later one wins, and a
        // position without a name is stored under the null key.
        positions.clear();
        for (HashMap<String, String> params : adConfig.getPositions()) {
            positions.put(params.get(AdInfo.KEY_NAME), params);
        }
    }

    // The agent is created and the SDK initialised on first use; then the preload timer starts.
    public void init() {
        // started is set only once a config exists, so init tries again on each call until the
        // config can be read; after that, every call returns here.
        if (started || getAdConfig() == null) {
            return;
        }
        started = true;
        VivoAdAgent.getInstance().init();
        VivoAdAgent.getInstance().initSDK(config);
        GameSdkManager.getInstance().mHandler.sendEmptyMessage(0);
    }

    public void updateADCfg() {
        // A failed read keeps the old config; the handler message is sent either way, and existing
        // sessions are kept.
        readConfig();
        GameSdkManager.getInstance().mHandler.sendEmptyMessage(2);
    }

    // ---- sessions ----
    private AdInfo newSession(String name) {
        HashMap<String, String> params = positions.get(name);
        if (params == null) {
            return null;
        }
        // Copies the position's params so putParam on one session cannot change the position or
        // later sessions. Ids are never reused, and the replaced session stays in sessions until
        // it closes.
        AdInfo session = new AdInfo(new HashMap<>(params), nextId++);
        sessions.put(session.getAdId(), session);
        current.put(name, session);
        return session;
    }

    public AdInfo getSession(String name) {
        return current.get(name);
    }

    public List<AdInfo> getSessions(String names) {
        List<AdInfo> list = new ArrayList<>();
        if (!TextUtils.isEmpty(names)) {
            // Names are trimmed, so "banner, inter,none" gives the banner and inter sessions and
            // skips none when it has no current session.
            for (String name : names.split(",")) {
                AdInfo session = current.get(name.trim());
                if (session != null) {
                    list.add(session);
                }
            }
        }
        return list;
    }

    public AdInfo getParentSession(int childId) {
        // Only current sessions are searched, so a child of a replaced parent is not found.
        for (AdInfo session : current.values()) {
            for (AdInfo child : session.getChildren()) {
                if (child.getAdId() == childId) {
                    return session;
                }
            }
        }
        return null;
    }

    public AdAction getAdAction(AdInfo session) {
        // Returns null for a null session or one with no native data in NativeAdProxy.
        return session == null ? null : (AdAction) NativeAdProxy.getInstance().getNativeDataById(session.getAdId());
    }

    public AdAction prepareAd(AdInfo session) {
        return getAdAction(session);
    }

    public AdAction getAdActionByName(String name) {
        return getAdAction(current.get(name));
    }

    public void onSessionLoaded(AdInfo session) {
        // remove reports whether an open was pending. The session must also still be current, so
        // an older, replaced session that finishes loading late is not shown.
        if (pendingOpen.remove(session.getAdName()) && current.get(session.getAdName()) == session) {
            show(session);
        }
    }

    public void onSessionFailed(AdInfo session) {
        // Without this, a later successful reload would be shown without the game opening it
        // again.
        pendingOpen.remove(session.getAdName());
    }

    public void onSessionClosed(AdInfo session) {
        sessions.remove(session.getAdId());
        // The name is removed only while this session is still current, so a newer session for the
        // same name is kept.
        if (current.get(session.getAdName()) == session) {
            current.remove(session.getAdName());
        }
    }

    public void cancelTimeout(AdInfo session) {
        VivoAdAgent.getInstance().clearTimeOutAd(session);
    }

    // ---- containers ----
    public AdContainer createContainer(AdInfo session) {
        return new AdContainer(getCurrentActivity(), session);
    }

    public ViewGroup getOrCreateContainer(String type) {
        return getOrCreateContainer(getCurrentActivity(), type);
    }

    // One ad layer per type over the activity's content.
    public ViewGroup getOrCreateContainer(Activity activity, String type) {
        // Needs an activity with a content view. The layer is found by tag, so type "banner" uses
        // "ad_layer_banner"; a new layer is added last, above the existing content, and fills it.
        ViewGroup content = activity.findViewById(android.R.id.content);
        String tag = "ad_layer_" + type;
        ViewGroup layer = content.findViewWithTag(tag);
        if (layer == null) {
            layer = new FrameLayout(activity);
            layer.setTag(tag);
            content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return layer;
    }

    public void addBanner(View view, String type) {
        getOrCreateContainer(type).addView(view);
    }

    // ---- loading and showing ----
    public void loadAd(String name) {
        init();
        AdInfo session = current.get(name);
        // The current session is reused unless it is absent or closed, so a failed session (not
        // ready, not closed) is loaded again under the same id.
        if (session == null || session.isClosed()) {
            session = newSession(name);
        }
        // A ready session is not loaded again.
        if (session != null && !session.isReady()) {
            VivoAdAgent.getInstance().loadAD(session);
        }
    }

    public void preloadAd() {
        init();
        // Only positions with no live session are loaded; loadAd checks again itself.
        for (String name : positions.keySet()) {
            AdInfo session = current.get(name);
            if (session == null || session.isClosed()) {
                loadAd(name);
            }
        }
    }

    // The splash again when the game comes back.
    public void showAd() {
        openLaunchSplash();
    }

    public void openLaunchSplash() {
        init();
        // Does nothing without a config or when the config has no splash position id.
        if (config != null && !TextUtils.isEmpty(config.getSplashPosId())) {
            VivoAdAgent.getInstance().openSplash(config.getSplashPosId(), config.getAppId(), config.getAppName(), config.getSplashType());
        }
    }

    private void show(AdInfo session) {
        AdContainer container = createContainer(session);
        // Native data present in NativeAdProxy means the native path; otherwise the agent opens
        // the ad in the container.
        if (getAdAction(session) != null) {
            NativeAdProxy.getInstance().dispatchNativeAd(session, container);
        } else {
            VivoAdAgent.getInstance().openAD(session, container);
        }
    }

    // ---- the game's ad calls (GameApi) ----
    public void openAd(String type) {
        init();
        AdInfo session = current.get(type);
        // A ready session is shown now. Otherwise a known position is marked pending and loaded,
        // and onSessionLoaded shows it when AdInfo.notifyLoaded fires.
        if (session != null && session.isReady()) {
            show(session);
        } else if (positions.containsKey(type)) {
            pendingOpen.add(type);
            loadAd(type);
        } else {
            Logger.debug(TAG, "no ad position " + type);
        }
    }

    // A position opened at a place and size the game gives.
    public void openAd(String type, int x, int y, int width, int format) {
        // The values go into the position's own map, so they reach sessions that newSession
        // creates afterwards. A ready current session keeps its own copy and is shown without
        // them. For example, openAd("banner",10,20,300,1) stores x=10, y=20, width=300 and
        // format=1.
        HashMap<String, String> params = positions.get(type);
        if (params != null) {
            params.put("x", String.valueOf(x));
            params.put("y", String.valueOf(y));
            params.put("width", String.valueOf(width));
            params.put(AdInfo.KEY_FORMAT, String.valueOf(format));
        }
        openAd(type);
    }

    public void closeAd(String key) {
        // The pending mark is removed first, so a load still in flight will not open the ad once
        // it finishes.
        pendingOpen.remove(key);
        AdInfo session = current.get(key);
        if (session == null) {
            return;
        }
        // Native sessions close by name through NativeAdProxy; any other session closes through
        // the agent.
        if (getAdAction(session) != null) {
            NativeAdProxy.getInstance().closeNativeAdByName(key);
        } else {
            VivoAdAgent.getInstance().closeAD(session);
        }
    }

    /**
     * The id is not used, so this behaves like openAd(name).
     */
    public void showMsgAD(String name, String id) {
        openAd(name);
    }

    public void closeMSGAD(String id) {
        // The id is used as the position name, both for the pending mark and for the native close.
        pendingOpen.remove(id);
        NativeAdProxy.getInstance().closeNativeAdByName(id);
    }

    public boolean isAdReady(String type) {
        AdInfo session = current.get(type);
        return session != null && session.isReady();
    }

    public boolean isAdTypeExist(String type) {
        // Loads the config first if needed; this matches the position's "type" param, not its
        // name.
        getAdConfig();
        for (HashMap<String, String> params : positions.values()) {
            if (TextUtils.equals(params.get(AdInfo.KEY_TYPE), type)) {
                return true;
            }
        }
        return false;
    }

    // A position opens from the level its "level" param names.
    public boolean isAdBeOpenInLevel(String key, int level) {
        getAdConfig();
        HashMap<String, String> params = positions.get(key);
        // A missing or non-numeric level param reads as 0, so any level of 0 or more passes. With
        // level "3", level 2 gives false and level 3 gives true; an unknown key gives false.
        return params != null && level >= new AdInfo(params).getInt("level");
    }

    public String getAdPositionParam(String key, String param) {
        getAdConfig();
        HashMap<String, String> params = positions.get(key);
        // Returns "" for an unknown position or a missing param, never null.
        return params == null || params.get(param) == null ? "" : params.get(param);
    }

    public int getBannerHeight(String key) {
        // Does not load the config first. An unknown key passes null, which AdInfo turns into an
        // empty map, so the result is 0.
        return new AdInfo(positions.get(key)).getInt("height");
    }

    public String getNativeData(String key) {
        AdAction action = getAdActionByName(key);
        if (action == null) {
            return "";
        }
        try {
            // org.json's put removes the key when the value is null, so a missing title,
            // description, icon or button text is left out of the JSON rather than written as
            // null.
            JSONObject json = new JSONObject();
            json.put("title", action.getTitle());
            json.put("desc", action.getDesc());
            json.put("icon", action.getIconUrl());
            json.put("button", action.getButtonText());
            json.put("images", new JSONArray(action.getImageList()));
            return json.toString();
        } catch (Exception e) {
            // Any JSON error gives "", the same result as having no native data.
            return "";
        }
    }

    public void openYsAd(String key, int x, int y, int width) {
        // Opens with format 0 at the given position and width.
        openAd(key, x, y, width, 0);
    }

    public boolean isSameAdParam(AdInfo adInfo) {
        // True only while this session is still the current one for its name.
        return adInfo != null && current.get(adInfo.getAdName()) == adInfo;
    }

    public void setHideAdFlag(int flag) {
        hideAdFlag = flag;
    }

    public int getHideAdFlag() {
        return hideAdFlag;
    }

    public void dispatchTouchEvent(MotionEvent ev) {
        // Touch events reach the agent only after init has run with a config.
        if (started) {
            VivoAdAgent.getInstance().dispatchTouchEvent(ev);
        }
    }
}
