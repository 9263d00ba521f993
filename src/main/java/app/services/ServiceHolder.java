/*
 * Collects service objects from every registry class named in REGISTRIES into one table keyed by
 * type, then answers lookups by type. load() runs once: it instantiates each registry it can find
 * by reflection, flattens each registry's SparseArray values into lists under their key class, and
 * fills the public static shortcuts. first(), getAll() and lifecycleServices() only search that
 * table, so they find nothing until load() has run.
 */
package app.services;

import android.util.SparseArray;

import com.sdk.ads.internal.core.api.AdEventReporter;
import com.sdk.ads.internal.core.api.AdLifecycleCallbacks;
import com.sdk.ads.internal.core.api.AdRequester;
import com.sdk.ads.internal.core.api.AdViewController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The services that the modules' registries offer, loaded once at the start. */
public final class ServiceHolder {
    // Each module's registry, by class name; a module that is not in the app is skipped.
    private static final String[] REGISTRIES = {
            "com.dorvoro.OrderServiceRegistry",
            "com.welnofen.SparseServiceRegistry",
            "app.launch.CdkeyServiceRegistry",
            "ads.init.AdServiceRegistry",
    };

    public static AdRequester cdkeyService;
    public static AdEventReporter serviceStore;
    public static AdEventReporter adEventReporter;
    public static AdViewController resourceManager;

    /**
     * Services listed per key class, in the order the registries and their SparseArray indices
     * were read; a key that two registries share gets one combined list.
     */
    private static final HashMap<Class, List<Object>> services = new HashMap<>();
    private static boolean loaded;

    private ServiceHolder() {
    }

    public static synchronized void load() {
        if (loaded) {
            return;
        }
        // The flag is set before the loop, so a later call returns at once even when some
        // registries failed to load.
        loaded = true;
        for (String name : REGISTRIES) {
            try {
                // A registry class that is absent from the build throws a
                // ReflectiveOperationException or a LinkageError, which the catch below absorbs,
                // so only that registry is skipped.
                ServiceRegistry registry = (ServiceRegistry) Class.forName(name).newInstance();
                for (Map.Entry<Class, SparseArray<Object>> entry : registry.getInstanceMap().entrySet()) {
                    SparseArray<Object> array = entry.getValue();
                    for (int i = 0; i < array.size(); i++) {
                        add(entry.getKey(), array.valueAt(i));
                    }
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                // the module is not part of this build
            }
        }
        // The shortcuts take whatever getAll lists first and stay null when no registry supplies a
        // matching service; adEventReporter refers to the same object as serviceStore.
        cdkeyService = first(AdRequester.class);
        serviceStore = first(AdEventReporter.class);
        adEventReporter = serviceStore;
    }

    private static void add(Class type, Object service) {
        List<Object> list = services.get(type);
        if (list == null) {
            list = new ArrayList<>();
            services.put(type, list);
        }
        list.add(service);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T first(Class<T> type) {
        List<T> list = getAll(type);
        return list.isEmpty() ? null : list.get(0);
    }

    // Every service registered under the type, or under an interface that extends it.
    @SuppressWarnings("unchecked")
    public static synchronized <T> List<T> getAll(Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Map.Entry<Class, List<Object>> entry : services.entrySet()) {
            // Matches keys that are the type itself or a subtype of it. The isInstance check also
            // drops objects that do not implement the type, and contains() keeps a service listed
            // under two keys from appearing twice. Results follow HashMap iteration order, so when
            // several services match, which one first() returns is not fixed.
            if (type.isAssignableFrom(entry.getKey())) {
                for (Object service : entry.getValue()) {
                    if (type.isInstance(service) && !result.contains(service)) {
                        result.add((T) service);
                    }
                }
            }
        }
        return result;
    }

    public static List<AdLifecycleCallbacks> lifecycleServices() {
        return getAll(AdLifecycleCallbacks.class);
    }
}
