/*
 * Keeps one instance per InstanceRegistry subclass, created by reflection on first request and
 * returned from a static map after that.
 */
package app.registry;

import java.util.HashMap;
import java.util.Map;

public abstract class InstanceRegistry {

    /**
     * synchronized makes the check and create steps atomic. The class needs an accessible no-arg
     * constructor. If creation fails, null is returned and nothing is stored, so the next call
     * tries again.
     */
    public static synchronized <E extends InstanceRegistry> E getInstance(Class<E> instanceClass) {
        if (InstanceMap.getInstances().containsKey(instanceClass)) {
            return instanceClass.cast(InstanceMap.getInstances().get(instanceClass));
        }

        E instance = null;
        try {
            instance = instanceClass.newInstance();
            InstanceMap.getInstances().put(instanceClass, instance);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return instance;
    }

    public static final class InstanceMap {
        /**
         * Keyed by exact class, so a subclass and its parent each get their own instance.
         */
        public static Map<Class<? extends InstanceRegistry>, InstanceRegistry> instances;

        static {
            instances = new HashMap<>();
        }

        /**
         * Returns the map raw, which is why getInstance narrows the result with
         * instanceClass.cast.
         */
        public static Map getInstances() {
            return instances;
        }
    }
}
