/*
 * Reads the accelerometer or gyroscope and writes values into engine variables named by keys. The
 * first three keys get per-axis values: accelerometer values low-pass filtered, other types
 * multiplied by ten. An optional fourth key gets a motion magnitude. For the accelerometer it is
 * the change from a baseline taken on the first event; for the gyroscope it is the largest
 * absolute angle accumulated by integrating rates between event timestamps.
 */
package app.sensor;

import widget.SceneEngine;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

public class MotionSensor extends SensorReader {

    /**
     * Window after the first gyroscope step during which steps over 3 degrees on any axis are
     * skipped, until one step has been accepted.
     */
    public static int minIntervalMs = 250;
    public float[] smoothed;

    public boolean initialized = false;
    public float baselineX = 0f;
    public float baselineY = 0f;

    public long motionStartMs = 0;
    public float offsetX;
    public float offsetY;
    public float offsetZ;
    public boolean offsetReady;
    public long lastTimestamp;

    public MotionSensor(SceneEngine engine, String sensorName, int type, Sensor sensor, String[] keys, SensorManager sensorManager) {
        super(engine, sensorName, type, sensor, keys);
        try {
            // With no sensor given, the reader switches to the default accelerometer; if there is
            // none, the constructor returns with smoothed left null.
            if (this.sensor == null) {
                this.sensorType = Sensor.TYPE_ACCELEROMETER;
                if ((this.sensor = sensorManager.getDefaultSensor(this.sensorType)) == null) return;
            }
            smoothed = new float[3];
        } catch (Throwable e1) {
        }
    }

    @Override
    public void dispatchValues(SensorEvent event) {
        try {
            // Keys needs at least three elements; a null key skips that axis, and any exception is
            // swallowed by the catch.
            for (int index = 0; index < 3; index++) {
                if (keys[index] == null) continue;
                if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                    // low-pass filter
                    smoothed[index] = smoothed[index] * 0.85f + event.values[index] * 0.15f;
                    this.engine.setVariable(keys[index], "" + smoothed[index]);
                } else { // sensorType == Sensor.TYPE_GYROSCOPE
                    this.engine.setVariable(keys[index], "" + (event.values[index] * 10.0f));
                }
            }
            // A fourth key is required for a magnitude; handleMotion also checks this.
            if (keys.length <= 3) return;
            handleMotion(event);
        } catch (Throwable e0) {
        }
    }

    // reports the motion magnitude to keys[3]
    public final void handleMotion(SensorEvent event) {
        try {
            if (this.sensor == null) return;

            if (sensorType == Sensor.TYPE_ACCELEROMETER) {

                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];


                // The first accelerometer event after creation or release only sets the baseline
                // and reports nothing.
                if (!initialized) { // init the baseline
                    baselineX = x;
                    baselineY = y;
                    initialized = true;
                } else if (keys.length > 3) {
                    float deltaX = Math.abs(baselineX - x);
                    float deltaY = Math.abs(baselineY - y);
                    // Example: with baselineX and x both 0 and z negative, deltaZ is 19.6, so the
                    // magnitude reaches 180.
                    float deltaZ = Math.abs(baselineX) - Math.abs(x) + 19.6f;
                    float delta = Math.max((z < 0 ? Math.abs(deltaZ) : deltaX), deltaY);
                    // A change of 9.8 maps to 90. Example: baselines 0, then x of 4.9 with z
                    // positive gives deltaX 4.9 and a result of 45.
                    delta = delta / 9.8f * 90f;
                    this.engine.setVariable(keys[3], "" + delta);
                }

            } else if (sensorType == Sensor.TYPE_GYROSCOPE) {

                // With no previous timestamp, this event only records its time, since a rate needs
                // a time step to integrate.
                if (lastTimestamp != 0) {
                    if (motionStartMs == 0) motionStartMs = System.currentTimeMillis();
                    // Timestamps are nanoseconds. Example: 20 ms apart gives 0.02 s, so a rate of
                    // 1 rad/s adds about 1.15 degrees.
                    float dT = (event.timestamp - lastTimestamp) * 1e-9f;
                    float thetaX = (float) Math.toDegrees(event.values[0] * dT);
                    float thetaY = (float) Math.toDegrees(event.values[1] * dT);
                    float thetaZ = (float) Math.toDegrees(event.values[2] * dT);

                    // skip large rotations within the first interval until an offset has been accumulated
                    if (!offsetReady && (Math.abs(thetaX) > 3 || Math.abs(thetaY) > 3 || Math.abs(thetaZ) > 3)
                            && System.currentTimeMillis() - motionStartMs <= minIntervalMs) {
                        return;
                    }
                    // Offsets are committed only after the skip check, so skipped steps add no
                    // rotation.
                    float offsetX2 = offsetX + thetaX;
                    float offsetY2 = offsetY + thetaY;
                    float offsetZ2 = offsetZ + thetaZ;
                    if (keys.length > 3) {
                        float absX = Math.abs(offsetX2);
                        float absY = Math.abs(offsetY2);
                        float absZ = Math.abs(offsetZ2);
                        float delta = Math.max(Math.max(absX, absY), absZ);
                        this.engine.setVariable(keys[3], "" + delta);
                    }
                    offsetX = offsetX2;
                    offsetY = offsetY2;
                    offsetZ = offsetZ2;
                    offsetReady = true;
                }
                lastTimestamp = event.timestamp;

            }
        } catch (Exception e1) {
        }
    }

    @Override
    public void release() {
        // The offsets and offsetReady are kept, so accumulated rotation carries over when
        // re-registered. lastTimestamp is cleared, so the first new event only records its time.
        super.release();
        initialized = false;
        motionStartMs = 0;
        lastTimestamp = 0;
    }

}
