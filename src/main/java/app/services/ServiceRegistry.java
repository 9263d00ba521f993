package app.services;

import android.util.SparseArray;

import java.util.HashMap;

/** A module's table of services, keyed by the service interface. */
public interface ServiceRegistry {
    /**
     * Every value in each SparseArray is registered; the int keys are not used.
     */
    HashMap<Class, SparseArray<Object>> getInstanceMap();
}
