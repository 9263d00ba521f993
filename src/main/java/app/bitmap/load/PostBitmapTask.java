/*
 * Runs on the main thread to hand a decoded bitmap and its key to the load task's success
 * callback.
 */
package app.bitmap.load;

import android.graphics.Bitmap;

public class PostBitmapTask implements Runnable {
    public final BitmapLoadTask loadTask;
    public final Bitmap bitmap;

    public PostBitmapTask(BitmapLoadTask loadTask, Bitmap bitmap) {
        this.loadTask = loadTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // A throw from the callback is caught and printed, so it does not escape into the main
        // looper.
        try {
            loadTask.callback.onSuccess(loadTask.key, bitmap);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }
}
