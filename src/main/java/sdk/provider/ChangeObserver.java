/*
 * Forwards content change notifications to the owning OpenIdClient, passing along the type and key
 * fixed at construction, so one client can tell which watched value changed; with no owner it only
 * logs an error.
 */
package sdk.provider;

import android.database.ContentObserver;
import android.util.Log;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

public class ChangeObserver extends ContentObserver {

    public int type;
    public String key;
    public OpenIdClient owner;

    public ChangeObserver(OpenIdClient owner, int type, String key) {
        // With a null Handler, onChange is not posted to a Looper and runs on the thread that
        // delivers the notification.
        super(null);
        this.owner = owner;
        this.type = type;
        this.key = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (owner != null) {
            owner.onValueChanged(type, key);
        } else {
            Log.e(StringDecrypt.decrypt2(new byte[]{}, 92), StringDecoder.decode(new byte[]{}, 202));
        }
    }
}
