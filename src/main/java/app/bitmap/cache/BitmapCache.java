/*
 * Keeps one BitmapRequest per combined key of name and scale, and forwards successful status
 * changes for those requests to the view loader's engine. It also remembers every BitmapBuffer it
 * creates, so recycleAll releases them before the superclass recycles its own state.
 */
package app.bitmap.cache;

import app.overlay.ViewLoader;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.HashSet;

public class BitmapCache extends BitmapManager implements StatusListener, BitmapSource {

    public ViewLoader viewLoader;

    public HashSet<BitmapBuffer> bitmaps = new HashSet<BitmapBuffer>();

    @Override
    public void onStatusChanged(String key, float scale, boolean success) {
        // Failed loads are dropped, and only keys that already have a request in requests are
        // forwarded to the view.
        if (!success) return;
        // After release, both requests and viewLoader are null, so the lookup or the notify call
        // throws and the catch drops the notification silently.
        try {
            String id = makeKey(key, scale);
            BitmapRequest r = requests.get(id);
            if (r == null) return;
            viewLoader.getEngine().notifyBitmapChanged(r);
        } catch (Exception e) {
        }
    }


    public HashMap<String, BitmapRequest> requests = new HashMap<String, BitmapRequest>();

    @Override
    synchronized public void release() {
        super.release();
        // Any loadEntry call after this throws, because requests is no longer replaced.
        requests = null;
        viewLoader = null;
    }

    @Override
    public int getWidth(String key, float scale) {
        return getEntry(key, scale).getWidth();
    }

    /**
     * Starts a decode for key and scale on every call, then returns the stored request for their
     * id or creates one. Constructing a BitmapRequest asks for another decode and registers it as
     * a listener, so the first call per id does both.
     */
    synchronized public BitmapRequest loadEntry(String key, float scale, int w) {
        // 初始化加载 图片
        decodeBitmap(key, scale, w);

        String id = makeKey(key, scale);
        BitmapRequest r = requests.get(id);
        if (r == null) {
            r = new BitmapRequest(this, key, scale);
            requests.put(id, r);
        }
        return r;
    }

    public void setViewLoader(ViewLoader viewLoader) {
        this.viewLoader = viewLoader;
    }

    /**
     * Each buffer goes into bitmaps so recycleAll can release it; nothing in this class removes
     * entries.
     */
    public BitmapBuffer createBitmap(int w, int h, Bitmap.Config config) {
        BitmapBuffer bb = new BitmapBuffer(w, h, config);
        bitmaps.add(bb);
        return bb;
    }

    @Override
    public int getHeight(String key, float scale) {
        return getEntry(key, scale).getHeight();
    }

    @Override
    public void recycleAll() {
        // Released buffers stay in the set and could be re-created by their own allocate.
        for (BitmapBuffer s : bitmaps) s.release();
        super.recycleAll();
    }

}
