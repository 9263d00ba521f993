/*
 * Runs in the background to decode a cached image file for a key and hands the bitmap to the main
 * thread. The file path comes from the loader's path cache. A missing file or a throw during
 * decoding leads to the failure callback with a fixed message. A decoded bitmap is posted to the
 * main handler, where PostBitmapTask calls the success callback.
 */
package app.bitmap.load;

import app.assets.ThreadUtils;
import app.assets.Logger;
import app.task.executor.Task;

import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class BitmapLoadTask extends Task {
    public final BitmapLoader loader;
    public final String key;
    public final BitmapLoader.AdLoadCallback callback;

    public BitmapLoadTask(BitmapLoader loader, String key, BitmapLoader.AdLoadCallback callback) {
        this.loader = loader;
        this.key = key;
        this.callback = callback;
    }


    @Override
    public void doWork() {
        // This check sits outside the try, so an exception thrown here is not turned into a
        // failure callback.
        boolean exists = new File(BitmapLoader.getPathCache(loader).get(key)).exists();
        if (!exists) {
            callback.onFailure(key, StringDecrypt.decrypt2(new byte[0], 170));
            return;
        }
        Bitmap bitmap;
        try {
            Logger.info(StringDecoder.decode(new byte[0], 215), StringDecoder.decode(new byte[0], 232) + BitmapLoader.getPathCache(this.loader).get(key));
            // BitmapFactory.decodeFile returns null when the file cannot be decoded.
            bitmap = BitmapFactory.decodeFile(BitmapLoader.getPathCache(this.loader).get(key));
            Logger.info(StringDecoder.decode(new byte[0], 116), StringDecrypt.decrypt2(new byte[0], 117) + (bitmap == null));
            // A null bitmap fails here and is reported through the failure callback
            Logger.info(StringDecrypt.decrypt2(new byte[0], 86), StringDecrypt.decrypt2(new byte[0], 38) + bitmap.getByteCount() + StringDecoder.decode(new byte[0], 201) + BitmapLoader.formatSize(bitmap.getByteCount()));
            if (bitmap != null) {
                // Delivery is posted so that onSuccess runs on the main thread, not on this
                // worker.
                ThreadUtils.getMainHandler().post(new PostBitmapTask(this, bitmap));
            }
        } catch (Throwable ex) {
            // Catching Throwable also covers errors such as OutOfMemoryError from decoding a large
            // image.
            callback.onFailure(key, StringDecoder.decode(new byte[0], 198));
            ex.printStackTrace();
        }
    }
}
