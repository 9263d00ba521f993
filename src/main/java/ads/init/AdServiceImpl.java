/*
 * Connects host lifecycle callbacks to the ad code. Attaching a context starts plugin
 * initialization, and application creation initializes AdManager. The init-finish listener is
 * wrapped in an AdInitializer.FinishListener, and the other callbacks do nothing.
 */
package ads.init;

import app.ad.manager.AdManager;

import com.sdk.ads.internal.core.callback.OnFinishListener;
import com.sdk.ads.internal.core.api.AdControllerAware;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class AdServiceImpl implements AdControllerAware {
    public AdServiceImpl() {
    }

    @Override
    public void onAttachContext(Context context) {
        // Repeated attach calls have no further effect because AdInitializer.init returns early
        // after its first run.
        AdInitializer.instance().init();
    }

    @Override
    public void onApplicationCreated(Application application) {
        AdManager.getManager().init();
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onAttachApplication(Application application, Context newBase) {
    }

    @Override
    public void onActivityCreated(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void setInitFinishListener(final OnFinishListener listener) {
        // Replaces any earlier listener. The wrapper accepts a null listener, in which case
        // completion only clears the stored field.
        AdInitializer.instance().setFinishListener(new AdInitializer.FinishListener() {
            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }
}
