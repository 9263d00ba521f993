package app.service.impl;

import app.core.module.main.OrderManager;
import com.sdk.ads.internal.core.api.AdVisibilityListener;

import android.os.Build;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class CleanerServiceImpl implements AdVisibilityListener {

    @Override
    public void pause() {
        OrderManager.getInstance().getDialogParams();
    }

    @Override
    public void resume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            OrderManager.getInstance().showDialog();
        }
    }

    @Override
    public void setMuted(boolean muted) {
        OrderManager.getInstance().requestShow(muted);
    }
}
