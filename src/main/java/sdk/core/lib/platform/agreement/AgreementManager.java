package sdk.core.lib.platform.agreement;

import android.app.Activity;

import app.links.xml.SplashConfig;

/**
 * The agreement texts of the consent screen: the user agreement, the privacy policy and the
 * extra link, each opened from the config's links; and the agreement mode the config sets.
 */
public final class AgreementManager {
    private static final AgreementManager INSTANCE = new AgreementManager();

    public static AgreementManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens config link 0. Nothing happens when the links are null, too short or the entry is
     * empty.
     */
    public void openUserAgreement(Activity activity, int companyIndex) {
        openLink(activity, 0);
    }

    /**
     * Same as the user agreement, with config link 1.
     */
    public void openPrivacyPolicy(Activity activity, int companyIndex) {
        openLink(activity, 1);
    }

    public void openExtraLink(Activity activity, int companyIndex) {
        String url = SplashConfig.getInstance().getExtraText();
        // Null or empty extra text opens nothing.
        if (url != null && !url.isEmpty()) {
            SplashConfig.openUrl(activity, url);
        }
    }

    // The agreement mode 0-6 from the config; -1 when the config sets none.
    public int getAgreementMode() {
        SplashConfig config = SplashConfig.getInstance();
        // An empty config map counts as no mode set, whatever dialogType would return.
        return config.getConfigMap().isEmpty() ? -1 : config.dialogType();
    }

    private void openLink(Activity activity, int index) {
        String[] links = SplashConfig.getInstance().getConfigConstants();
        if (links != null && links.length > index && !links[index].isEmpty()) {
            SplashConfig.openUrl(activity, links[index]);
        }
    }
}
