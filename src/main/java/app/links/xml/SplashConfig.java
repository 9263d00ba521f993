/*
 * Holds one process-wide set of splash-screen settings and builds the splash view from them.
 * loadConfig reads an XML document from an asset, in most paths Base64-decoded twice, and copies
 * each child element of the root into configMap. It then copies selected entries into typed fields
 * through the setters, and later code reads those fields back, mostly through sharedInstance().
 * buildSplashView stores the screen size in screenWidth and screenHeight, then inflates a layout,
 * sets the splash image, stacks centred text rows and an optional clickable icon whose tap opens a
 * notice dialog, and adds a corner tap counter. getIconLayoutParams divides by the stored screen
 * size, so a view must be built before it runs, which addIcon's call path from buildSplashView
 * guarantees.
 */
package app.links.xml;

import app.sdk.prefs.SdkPreferences;
import app.sdk.settings.SdkSettings;
import app.sdk.ui.ViewUtils;
import app.sdk.ui.AutoResizeTextView;
import app.bootstrap.AppSdkManager;
import app.launch.ActivityLauncher;
import app.assets.AssetExtractor;
import app.assets.Logger;
import app.util.crypto.StringDecoder;
import app.assets.DeviceUtils;
import app.assets.Base64Utils;
import app.sdk.util.common.display.DensityUtil;
import app.util.crypto.StringDecoder;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.ArrayMap;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.channel.ChannelConfig;
import com.ex.zdbmtr.vivo.R;
import com.sztz.Utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Settings live in public mutable fields with setter and getter pairs, and the static instance
 * field holds the shared copy. buildSplashView, applyFullScreen and getNoticeText read most
 * settings through sharedInstance() rather than this, so values loaded into a separately
 * constructed object are not seen by those paths.
 */
public class SplashConfig {

    /**
     * Shared object behind sharedInstance() and getInstance(); it stays null until the first of
     * those calls creates it.
     */
    public static SplashConfig instance;
    public boolean retryEnabled;
    public int dialogType;
    public String splashImage;
    public int maxRetries;
    public String autoStartText;
    /**
     * Screen height in pixels, boxed, written by buildSplashView; getIconLayoutParams unboxes it,
     * so calling that method before any view was built throws NullPointerException.
     */
    public Integer screenHeight;
    public String prefsName;
    public String batchSizeText;
    /**
     * Screen width in pixels, written together with screenHeight and with the same null rule for
     * getIconLayoutParams.
     */
    public Integer screenWidth;
    public String trackingValueText;
    /**
     * Set only when loadConfig splits the icon entry of the config; null before that.
     */
    public List<String> iconList;
    /**
     * Stays null until loadConfig reaches its last step; an empty array is stored when the marker
     * entry is absent.
     */
    public String[] configConstants;
    public String upgradeText;
    /**
     * loadConfig stores 1 or 0 here, depending on whether one entry matches a fixed string
     * ignoring case.
     */
    public int loadLimit;
    /**
     * ARGB colour for every splash text row; loadConfig falls back to Color.BLACK when the entry
     * is absent.
     */
    public int textColor;
    public String rowCountValue;
    public String frameCount;
    /**
     * Bottom margin in pixels for the text column; -1 tells buildSplashView to use its 30dp
     * default instead.
     */
    public int textBottomMargin;
    public String startDelayText;
    /**
     * Becomes -1 after loading when the config has no matching entry.
     */
    public int trackingValue;
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public ArrayMap<String, String> configMap = new ArrayMap<>();
    public boolean autoStart = false;
    public boolean splashUrlEnabled = true;
    public boolean downloadEnabled = true;
    public boolean appHolderEnabled = true;
    public boolean timeoutEnabled = false;
    public boolean callbackUrl = false;
    public boolean splashEnabled = true;
    public boolean bannerEnabled = false;
    public boolean appTitleEnabled = true;
    /**
     * Starts at 1000; loadConfig passes the shared object's current value as the default, so a
     * config without the entry keeps it.
     */
    public int priority = 1000;
    public boolean infoShown = false;
    public boolean echoText = true;
    /**
     * Guards loadConfig against running twice; it is set before any reading, reset only when the
     * asset cannot be read, and left true after an XML parse failure.
     */
    public boolean configLoaded = false;
    public boolean limitEnabled = false;
    public String configValue = "";
    public String extraText = "";
    public boolean sessionEnabled = false;
    public boolean pollEnabled = false;
    public boolean starterEnabled = false;
    public String footerText = "";

    /**
     * Gives an empty string, not null, for a missing key or a null map, so callers such as
     * readConfigInt and addIcon can test the result with TextUtils.isEmpty or parse it without a
     * null check.
     */
    public String getConfigEntry(String key) {
        ArrayMap<String, String> map = configMap;
        if (map != null && map.containsKey(key)) {
            return configMap.get(key);
        }
        return "";
    }

    public void setFooterText(String text) {
        footerText = text;
    }

    public boolean isBannerEnabled() {
        return bannerEnabled;
    }

    public void setBannerEnabled(boolean isBannerOn) {
        this.bannerEnabled = isBannerOn;
    }

    public boolean appTitle() {
        return appTitleEnabled;
    }

    public void setAppTitleEnabled(boolean isBannerOn) {
        this.appTitleEnabled = isBannerOn;
    }

    public boolean isSplashUrlEnabled() {
        return splashUrlEnabled;
    }

    public void setSplashUrlEnabled(boolean isBannerOn) {
        splashUrlEnabled = isBannerOn;
    }

    public int getPriority() {
        return priority;
    }

    public String getTitleText() {
        return SdkSettings.getInstance().getNoticeText();
    }

    public void onTextReady(String text) {
    }

    public void setSplashEnabled(boolean enabled) {
        splashEnabled = enabled;
    }

    public boolean isSplashEnabled() {
        return splashEnabled;
    }

    public int getTrackingValue() {
        return trackingValue;
    }

    public void setTrackingValue(int value) {
        trackingValue = value;
    }

    public int dialogType() {
        return dialogType;
    }

    public void setSessionFlag(boolean enabled) {
        sessionEnabled = enabled;
    }

    public void setPrefsName(String config) {
        this.prefsName = config;
    }

    public String getPrefsName() {
        return prefsName;
    }

    public void setLabel(String content) {
    }

    public void setDefaultLabel(String content) {
    }

    public void setExtraText(String content) {
        extraText = content;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setTimeoutEnabled(boolean isOpen) {
        timeoutEnabled = isOpen;
    }

    public boolean isTimeoutEnabled() {
        return timeoutEnabled;
    }

    public void setCallbackFlag(boolean callbackFlag) {
        this.callbackUrl = callbackFlag;
    }

    public boolean isCallbackEnabled() {
        return callbackUrl;
    }

    public void setAutoStartEnabled(boolean isOpen) {
        autoStart = isOpen;
    }

    public void setEnabled(boolean enabled) {
    }

    public void setAutoStartText(String content) {
        autoStartText = content;
    }

    public void setBatchSizeText(String content) {
        this.batchSizeText = content;
    }

    public void setStartDelayText(String content) {
        this.startDelayText = content;
    }

    public void setFrameCount(String content) {
        this.frameCount = content;
    }

    public void setNoopCount(int count) {
    }

    public void setLoadLimit(int content) {
        loadLimit = content;
    }

    public int getLoadLimit() {
        return loadLimit;
    }

    public void setTextColor(int content) {
        textColor = content;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setIconList(List<String> content) {
        this.iconList = content;
        Logger.enqueue(content);
    }

    public void setDownloadEnabled(boolean downloadFlag) {
        this.downloadEnabled = downloadFlag;
    }

    public void setAppHolderEnabled(boolean appHolderFlag) {
        this.appHolderEnabled = appHolderFlag;
    }

    public void setPriority(int content) { this.priority = content; }

    public void setConfigConstants(String[] content) {
        this.configConstants = content;
    }

    public String[] getConfigConstants() {
        return configConstants;
    }

    /**
     * Picks the text for the notice dialog opened from the splash icon. Example: type 1 takes the
     * channel value or, when that is empty, the SdkSettings notice text, and may end up empty, in
     * which case the click handler shows nothing. Type 2 with a current icon type of 2 behaves the
     * same, but falls back to the string resource when both sources are empty. Type 2 with any
     * other current icon type goes straight to the resource.
     */
    public String getNoticeText(Context context, int type) {
        // Read again on each call, so a channel value that changed since the view was built
        // decides the branch below.
        int iconType = sharedInstance().getIconType();
        String typeText = StringDecoder.decode(new byte[]{}, 74) + type
                + StringDecoder.decode(new byte[]{}, 255) + iconType;
        Logger.debug(StringDecoder.decode(new byte[]{}, 9), typeText);
        String dialogText;
        // The first branch runs for every type except 2, and for type 2 only when getIconType()
        // also gives 2.
        if (type != 2 || iconType == type) {
            dialogText = ChannelConfig.getValue(StringDecoder.decode(new byte[]{}, 70));
            String channelText = StringDecoder.decode(new byte[]{}, 196) + dialogText;
            Logger.debug(StringDecoder.decode(new byte[]{}, 3), channelText);
            if (TextUtils.isEmpty(dialogText)) {
                // Empty channel text falls back to the SdkSettings notice text through
                // getTitleText.
                dialogText = sharedInstance().getTitleText();
            }
            String titleText = StringDecoder.decode(new byte[]{},
                    102) + dialogText;
            Logger.debug(StringDecoder.decode(new byte[]{}, 221), titleText);
            // Only type 2 gets the resource fallback here; other types may return an empty string.
            if (type == 2 && TextUtils.isEmpty(dialogText)) {
                dialogText = context.getResources().getString(R.string.l0s);
            }
        } else {
            dialogText = context.getResources().getString(R.string.l0s);
        }
        String resultText = StringDecoder.decode(new byte[]{}, 234) + dialogText;
        Logger.debug(StringDecoder.decode(new byte[]{}, 49), resultText);
        return dialogText;
    }

    /**
     * Treats x and y as percentages of the screen (0 to 100) that name where the icon's centre
     * should sit, and converts them to pixel margins inside a FrameLayout. Positions so close to
     * an edge that the centred icon would overflow are clamped to that edge. Requires screenWidth
     * and screenHeight, which buildSplashView sets.
     */
    public final FrameLayout.LayoutParams getIconLayoutParams(int x, int y, int iconWidth, int iconHeight) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(iconWidth, iconHeight);
        String sizeText = StringDecoder.decode(new byte[]{}, 117) + iconWidth
                + StringDecoder.decode(new byte[]{}, 15) + iconHeight;
        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 112), sizeText);
        // Icon height as a percentage of the screen height
        float heightPercent = (float) (iconHeight * 1.0 / screenHeight.intValue() * 100.0);
        float yPercent = y;
        // Example with a 2000-pixel-high screen and a 100-pixel icon: heightPercent is 5, so y
        // below 5 pins the icon to the top, y of 95 or more pins it to the bottom with margin
        // 1900, and values in between centre it.
        if (yPercent < heightPercent) {
            params.topMargin = 0;
            Logger.debugTraced(StringDecoder.decode(new byte[]{}, 102),
                    StringDecoder.decode(new byte[]{}, 165));
        } else {
            String message;
            String tag;
            if (yPercent >= 100.0F - heightPercent) {
                params.topMargin = screenHeight.intValue() - iconHeight;
                message = StringDecoder.decode(new byte[]{}, 183) + params.topMargin;
                tag = StringDecoder.decode(new byte[]{}, 93);
            } else {
                // Subtracting half the icon's share centres it on y: for y = 50 the margin is (50
                // - 2.5) / 100 * 2000 = 950, so the icon spans 950 to 1050 around pixel 1000.
                int topMargin = params.topMargin = (int) ((yPercent - heightPercent / 2.0F) / 100.0F * screenHeight.intValue());
                message = StringDecoder.decode(new byte[]{}, 183) + topMargin;
                tag = StringDecoder.decode(new byte[]{}, 186);
            }
            Logger.debugTraced(tag, message);
        }
        // Icon width as a percentage of the screen width
        float widthPercent = (float) (iconWidth * 1.0 / screenWidth.intValue() * 100.0);
        float xPercent = x;
        // Same three-way choice for the horizontal axis: with a 1080-pixel-wide screen and a
        // 108-pixel icon widthPercent is 10, x below 10 gives margin 0 and x of 90 or more gives
        // 972.
        if (xPercent < widthPercent) {
            params.leftMargin = 0;
            Logger.debugTraced(StringDecoder.decode(new byte[]{}, 71),
                    StringDecoder.decode(new byte[]{}, 96));
        } else {
            String message;
            String tag;
            if (xPercent >= 100.0F - widthPercent) {
                params.leftMargin = screenWidth.intValue() - iconWidth;
                message = StringDecoder.decode(new byte[]{}, 190)
                        + params.leftMargin;
                tag = StringDecoder.decode(new byte[]{}, 197);
            } else {
                // For x = 50 the margin is (50 - 5) / 100 * 1080 = 486, putting the icon's centre
                // at pixel 540.
                int leftMargin = params.leftMargin = (int) ((xPercent - widthPercent / 2.0F) / 100.0F * screenWidth.intValue());
                message = StringDecoder.decode(new byte[]{}, 133) + leftMargin;
                tag = StringDecoder.decode(new byte[]{}, 92);
            }
            Logger.debugTraced(tag, message);
        }
        return params;
    }

    public void setUpgradeText(String content) {
        upgradeText = content;
    }

    public String getUpgradeText() {
        return upgradeText;
    }

    public void setRowCountValue(String content) {
        rowCountValue = content;
    }

    public String getRowCountValue() {
        return rowCountValue;
    }

    public void setDialogType(int content) {
        dialogType = content;
    }

    public void setMaxRetryCount(int content) {
        maxRetries = content;
    }

    public int getMaxRetryCount() {
        return maxRetries;
    }

    public void setTextBottomMargin(int content) {
        textBottomMargin = content;
    }

    public int getTextBottomMargin() {
        return textBottomMargin;
    }

    public void setRetryEnabled(boolean retry) {
        this.retryEnabled = retry;
    }

    public void setLimitEnabled(boolean retry) {
        this.limitEnabled = retry;
    }

    public void setPollEnabled(boolean pollFlag) {
        this.pollEnabled = pollFlag;
    }

    public void setInfoShown(boolean shown) {
        this.infoShown = shown;
    }

    public boolean isInfoShown() {
        return infoShown;
    }

    public void setStarterEnabled(boolean enabled) {
        starterEnabled = enabled;
    }

    public void setConfigValue(String content) {
        configValue = content;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setExtraCount(int content) {
    }

    public void setTrackingValueText(String content) {
        trackingValueText = content;
    }

    public String getTrackingValueText() {
        return trackingValueText;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public ArrayMap<String, String> getConfigMap() {
        return configMap;
    }

    public String getStartDelay() {
        return startDelayText;
    }

    public String getFrameCount() {
        return frameCount;
    }

    public String getBatchSizeText() {
        return batchSizeText;
    }

    public String getAutoStartText() {
        return autoStartText;
    }

    public void setEchoText(boolean isOpen) {
        this.echoText = isOpen;
    }

    public boolean isEchoEnabled() {
        return echoText;
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    public boolean isLimitEnabled() {
        return limitEnabled;
    }

    public boolean isSessionEnabled() {
        return sessionEnabled;
    }

    public boolean isPollingEnabled() {
        return pollEnabled;
    }

    public boolean isStarterEnabled() {
        return starterEnabled;
    }

    /**
     * Returns the default below API 19, since ArrayMap needs it, and also when the key is missing
     * or maps to null; otherwise returns the stored text unchanged, including an empty string.
     */
    public final String readConfig(String key, String defaultValue) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && getConfigMap().containsKey(key)
                && getConfigMap().get(key) != null) {
            return getConfigMap().get(key);
        }
        return defaultValue;
    }

    /**
     * Null or empty text gives the default; other text goes to Integer.parseInt, so a value such
     * as "12px" throws NumberFormatException, which in loadConfig ends the run of setters at that
     * point.
     */
    public final int parseIntValue(String value, int defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            return Integer.parseInt(value);
        }
        return defaultValue;
    }

    /**
     * Null or empty text gives the default; any other text gives true only for "true" in any
     * letter case, so "yes" or "1" yields false rather than the default.
     */
    public final boolean parseBooleanValue(String value, boolean defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            return Boolean.parseBoolean(value);
        }
        return defaultValue;
    }

    /**
     * Parses hexadecimal digits as a long and keeps the low 32 bits as an ARGB int: "FF000000" is
     * 4278190080, which becomes -16777216, equal to Color.BLACK. Six digits such as "FF0000" leave
     * the alpha byte at 0, and a leading "#" makes parseLong throw.
     */
    public final int parseColorValue(String value, int defaultValue) {
        return !TextUtils.isEmpty(value) ? (int) Long.parseLong(value, 16) : defaultValue;
    }

    /**
     * Fills configMap and the typed fields from the config asset, at most once per object while
     * reading succeeds. The XML source is chosen in steps: text from AssetExtractor for the asset
     * name kept in preferences, then a fixed default asset, then the named asset read directly.
     * Entries absent from the XML leave most fields at their current values, because each field's
     * own value is passed as the default.
     */
    public void loadConfig(Context context) {

        // A second call on the same object returns here without touching fields, so settings can't
        // be reloaded after a successful read.
        if (configLoaded) {
            return;
        }

        // Set before reading so that code running during the load sees the load as under way; the
        // failure paths below reset it.
        configLoaded = true;

        InputStream is = null;
        try {
            // The preference holds the name of the asset to read; an empty or missing name leads
            // to the default asset below.
            String configAsset = SdkPreferences.obtain()
                    .getString(StringDecoder.decode(new byte[]{}, 137));

            // Non-empty text from the extractor takes precedence over reading the asset directly.
            String xmlStr = AssetExtractor.readEntryText(context, configAsset);
            if (!TextUtils.isEmpty(xmlStr)) {
                try {
                    // The text is expected to be Base64 twice over; if either decode or the
                    // conversion to bytes throws, the raw text is parsed as XML instead.
                    String decodeStr = new String(Base64Utils.decode(new String(Base64Utils.decode(xmlStr))));
                    is = new ByteArrayInputStream(decodeStr.getBytes(StringDecoder.decode(new byte[]{}, 114)));
                } catch (Throwable e11) {
                    is = new ByteArrayInputStream(xmlStr.getBytes(StringDecoder.decode(new byte[]{}, 3)));
                }
            } else {
                // With no extracted text, an empty asset name or one equal to a fixed name opens a
                // bundled default asset, which is parsed as stored, without Base64 decoding.
                if (TextUtils.isEmpty(configAsset) || configAsset.equals(StringDecoder.decode(new byte[]{}, 235))) {
                    is = context.getAssets()
                            .open(StringDecoder.decode(new byte[]{}, 37));
                } else {
                    // Lines are appended without separators, so a Base64 body wrapped over many
                    // lines is rebuilt as one continuous string before the double decode.
                    InputStreamReader isr = new InputStreamReader(context.getAssets().open(configAsset));
                    BufferedReader br = new BufferedReader(isr);
                    StringBuffer sBuffer = new StringBuffer();
                    String str = null;
                    while ((str = br.readLine()) != null) {
                        sBuffer.append(str);
                    }
                    br.close();
                    String decodedXml = new String(Base64Utils.decode(new String(Base64Utils.decode(sBuffer.toString()))));
                    String tag = StringDecoder.decode(new byte[]{}, 174);
                    try {
                        Logger.info(tag,
                                StringDecoder.decode(new byte[]{}, 68) + decodedXml);
                        is = new ByteArrayInputStream(decodedXml.getBytes(StringDecoder.decode(new byte[]{}, 121)));
                    } catch (Exception e) {
                        // Resetting the flag lets a later call try again when the decoded text
                        // can't be turned into bytes.
                        configLoaded = false;
                        return;
                    }
                }
            }

        } catch (Exception e) {
            // Any failure to find, open or decode the asset ends the load with the flag cleared,
            // so the next loadConfig call starts over.
            configLoaded = false;
            return;
        }

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(is);
            Element rootElement = document.getDocumentElement();

            if (rootElement != null) {
                NodeList nodes = rootElement.getChildNodes();
                if (null != nodes) {
                    // Only element children of the root count; whitespace text nodes between them
                    // are skipped. A repeated element name overwrites the earlier value, and
                    // getTextContent joins the text of any nested elements into one string.
                    for (int i = 0; i < nodes.getLength(); i++) {
                        Node node = nodes.item(i);
                        if (node.getNodeType() == Node.ELEMENT_NODE) {
                            getConfigMap().put(nodes.item(i).getNodeName(), nodes.item(i).getTextContent());
                        }
                    }
                }
                // The external banner flag switches bannerEnabled on before the config is read;
                // the banner entry read later can still turn it off, because the current value is
                // only its default.
                if (Utils.getBannerFlag()
                        .equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 191))) {
                    bannerEnabled = true;
                }
                // A missing entry reads as an empty string, so the result is 0 only when the
                // entry's text equals the fixed string ignoring case, and 1 otherwise.
                setLoadLimit(!readConfig(StringDecoder.decode(new byte[]{}, 71), "")
                        .equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 133)) ? 1 : 0);
                // Pattern used by the boolean setters below: the field's own value is the default,
                // so an absent entry keeps whatever the field held before loading.
                setAutoStartEnabled(parseBooleanValue(readConfig(StringDecoder.decode(new byte[]{}, 1), ""), autoStart));
                setTrackingValueText(readConfig(StringDecoder.decode(new byte[]{}, 136), ""));
                setSplashImage(readConfig(StringDecoder.decode(new byte[]{}, 106), ""));
                setLabel(readConfig(StringDecoder.decode(new byte[]{}, 101), ""));
                setSplashUrlEnabled(parseBooleanValue(readConfig(StringDecoder.decode(new byte[]{}, 134), ""), splashUrlEnabled));
                setDownloadEnabled(parseBooleanValue(readConfig(StringDecoder.decode(new byte[]{}, 59), ""), downloadEnabled));
                setAppHolderEnabled(parseBooleanValue(readConfig(StringDecoder.decode(new byte[]{}, 117), ""), appHolderEnabled));
                setTimeoutEnabled(parseBooleanValue(readConfig(StringDecoder.decode(new byte[]{}, 102), ""), timeoutEnabled));
                setCallbackFlag(parseBooleanValue(readConfig(StringDecoder.decode(new byte[]{}, 41), ""), callbackUrl));
                setSplashEnabled(parseBooleanValue(readConfig(StringDecoder.decode(new byte[]{}, 0), ""), splashEnabled));
                setBannerEnabled(parseBooleanValue(readConfig(StringDecoder.decode(new byte[]{}, 173), ""), bannerEnabled));
                setAppTitleEnabled(parseBooleanValue(readConfig(StringDecoder.decode(new byte[]{}, 251), ""), appTitleEnabled));
                // Unlike most settings, the retry count falls back to the fixed value 3000 rather
                // than the field's current value.
                setMaxRetryCount(parseIntValue(readConfig(StringDecoder.decode(new byte[]{}, 249), ""), 3000));
                // The shared object's priority is the default, which is 1000 unless something
                // changed it earlier.
                setPriority(parseIntValue(readConfig(StringDecoder.decode(new byte[]{}, 143), ""), sharedInstance().getPriority()));
                setExtraCount(parseIntValue(readConfig(StringDecoder.decode(new byte[]{}, 206), ""), 0));
                setDialogType(parseIntValue(readConfig(StringDecoder.decode(new byte[]{}, 186), ""), 0));
                // -1 is stored when the entry is absent.
                setTrackingValue(parseIntValue(readConfig(StringDecoder.decode(new byte[]{}, 16), ""), -1));
                // retryEnabled falls back to false, not to its current value.
                setRetryEnabled(parseBooleanValue(readConfig(StringDecoder.decode(new byte[]{}, 49), ""), false));
                setInfoShown(parseBooleanValue(readConfig(StringDecoder.decode(new byte[]{}, 98), ""), infoShown));
                setEchoText(parseBooleanValue(readConfig(StringDecoder.decode(new byte[]{}, 130), ""), echoText));
                setUpgradeText(readConfig(StringDecoder.decode(new byte[]{}, 169), ""));
                setBatchSizeText(readConfig(StringDecoder.decode(new byte[]{}, 23), ""));
                setStartDelayText(readConfig(StringDecoder.decode(new byte[]{}, 4), ""));
                setPrefsName(readConfig(StringDecoder.decode(new byte[]{}, 117), ""));
                setFrameCount(readConfig(StringDecoder.decode(new byte[]{}, 234), ""));
                setAutoStartText(readConfig(StringDecoder.decode(new byte[]{}, 130), ""));
                setRowCountValue(readConfig(StringDecoder.decode(new byte[]{}, 31),
                        ""));
                // Colour text is parsed as hexadecimal by parseColorValue, with black as the
                // default.
                setTextColor(parseColorValue(readConfig(StringDecoder.decode(new byte[]{}, 186), ""), Color.BLACK));
                // -1 here means buildSplashView uses its 30dp default bottom margin.
                setTextBottomMargin(parseIntValue(readConfig(StringDecoder.decode(new byte[]{}, 49), ""), -1));
                setLimitEnabled(parseBooleanValue(readConfig(StringDecoder.decode(new byte[]{}, 158), ""), limitEnabled));
                setSessionFlag(parseBooleanValue(readConfig(StringDecoder.decode(new byte[]{}, 108), ""), sessionEnabled));
                setPollEnabled(parseBooleanValue(readConfig(StringDecoder.decode(new byte[]{}, 104), ""), pollEnabled));
                setStarterEnabled(parseBooleanValue(readConfig(StringDecoder.decode(new byte[]{}, 68), ""), starterEnabled));
                setConfigValue(readConfig(StringDecoder.decode(new byte[]{}, 70), ""));
                setExtraText(readConfig(StringDecoder.decode(new byte[]{}, 223), ""));
                setNoopCount(parseIntValue(readConfig(StringDecoder.decode(new byte[]{}, 42), ""), 0));
                setDefaultLabel(readConfig(StringDecoder.decode(new byte[]{}, 23), ""));
                setFooterText(readConfig(StringDecoder.decode(new byte[]{}, 17), ""));
                onTextReady(readConfig(StringDecoder.decode(new byte[]{}, 33), ""));
                if (readConfig(StringDecoder.decode(new byte[]{}, 154), "") != null) {
                    // The entry is split on a fixed separator and each piece is kept in order;
                    // setIconList also passes the list to Logger.enqueue.
                    String[] imgList = readConfig(StringDecoder.decode(new byte[]{}, 179), "")
                            .split(StringDecoder.decode(new byte[]{},
                            221));
                    if (imgList != null && imgList.length > 0) {
                        List<String> ks = new ArrayList<>();
                        for (int k = 0; k < imgList.length; k++) {
                            ks.add(imgList[k]);
                        }
                        setIconList(ks);
                    }
                }
                // When the marker entry exists, another entry is split into the constants array;
                // an empty value leaves configConstants as it was. Without the marker the array is
                // set to empty.
                if (readConfig(StringDecoder.decode(new byte[]{}, 145), null) != null) {
                    String value = readConfig(StringDecoder.decode(new byte[]{}, 70), "");
                    if (!TextUtils.isEmpty(value))
                        setConfigConstants(value.split(StringDecoder.decode(new byte[]{}, 130)));
                } else {
                    setConfigConstants(new String[]{});
                }
            }

        } catch (Exception e) {
        } finally {
            try {
                // Closing the stream runs whether parsing succeeded or not; a parse error itself
                // is swallowed and leaves configLoaded true.
                is.close();
            } catch (IOException ignored) {
            }
        }

    }

    public String getFooterText() {
        return footerText;
    }

    public void setSplashImage(String content) {
        this.splashImage = content;
    }

    public String getSplashImage() {
        return splashImage;
    }

    /**
     * A non-empty channel value wins over SdkSettings and is parsed as an int, so non-numeric text
     * throws NumberFormatException. buildSplashView maps 1, 2 and 3 to icons and hides the icon
     * for any other value.
     */
    public int getIconType() {
        String value = ChannelConfig.getValue(StringDecoder.decode(new byte[]{}, 123));
        return TextUtils.isEmpty(value) ? SdkSettings.getInstance().getIconType()
                : Integer.parseInt(value);
    }

    /**
     * Does nothing unless appTitleEnabled is true; otherwise it sets the fullscreen window flag,
     * applies the cutout mode only when splashEnabled is true, and then hides the system bars.
     */
    public void applyFullScreen(Activity activity) {
        if (sharedInstance().appTitle()) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (sharedInstance().isSplashEnabled()) {
                applyCutoutMode(activity);
            }
            hideSystemUi(activity);
        }
    }

    /**
     * Below API 19 the call is skipped and the system bars stay as they are.
     */
    public void hideSystemUi(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    /**
     * From API 28 on, lets content extend into the display cutout on short edges for screens whose
     * short-to-long side ratio is under 0.8. The ratio is always the shorter side over the longer
     * one, so orientation doesn't change the result.
     */
    public void applyCutoutMode(Activity context) {
        int height = 0;
        int width = 0;
        if (Build.VERSION.SDK_INT >= 28) {
            width = context.getResources().getDisplayMetrics().widthPixels;
            height = context.getResources().getDisplayMetrics().heightPixels;
            String sizeText = StringDecoder.decode(new byte[]{}, 44) + width
                    + StringDecoder.decode(new byte[]{}, 179)
                    + height;
            Logger.info(StringDecoder.decode(new byte[]{}, 235), sizeText);
            double num = 0.0D;
            if (width < height) {
                num = DeviceUtils.divide((double) width, (double) height, 1);
            } else {
                num = DeviceUtils.divide((double) height, (double) width, 1);
            }
            String numText = StringDecoder.decode(new byte[]{}, 215) + num;
            Logger.info(StringDecoder.decode(new byte[]{}, 15), numText);
            // Example: a 1080 by 2340 screen gives a ratio near 0.46, below 0.8, so the cutout
            // mode is set; a 1600 by 2000 screen gives 0.8 and keeps the window's existing mode.
            if (num < 0.8D) {
                WindowManager.LayoutParams fullscreenLp = context.getWindow().getAttributes();
                fullscreenLp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                context.getWindow().setAttributes(fullscreenLp);
            }
        }
    }

    /**
     * Shows a modal notice with a fixed title and the given text spread over the content layout by
     * ViewUtils.appendLines. The dialog can only be closed with its close button, because
     * back-press and outside-touch cancelling are both turned off.
     */
    public void showNoticeDialog(final Context context, String text) {
        Logger.debugTraced(StringDecoder.decode(new byte[]{}, 154),
                StringDecoder.decode(new byte[]{}, 232));
        final Dialog dialog = new Dialog(context, R.style.qee);
        View view = LayoutInflater.from(context).inflate(R.layout.i1g, null);
        TextView titleTv = (TextView) view.findViewById(R.id.g5b);
        titleTv.setText(context.getResources().getString(R.string.f5c));
        LinearLayout contentLayout = view.findViewById(R.id.bbd);
        ViewUtils.appendLines(text, contentLayout);

        TextView view_dialog_close_bt = (TextView) view.findViewById(R.id.ybb);
        view_dialog_close_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The alpha animation is started on the button, and the dialog is dismissed at
                // once without waiting for it.
                ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f, 300f).start();
                dialog.dismiss();

            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The window size is changed after show() so that it applies to the window the dialog has
        // just attached.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Dialog width is 80% of the screen width, for example 864 pixels on a 1080-pixel screen,
        // while height follows the content.
        params.width = (int) ((context.getResources().getDisplayMetrics().widthPixels * .8));
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Creates the shared object on the first call and returns that same object afterwards, unless
     * the public instance field is reassigned.
     */
    public static SplashConfig sharedInstance() {
        if (instance == null) {
            instance = new SplashConfig();
        }
        return instance;
    }

    /**
     * Same as buildSplashView with the icon shown.
     */
    public View createSplashView(Context context, boolean fullScreen) {
        return buildSplashView(context, fullScreen, true);
    }

    /**
     * Builds the splash view and returns it, or returns null when it is not full-screen and
     * timeoutEnabled is true. Full-screen mode gives a bare black ImageView. Otherwise a custom
     * layout found by name is used as is, or the bundled layout is filled with an image, optional
     * text rows, an icon and a watermark. Each non-null result gets the corner tap counter.
     */
    public View buildSplashView(Context context, boolean fullScreen, boolean showIcon) {
        View view = null;
        Pair<Integer, Integer> sizePair = ViewUtils.getScreenSize(context);
        // Stored on this object for getIconLayoutParams, which addIcon calls later in this same
        // build.
        screenWidth = sizePair.first;
        screenHeight = sizePair.second;
        String sizeText = StringDecoder.decode(new byte[]{}, 200) + screenWidth
                + StringDecoder.decode(new byte[]{}, 33) + screenHeight;
        Logger.info(StringDecoder.decode(new byte[]{}, 38), sizeText);
        // The full-screen view has FIT_XY scaling and a black background but no image; filling it
        // is left to the caller.
        if (fullScreen) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView viewFull = new ImageView(context);
            view = viewFull;
            viewFull.setScaleType(ImageView.ScaleType.FIT_XY);
            viewFull.setLayoutParams(layoutParams);
            viewFull.setBackgroundColor(Color.BLACK);
        } else {
            // When timeoutEnabled is true no view is created here, so the method returns null and
            // no touch listener is attached.
            if (!sharedInstance().isTimeoutEnabled()) {
                String value = DeviceUtils.getMetaData(context,
                        StringDecoder.decode(new byte[]{}, 56));
                // FIT_XY stays the scale type when the manifest value matches none of the three
                // fixed strings.
                ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
                if (value.equals(StringDecoder.decode(new byte[]{}, 251))) {
                    scaleType = ImageView.ScaleType.FIT_CENTER;
                } else if (value.equals(StringDecoder.decode(new byte[]{},
                        243))) {
                    scaleType = ImageView.ScaleType.FIT_XY;
                } else if (value.equals(StringDecoder.decode(new byte[]{}, 153))) {
                    scaleType = ImageView.ScaleType.CENTER_CROP;
                }

                // getIdentifier returns 0 when no such resource exists in the app package, which
                // selects the bundled layout.
                int backid = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 44),
                        StringDecoder.decode(new byte[]{},
                        67), context.getPackageName());
                if (backid > 0) {
                    // A custom layout is returned without an image, text rows, icon or watermark;
                    // only the touch listener is added.
                    view = View.inflate(context, backid, null);
                } else {
                    view = View.inflate(context, R.layout.zjl, null);
                    ImageView imageView = view.findViewById(R.id.kux);
                    imageView.setScaleType(scaleType);

                    // With FIT_XY the image is stretched over the whole frame, so it is given
                    // MATCH_PARENT in both directions.
                    if (scaleType == ImageView.ScaleType.FIT_XY) {
                        FrameLayout.LayoutParams paramImage = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        imageView.setLayoutParams(paramImage);
                    }
                    // Splash image from the configured asset path, otherwise a bundled drawable
                    if (!TextUtils.isEmpty(sharedInstance().getSplashImage())) {
                        try {
                            // An asset path in the config loads that image; an IOException is
                            // printed and leaves the view without an image, and data BitmapFactory
                            // cannot decode gives a null bitmap.
                            InputStream is = context.getAssets().open(sharedInstance().getSplashImage());

                            Bitmap bitmap = BitmapFactory.decodeStream(is);

                            is.close();

                            imageView.setImageBitmap(bitmap);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        int width = context.getResources().getDisplayMetrics().widthPixels;
                        int height = context.getResources().getDisplayMetrics().heightPixels;
                        String screenText = StringDecoder.decode(new byte[]{}, 104)
                                + width
                                + StringDecoder.decode(new byte[]{}, 249)
                                + height;
                        Logger.info(StringDecoder.decode(new byte[]{}, 99),
                                screenText);
                        double num = 0.0D;
                        if (width < height) {
                            num = DeviceUtils.divide((double) width, (double) height, 1);
                        } else {
                            num = DeviceUtils.divide((double) height, (double) width, 1);
                        }
                        String numText = StringDecoder.decode(new byte[]{}, 28) + num;
                        Logger.info(StringDecoder.decode(new byte[]{}, 80), numText);
                        int skinid = 0;

                        // The same short-to-long ratio as applyCutoutMode picks between two
                        // bundled drawables, with tall screens under 0.8 getting the first one.
                        if (num < 0.8D) {
                            skinid = R.drawable.tck;
                        } else {
                            skinid = R.drawable.bad;
                        }

                        if (skinid > 0)
                            imageView.setImageResource(skinid);

                    }
                    LinearLayout textLayout = view.findViewById(R.id.tdp);
                    // Side margins of 6dp and a default bottom margin of 30dp for the text column,
                    // converted to pixels.
                    int lrMargin = DensityUtil.dip2px(context, 6);
                    int bottomMargin = DensityUtil.dip2px(context, 30);
                    // Used below as the text size in sp: 14 in landscape and 12 in portrait.
                    int mTextIconWidth = context.getResources().getConfiguration().
                            orientation == Configuration.ORIENTATION_LANDSCAPE ? 14 : 12;
                    // All text rows, the icon and the link row are built only when infoShown is
                    // true; otherwise the layout keeps whatever the inflated resource defines.
                    if (sharedInstance().isInfoShown()) {
                        // A configured bottom margin is applied in pixels; -1 selects the 30dp
                        // default.
                        if (sharedInstance().getTextBottomMargin() != -1) {
                            FrameLayout.LayoutParams clp = (FrameLayout.LayoutParams) textLayout.getLayoutParams();
                            clp.setMargins(lrMargin, 0, lrMargin, sharedInstance().getTextBottomMargin());
                            textLayout.setLayoutParams(clp);
                        } else {
                            FrameLayout.LayoutParams clp = (FrameLayout.LayoutParams) textLayout.getLayoutParams();
                            clp.setMargins(lrMargin, 0, lrMargin, bottomMargin);
                            textLayout.setLayoutParams(clp);
                        }

                        TextView titleView = new TextView(context);
                        titleView.setMaxLines(1);
                        titleView.setGravity(Gravity.CENTER);
                        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        titleView.setTextColor(context.getResources().getColor(android.R.color.black));
                        titleView.setText(context.getResources().getString(R.string.wbh));
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                        AutoResizeTextView textView1 = new AutoResizeTextView(context);
                        textView1.setMaxLines(1);
                        textView1.setGravity(Gravity.CENTER);
                        textView1.setTextColor(context.getResources().getColor(android.R.color.black));
                        // Upper and lower size limits for the auto-resizing text are given in
                        // pixels converted from 14dp and 8dp.
                        textView1.setmMaxTextSize(DensityUtil.dip2px(context, 14));
                        textView1.setmMinTextSize(DensityUtil.dip2px(context, 8));
                        textView1.setmMargin(DensityUtil.dip2px(context, 6));

                        // Each row is posted to become visible 100 ms after creation, once it has
                        // been laid out.
                        textView1.setVisibility(View.GONE);
                        textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextIconWidth);
                        textView1.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                textView1.setVisibility(View.VISIBLE);
                            }
                        }, 100);

                        AutoResizeTextView textView2 = new AutoResizeTextView(context);
                        textView2.setMaxLines(1);
                        textView2.setGravity(Gravity.CENTER);
                        textView2.setTextColor(context.getResources().getColor(android.R.color.black));

                        textView2.setmMaxTextSize(DensityUtil.dip2px(context, 14));
                        textView2.setmMinTextSize(DensityUtil.dip2px(context, 8));
                        textView2.setmMargin(DensityUtil.dip2px(context, 6));

                        textView2.setVisibility(View.GONE);
                        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextIconWidth);
                        textView2.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                textView2.setVisibility(View.VISIBLE);
                            }
                        }, 100);

                        AutoResizeTextView textView9 = new AutoResizeTextView(context);
                        textView9.setMaxLines(1);
                        textView9.setGravity(Gravity.CENTER);
                        textView9.setTextColor(context.getResources().getColor(android.R.color.black));
                        textView9.setmMaxTextSize(DensityUtil.dip2px(context, 14));
                        textView9.setmMinTextSize(DensityUtil.dip2px(context, 8));
                        textView9.setmMargin(DensityUtil.dip2px(context, 6));

                        textView9.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextIconWidth);
                        final AutoResizeTextView finalTextView1 = textView9;
                        textView9.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finalTextView1.setVisibility(View.VISIBLE);
                            }
                        }, 100);

                        AutoResizeTextView textView5 = new AutoResizeTextView(context);
                        textView5.setMaxLines(1);
                        textView5.setGravity(Gravity.CENTER);
                        textView5.setTextColor(context.getResources().getColor(android.R.color.black));
                        textView5.setmMaxTextSize(DensityUtil.dip2px(context, 14));
                        textView5.setmMinTextSize(DensityUtil.dip2px(context, 8));
                        textView5.setmMargin(DensityUtil.dip2px(context, 6));
                        textView5.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextIconWidth);
                        final AutoResizeTextView finalTextView3 = textView5;
                        textView5.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finalTextView3.setVisibility(View.VISIBLE);
                            }
                        }, 100);

                        AutoResizeTextView textView6 = new AutoResizeTextView(context);
                        textView6.setMaxLines(1);
                        textView6.setGravity(Gravity.CENTER);
                        textView6.setTextColor(context.getResources().getColor(android.R.color.black));
                        textView6.setmMaxTextSize(DensityUtil.dip2px(context, 14));
                        textView6.setmMinTextSize(DensityUtil.dip2px(context, 8));
                        textView6.setmMargin(DensityUtil.dip2px(context, 6));
                        textView6.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextIconWidth);
                        final AutoResizeTextView finalTextView4 = textView6;
                        textView6.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finalTextView4.setVisibility(View.VISIBLE);
                            }
                        }, 100);

                        AutoResizeTextView textView7 = new AutoResizeTextView(context);
                        textView7.setMaxLines(1);
                        textView7.setGravity(Gravity.CENTER);
                        textView7.setTextColor(context.getResources().getColor(android.R.color.black));
                        textView7.setmMaxTextSize(DensityUtil.dip2px(context, 14));
                        textView7.setmMinTextSize(DensityUtil.dip2px(context, 8));
                        textView7.setmMargin(DensityUtil.dip2px(context, 6));
                        textView7.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextIconWidth);
                        final AutoResizeTextView finalTextView5 = textView7;
                        textView7.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finalTextView5.setVisibility(View.VISIBLE);
                            }
                        }, 100);

                        // This string's length is the reference width that the padding below aims
                        // to match for each of the other rows.
                        String string1 = context.getResources().getString(R.string.k2i);
                        textView1.setText(string1);
                        textView2.setText(R.string.an2);

                        // Each text is padded on both sides to roughly match the width of string1;
                        // letters and digits count as half a character
                        String infoText = sharedInstance().getUpgradeText()
                                + StringDecoder.decode(new byte[]{}, 142)
                                + sharedInstance().getBatchSizeText();

                        // Worked example: for "AB12" the estimate is 4 * 0.5 = 2; with a
                        // 10-character string1 the pad count is (int)((10 - 2) / 2 + 1) = 5, so
                        // five pad units go on each side.
                        if (!TextUtils.isEmpty(infoText)) {

                            int length = infoText.length();
                            float estimatedWidth = 0.0f;
                            while (--length >= 0) {
                                char c = infoText.charAt(length);
                                if (!Character.isDigit(c)) {
                                    if ((c < 'A' || c > 'Z') && (c < 'a' || c > 'z')) {
                                        estimatedWidth++;
                                    } else {
                                        estimatedWidth += 0.5;
                                    }
                                } else {
                                    estimatedWidth += 0.5;
                                }
                            }
                            if (string1.length() > estimatedWidth) {
                                // The +1 keeps at least one pad unit on each side whenever the
                                // text is estimated narrower than string1.
                                int padCount = (int) (((string1.length() - estimatedWidth) / 2) + 1);
                                if (padCount > 0) {
                                    StringBuffer padding = new StringBuffer();
                                    for (int i = 0; i < padCount; i++) {
                                        padding.append(StringDecoder.decode(new byte[]{}, 20));
                                    }
                                    infoText = padding.toString() + infoText + padding.toString();
                                }
                            }

                            textView9.setText(infoText);

                        }
                        // Second info row joins the start delay and the prefs name; it is padded
                        // the same way and goes into textView5.
                        String infoText1 = sharedInstance().getStartDelay()
                                + StringDecoder.decode(new byte[]{}, 131)
                                + sharedInstance().getPrefsName();
                        if (!TextUtils.isEmpty(infoText1)) {

                            int length = infoText1.length();
                            float estimatedWidth = 0.0f;
                            while (--length >= 0) {
                                char c = infoText1.charAt(length);
                                if (!Character.isDigit(c)) {
                                    if ((c < 'A' || c > 'Z') && (c < 'a' || c > 'z')) {
                                        estimatedWidth++;
                                    } else {
                                        estimatedWidth += 0.5;
                                    }
                                } else {
                                    estimatedWidth += 0.5;
                                }
                            }
                            if (string1.length() > estimatedWidth) {
                                int padCount = (int) (((string1.length() - estimatedWidth) / 2) + 1);
                                if (padCount > 0) {
                                    StringBuffer padding = new StringBuffer();
                                    for (int i = 0; i < padCount; i++) {
                                        padding.append(StringDecoder.decode(new byte[]{}, 61));
                                    }
                                    infoText1 = padding.toString() + infoText1 + padding.toString();
                                }
                            }

                            textView5.setText(infoText1);

                        }
                        // Third row shows the auto-start text alone, padded against string1 and
                        // placed in textView6.
                        String infoText2 = sharedInstance().getAutoStartText();
                        if (!TextUtils.isEmpty(infoText2)) {

                            int length = infoText2.length();
                            float estimatedWidth = 0.0f;
                            while (--length >= 0) {
                                char c = infoText2.charAt(length);
                                if (!Character.isDigit(c)) {
                                    if ((c < 'A' || c > 'Z') && (c < 'a' || c > 'z')) {
                                        estimatedWidth++;
                                    } else {
                                        estimatedWidth += 0.5;
                                    }
                                } else {
                                    estimatedWidth += 0.5;
                                }
                            }
                            if (string1.length() > estimatedWidth) {
                                int padCount = (int) (((string1.length() - estimatedWidth) / 2) + 1);
                                String spaceHint = StringDecoder.decode(new byte[]{}, 202) + padCount;
                                Logger.debug(StringDecoder.decode(new byte[]{}, 93), spaceHint);
                                if (padCount > 0) {
                                    StringBuffer padding = new StringBuffer();
                                    for (int i = 0; i < padCount; i++) {
                                        padding.append(StringDecoder.decode(new byte[]{}, 129));
                                    }
                                    infoText2 = padding.toString() + infoText2 + padding.toString();
                                }
                            }

                            textView6.setText(infoText2);

                        }

                        // Fourth row shows the frame count text, padded in the same way and placed
                        // in textView7.
                        String infoText3 = sharedInstance().getFrameCount();
                        if (!TextUtils.isEmpty(infoText3)) {

                            int length = infoText3.length();
                            float estimatedWidth = 0.0f;
                            while (--length >= 0) {
                                char c = infoText3.charAt(length);
                                if (!Character.isDigit(c)) {
                                    if ((c < 'A' || c > 'Z') && (c < 'a' || c > 'z')) {
                                        estimatedWidth++;
                                    } else {
                                        estimatedWidth += 0.5;
                                    }
                                } else {
                                    estimatedWidth += 0.5;
                                }
                            }
                            if (string1.length() > estimatedWidth) {
                                int padCount = (int) (((string1.length() - estimatedWidth) / 2) + 1);
                                String spaceHint = StringDecoder.decode(new byte[]{}, 176) + padCount;
                                Logger.debug(StringDecoder.decode(new byte[]{}, 201), spaceHint);
                                if (padCount > 0) {
                                    StringBuffer padding = new StringBuffer();
                                    for (int i = 0; i < padCount; i++) {
                                        padding.append(StringDecoder.decode(new byte[]{}, 250));
                                    }
                                    infoText3 = padding.toString() + infoText3 + padding.toString();
                                }
                            }

                            textView7.setText(infoText3);

                        }

                        // The configured colour replaces the black set on each view above, so
                        // every row ends up in textColor.
                        int textColor = sharedInstance().getTextColor();
                        Pair<AutoResizeTextView, String> skipTimePair;
                        // A link row is built only when rowCountValue is non-empty; its text is
                        // the fixed prefix plus that value, and setLinkText makes its tail
                        // clickable.
                        if (!TextUtils.isEmpty(getRowCountValue())) {
                            String skip = StringDecoder.decode(new byte[]{}, 244) + getRowCountValue();
                            skipTimePair = createLinkTextView(context, skip, string1, mTextIconWidth);
                            skipTimePair.first.setTextColor(textColor);
                            setLinkText(skipTimePair.first, skip,
                                    StringDecoder.decode(new byte[]{},
                                    48), textColor);
                        } else {
                            skipTimePair = null;
                        }
                        titleView.setTextColor(textColor);
                        textView1.setTextColor(textColor);
                        textView2.setTextColor(textColor);
                        textView9.setTextColor(textColor);
                        textView5.setTextColor(textColor);
                        textView6.setTextColor(textColor);
                        textView7.setTextColor(textColor);
                        // The title and the first two rows show only when string1 is non-empty and
                        // echo is enabled.
                        if (textView1.getText().length() > 0 && sharedInstance().isEchoEnabled()) {
                            titleView.setVisibility(View.VISIBLE);
                            textView1.setVisibility(View.VISIBLE);
                            textView2.setVisibility(View.VISIBLE);
                        } else {
                            titleView.setVisibility(View.GONE);
                            textView1.setVisibility(View.GONE);
                            textView2.setVisibility(View.GONE);
                        }
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                        // Clearing the column first means the order of the addView calls below
                        // decides the vertical order: icon when it lands in the column, then
                        // title, the first two rows, then each info row whose text is present.
                        textLayout.removeAllViews();

                        ImageView iconIv = new ImageView(context);
                        int imageId = 0;

                        // Kept final so the click listener shows the notice for the type chosen at
                        // build time.
                        final int type = sharedInstance().getIconType();

                        switch (type) {
                            case 1:
                                imageId = R.drawable.ca3;
                                iconIv.setVisibility(View.VISIBLE);
                                Drawable drawable = context.getResources().getDrawable(imageId);
                                iconIv.setImageDrawable(drawable);
                                break;
                            case 2:
                                imageId = R.drawable.l6a;
                                iconIv.setVisibility(View.VISIBLE);
                                Drawable d2 = context.getResources().getDrawable(imageId);
                                iconIv.setImageDrawable(d2);
                                break;
                            case 3:
                                imageId = R.drawable.us5;
                                iconIv.setVisibility(View.VISIBLE);
                                Drawable d3 = context.getResources().getDrawable(imageId);
                                iconIv.setImageDrawable(d3);
                                break;
                            default:
                                iconIv.setVisibility(View.GONE);
                                break;
                        }

                        // showIcon false hides the icon but it is still added to the layout.
                        if (!showIcon) {
                            iconIv.setVisibility(View.GONE);
                        }
                        // A tap looks up the notice text for the captured type and opens the
                        // dialog only when that text is non-empty.
                        iconIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String dialogText = SplashConfig.this.getNoticeText(context, type);
                                if (!TextUtils.isEmpty(dialogText)) {
                                    SplashConfig.this.showNoticeDialog(context, dialogText);
                                }
                            }
                        });
                        int iconWidth = DensityUtil.dip2px(context, 40);
                        int iconHeight = DensityUtil.dip2px(context, 50);
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(iconWidth, iconHeight);
                        param.bottomMargin = DensityUtil.dip2px(context, 20);
                        param.gravity = Gravity.CENTER_HORIZONTAL;

                        FrameLayout frameLayout = view.findViewById(R.id.bpu);
                        // addIcon decides whether the icon floats in the frame at a configured
                        // position or sits at the top of the text column.
                        addIcon(frameLayout, textLayout, iconIv, iconWidth, iconHeight);
                        textLayout.addView(titleView, layoutParams);
                        textLayout.addView(textView1, layoutParams);
                        textLayout.addView(textView2, layoutParams);

                        // The first info row is added only when the upgrade text or the batch size
                        // text is non-empty; otherwise it is hidden and left out.
                        if (TextUtils.isEmpty(sharedInstance().getUpgradeText()) && TextUtils.isEmpty(sharedInstance().getBatchSizeText())) {
                            textView9.setVisibility(View.GONE);
                        } else {
                            Logger.debug(StringDecoder.decode(new byte[]{}, 7),
                                    StringDecoder.decode(new byte[]{}, 117));
                            textLayout.addView(textView9, layoutParams);
                        }
                        if (TextUtils.isEmpty(sharedInstance().getStartDelay()) && TextUtils.isEmpty(sharedInstance().getPrefsName())) {
                            textView5.setVisibility(View.GONE);
                        } else {
                            textLayout.addView(textView5, layoutParams);
                        }
                        if (!TextUtils.isEmpty(sharedInstance().getAutoStartText())) {
                            textLayout.addView(textView6, layoutParams);
                        } else {
                            textView6.setVisibility(View.GONE);
                        }
                        // The link row is added only when it was built, which the earlier check on
                        // rowCountValue decides.
                        if (!TextUtils.isEmpty(sharedInstance().getRowCountValue())) {
                            if (skipTimePair != null) {
                                textLayout.addView(skipTimePair.first, layoutParams);
                            }
                        } else if (skipTimePair != null) {
                            skipTimePair.first.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(sharedInstance().getFrameCount())) {
                            textLayout.addView(textView7, layoutParams);
                        } else {
                            textView7.setVisibility(View.GONE);
                        }

                    }
                    // The watermark is a fixed prefix plus the text from Utils.getWatermark, shown
                    // in the layout's own text view.
                    String watermark = StringDecoder.decode(new byte[]{}, 32)
                            + Utils.getWatermark();
                    TextView watermarkTv = view.findViewById(R.id.koz);
                    if (!TextUtils.isEmpty(watermark)) {
                        watermarkTv.setText(watermark);
                        watermarkTv.setVisibility(View.VISIBLE);
                    } else {
                        watermarkTv.setVisibility(View.GONE);
                    }
                }
            }
        }

        if (view != null) {
            // Every non-null view, full-screen or not, gets this listener.
            view.setOnTouchListener(new View.OnTouchListener() {
                public int tapCount = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_DOWN events count; x and y are relative to the view's top-left
                    // corner.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        float x = event.getX();
                        float y = event.getY();

                        String countText = StringDecoder.decode(new byte[]{}, 18) + tapCount;

                        Logger.info(StringDecoder.decode(new byte[]{}, 92), countText);
                        // Three taps in the top-left corner open the launch activity
                        if (x < 200 && y < 200 && ++tapCount >= 3) {
                            // Setting the counter to -1000 means another 1003 corner taps are
                            // needed before the launch activity can be started again from this
                            // view.
                            tapCount = -1000;
                            try {
                                // The launch uses the SDK manager's context, not the view's; any
                                // exception is printed and the info log still runs.
                                ActivityLauncher.startLaunchActivity(AppSdkManager.sharedInstance().getContext());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String findlinkText = StringDecoder.decode(new byte[]{}, 38) + Utils.getDebugInfo();
                            Logger.info(StringDecoder.decode(new byte[]{}, 191), findlinkText);
                        }
                    }
                    // Returning true consumes each event, so the view keeps receiving the rest of
                    // the gesture.
                    return true;
                }
            });
        }

        return view;
    }

    /**
     * Puts a LinkSpan, built with this object, the config text and the colour, over the tail of
     * the text and enables LinkMovementMethod so the span receives taps.
     */
    public final void setLinkText(AutoResizeTextView textView, String skip, String config, int color) {
        SpannableStringBuilder keyWordsTextBuilder = new SpannableStringBuilder();
        keyWordsTextBuilder.append(skip);
        LinkSpan keyWordsSpan = new LinkSpan(this, config, color);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        keyWordsTextBuilder.setSpan(keyWordsSpan,
                skip.indexOf(StringDecoder.decode(new byte[]{}, 75)) + 8, skip.length(), 0);
        textView.setText(keyWordsTextBuilder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Reads an icon position entry of the form x, separator, y. Two all-digit parts place the icon
     * in the frame through getIconLayoutParams as percentage positions; anything else centres it
     * horizontally in the text column with a 20dp bottom margin.
     */
    public final void addIcon(FrameLayout frameLayout, LinearLayout textLayout, ImageView iconIv, int iconWidth, int iconHeight) {
        int x = 0;
        int y = 0;
        boolean needInteractive = false;
        String position = sharedInstance().getConfigEntry(StringDecoder.decode(new byte[]{}, 214));
        if (!TextUtils.isEmpty(position)) {
            String[] xyStr = position.split(StringDecoder.decode(new byte[]{},
                    189));
            // isDigitsOnly accepts an empty part, so input with an empty side reaches parseInt and
            // throws, as does a number too large for an int; the catch leaves needInteractive
            // false and the icon goes to the column.
            if (xyStr.length == 2 && TextUtils.isDigitsOnly(xyStr[0]) && TextUtils.isDigitsOnly(xyStr[1])) {
                try {
                    x = Integer.parseInt(xyStr[0]);
                    y = Integer.parseInt(xyStr[1]);
                    needInteractive = true;
                } catch (Exception e) {
                    String iconLocal = StringDecoder.decode(new byte[]{}, 123) + e;
                    Logger.debugTraced(StringDecoder.decode(new byte[]{}, 164), iconLocal);
                    y = 0;
                }
            }
        }
        // A null frame layout also falls back to the column even when the position parsed.
        if (needInteractive && frameLayout != null) {
            Logger.debugTraced(StringDecoder.decode(new byte[]{}, 145),
                    StringDecoder.decode(new byte[]{}, 132));
            FrameLayout.LayoutParams iconParms = getIconLayoutParams(x, y, iconWidth, iconHeight);
            frameLayout.addView(iconIv, iconParms);

        } else {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(iconWidth, iconHeight);
            // The margin is converted with the SDK manager's context rather than the view's.
            param.bottomMargin = DensityUtil.dip2px(AppSdkManager.sharedInstance().getContext(), 20);
            param.gravity = Gravity.CENTER_HORIZONTAL;
            textLayout.addView(iconIv, param);

        }
    }

    /**
     * Plain alias for openUrl.
     */
    public static void openLink(Activity context, String param) {
        openUrl(context, param);
    }

    /**
     * Builds an intent with a fixed action and the parsed URI and starts it from the given
     * activity; a null activity makes the call do nothing.
     */
    public static void openUrl(Activity context, String param) {
        Uri uri = Uri.parse(param);
        String action = StringDecoder.decode(new byte[]{}, 94);
        Intent intent = new Intent(action, uri);
        intent.setData(Uri.parse(param));
        if (context != null)
            context.startActivity(intent);

    }

    /**
     * Creates a styled AutoResizeTextView, like the rows in buildSplashView, and pads the given
     * text against the length of config using the same width estimate. The view is returned
     * without text, paired with the padded string.
     */
    public final Pair<AutoResizeTextView, String> createLinkTextView(Context context, String skip, String config, int
            mTextIconWidth) {

        AutoResizeTextView textView = new AutoResizeTextView(context);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(context.getResources().getColor(android.R.color.black));
        textView.setmMaxTextSize(DensityUtil.dip2px(context, 14));
        textView.setmMinTextSize(DensityUtil.dip2px(context, 8));
        textView.setmMargin(DensityUtil.dip2px(context, 6));

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextIconWidth);
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                textView.setVisibility(View.VISIBLE);
            }
        }, 100);

        if (!TextUtils.isEmpty(skip)) {

            // Letters and digits count as half a character when estimating the width
            int newLen = skip.length();
            float estimatedWidth = 0.0f;
            while (--newLen >= 0) {
                char c = skip.charAt(newLen);
                if (!Character.isDigit(c)) {
                    if ((c < 'A' || c > 'Z') && (c < 'a' || c > 'z')) {
                        estimatedWidth++;
                    } else {
                        estimatedWidth += 0.5;
                    }
                } else {
                    estimatedWidth += 0.5;
                }
            }
            // Example: "Skip 5" counts four letters and the digit as 0.5 each and the space as 1,
            // giving 3.5; a 10-character config then gives (int)((10 - 3.5) / 2 + 1) = 4 pad units
            // per side.
            if (config.length() > estimatedWidth) {
                int padCount = (int) (((config.length() - estimatedWidth) / 2) + 1);
                if (padCount > 0) {
                    StringBuffer padding = new StringBuffer();
                    for (int i = 0; i < padCount; i++) {
                        padding.append(StringDecoder.decode(new byte[]{},
                                103));
                    }
                    skip = padding.toString() + skip + padding.toString();
                }
            }

        }

        // When skip is null or empty it comes back unchanged next to the view.
        return new Pair<>(textView, skip);

    }

    /**
     * Receives the result of load: 1 when configMap holds entries, 0 otherwise.
     */
    public interface ResultCallback {
        void onResult(int status);
    }

    /**
     * Same shared object as sharedInstance().
     */
    public static SplashConfig getInstance() {
        return sharedInstance();
    }

    // Loads the bundled config unless an earlier call read it, then tells the callback its status.
    public void load(Context context, ResultCallback callback) {
        loadConfig(context);
        // The status follows configMap even when loadConfig returned early because an earlier call
        // had already loaded it.
        callback.onResult(getStatus());
    }

    // 1 when a config was read, 0 when none was found.
    public int getStatus() {
        return hasConfig() ? 1 : 0;
    }

    /**
     * A failed read or parse leaves the map empty, so this also reports those cases as no config.
     */
    public boolean hasConfig() {
        return !configMap.isEmpty();
    }

    /**
     * Returns the dialog type loaded from the config, 0 when the entry was absent.
     */
    public int getLayoutType() {
        return dialogType();
    }

    // The game's main activity, as the app's manifest names it.
    public String getActivityName() {
        // Reads the activity name from SDK preferences under a fixed key.
        return SdkPreferences.obtain().getString("game_activity");
    }

    /**
     * "landscape" and "portrait" map to the sensor-driven variants so the device can still flip
     * within that orientation; any other value, including a missing one, gives
     * SCREEN_ORIENTATION_UNSPECIFIED.
     */
    public int getScreenOrientation() {
        String orientation = SdkPreferences.obtain().getString("screen_orientation");
        if ("landscape".equals(orientation)) {
            return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        } else if ("portrait".equals(orientation)) {
            return ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    /**
     * Orientation recorded by attachActivity; 0 until that method first runs.
     */
    private int mode;

    // Prepares the activity's window for an SDK dialog and notes its orientation (0 portrait, 1 landscape).
    public void attachActivity(Activity activity) {
        applyFullScreen(activity);
        // Reads the orientation after applyFullScreen, from the activity's current configuration.
        mode = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Style numbers come from configMap by name; absent or non-numeric entries give 0.
     */
    public int getSplashStyle() {
        return readConfigInt("splashStyle");
    }

    public int getCloseStyle() {
        return readConfigInt("closeStyle");
    }

    /**
     * Empty string when the config has no such entry.
     */
    public String getPosId() {
        return getConfigEntry("splashPosId");
    }

    /**
     * getConfigEntry turns a missing key into an empty string, which parseInt rejects, so both
     * missing and malformed values end up as 0; "2" gives 2.
     */
    private int readConfigInt(String key) {
        try {
            return Integer.parseInt(getConfigEntry(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // The screen behind the launch splash while it loads.
    public android.view.View createView(android.app.Activity activity, String posId) {
        // Only the activity is used, as the view's context; the result is an empty black frame.
        android.widget.FrameLayout view = new android.widget.FrameLayout(activity);
        view.setBackgroundColor(android.graphics.Color.BLACK);
        return view;
    }
}
