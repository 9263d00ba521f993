/*
 * Downloads images over HTTP, shrinks large ones, stores them as files in an app-private directory
 * and hands the results to callbacks on the main thread. loadImage is the entry point: if
 * pathCache holds a path whose file still decodes, loadFromCache runs a BitmapLoadTask on the
 * TaskExecutor; otherwise the callback is recorded in pendingCallbacks and an OkHttp request is
 * enqueued. The response handler measures the image, picks a sample size, and either re-encodes it
 * through compressAndSave or writes the raw bytes through saveToDisk, and both record the file
 * path in pathCache. notifySuccess and notifyFailure post to the main handler, serve every
 * callback waiting on the key, then drop the key, so callers asking for the same key while a
 * download runs share that download.
 */
package app.bitmap.load;

import app.assets.HexDigest;
import app.assets.Logger;
import app.assets.ThreadUtils;
import app.registry.InstanceRegistry;
import app.task.executor.TaskExecutor;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * getInstance passes this class to the inherited InstanceRegistry lookup; all loading state lives
 * in the instance fields below.
 */
public class BitmapLoader extends  InstanceRegistry{

    /**
     * Results arrive on the main handler when they come through notifySuccess or notifyFailure,
     * but loadFromCache calls onFailure directly on the caller's thread when no cached path
     * exists.
     */
    public interface AdLoadCallback {
        void onSuccess(String key, Bitmap bitmap);
        void onFailure(String key, String msg);
    }

    public static BitmapLoader getInstance() {
        return getInstance(BitmapLoader.class);
    }

    /**
     * Picks a unit by powers of 1024: 0 returns the initial string unchanged, 500 formats the raw
     * count, 1536 formats 1.5 with the kilobyte suffix, and 3145728 formats 3.0 with the megabyte
     * suffix. Negative input fails the bytes >= 1024 test and takes the raw-count branch.
     */
    public static String formatSize(long bytes) {
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, 96));
        String size = StringDecoder.decode(new byte[]{}, 215);
        if (bytes == 0) {
            return size;
        } else if (bytes >= 1024) {
            if (bytes < 1024 * 1024) {
                size = df.format(bytes / 1024.0) +StringDecoder.decode(new byte[]{}, 38);
            } else if (bytes < 1024 * 1024 * 1024) {
                size = df.format(bytes / (1024.0 * 1024)) +StringDecoder.decode(new byte[]{}, 86);
            } else {
                size = df.format(bytes / (1024.0 * 1024 *  1024)) +StringDecrypt.decrypt2(new byte[]{}, 113);
            }
        } else {
            size = df.format((double) bytes) +StringDecrypt.decrypt2(new byte[]{}, 7);
        }
        return size;
    }


    public static String formatBytes(long bytes) {
        return formatSize(bytes);
    }




    /**
     * One client serves every download; each request is enqueued on it and answered on OkHttp's
     * background threads.
     */
    public OkHttpClient httpClient = new OkHttpClient();
    /**
     * Maps a request key, the URL as passed in, to the absolute path of its file; holds at most
     * 500 entries, and eviction drops only the mapping, not the file.
     */
    public LruCache<String, String> pathCache = new LruCache<>(500);

    /**
     * A key being present means a download for it is in flight; later callers for that key join
     * the set instead of starting another request.
     */
    public ConcurrentHashMap<String, CopyOnWriteArraySet<AdLoadCallback>> pendingCallbacks = new ConcurrentHashMap<>();

    /**
     * The pattern is compiled again on every call; a match anywhere in the text is enough, and a
     * true result makes loadImage URL-encode the last path segment.
     */
    public boolean needsEncoding(String text) {
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, 30));
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }


    /**
     * Works on outWidth and outHeight, so options must first be filled by a bounds-only decode; -1
     * for either limit switches that limit off.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double width = options.outWidth;
        double height = options.outHeight;

        // Smallest per-side factor that brings the pixel count under the budget, e.g. 2048 x 2048
        // with a budget of 262144 gives ceil(sqrt(16)) = 4.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt((width * height) / maxNumOfPixels));
        // Largest factor that keeps both sides at least minSideLength; with no side limit it
        // defaults to 128, so it never wins over the pixel bound below that.
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(width / minSideLength), Math.floor(height / minSideLength));

        // When the two limits conflict, the pixel budget takes priority.
        if (upperBound < lowerBound) {
            return lowerBound;
        }

        // With only the pixel limit set, as all callers here do, the result is lowerBound.
        return (maxNumOfPixels == -1 && minSideLength == -1) ? 1 : ((minSideLength == -1) ? lowerBound : upperBound);
    }



    /**
     * Decodes at full resolution with no sampling; returns null when the bytes are not a decodable
     * image.
     */
    public static Bitmap decodeBitmap(byte[] data) {

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;

        InputStream in = new ByteArrayInputStream(data);
        SoftReference<Bitmap> bm = new SoftReference<>(BitmapFactory.decodeStream(in, null, opts));
        Bitmap bitmap = bm.get();
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }


    /**
     * Examples: 3 becomes 4, 8 stays 8, 9 becomes 16 and 17 becomes 24.
     */
    public static int computeInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {

        int inSampleSize = calculateInSampleSize(options, minSideLength, maxNumOfPixels);
        // round up to a power of two up to 8, above that to a multiple of 8
        int roundedSize = inSampleSize <= 8 ? 1 : (((inSampleSize + 7) / 8) * 8);
        if (inSampleSize <= 8) {
            roundedSize = 1;
            while (roundedSize < inSampleSize) {
                roundedSize <<= 1;
            }
        }

        return roundedSize;
    }

    /**
     * A key counts as cached only if its mapped file still decodes, so a deleted or damaged file
     * makes loadImage download again; the check decodes the whole image and discards it.
     */
    public final boolean isCached(String url) {
        if (pathCache.get(url) == null) {
            return false;
        }

        final String path = pathCache.get(url);
        Bitmap bm = BitmapFactory.decodeFile(path);
        if (bm != null) {
            return true;
        }

        return false;
    }

    /**
     * The file name is the MD5 hex of the key, giving every key a fixed-length name, and saving
     * the same key again overwrites its file.
     */
    public final void saveToDisk(Context context, String key, byte[] data) {
        File dir = context.getDir(StringDecrypt.decrypt2(new byte[]{}, 208), Context.MODE_PRIVATE);
        // Runs before every save; while pathCache is empty, which is true for the first save of a
        // new instance, this wipes files left in the directory.
        prepareDirectory(dir);
        try {
            final String fileName = HexDigest.md5(key);
            final File file = new File(dir.getAbsolutePath(), fileName);

            Logger.info(StringDecrypt.decrypt2(new byte[]{}, 102), StringDecoder.decode(new byte[]{}, 181) + file.getAbsolutePath());
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                fileOutputStream.write(data);

                Logger.info(StringDecrypt.decrypt2(new byte[]{}, 138), StringDecrypt.decrypt2(new byte[]{}, 106) + formatSize(file.length()));
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            // The mapping is added only after the bytes are written and the stream closed, so a
            // failed write leaves pathCache without a new entry.
            pathCache.put(key, file.getAbsolutePath());

        } catch (IOException e) {
            Logger.info(StringDecoder.decode(new byte[]{}, 121), StringDecrypt.decrypt2(new byte[]{}, 185) + e.getMessage());
        }
    }

    /**
     * The containsKey test runs on the calling thread; the set is read again on the main thread
     * because a notification posted earlier may already have removed it, in which case only
     * removePending runs.
     */
    public final void notifyFailure(final String key, final String msg) {
        if (pendingCallbacks.containsKey(key)) {
            ThreadUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    CopyOnWriteArraySet<AdLoadCallback> adLoadCallbacks = pendingCallbacks.get(key);

                    if (adLoadCallbacks != null) {
                        if (adLoadCallbacks.size() > 0) {
                            for (final AdLoadCallback callback : adLoadCallbacks) {
                                callback.onFailure(key, msg);
                            }
                            adLoadCallbacks.clear();
                        }
                    }
                    // Removing the key lets the next loadImage for it start a fresh download
                    // instead of waiting on a finished one.
                    removePending(key);
                }
            });

        }
    }

    /**
     * Creates the directory when missing; otherwise, if no path is known yet, deletes its existing
     * files, so files from earlier runs are never served without a pathCache entry.
     */
    public final void prepareDirectory(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            if (pathCache.size() == 0) {
                File[] files = dir.listFiles();
                if (files != null) {
                    if (files.length > 0) {
                        for (File file : files) {
                            file.delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * The task receives this loader, the key and the callback and runs on the TaskExecutor;
     * without a path the callback fails immediately on the caller's thread.
     */
    public final void loadFromCache(final String key, final AdLoadCallback callback) {
        if (pathCache != null) {
            if (pathCache.get(key) != null) {
                TaskExecutor.getInstance().execute(new BitmapLoadTask(this, key, callback));
                return;
            }
        }

        callback.onFailure(key, StringDecoder.decode(new byte[]{}, 112));
    }

    public void loadWithPriority(Context context, String url, int priority, AdLoadCallback callback) {
        loadImage(context, url, callback);
    }

    /**
     * Uses priority 2 and goes through loadWithPriority, which ends in loadImage.
     */
    public void load(Context context, String url, AdLoadCallback callback) {
        loadWithPriority(context, url, 2, callback);
    }

    /**
     * Three cases: a decodable cached file goes to loadFromCache, a key already downloading joins
     * the waiting set, and anything else starts a new request.
     */
    public void loadImage(final Context context, final String key, final AdLoadCallback callback) {
        if (isCached(key)) {
            Logger.info(StringDecoder.decode(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 125) + key);
            loadFromCache(key, callback);
        } else {
            if (pendingCallbacks.containsKey(key)) {
                Logger.info(StringDecoder.decode(new byte[]{}, 52), StringDecrypt.decrypt2(new byte[]{}, 106) + key);
                CopyOnWriteArraySet<AdLoadCallback> adLoadCallbacks = pendingCallbacks.get(key);
                if (adLoadCallbacks == null) {
                    adLoadCallbacks = new CopyOnWriteArraySet<>();
                }
                adLoadCallbacks.add(callback);
            } else {

                try {
                    String url = key;

                    // lastIndexOf returns -1 when the separator is absent, so index becomes 0 and
                    // the key is sent unchanged.
                    int index = key.lastIndexOf(StringDecoder.decode(new byte[]{}, 174)) + 1;
                    // encode the part after the last separator when needed
                    if (index > 0) {
                        String path = key.substring(index);
                        if (needsEncoding(path)) {
                            path = URLEncoder.encode(path, StringDecrypt.decrypt2(new byte[]{}, 160));
                        }

                        // Only the tail after the last separator is replaced; everything up to and
                        // including the separator is kept as given.
                        url = key.substring(0, index);
                        url += path;
                    }

                    Request request = new Request.Builder().get().url(url).build();

                    Logger.info(StringDecrypt.decrypt2(new byte[]{}, 204), StringDecrypt.decrypt2(new byte[]{}, 193) + key);

                    Logger.info(StringDecrypt.decrypt2(new byte[]{}, 232), StringDecoder.decode(new byte[]{}, 228) + url);

                    // The set is stored before enqueue because the response can arrive on another
                    // thread at once, and notifySuccess and notifyFailure do nothing for a key
                    // that is not in pendingCallbacks.
                    CopyOnWriteArraySet<AdLoadCallback> adLoadCallbacks = new CopyOnWriteArraySet<>();
                    adLoadCallbacks.add(callback);
                    pendingCallbacks.put(key, adLoadCallbacks);

                    // Both callbacks run on an OkHttp background thread, which is why the decoding
                    // and the blocking Glide call below happen off the main thread.
                    httpClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            notifyFailure(key, StringDecrypt.decrypt2(new byte[]{}, 246) + e.getMessage());
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            try {
                                // 80 * 1024
                                final int maxBytes = 81920;

                                // The whole body is read into memory, since it is decoded more
                                // than once and may be written to disk unchanged.
                                byte[] data = response.body().bytes();
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // A bounds-only decode returns null and only fills outWidth and
                                // outHeight for the sample size calculation.
                                options.inJustDecodeBounds = true;

                                ByteArrayInputStream stream = new ByteArrayInputStream(data);
                                Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
                                stream.close();

                                Logger.info(StringDecoder.decode(new byte[]{}, 142), StringDecrypt.decrypt2(new byte[]{}, 254) + formatBytes(data.length));
                                // Integer division: 204800 bytes gives 2 - 1 = 1, exactly 81920
                                // gives 0, and anything smaller gives -1.
                                int scaleLevel = (int) (data.length / maxBytes) - 1;

                                // Pixel budget for the sample size; an image of up to 262144
                                // pixels, 512 x 512 for instance, gets sample size 1.
                                int maxPixels = 262144;

                                int sampleSize = computeInSampleSize(options, -1, maxPixels);
                                options.inSampleSize = sampleSize;

                                if (sampleSize > 1) {
                                    // Estimates the size after subsampling by dividing by the
                                    // square of the factor, e.g. 1048576 bytes at factor 4 gives
                                    // 65536 / 81920 - 1 = -1.
                                    scaleLevel = (data.length / (sampleSize * sampleSize)) / maxBytes - 1;
                                }

                                if (scaleLevel > 1) {
                                    Logger.info(StringDecrypt.decrypt2(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 3) + options.inSampleSize);
                                }

                                options.inJustDecodeBounds = false;
                                // Re-encoding happens when the image was subsampled or the payload
                                // is at least 81920 bytes; smaller images that need no sampling
                                // are saved exactly as downloaded.
                                if ((sampleSize >= 2) || (scaleLevel >= 0)) {
                                    stream = new ByteArrayInputStream(data);
                                    bitmap = BitmapFactory.decodeStream(stream, null, options);
                                    stream.close();

                                    if (bitmap == null) {
                                        notifyFailure(key, StringDecrypt.decrypt2(new byte[]{}, 54));
                                        return;
                                    }


                                    Logger.info(StringDecoder.decode(new byte[]{}, 224), StringDecrypt.decrypt2(new byte[]{}, 169));
                                    // compress and save
                                    compressAndSave(context, 90, key, bitmap);

                                    if (bitmap != null) {
                                        notifySuccess(key, bitmap);
                                    } else {
                                        notifyFailure(key, StringDecrypt.decrypt2(new byte[]{}, 54));
                                    }
                                } else {
                                    Logger.info(StringDecrypt.decrypt2(new byte[]{}, 178), StringDecoder.decode(new byte[]{}, 179));
                                    // Raw bytes go to disk unchanged; saveToDisk records the path
                                    // in pathCache only if the write succeeds.
                                    saveToDisk(context, key, data);

                                    Logger.info(StringDecrypt.decrypt2(new byte[]{}, 212), StringDecrypt.decrypt2(new byte[]{}, 27) + pathCache.get(key));
                                    // saveToDisk leaves no path when the write failed
                                    if (pathCache.get(key) != null) {
                                        File file = new File(pathCache.get(key));
                                        Logger.info(StringDecoder.decode(new byte[]{}, 89), file.exists() + StringDecoder.decode(new byte[]{}, 146) + pathCache.get(key) + StringDecrypt.decrypt2(new byte[]{}, 155) + file.getTotalSpace());
                                    }
                                    bitmap = BitmapFactory.decodeFile(pathCache.get(key));
                                    if (bitmap == null) {
                                        Logger.info(StringDecrypt.decrypt2(new byte[]{}, 182), StringDecrypt.decrypt2(new byte[]{}, 135));
                                        bitmap = decodeBitmap(data);
                                    }

                                    stream = new ByteArrayInputStream(data);
                                    bitmap = BitmapFactory.decodeStream(stream);
                                    stream.close();

                                    // The outcome depends on the in-memory decode of data; Glide
                                    // is tried only when that decode returns null.
                                    if (bitmap != null) {
                                        notifySuccess(key, bitmap);
                                    } else {
                                        // fall back to loading through Glide

                                        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
                                        builder = builder.load(key);
                                        // submit returns a future, and get blocks this background
                                        // thread until Glide finishes; any Throwable leaves
                                        // resource null and ends in onFailure.
                                        FutureTarget<Bitmap> glideBitmap = builder.submit();
                                        Bitmap resource = null;
                                        try{
                                            resource = glideBitmap.get();
                                        }catch(Throwable e){
                                            e.printStackTrace();
                                        }
                                        if (resource != null) {
                                            notifySuccess(key, resource);
                                        } else {
                                            notifyFailure(key, StringDecrypt.decrypt2(new byte[]{}, 54));
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                                notifyFailure(key, StringDecoder.decode(new byte[]{}, 237) + e.getMessage());
                            }
                        }
                    });


                } catch (Throwable e) {
                    // Catches errors from building the request, such as a malformed URL, raised
                    // before the request is enqueued.
                    notifyFailure(key, StringDecrypt.decrypt2(new byte[]{}, 144) + e.getMessage());
                }
            }
        }
    }

    /**
     * Encodes opaque bitmaps as JPEG and bitmaps with alpha as PNG, then saves the bytes under key
     * and returns the bitmap that was encoded.
     */
    public final Bitmap compressAndSave(Context context, int quality, String key, Bitmap bitmap) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            if (!bitmap.hasAlpha()) {

                // No alpha channel, so simply use JPEG format to compress.
                Logger.info(StringDecoder.decode(new byte[]{}, 17), StringDecrypt.decrypt2(new byte[]{}, 52));

                // compress until is smaller than 80KB
                while (stream.toByteArray().length > 81920 && (quality > 5) || (quality == 90)) {
                    stream.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                    quality -= 5;
                }

            } else {
                // PNG
                Logger.info(StringDecoder.decode(new byte[]{}, 235), StringDecoder.decode(new byte[]{}, 179));

                // PNG is lossless, so quality has no effect on its size; shrinking has to come
                // from resampling.
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, stream);
                if (stream.toByteArray().length > 81920) {
                    Logger.info(StringDecrypt.decrypt2(new byte[]{}, 46), StringDecrypt.decrypt2(new byte[]{}, 52) + formatSize(stream.toByteArray().length));

                    Bitmap scaled = null;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(new ByteArrayInputStream(stream.toByteArray()), null, options);
                    // The budget is 65536 pixels, so a 1024 x 1024 image gives factor sqrt(16) = 4
                    // and decodes to 256 x 256.
                    int sampleSize = computeInSampleSize(options, -1, 64 * 1024);
                    options.inSampleSize = sampleSize;
                    options.inJustDecodeBounds = false;
                    // RGB_565 stores no alpha, so the resampled PNG loses its transparency.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;

                    scaled = BitmapFactory.decodeStream(new ByteArrayInputStream(stream.toByteArray()), null, options);
                    stream.reset();
                    scaled.compress(Bitmap.CompressFormat.PNG, quality, stream);
                    bitmap = scaled;
                }

            }

            // Saves whatever bytes were produced; an IOException here is only printed, and the
            // bitmap is still returned.
            saveToDisk(context, key, stream.toByteArray());
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public final void removePending(String key) {
        pendingCallbacks.remove(key);
    }

    /**
     * Each waiting callback gets its own mutable copy, and the source is recycled after every copy
     * is made, so callers must never hold sourceBitmap itself.
     */
    public final void notifySuccess(final String key, final Bitmap sourceBitmap) {
        if (pendingCallbacks.containsKey(key)) {
            ThreadUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    CopyOnWriteArraySet<AdLoadCallback> adLoadCallbacks = pendingCallbacks.get(key);

                    if (adLoadCallbacks != null) {
                        if (adLoadCallbacks.size() > 0) {
                            for (final AdLoadCallback callback : adLoadCallbacks) {
                                try {
                                    // every callback gets its own RGB_565 copy
                                    Bitmap bm = sourceBitmap.copy(Bitmap.Config.RGB_565, true);
                                    if (bm != null) {
                                        callback.onSuccess(key, bm);
                                    } else {
                                        // A copy that returns null is reported as a failure to
                                        // that callback alone; the others still get their copies.
                                        callback.onFailure(key, StringDecrypt.decrypt2(new byte[]{}, 63));
                                    }
                                } catch (Exception e) {
                                    callback.onFailure(key, StringDecrypt.decrypt2(new byte[]{}, 249));
                                }
                            }
                            adLoadCallbacks.clear();

                            // Recycling happens only after the loop because every copy is taken
                            // from the source; when no callbacks were waiting, the source is left
                            // as it is.
                            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                                sourceBitmap.recycle();
                            }
                        }
                    }
                    removePending(key);
                }
            });
        }
    }

    @Deprecated
    public static LruCache<String, String> getPathCache(BitmapLoader loader) {
        return loader.pathCache;
    }

    public BitmapLoader() {
        new LruCache<>(500);
    }

}
