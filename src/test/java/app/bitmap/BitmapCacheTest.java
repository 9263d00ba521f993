/*
 * Checks that a BitmapCache with a decode delay of 0 still decodes an entry queued with loadEntry.
 * The test writes an 8x4 PNG to the cache directory, then polls decodeBitmap up to 50 times, 100
 * ms apart (about 5 s).
 */
package app.bitmap;

import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.bitmap.cache.BitmapCache;

@RunWith(RobolectricTestRunner.class)
public class BitmapCacheTest {

    @Test
    public void zeroDecodeDelayStillDecodesQueuedEntries() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bg.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BitmapCache cache = new BitmapCache();
        cache.setDecodeDelay(0);
        cache.loadEntry(png.getPath(), 1f, 3);
        Bitmap decoded = null;
        for (int i = 0; i < 50 && decoded == null; i++) {
            Thread.sleep(100);
            decoded = cache.decodeBitmap(png.getPath(), 1f, 0);
        }
        // The cache is released before the assertion, so this happens whether or not the decode
        // arrived.
        cache.release();
        assertNotNull(decoded);
    }
}
