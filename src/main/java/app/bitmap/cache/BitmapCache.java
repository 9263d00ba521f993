package app.bitmap.cache;

import app.overlay.ViewLoader;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.HashSet;

public class BitmapCache extends BitmapManager implements StatusListener, BitmapSource {

    public ViewLoader sensorHub;

    public HashSet<BitmapBuffer> bitmaps = new HashSet<BitmapBuffer>();

    @Override
    public void onStatusChanged(String key, float scale, boolean success) {
        // Failed loads are dropped, and only keys that already have a request in entries2 are
        // forwarded to the view.
        if (!success) return;
        try {
            String id = makeKey(key, scale);
            BitmapRequest r = entries2.get(id);
            if (r == null) return;
            sensorHub.getEngine().notifyBitmapChanged(r);
        } catch (Exception e) {
        }
    }


    public HashMap<String, BitmapRequest> entries2 = new HashMap<String, BitmapRequest>();

    @Override
    synchronized public void release() {
        super.release();
        // Any loadEntry call after this throws, because entries2 is no longer replaced.
        entries2 = null;
        sensorHub = null;
    }

    @Override
    public int getWidth(String key, float scale) {
        return getEntry(key, scale).getWidth();
    }

    /**
     * decodeBitmap runs on every call, even when the request already exists. Synchronizing keeps
     * two callers from creating two requests for one id.
     */
    synchronized public BitmapRequest loadEntry(String key, float scale, int w) {
        // 初始化加载 图片
        decodeBitmap(key, scale, w);

        String id = makeKey(key, scale);
        BitmapRequest r = entries2.get(id);
        if (r == null) {
            // The BitmapRequest constructor registers the request as a listener, so its status
            // changes come back to onStatusChanged.
            r = new BitmapRequest(this, key, scale);
            entries2.put(id, r);
        }
        return r;
    }

    public void setSensorHub(ViewLoader sensorHub) {
        this.sensorHub = sensorHub;
    }

    /**
     * Every buffer stays in bitmaps until recycleAll; none is ever removed.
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
        for (BitmapBuffer s : bitmaps) s.release();
        super.recycleAll();
    }

}
