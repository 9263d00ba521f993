/*
 * Caches decoded bitmaps per path and scale and loads them either at once on the caller's thread
 * or through a background handler thread. decodeBitmap is the entry point: it clamps the requested
 * level, returns a cached bitmap if present, records the target size, then decodes directly or
 * queues a file read or decode on DecodeHandler. Loads and unloads are posted to the main looper,
 * where notifyStatus tells the entry's live listeners. The decode thread starts in the
 * constructor, while DecodeHandler is created lazily by the first preload or delay call; release
 * tears everything down and later status posts are dropped.
 */
package app.bitmap.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

public class BitmapManager {
    /**
     * Keyed by makeKey, so the same path at two scales gets two separate entries.
     */
    public HashMap<String, BitmapEntry> entries = new HashMap<String, BitmapEntry>();
    public FileBytesCache fileCache = new FileBytesCache();
    public BitmapDecoder decoder = new BitmapDecoder();
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * When throttled is set, calls whose request counter is below this value are forced to a
     * synchronous decode.
     */
    public int warmupThreshold = 1;
    /**
     * Entries whose size was recorded, in insertion order; recycleAll walks this list rather than
     * the entries map.
     */
    public ArrayList<BitmapEntry> entryQueue = new ArrayList<BitmapEntry>();
    /**
     * Holds width times height times 4 per entry and also marks entries already added to
     * entryQueue, so none is queued twice.
     */
    public HashMap<BitmapEntry, Long> entrySizes = new HashMap<BitmapEntry, Long>();

    public BitmapManager() {
        startDecodeThread();
    }

    public class PendingHandler extends Handler {

        public void cancel(boolean stop) {
        }
    }

    /**
     * Creates the decode handler if needed so the delay applies to the next message it handles.
     */
    public synchronized void setDecodeDelay(long delayMillis) {
        if (decodeHandler == null) {
            decodeHandler = new DecodeHandler(decodeThread.getLooper());
        }
        decodeHandler.setDelay(delayMillis);
    }

    /**
     * With create false this only looks up; notifyStatus relies on that so a late notice never
     * adds an entry.
     */
    public final synchronized BitmapEntry getOrCreateEntry(String key, float scale, boolean create) {
        String entryKey = makeKey(key, scale);
        BitmapEntry entry = entries.get(entryKey);
        if (create && entry == null) {
            entry = new BitmapEntry(key, scale);
            entries.put(entryKey, entry);
        }
        return entry;

    }

    /**
     * Hops to the main thread so listeners are always called there, whichever thread finished the
     * decode.
     */
    public final void postStatusChange(final String path, final float scale, final boolean status) {
        if (released) {
            return;
        }

        mainHandler.post(new Runnable() {
            public void run() {
                notifyStatus(path, scale, status);
            }
        });
    }

    public synchronized BitmapEntry getEntry(String key, float scale) {
        String entryKey = makeKey(key, scale);
        return entries.get(entryKey);
    }

    public final synchronized void cancelPendingHandler() {
        if (pendingHandler != null) {
            pendingHandler.cancel(true);
            pendingHandler = null;
        }

    }

    public final synchronized void cancelCallbacks() {
        if (callbackHandler != null) {
            callbackHandler.removeMessages(0);
        }
    }

    public DecodeHandler decodeHandler;
    public HandlerThread decodeThread;
    public CallbackHandler callbackHandler;
    public PendingHandler pendingHandler;
    public PendingHandler pendingSecondaryHandler;


    public synchronized void setWarmupThreshold(int max) {
        warmupThreshold = max;
    }

    public synchronized void cancelDecodeHandler() {
        if (decodeHandler != null) {
            decodeHandler.cancel(true);
            decodeHandler = null;
        }
    }

    public synchronized void clearCaches() {
        cancelPendingHandler();
        fileCache.clear();
    }

    public int maxLevel = 4;
    public int minLevel = 0;

    public synchronized void wakeDecoder() {
        if (decodeHandler == null) {
            return;
        }
        decodeHandler.wake();
    }

    public final void startDecodeThread() {
        // A HandlerThread with priority -1; its looper drives DecodeHandler.
        decodeThread = new HandlerThread("BitmapManager", -1);
        decodeThread.start();
    }

    public final synchronized void preloadEntry(BitmapEntry entry, boolean preload) {
        if (decodeHandler == null) {
            decodeHandler = new DecodeHandler(decodeThread.getLooper());
        }

        // The handler is created even when disabled, so setDecodeDelay and wakeDecoder still find
        // it.
        if (!enabled) {
            return;
        }

        // 0 only reads the file bytes into the cache, 1 decodes the bitmap
        int what;
        if(preload) {
            what = 0;
        } else {
            what = 1;
        }

        // hasMessages matches the entry by identity, so repeated requests for one entry while one
        // is still queued add nothing.
        if (decodeHandler.hasMessages(what, entry)) {
            return;
        }

        Message msg = decodeHandler.obtainMessage(what, entry);
        decodeHandler.sendMessage(msg);
    }

    public boolean enabled = true;

    public void addListener(String key, float scale, StatusListener listener) {
        BitmapEntry entry = getOrCreateEntry(key, scale, true);
        entry.addListener(listener);
    }

    public int screenWidth = -1;
    public int screenHeight = -1;

    public synchronized void setScreenSize(int width, int height) {
        // A reported size of 480 by 853 is stored as 480 by 854.
        if (width == 480 && height == 853) {
            height = 854;
        }
        screenWidth = width;
        screenHeight = height;
    }

    /**
     * For example "a.png" at scale 1.5 gives "a.png_1.5", and scale -1 gives "a.png_-1.0".
     */
    public String makeKey(String path, float scale) {
        StringBuilder builder = new StringBuilder(path);
        builder.append("_");
        builder.append(scale);
        return builder.toString();
    }

    public final BitmapFactory.Options readBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only outWidth and outHeight are filled; no pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * Screen size is passed only when scale is -1, otherwise zeros; any throwable from reading or
     * decoding yields null.
     */
    public final Bitmap decodeWithDecoder(String path, float scale) {
        int screenWidth = 0;
        int screenHeight = 0;
        if (scale == -1) {
            synchronized (this) {
                screenWidth = this.screenWidth;
                screenHeight = this.screenHeight;
            }
        }
        try {
            if (decoder != null) {
                return decoder.decode(path, scale, screenWidth, screenHeight, fileCache.readBytes(path));
            }
        } catch (Throwable e) {
        }
        return null;
    }


    public boolean throttled = false;
    public int requestCounter = -1;


    public boolean released = false;

    /**
     * Level 0 returns only what is cached, 2 queues a file read, 3 queues a background decode and
     * 4 decodes on the calling thread; the result is the entry's bitmap at the end, null unless
     * already loaded or decoded here.
     */
    public Bitmap decodeBitmap(final String path, final float scale, int level) {
        synchronized (this) {
            // The counter starts at -1, so the first call sees 0; with warmupThreshold 1 and
            // throttled set, only that first call is forced to level 4.
            requestCounter++;
            if (level > maxLevel) {
                level = maxLevel;
            } else if (level < minLevel) {
                level = minLevel;
            }
            if(throttled && requestCounter < warmupThreshold) {
                level = 4;
            }
        }

        BitmapEntry entry = getOrCreateEntry(path, scale, true);

        Bitmap result = entry.getBitmap();
        if (result != null) {
            return result;
        }
        if (level == 0) {
            return null;
        }

        try {
            // Bounds are read from the file only once per entry, and not at level 4, where the
            // size comes from the decoded bitmap.
            if (level == 4 || entry.hasSize()) {

            } else {
                BitmapFactory.Options options = readBounds(path);
                if (scale == -1) {
                    int w;
                    int h;
                    synchronized (this) {
                        w = screenWidth;
                        h = screenHeight;
                    }
                    entry.setSize(w, h);

                } else {
                    // Rounds to nearest: width 101 at scale 0.5 gives (int)(50.5 + 0.5) = 51.
                    entry.setSize((int) (options.outWidth * scale + 0.5f), (int) (options.outHeight * scale + 0.5f));
                }
                int area = entry.getWidth() * entry.getHeight();
                synchronized (this) {
                    if (!entrySizes.containsKey(entry)) {
                        // The long literal makes the product a long; 100 by 50 gives 20000.
                        entrySizes.put(entry, area * 4l);
                        entryQueue.add(entry);
                    }
                }
            }
        } catch (Exception ex) {

        }

        try {

            if (level == 4) {
                result = decodeWithDecoder(path, scale);
                if (result != null) {
                    entry.setBitmap(result);
                    int area = entry.getWidth() * entry.getHeight();
                    synchronized (this) {
                        if (!entrySizes.containsKey(entry)) {
                            entrySizes.put(entry, area * 4l);
                            entryQueue.add(entry);
                        }
                    }
                    // Background decodes post the same notice from DecodeHandler.
                    postStatusChange(path, scale, true);
                }
            } else if (level == 3) {
                preloadEntry(entry, false);
            } else if (level == 2) {
                preloadEntry(entry, true);
            }
        } catch (Exception ex) {
        }
        return entry.getBitmap();
    }


    /**
     * released is set first, so postStatusChange drops the unload notices recycleAll would send
     * and any notifyStatus still queued returns early.
     */
    public synchronized void release() {

        released = true;
        cancelDecodeHandler();
        recycleAll();
        clearCaches();
        // Quitting the looper means messages still queued on the decode thread are never handled.
        decodeThread.quit();
        cancelCallbacks();
        entries.clear();
        fileCache.clear();
        decoder = null;
        entryQueue.clear();
        entrySizes.clear();

    }

    public final synchronized void cancelPendingSecondary() {
        if (pendingSecondaryHandler != null) {
            pendingSecondaryHandler.cancel(true);
            pendingSecondaryHandler = null;
        }
    }

    public synchronized void recycleAll() {
        cancelPendingSecondary();
        // Only entries whose size was recorded are recycled and then reported as unloaded.
        for (int i = 0; i < entryQueue.size(); i++) {
            BitmapEntry entry = entryQueue.get(i);
            entry.recycle();
            postStatusChange(entry.path, entry.scale, false);
        }
    }

    public final void notifyStatus(String imagePath, float scale, boolean status) {
        if (released) {
            return;
        }
        BitmapEntry entry = getOrCreateEntry(imagePath, scale, false);
        if (entry == null) {
            return;
        }
        // Dead listeners are pruned first; if none remain, nothing is called.
        int count = entry.pruneListeners();
        if (count == 0) {
            return;
        }
        entry.notifyListeners(status);
    }


    public class CallbackHandler extends Handler {

    }

    public class DecodeHandler extends Handler {

        public volatile boolean cancelled = false;
        public volatile boolean delayed = false;
        public volatile long delayMillis = 0;

        public DecodeHandler(Looper looper) {
            super(looper);
        }

        public synchronized void setDelay(long delay) {
            delayed = true;
            delayMillis = delay;
        }

        /**
         * Waking first frees a handleMessage blocked in its delay wait so it can see the flag and
         * return.
         */
        public synchronized void cancel(boolean cancelled) {
            this.cancelled = cancelled;
            wake();
            removeMessages(0);
        }


        /**
         * Runs on decodeThread. Checks cancelled before and after the optional delay, skips
         * entries already loaded, and for what 0 only fills the file cache.
         */
        public void handleMessage(Message msg) {
            if (cancelled) {
                return;
            }
            synchronized (this) {
                if (delayed) {
                    try {
                        // wait(0) would wait until woken, so a zero delay does not wait
                        if (delayMillis > 0) this.wait(delayMillis);
                    } catch (InterruptedException ex) {
                    }
                    // The flag is reset after one wait, so each setDelay call delays a single
                    // message.
                    delayed = false;
                }
            }

            if (cancelled) {
                return;
            }

            BitmapEntry entry = (BitmapEntry) msg.obj;

            if (entry.getBitmap() != null) {
                return;
            }

            if (msg.what == 0) {
                fileCache.readBytes(entry.path);
                return;
            }

            Bitmap bitmap = decodeWithDecoder(entry.path, entry.scale);

            if (bitmap != null) {
                // A cancel that arrives during the decode discards the fresh bitmap instead of
                // storing it.
                if (cancelled) {
                    bitmap.recycle();
                    return;
                }
                entry.setBitmap(bitmap);
                postStatusChange(entry.path, entry.scale, true);
            }


        }

        /**
         * Clears the delay and ends a pending wait early.
         */
        public synchronized void wake() {
            delayed = false;
            this.notify();
        }

    }

}
