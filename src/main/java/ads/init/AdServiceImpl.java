package ads.init;

import com.sdk.ads.internal.core.callback.OnFinishListener;
import com.sdk.ads.internal.core.api.AdControllerAware;

import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class AdServiceImpl implements AdControllerAware {
    public AdServiceImpl() {
    }

    @Override
    public void onAttachContext(Context context) {
        AdInitializer.instance().init();
    }

    @Override
    public void onApplicationCreated(Application application) {

    }

    @Override
    public void attachController(final OnFinishListener listener) {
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
