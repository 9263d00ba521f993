package app.assets;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Reads the texts bundled in the app's assets: one file, or every file of a folder. */
public final class AssetExtractor {
    private AssetExtractor() {
    }

    // The texts of the asset at path: the file itself, or each file of the folder, in name order.
    public static List<String> listAssets(Context context, String path) {
        // Every failure or missing input gives an empty list, never null.
        List<String> texts = new ArrayList<>();
        if (context == null || TextUtils.isEmpty(path)) {
            return texts;
        }
        try {
            String[] children = context.getAssets().list(path);
            // AssetManager.list returns an empty array for a plain file, so a file path falls to
            // the else branch and is read directly.
            if (children != null && children.length > 0) {
                java.util.Arrays.sort(children);
                for (String child : children) {
                    // A child that cannot be opened, such as a subfolder, reads as "" and is
                    // skipped.
                    String text = readEntryText(context, path + "/" + child);
                    if (!TextUtils.isEmpty(text)) {
                        texts.add(text);
                    }
                }
            } else {
                String text = readEntryText(context, path);
                if (!TextUtils.isEmpty(text)) {
                    texts.add(text);
                }
            }
        } catch (IOException ignored) {
        }
        return texts;
    }

    /**
     * The whole asset is decoded as UTF-8. A null context, an empty path or any read error gives
     * "", so an empty file and a missing one look the same.
     */
    public static String readEntryText(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return "";
        }
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return "";
        }
    }

    // The texts of the folder dir, or of dir/name when a name is given.
    public static List<String> loadAssetsFromSource(Context context, String dir, String name) {
        return listAssets(context, TextUtils.isEmpty(name) ? dir : dir + "/" + name);
    }

    /**
     * Identical to listAssets.
     */
    public static List<String> readConfigList(Context context, String path) {
        return listAssets(context, path);
    }
}
