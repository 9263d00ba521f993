/*
 * Copies each value of a SensorEvent into a SceneEngine variable, naming the variable by the key
 * at the same index.
 */
package app.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import widget.SceneEngine;

public class SensorReader {

    public boolean enabled;

    /**
     * 传感器绑定的传感器处理
     */
    public SceneEngine engine;

    /**
     * 绑定的传感器类型
     */
    public int sensorType;

    /**
     * 绑定的传感器
     */
    public Sensor sensor;

    /**
     * 传感器接收到的值，将自动映射到 engine 的内容(对应下标)
     */
    public String[] keys;

    public SensorReader(SceneEngine engine, String tag, int sensorType, Sensor sensor, String[] keys) {
        this.engine = engine;
        this.sensorType = sensorType;
        this.sensor = sensor;
        // Cloned, so later changes to the caller's array leave the mapping alone.
        this.keys = keys == null ? null : keys.clone();
    }

    public void dispatchValues(SensorEvent event) {
        try {
            if (keys != null && keys.length > 0) {
                for (int i = 0; i < event.values.length; i++) {
                    // A null key skips its index; a keys array shorter than values throws, and the
                    // catch drops the remaining values.
                    if (keys[i] != null)
                        engine.setVariable(keys[i], event.values[i] + "");
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public void release() {
    }
}
