/*
 * Animates a value on the main thread: start resets the shared fields and posts a 16 ms tick, each
 * tick reports progress to a Listener, and onFinish follows once no tick is pending. Progress
 * counts down the distance left, then steps through the bounds segments.
 */
package widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * 按时间推进的位移动画，每 16ms 通过 Listener 回调一次进度
 */
public class FlingAnimator {

    /**
     * Default when no target was ever given; the segment 0 to 0 ends the motion once the distance
     * is covered.
     */
    public static float[] ZERO_POINT = new float[]{0, 0};

    public int state;

    public float position;

    public float velocity;

    public float deceleration;

    public float friction;

    public float[] bounds;

    public void start(final float initialVelocity, final float acceleration, final float distance, final Listener listener, float[] targetPosition) {
        if (targetPosition != null)
            bounds = targetPosition.clone();
        if (bounds == null)
            bounds = ZERO_POINT;

        state = 1;

        position = 0f;
        velocity = 0f;

        deceleration = 0.036f;
        friction = 0.0006f;

        final long startTime = SystemClock.uptimeMillis();
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Elapsed seconds; x is the fraction of distance left, e.g. distance 100, velocity
                // 200, acceleration 0 at 0.25 s gives x 0.5, so progress 50.
                float process = (SystemClock.uptimeMillis() - startTime) / 1000f;
                // 忽略阻力
                float dx = initialVelocity * process + (acceleration * process * process) / 2;
                float x = (distance - dx) / distance;
                // Past the distance, velocity falls by a deceleration that shrinks by friction
                // down to 0.01: -0.036, then -0.0714.
                if (x < 0) {
                    velocity -= deceleration;
                    deceleration -= friction;
                    if (deceleration < 0.01f) {
                        deceleration = 0.01f;
                    }
                    x = velocity;
                }

                // 走完距离后依次在 bounds 的各段之间移动
                if (x > 0 || bounds[state] >= bounds[state - 1]) {
                    if (x > 0) {
                        sendEmptyMessageDelayed(0, 16);
                    } else {
                        x = bounds[state - 1] - x - position;
                        if (x >= bounds[state]) {
                            x = bounds[state];
                            position += (Math.abs(bounds[state]) + Math.abs(bounds[state - 1]));
                            state += 1;
                        }
                        if (state < bounds.length) {
                            sendEmptyMessageDelayed(0, 16);
                        }
                    }
                } else {
                    x = bounds[state - 1] + x + position;
                    if (x <= bounds[state]) {
                        x = bounds[state];
                        position += (Math.abs(bounds[state]) + Math.abs(bounds[state - 1]));
                        state += 1;
                    }
                    if (state < bounds.length) {
                        sendEmptyMessageDelayed(0, 16);
                    }
                }

                listener.onProgress(distance * x);
                if (!hasMessages(0)) {
                    listener.onFinish();
                }
            }
        }.sendEmptyMessageDelayed(0, 16);
    }

    public interface Listener{

        void onProgress(float progress);

        void onFinish();
    }
}
