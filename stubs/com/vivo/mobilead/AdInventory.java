/* Stand-in for the vivo ad service's ad supply: the ads it has to serve, by position id. Not a vivo SDK class. */
package com.vivo.mobilead;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AdInventory {
    public static final class Ad {
        public final String title;
        public final String desc;
        public final String iconUrl;
        public final List<String> imgUrls;
        public final int materialMode;
        public final int appStatus;

        public Ad(String title, String desc, String iconUrl, List<String> imgUrls, int materialMode, int appStatus) {
            this.title = title;
            this.desc = desc;
            this.iconUrl = iconUrl;
            this.imgUrls = imgUrls != null ? imgUrls : new ArrayList<String>();
            this.materialMode = materialMode;
            this.appStatus = appStatus;
        }
    }

    private static final HashMap<String, Ad> ADS = new HashMap<>();

    public static synchronized void put(String posId, Ad ad) {
        ADS.put(posId, ad);
    }

    public static synchronized Ad get(String posId) {
        return ADS.get(posId);
    }

    public static synchronized void clear() {
        ADS.clear();
    }
}
