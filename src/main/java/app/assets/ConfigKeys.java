package app.assets;

/** Keys of the values the SDK stores: the attribution ids, and the prefix of the provider meta-data keys. */
public final class ConfigKeys {
    /**
     * These strings are the stored keys. Renaming one loses the values already saved under it.
     */
    public static final String AD_ID = "attr_ad_id";
    public static final String ACCOUNT_ID = "attr_account_id";
    public static final String CAMPAIGN_ID = "attr_campaign_id";
    public static final String PROVIDER_KEY_PREFIX = "provider_";

    private ConfigKeys() {
    }
}
