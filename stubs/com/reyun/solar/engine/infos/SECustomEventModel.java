/* Stand-in for the Reyun SolarEngine SDK's custom event model (com.reyun.solar.engine.infos.SECustomEventModel). */
package com.reyun.solar.engine.infos;

import org.json.JSONObject;

public class SECustomEventModel {
    public final String eventName;
    public final JSONObject customProperties;
    public final JSONObject presetProperties;

    public SECustomEventModel(String eventName, JSONObject customProperties, JSONObject presetProperties) {
        this.eventName = eventName;
        this.customProperties = customProperties;
        this.presetProperties = presetProperties;
    }
}
