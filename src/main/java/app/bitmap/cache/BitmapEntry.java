/*
 * Holds one cached bitmap for a path and scale, its target width and height, and weakly held
 * listeners told when it loads or unloads. Size and bitmap fields are guarded by the entry's own
 * monitor, while the listener set is guarded by locking the set itself, so notifying listeners
 * never holds the entry lock.
 */
package app.bitmap.cache;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public class BitmapEntry {

    public String path;
    public float scale;
    public BitmapEntry(String imagePath, float desireScale) {
        path = imagePath;
        scale = desireScale;
    }
    /**
     * A value of -1 in either dimension means the size is not yet known; setSize or a non-null
     * setBitmap fills both.
     */
    public synchronized boolean hasSize() {
        return width != -1 && height != -1;
    }

    public Bitmap bitmap;
    public int width = -1;
    public int height = -1;
    /**
     * Weak references let listeners be garbage collected without being removed here;
     * pruneListeners drops the cleared ones.
     */
    public HashSet<WeakReference<StatusListener>> listeners = new HashSet<WeakReference<StatusListener>>();

    public synchronized int getWidth() {
        return width;
    }

    /**
     * Rebuilds the set from live references only and returns how many remain, so zero means nobody
     * is left to notify.
     */
    public int pruneListeners() {
        synchronized (listeners) {
            HashSet<WeakReference<StatusListener>> alive = new HashSet<WeakReference<StatusListener>>();
            for (WeakReference<StatusListener> ref : listeners) {
                if (ref.get() != null) {
                    alive.add(ref);
                }
            }

            listeners.clear();
            listeners.addAll(alive);
            return listeners.size();
        }
    }
    public synchronized void setSize(int w, int h) {
        width = w;
        height = h;
    }
    public synchronized void setBitmap(Bitmap b) {
        bitmap = b;
        // A null bitmap keeps the last known size.
        if(b != null) {
            width = b.getWidth();
            height = b.getHeight();
        }
    }
    public synchronized Bitmap getBitmap() {
        return bitmap;
    }

    public synchronized void recycle() {
        if(bitmap == null) return;
        bitmap.recycle();
        // Cleared after recycling so getBitmap returns null rather than a recycled bitmap.
        bitmap = null;
    }

    public synchronized int getHeight() {
        return height;
    }

    public void addListener(StatusListener listener) {
        synchronized (listeners) {
            // Duplicates are found by identity of the referent, since each WeakReference is a
            // distinct object in the set.
            for (WeakReference<StatusListener> ref : listeners) {
                if (ref.get() == listener) {
                    return;
                }
            }

            listeners.add(new WeakReference<StatusListener>(listener));
        }
    }

    public void notifyListeners(boolean loaded) {
        synchronized (listeners) {
            for (WeakReference<StatusListener> ref : listeners) {
                StatusListener listener = ref.get();
                if (listener != null) {
                    listener.onStatusChanged(path, scale, loaded);
                }
            }
        }
    }

}
