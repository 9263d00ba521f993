package app.registry;

import java.util.HashMap;
import java.util.Map;

public abstract class InstanceRegistry {

    public static synchronized <E extends InstanceRegistry> InstanceRegistry getInstance(Class<E> instanceClass) {
        if (InstanceMap.getInstances().containsKey(instanceClass)) {
            return (InstanceRegistry) InstanceMap.getInstances().get(instanceClass);
        }

        InstanceRegistry instance = null;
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
        public static Map<Class<? extends InstanceRegistry>, InstanceRegistry> instances;

        static {
            instances = new HashMap<>();
        }

        public static Map getInstances() {
            return instances;
        }
    }
}
