/*
 * Collects analytics events and passes them, along with activity lifecycle and payment callbacks,
 * to channel adapters that are loaded by reflection. During application onCreate, XML assets
 * listed under a path read from SdkPreferences name component classes in two groups. The app group
 * is created at once, and the init group is created when init() runs. event(name, map) copies the
 * map into a shared pending list and wakes a worker thread. That thread drains the list in batches
 * and hands each event to every listener, to keyBehaviorEvent and to EventFacade. The application
 * field must be set before components load, because each component receives it in its init call.
 */
package app.analytics;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;
import app.registry.InstanceRegistry;
import app.assets.AssetExtractor;
import app.assets.PrefsStore;
import app.assets.Logger;
import app.bootstrap.AppSdkManager;
import app.links.xml.SplashConfig;
import app.sdk.prefs.SdkPreferences;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.runtime.RuntimeInit;

import java.io.ByteArrayInputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AnalyticsDispatcher extends InstanceRegistry {
    /**
     * Class names from the first init-group tag of each config asset. The list is static, so it is
     * shared by all instances and refilled on every loadComponentConfig call, with duplicates
     * skipped.
     */
    private static final List<String> initComponents = new ArrayList<>();
    /**
     * Class names from the app-group tag, filled the same way as initComponents.
     */
    private static final List<String> appComponents = new ArrayList<>();
    /**
     * Events waiting for the worker thread. Every access synchronizes on the list itself, which is
     * the lock both producers and the worker use.
     */
    private final ArrayList<Map.Entry<String, HashMap<String, String>>> pendingEvents = new ArrayList<>();
    /**
     * Value that getActiveFlag returns only when its lookup throws.
     */
    private int activeFlag = 0;
    /**
     * Copy-on-write, so the worker thread can iterate while loadComponent adds listeners on
     * another thread without a ConcurrentModificationException.
     */
    private final List<ChannelAdapter> listeners = new CopyOnWriteArrayList<>();
    /**
     * Makes init run once, since calling start() a second time on the same Thread throws
     * IllegalThreadStateException.
     */
    private boolean initialized = false;
    private Application application = null;
    /**
     * Loops forever once init() starts it, and sleeps in wait() while the queue is empty.
     */
    private Thread workerThread = new Thread() {
        @Override
        public void run() {
            super.run();
            ArrayList<Map.Entry<String, HashMap<String, String>>> batch = new ArrayList<>();
            while (true) {
                try {
                    synchronized (pendingEvents) {
                        // Copies and clears under the lock, then sends outside it, so event()
                        // callers never block while listeners run.
                        batch.addAll(pendingEvents);
                        pendingEvents.clear();
                    }

                    if (batch.size() > 0) {
                        Application app = AppSdkManager.sharedInstance().getApplication();
                        sendEvents(app, batch);
                        batch.clear();
                    }

                    // Wait for new events, unless some came while this batch was sent
                    synchronized (workerThread) {
                        boolean empty;
                        synchronized (pendingEvents) {
                            empty = pendingEvents.isEmpty();
                        }
                        if (empty) {
                            // Inside this anonymous class, wait() runs on the thread object
                            // itself, which is the workerThread instance that event() notifies.
                            wait();
                        }
                    }

                    // Short delay before the next batch
                    Thread.sleep(200);
                } catch (Throwable e) {
                    // Catching Throwable keeps the loop alive. An InterruptedException from wait
                    // or sleep is logged and the next pass starts.
                    e.printStackTrace();
                    String msg = StringDecrypt.decrypt2(new byte[]{}, 92) + e;
                    Logger.debug(StringDecrypt.decrypt2(new byte[]{}, 140), msg);
                }
            }
        }
    };

    /**
     * initComponents is filled only by loadComponentConfig, so this loads nothing unless
     * applicationOnCreate has run first.
     */
    private void loadInitComponents() {
        for (String init : initComponents) {
            loadComponent(init);
        }
    }

    //send event in batch
    private void sendEvents(Application application, ArrayList<Map.Entry<String, HashMap<String, String>>> events) {
        try {
            if (events.isEmpty()) {
                return;
            }

            for (Map.Entry<String, HashMap<String, String>> evt : events) {
                String name = evt.getKey();

                HashMap<String, String> data = evt.getValue();
                HashMap<String, String> payload = new HashMap<>();

                Logger.debugTraced(StringDecoder.decode(new byte[]{}, 132), StringDecrypt.decrypt2(new byte[]{}, 202) + name);

                try {
                    if (data.size() > 0) {
                        payload.putAll(data);
                    }

                    // Send to all registered channels
                    for (ChannelAdapter listener : listeners) {
                        // Because the try wraps the whole loop, a throwing listener skips the
                        // remaining listeners for this event only. keyBehaviorEvent and trackEvent
                        // still run.
                        listener.event(getApplication(), name, payload);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                keyBehaviorEvent(name, payload);

                EventFacade.getInstance().trackEvent(name, payload);
            }

        } catch (Throwable e) {
            // A throw from keyBehaviorEvent or trackEvent ends this call. The worker then clears
            // the batch, so any later events in it are not sent.
            e.printStackTrace();
            String msg = StringDecrypt.decrypt2(new byte[]{}, 134) + e;
            Logger.debug(StringDecrypt.decrypt2(new byte[]{}, 132), msg);
        }
    }

    /**
     * Returns true when the class implements one of the two interfaces and is instantiated, even
     * if the channel's init returns false and it is not added. Returns false for a null name, an
     * unknown class, any other type or a caught exception. newInstance needs a public no-argument
     * constructor.
     */
    private boolean loadComponent(String name) {
        if (name == null) {
            return false;
        }

        Logger.debug(StringDecrypt.decrypt2(new byte[]{}, 2), name);

        try {
            Class base = ChannelAdapter.class;
            Class clazz = Class.forName(name);

            // ChannelAdapter is checked first, so a class implementing both interfaces never has
            // its AppInitializer init called.
            if (base.isAssignableFrom(clazz)) { //interface of ChannelAdapter
                ChannelAdapter instance = (ChannelAdapter) clazz.newInstance();
                if (instance.init(application)) {
                    listeners.add(instance);
                }
                return true;
            }

            if (AppInitializer.class.isAssignableFrom(clazz)) { //interface of AppInitializer
                AppInitializer instance = (AppInitializer) clazz.newInstance();
                instance.init(application);
                return true;
            }
        } catch (Exception e) {
            // Only Exception is caught. Errors raised while loading the class, such as
            // NoClassDefFoundError, propagate to the caller.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Clears both static lists first so they match the current assets. With a null application
     * both lists stay empty.
     */
    private void loadComponentConfig() {
        initComponents.clear();
        appComponents.clear();

        if (application == null) {
            return;
        }

        try {
            String resPath = SdkPreferences.obtain().getString(StringDecrypt.decrypt2(new byte[]{}, 132));
            Logger.info(StringDecoder.decode(new byte[]{}, 93), StringDecoder.decode(new byte[]{}, 132) + resPath);

            // Each returned string is treated as the full XML text of one asset.
            List<String> resContent = AssetExtractor.listAssets(application, resPath);
            Logger.debugTraced(StringDecoder.decode(new byte[]{}, 85), StringDecrypt.decrypt2(new byte[]{}, 191) + resContent.size());

            for (int i = 0; i < resContent.size(); i++) {
                String content = resContent.get(i);

                DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                try {
                    // Rejects any document that contains a DOCTYPE, which also stops entity
                    // definitions. The existing fallback keeps the parser's defaults.
                    dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                    // Parser does not support this feature; keep its defaults
                }
                dbFactory.setExpandEntityReferences(false);
                DocumentBuilder dbBuilder = dbFactory.newDocumentBuilder();
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                Document doc = dbBuilder.parse(new ByteArrayInputStream(content.getBytes()));
                Element root = doc.getDocumentElement();
                if (root == null) {
                    continue;
                }

                // Only the first matching element anywhere under the root is used. An asset with
                // two such tags contributes one class name.
                Element init = (Element) root.getElementsByTagName(StringDecrypt.decrypt2(new byte[]{}, 5)).item(0);
                if (init != null) {
                    if (!initComponents.contains(init.getTextContent())) {
                        initComponents.add(init.getTextContent());
                    }
                }

                Element app = (Element) root.getElementsByTagName(StringDecrypt.decrypt2(new byte[]{}, 110)).item(0);
                if (app != null) {
                    if (!appComponents.contains(app.getTextContent())) {
                        appComponents.add(app.getTextContent());
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // ================== Publish ==============
    public static AnalyticsDispatcher getInstance() {
        // One shared instance is obtained through InstanceRegistry.
        return InstanceRegistry.getInstance(AnalyticsDispatcher.class);
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ChannelAdapter listener : listeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Listeners are notified first, then LifecycleDispatcher is told to start.
     */
    public void activityOnCreate(Activity activity) {
        for (ChannelAdapter listener : listeners) {
            listener.onCreate(activity);
        }

        Logger.info(StringDecrypt.decrypt2(new byte[]{}, 173), StringDecoder.decode(new byte[]{}, 234));
        LifecycleDispatcher.getInstance().onStart();
    }

    public void activityOnDestroy(Activity activity) {
        for (ChannelAdapter listener : listeners) {
            listener.onDestroy(activity);
        }

        LifecycleDispatcher.getInstance().onHomeActivityReady(activity);
    }

    public void activityOnPause(Activity activity) {
        for (ChannelAdapter listener : listeners) {
            listener.onPause(activity);
        }

        Logger.info(StringDecoder.decode(new byte[]{}, 75), StringDecrypt.decrypt2(new byte[]{}, 249));
        LifecycleDispatcher.getInstance().onPause();
    }

    public void activityOnResume(Activity activity) {
        for (ChannelAdapter listener : listeners) {
            listener.onResume(activity);
        }

        Logger.info(StringDecoder.decode(new byte[]{}, 241), StringDecrypt.decrypt2(new byte[]{}, 58));
        LifecycleDispatcher.getInstance().onResume();
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        this.application = application;

        Logger.info(StringDecrypt.decrypt2(new byte[]{}, 238), StringDecrypt.decrypt2(new byte[]{}, 155));
    }

    /**
     * The config must be read before the app group is instantiated. The init group waits for
     * init(). The log reports both group sizes.
     */
    public void applicationOnCreate(Application application) {
        this.application = application;
        loadComponentConfig();

        for (String app : appComponents) {
            loadComponent(app);
        }

        Logger.info(StringDecoder.decode(new byte[]{}, 240), StringDecoder.decode(new byte[]{}, 55) + appComponents.size() + StringDecrypt.decrypt2(new byte[]{}, 131) + initComponents.size());
    }

    /**
     * This string-value variant skips the queue. Listeners are called on the caller's thread, and
     * neither keyBehaviorEvent nor EventFacade sees the event.
     */
    public void event(String eventName, String eventValue) {
        for (ChannelAdapter listener : listeners) {
            listener.event(getApplication(), eventName, eventValue);
        }
    }

    /**
     * A null map becomes empty. A copy is queued, so later changes by the caller do not affect the
     * event.
     */
    public void event(String name, HashMap<String, String> values) {
        if (values == null) {
            values = new HashMap<>();
        }

        String msg = StringDecoder.decode(new byte[]{}, 49) + name + StringDecoder.decode(new byte[]{}, 240) + values;
        Logger.info(StringDecrypt.decrypt2(new byte[]{}, 34), msg);

        try {
            synchronized (pendingEvents) {
                // Enqueued before notifying, so the worker finds the event when it rechecks the
                // queue.
                pendingEvents.add(new AbstractMap.SimpleEntry<>(name, new HashMap<String, String>(values)));
            }

            synchronized (workerThread) {
                // If the worker is busy or not yet started, the notify has no effect. The event
                // stays queued and is picked up on the next pass, because the worker checks the
                // queue before waiting.
                workerThread.notify();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            String emsg = StringDecrypt.decrypt2(new byte[]{}, 23) + e;
            Logger.debug(StringDecrypt.decrypt2(new byte[]{}, 11), emsg);
        }
    }

    /**
     * A non-empty splash config entry wins and is also pushed as the launch count; for example "3"
     * calls setLaunchCount(3) and returns 3. Otherwise the stored int is returned, defaulting to
     * 0. The field is used only on a throw, such as a NumberFormatException for a non-numeric
     * entry.
     */
    public int getActiveFlag() {
        try {
            String value = SplashConfig.getInstance().getConfigEntry(StringDecoder.decode(new byte[]{}, 2));
            if (!TextUtils.isEmpty(value)) {
                int flag = Integer.parseInt(value);
                LifecycleDispatcher.getInstance().setLaunchCount(flag);
                return flag;
            }

            return PrefsStore.getInt(StringDecoder.decode(new byte[]{}, 226), 0);
        } catch (Throwable e) {
            e.printStackTrace();
            String msg = StringDecrypt.decrypt2(new byte[]{}, 97) + e;
            Logger.debug(StringDecrypt.decrypt2(new byte[]{}, 107), msg);
        }
        return this.activeFlag;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Later calls only log. The order is: start the worker, start RuntimeInit, load the init
     * group, then initialize LifecycleDispatcher.
     */
    public void init() {
        Logger.info(StringDecoder.decode(new byte[]{}, 192), StringDecoder.decode(new byte[]{}, 155));

        if (initialized) {
            return;
        }
        initialized = true;

        if (workerThread != null) {
            workerThread.start();
        }

        RuntimeInit.start();

        loadInitComponents();

        LifecycleDispatcher.getInstance().init();
    }

    public boolean isQueryEventTrigger(String evt) {
        return EventFacade.getInstance().isFeatureEnabled(evt);
    }

    /**
     * Runs on the caller's thread. The worker also calls it for every queued event, with that
     * event's payload.
     */
    public void keyBehaviorEvent(String name, HashMap<String, String> values) {
        if (values == null) {
            values = new HashMap<>();
        }

        String msg = StringDecrypt.decrypt2(new byte[]{}, 197) + name + StringDecrypt.decrypt2(new byte[]{}, 70) + values;
        Logger.info(StringDecrypt.decrypt2(new byte[]{}, 187), msg);

        LifecycleDispatcher.getInstance().event(name, values);
    }


    /**
     * Forwards synchronously to each listener in registration order.
     */
    public void pay(double amount, double value, int type) {
        for (ChannelAdapter listener : listeners) {
            listener.pay(amount, value, type);
        }
    }

    public void pay(double amount, String name, int type, double value, int flag) {
        for (ChannelAdapter listener : listeners) {
            listener.pay(amount, name, type, value, flag);
        }
    }




    /**
     * Like the neighbouring queries, this delegates to EventFacade using the event name as the
     * key.
     */
    public int queryAdTypeDisPlayCount(String evt) {
        return EventFacade.getInstance().getIntSetting(evt);
    }

    public int queryAdTypeDisPlayIgnoreAdOutsideCount(String evt) {
        return EventFacade.getInstance().getCount(evt);
    }

    public long queryEventTriggerNewTime(String evt) {
        return EventFacade.getInstance().getLongSetting(evt);
    }

    public void registerMonitorEvent(ArrayList<String> eventList) {
        EventFacade.getInstance().setEventWhitelist(eventList);
    }

    /**
     * Stores the fallback for getActiveFlag and passes the same value to LifecycleDispatcher as
     * the launch count.
     */
    public void setActiveFlag(int flag) {
        activeFlag = flag;
        LifecycleDispatcher.getInstance().setLaunchCount(activeFlag);
    }

    public void setAppointEventListener(EventFacade.EventListener listener) {
        EventFacade.getInstance().setListener(listener);
    }
}
