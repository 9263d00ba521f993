/*
 * Turns a file into a content URI under the package name plus the ".files" authority, then opens
 * it as an APK in a new task with read permission granted to the receiver.
 */
package app.assets;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** Hands a downloaded file (an APK) to the system installer, shared through the app's FileProvider. */
public final class FileOpener {
    private FileOpener() {
    }

    public static boolean openFile(Context context, File file) {
        // The authority must match the FileProvider declared for this app, and the file must sit
        // under one of its configured paths, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".files", file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
            // False is returned only when no activity handles the install intent; other exceptions
            // propagate.
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
