/*
 * Loads ad plugins by reflection from a static list of class names, initializes each one with the
 * application context, and keeps the ones whose init returns true. init runs only once. When the
 * name list is non-empty it schedules a 5000 ms delayed completion on the main thread; otherwise
 * it completes at once with stage 1. Completion calls the registered FinishListener on the main
 * thread and then clears it, so setFinishListener must be called before completion fires for the
 * listener to be notified.
 */
package ads.init;

import app.assets.Logger;
import app.assets.ThreadUtils;
import app.bootstrap.AppSdkManager;
import app.registry.InstanceRegistry;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import java.util.ArrayList;
import java.util.List;

public class AdInitializer extends InstanceRegistry {
    /**
     * Cleared after the first onFinish call, so each listener is notified at most once.
     */
    public FinishListener finishListener;
    /**
     * Holds only plugins whose init returned true; loadPlugin appends without checking for
     * duplicates.
     */
    public final List<AdPlugin> plugins;
    public boolean initialized;

    /**
     * Filled in the static block; init uses this list's size, not the number of loaded plugins, to
     * choose between the timeout and immediate completion.
     */
    public static final List<String> pluginClassNames;


    public static AdInitializer instance() {
        return (AdInitializer) InstanceRegistry.getInstance(AdInitializer.class);
    }

    /**
     * 记录完成状态
     * <p>
     * 1、没有插件时
     * <p>
     * 2、超时(至少5秒)
     */
    public void finishStage(int stage) {
        String msg = StringDecrypt.decrypt(new byte[]{}, 227);
        Logger.info(StringDecrypt.decrypt(new byte[]{}, 171), msg + stage);
        // Without a listener nothing is posted, and a listener set later is not called for this
        // stage.
        if (finishListener != null) {
            if (stage == 2) {
                Logger.info(StringDecoder.decode(new byte[]{}, 23), StringDecrypt.decrypt(new byte[]{}, 13));
            }
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Re-checked on the main thread because an earlier posted run may already have
                    // notified the listener and cleared the field.
                    if (finishListener != null) {
                        finishListener.onFinish();
                        finishListener = null;
                    }
                }
            });
        }
    }


    /**
     * 加载插件
     */
    public final void loadAllPlugins() {
        for (final String name : pluginClassNames) {
            loadPlugin(name);
        }
    }

    /**
     * 加载插件
     */
    public final boolean loadPlugin(String name) {
        if (name == null) {
            return false;
        }
        try {
            // A missing class, a failed newInstance or an exception from plugin.init is caught
            // below and makes the method return false.
            Class<?> pluginClass = Class.forName(name);
            if (AdPlugin.class.isAssignableFrom(pluginClass)) {
                AdPlugin plugin = (AdPlugin) pluginClass.newInstance();
                // A plugin whose init returns false is not kept, but the method still returns
                // true.
                if (plugin.init(AppSdkManager.sharedInstance().getApplication())) {
                    plugins.add(plugin);
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public AdInitializer() {
        plugins = new ArrayList<>();
        initialized = false;
        finishListener = null;
    }

    /**
     * 初始化所有plugin
     */
    public void init() {
        // The flag is set before any loading, so repeated or re-entrant calls return here and
        // loading happens once.
        if (initialized) {
            return;
        }
        initialized = true;
        loadAllPlugins();
        // Even if every plugin failed to load, the list is non-empty, so completion still waits
        // for the timeout.
        if (pluginClassNames.size() > 0) {
            //有插件才需要延时，否则直接完成
            scheduleTimeout();
        } else {
            finishStage(1);
        }
    }

    /**
     * 延时操作
     */
    public void scheduleTimeout() {
        ThreadUtils.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // Stage 2 fires after 5000 ms whatever the plugins did; nothing cancels it.
                finishStage(2);
            }
        }, 5000L);
    }

    public void setFinishListener(FinishListener listener) {
        finishListener = listener;
    }

    public interface InitializerMarker {}

    public interface FinishListener {
        void onFinish();
    }

    static {
        pluginClassNames = new ArrayList<>();
        pluginClassNames.add(StringDecrypt.decrypt(new byte[]{}, 242));
    }

}
