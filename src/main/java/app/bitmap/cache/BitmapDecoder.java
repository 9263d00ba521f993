/*
 * Decodes image bytes keyed by path and scale and keeps one DecodedBitmap per key, holding a weak
 * reference to its last result. decode finds or creates the entry under the decoder's lock, then
 * load returns the cached bitmap if it is still reachable and not recycled. Otherwise it decodes
 * the supplied bytes, falls back to the file at the path, and either scales by the factor or
 * stretches to the target size.
 */
package app.bitmap.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class BitmapDecoder {

    public HashMap<String, DecodedBitmap> decodedEntries = new HashMap<String, DecodedBitmap>();

    public Bitmap decode(String path, float scale, int w, int h, byte[] bytes) {
        return getOrCreate(path, scale, w, h).load(bytes);
    }

    /**
     * The target size is fixed by the first call for a key; later calls with another w or h get
     * the existing entry unchanged.
     */
    public final DecodedBitmap getOrCreate(String path, float scale, int w, int h) {
        String key = keyOf(path, scale);
        synchronized (this) {
            DecodedBitmap d = decodedEntries.get(key);
            if (d == null) {
                d = new DecodedBitmap(path, scale, w, h);
                decodedEntries.put(key, d);
            }
            d = decodedEntries.get(key);
            return d;
        }
    }

    /**
     * Example: path "bg.png" with scale 0.5 gives "bg.png_0.5".
     */
    public String keyOf(String key, float scale) {
        return key + "_" + scale;
    }

    public class DecodedBitmap {

        public String path;
        public float scale;
        public int targetW;
        public int targetH;

        /**
         * Weak, so the bitmap can be collected once no caller holds it, and the next load decodes
         * again.
         */
        public WeakReference<Bitmap> cache;

        public DecodedBitmap(String path, float scale, int targetW, int targetH) {
            this.path = path;
            this.scale = scale;
            this.targetW = targetW;
            this.targetH = targetH;
        }

        synchronized public Bitmap load(byte[] bytes) {
            if (cache != null) {
                Bitmap bitmap = cache.get();
                if (bitmap != null && !bitmap.isRecycled()) return bitmap;
            }

            // With null bytes and no live cached bitmap, this returns null without trying the file
            // fallback.
            if (bytes == null) return null;

            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

            if (bitmap == null) {
                // When the supplied bytes don't decode, the path is read through FileBytesCache
                // and decoded instead.
                byte[] fileBytes = new FileBytesCache().readBytes(path);
                bitmap = BitmapFactory.decodeByteArray(fileBytes, 0, fileBytes.length);
            }
            if (bitmap == null) return null;

            // a scale of -1 or a 480x854 target stretches the bitmap to the target size
            if (scale != -1.0f && (targetW != 480 || targetH != 854)) {
                // A scale of 1 keeps the decoded bitmap as is. Example: a 200x100 image at 0.5
                // becomes 100x50.
                if (scale != 1.0f) {
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale, scale);
                    Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    // The unscaled source is recycled once the scaled copy exists, so only the
                    // copy is cached.
                    bitmap.recycle();
                    bitmap = scaled;
                }
            } else if (bitmap.getWidth() != targetW || bitmap.getHeight() != targetH) {
                // Only reached when the size differs, so createScaledBitmap returns a new bitmap
                // and recycling bitmap cannot recycle the result.
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetW, targetH, true);
                bitmap.recycle();
                bitmap = scaled;
            }

            cache = new WeakReference<Bitmap>(bitmap);
            return bitmap;
        }

    }
}
