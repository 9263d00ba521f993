/*
 * Parses the ad config JSON into the app id, app name, launch splash id and type, a close miss
 * rate, and one string map per ad position. Missing top-level fields read as an empty string or 0.
 * Every position value is kept as a string, and a position without its own app id gets the
 * top-level one.
 */
package app.ad.manager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/** The ad config: the platform's media id, the launch splash and the ad positions with their params. */
public class AdConfig {
    /**
     * The asset name that AdManager.readConfig reads through AssetExtractor.
     */
    public static final String ASSET = "ad_config.json";

    private final String appId;
    private final String appName;
    private final String splashPosId;
    private final String splashType;
    private final int closeMissRate;
    private final List<HashMap<String, String>> positions = new ArrayList<>();

    /**
     * Throws when the text is not a JSON object or when a positions item is not an object; a
     * missing positions array gives an empty list.
     */
    public AdConfig(String json) throws Exception {
        JSONObject root = new JSONObject(json);
        appId = root.optString("appId");
        appName = root.optString("appName");
        splashPosId = root.optString("splashPosId");
        splashType = root.optString("splashType");
        closeMissRate = root.optInt("closeMissRate");
        JSONArray array = root.optJSONArray("positions");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            HashMap<String, String> params = new HashMap<>();
            for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // optString turns non-string values into text: {"name":"banner","height":90} with
                // a top-level appId "A" gives name=banner, height="90", appId=A.
                params.put(key, item.optString(key));
            }
            if (!params.containsKey(AdInfo.KEY_APP_ID)) {
                params.put(AdInfo.KEY_APP_ID, appId);
            }
            positions.add(params);
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getSplashPosId() {
        return splashPosId;
    }

    public String getSplashType() {
        return splashType;
    }

    public int getCloseMissRate() {
        return closeMissRate;
    }

    public List<HashMap<String, String>> getPositions() {
        return positions;
    }
}
