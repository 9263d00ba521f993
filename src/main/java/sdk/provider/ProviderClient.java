/*
 * Reads and writes values through the context's ContentResolver, choosing a content URI by a
 * numeric classify type. query handles types 0 to 5 and returns one column of the first row.
 * bulkInsert handles types 6 and 7. Any other type returns null or false without touching the
 * resolver.
 */
package sdk.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

public class ProviderClient {

    public Context      context;

    public ProviderClient(Context context) {
        this.context = context;
    }

    public boolean bulkInsert(int classifyType, String key, ContentValues[] values) {
        Uri uri = null;
        switch (classifyType) {
            case 6:
                // The key is concatenated directly, so a null key becomes the literal text null in
                // the URI.
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 141) + key);
                break;
            case 7:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 165) + key);
                break;
        }
        if (uri == null) {
            return false;
        }
        try {
            int updatedRows;

            updatedRows = context.getContentResolver().bulkInsert(uri, values);

            Log.d(StringDecoder.decode(new byte[]{}, 163), StringDecoder.decode(new byte[]{}, 244) + updatedRows);
            // Success means at least one row was inserted; a count of 0 reports false.
            return updatedRows != 0;

        } catch (Exception e) {
            // Any exception from the resolver call is logged and swallowed, so callers only see
            // false.
            Log.e(StringDecoder.decode(new byte[]{}, 128), StringDecrypt.decrypt2(new byte[]{}, 229));
        }
        return false;
    }

    public String query(int classifyType, String key) {
        Cursor c = null;
        String ouid = null;
        Uri uri = null;
        switch (classifyType) {
            case 0:
                // Types 0, 3 and 5 use a fixed URI and ignore the key; types 1, 2 and 4 append it.
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 147));
                break;
            case 1:
                uri = Uri.parse(StringDecrypt.decrypt2(new byte[]{}, 238) + key);
                break;
            case 2:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 102) + key);
                break;
            case 3:
                uri = Uri.parse(StringDecrypt.decrypt2(new byte[]{}, 180));
                break;
            case 4:
                uri = Uri.parse(StringDecrypt.decrypt2(new byte[]{}, 118) + key);
                break;
            case 5:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 17));
                break;
        }
        if (uri == null) {
            return null;
        }
        try {
            c = context.getContentResolver().query(uri, null, null, null, null);
            if (c != null) {
                // Only the first row is read and any further rows are ignored; an empty cursor
                // leaves ouid null.
                if (c.moveToNext()) {
                    // If the column is absent, getColumnIndex gives -1; should getString then
                    // throw, the catch below leaves ouid null.
                    ouid = c.getString(c.getColumnIndex(StringDecoder.decode(new byte[]{}, 206)));
                }
            } else {
                Log.d(StringDecoder.decode(new byte[]{}, 180), StringDecrypt.decrypt2(new byte[]{}, 58));
            }
        } catch (Exception e) {
            Log.e(StringDecrypt.decrypt2(new byte[]{}, 152), StringDecoder.decode(new byte[]{}, 134));
        } finally {
            // Closing in finally releases the cursor on both the normal and the exception path.
            if (c != null) {
                c.close();
            }
        }
        return ouid;
    }
}
