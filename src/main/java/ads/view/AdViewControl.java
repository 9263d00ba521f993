/*
 * Caller contract for close listener, showing, closing and ad clicks.
 */
package ads.view;

import app.ad.manager.AdContainer;

public interface AdViewControl {
    void setAdListener(AdCloseListener listener);

    void show(AdContainer param);

    void close();

    void onClick();
}
