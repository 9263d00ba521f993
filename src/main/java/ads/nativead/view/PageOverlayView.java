/*
 * Shows and closes together the sessions named in its param through NativeAdProxy, and tells its
 * close listener once.
 */
package ads.nativead.view;

import android.content.Context;

import java.util.List;

import ads.view.AdCloseListener;
import ads.view.AdViewControl;
import app.ad.manager.AdContainer;
import app.ad.manager.AdInfo;
import app.ad.manager.AdManager;
import app.ad.manager.NativeAdProxy;

/** Two native sessions shown together on one page (open type 27); closing one closes both. */
public class PageOverlayView implements AdViewControl {
    private final List<AdInfo> sessions;
    private AdCloseListener listener;

    public PageOverlayView(Context context, String param) {
        // The param is a comma-separated list of position names. The list is taken once here, so
        // sessions that later replace these are not covered, and names with no current session are
        // dropped.
        sessions = AdManager.getManager().getSessions(param);
    }

    @Override
    public void setAdListener(AdCloseListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(AdContainer param) {
        for (AdInfo session : sessions) {
            NativeAdProxy.getInstance().dispatchNativeAd(session, param);
        }
    }

    @Override
    public void close() {
        for (AdInfo session : sessions) {
            NativeAdProxy.getInstance().closeNativeAdById(session.getAdId());
        }
        // The listener is cleared after it is called, so repeated close or click calls notify it
        // only once.
        if (listener != null) {
            listener.onClose();
            listener = null;
        }
    }

    @Override
    public void onClick() {
        close();
    }
}
