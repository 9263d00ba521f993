/*
 * Keeps one SensorReader per sensor name, registers itself as the listener for their sensors, and
 * routes each event to every reader whose sensor type matches. startSensor resolves a name through
 * a table built by reflection from Sensor's TYPE_ constants, then creates, stores and optionally
 * registers the reader on a background thread. registerAll and unregisterAll toggle registration
 * through each reader's enabled flag, and clearEntries drops the map. Most methods catch Throwable
 * and print or ignore it.
 */
package app.sensor;

import widget.SceneEngine;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SensorHub implements SensorEventListener {

    public SensorManager sensorManager;
    /**
     * Keyed by sensor name and also used as the lock shared by startSensor's thread and
     * onSensorChanged. Once clearEntries sets it to null, startSensor's thread throws at the
     * synchronized block and other methods skip their work.
     */
    public HashMap<String, SensorReader> sensorEntries = new HashMap<String, SensorReader>();
    public SceneEngine engine;
    /**
     * Maps lowercase names without the TYPE_ prefix to Sensor type ids; filled lazily by
     * loadSensorTypes.
     */
    public HashMap<String, Integer> sensorTypes;
    public Context context;

    public SensorHub(Context context, SceneEngine engine) {
        this.engine = engine;
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void clearEntries() {
        try {
            // An empty map is left in place; only a non-empty one is cleared and set to null.
            if (sensorEntries != null && sensorEntries.size() > 0) {
                sensorEntries.clear();
                sensorEntries = null;
            }
        } catch (Throwable e) {
        }
    }

    public void unregisterAll() {
        try {
            if (sensorEntries != null && sensorEntries.size() > 0) {
                for (Map.Entry<String, SensorReader> entry : sensorEntries.entrySet()) {
                    SensorReader reader = entry.getValue();
                    if (sensorManager != null) {
                        // Only readers marked enabled are unregistered, and each is marked
                        // disabled so registerAll can register it again.
                        if (reader != null && reader.sensor != null && reader.enabled) {
                            reader.enabled = false;
                            sensorManager.unregisterListener(this, reader.sensor);
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }                   
    }

    /**
     * Unknown names give 0. loadSensorTypes must have run first, otherwise sensorTypes is null and
     * this throws.
     */
    public final int lookupSensorType(String typeName) {
        Integer type = sensorTypes.get(typeName);
        return ((type == null) ? 0 : type);
    }

    // only registers sensors that are not already in 'enabled' state
    public void registerAll() {
        try {
            if (sensorEntries != null && sensorEntries.size() > 0) {
                for (Map.Entry<String, SensorReader> entry : sensorEntries.entrySet()) {
                    SensorReader reader = entry.getValue();
                    if (sensorManager != null) {
                        if (reader != null && reader.sensor != null && !reader.enabled) {
                            reader.enabled = true;
                            // release runs before registering so the reader starts fresh, as
                            // MotionSensor clears its baseline and timestamps.
                            reader.release();
                            sensorManager.registerListener(this, reader.sensor, SensorManager.SENSOR_DELAY_UI);
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }        
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events arriving with no engine are ignored, since readers write into it.
        if (engine == null) return;
        try {
            if (sensorEntries != null && sensorEntries.size() > 0) {
                // Held like startSensor's thread holds it while it stores a reader.
                synchronized (sensorEntries) {
                    for (Map.Entry<String, SensorReader> entry : sensorEntries.entrySet()) {
                        SensorReader reader = entry.getValue();
                        if (reader == null) continue;
                        // Matching is by type, not name. A gyroscope reader that fell back to the
                        // accelerometer receives accelerometer events, and two readers of one type
                        // both get each event.
                        if (event.sensor.getType() == reader.sensorType) {
                            reader.dispatchValues(event);
                        }
                    }
                }
            }           
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void loadSensorTypes() {
        // Built once; a table that ended up empty is rebuilt on the next call.
        if (sensorTypes != null && sensorTypes.size() > 0) return;
        sensorTypes = new HashMap<String, Integer>();
        try {
            Field[] fields = Sensor.class.getFields();
            for (Field field : fields) {
                String fieldName = field.getName();
                if (fieldName.startsWith("TYPE_")) {
                    try {
                        String typeName = fieldName.substring(5).toLowerCase(Locale.US); // eg. fieldName: "TYPE_LINEAR_ACCELERATION" -> typeName: "linear_acceleration" 
                        // getInt with null reads the static constant's value.
                        int typeValue = field.getInt(null);
                        sensorTypes.put(typeName, typeValue);
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void startSensor(final String name, final String[] outputKeys, final boolean enabled) { 
        try {
            loadSensorTypes();
            if (sensorManager == null) {
                sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            }
            if (sensorManager == null) return;
            // Creation and storage run on a new thread, so the entry may not be there yet when
            // startSensor returns.
            new Thread() {
                @Override
                public void run() {
                    try {
                        synchronized (sensorEntries) {
                            int type = lookupSensorType(name);
                            Sensor sensor = sensorManager.getDefaultSensor(type);
                            SensorReader reader;
                            // Both motion names get a MotionSensor, which switches to the default
                            // accelerometer when getDefaultSensor found nothing; any other name
                            // gets a plain SensorReader.
                            if (name.equals("gyroscope")) {
                                reader = new MotionSensor(engine, name, type, sensor, outputKeys, sensorManager);
                            } else if (name.equals("accelerometer")) {
                                reader = new MotionSensor(engine, name, type, sensor, outputKeys, sensorManager);
                            } else {
                                reader = new SensorReader(engine, name, type, sensor, outputKeys);
                            }
                            if (sensorManager != null) {
                                // Readers without a sensor are never stored. With enabled false,
                                // the reader is stored unregistered for registerAll to pick up
                                // later. A repeated name replaces the stored reader, and with
                                // enabled false a registered reader it replaces is unregistered.
                                if (reader.sensor != null && !reader.enabled) {
                                    if (enabled) {
                                        reader.enabled = true;
                                        reader.release();
                                        sensorManager.registerListener(SensorHub.this, reader.sensor, SensorManager.SENSOR_DELAY_UI);
                                    }
                                    SensorReader replaced = sensorEntries.put(name, reader);
                                    if (!enabled && replaced != null && replaced.enabled) {
                                        sensorManager.unregisterListener(SensorHub.this, replaced.sensor);
                                    }
                                }
                            }
                        }
                    } catch (Throwable e1) {
                        e1.printStackTrace();
                    }
                }
            }.start();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

}
