/*
 * Caches the full contents of files by path. The map is locked only for lookup and insertion,
 * while each CachedFile reads under its own lock, so different files load in parallel and one file
 * is read once even with concurrent callers.
 */
package app.bitmap.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

public class FileBytesCache {
    public HashMap<String, CachedFile> files = new HashMap<String, CachedFile>();

    public byte[] readBytes(String path) {
        CachedFile cached;
        synchronized (this) {
            cached = files.get(path);
            if(cached == null) {
                cached = new CachedFile(path);
                files.put(path, cached);
            }
        }
        return cached.read();
    }

    /**
     * Drops the map only; arrays already returned to callers stay usable.
     */
    public synchronized void clear() {
        files.clear();;
    }

    public class CachedFile {
        public String path;
        public CachedFile(String path) {
            this.path = path;
        }
        public byte[] data;
        /**
         * Returns the cached array once filled; on any exception data goes back to null, so the
         * next call tries the read again.
         */
        public synchronized byte[] read() {
            if(data != null) {
                return data;
            }

            FileInputStream in = null;
            try {
                File file = new File(path);
                in = new FileInputStream(file);
                // The array is sized from the file length at open; the loop stops early at end of
                // stream, leaving trailing zeros if the file shrank meanwhile.
                int length = (int) file.length();
                data = new byte[length];
                int offset = 0;
                while (offset < length) {
                    int readed = in.read(data, offset, length - offset);
                    if (readed == -1) {
                        break;
                    }
                    offset += readed;
                }

            } catch (Exception e) {
                data = null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {

                    }
                }
            }
            return data;
        }
    }
}
