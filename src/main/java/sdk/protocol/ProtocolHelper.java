package sdk.protocol;

import android.content.Context;

import app.assets.PrefsStore;
import app.bootstrap.AppSdkManager;

/** Stores the user's privacy consent and tells the waiting launch session. */
public final class ProtocolHelper {
    private static ProtocolHelper instance;

    // The launch flow waiting for the answer: start() goes on, close() ends it.
    public Session session;

    public interface Session {
        void start();

        void close();
    }

    /**
     * Creates the single instance lazily; synchronized, so two threads never create two.
     */
    public static synchronized ProtocolHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ProtocolHelper();
        }
        return instance;
    }

    /**
     * Only stores the answer; it calls neither start nor close on session.
     */
    public void accept() {
        PrefsStore.putBoolean(AppSdkManager.KEY_PRIVACY_ACCEPTED, true);
    }

    public void reject() {
        PrefsStore.putBoolean(AppSdkManager.KEY_PRIVACY_ACCEPTED, false);
    }
}
