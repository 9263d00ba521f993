/*
 * Parsing reads the attributes and walks the children up to the matching end tag, then starts a
 * worker thread for the query. parse returns true before any value is written. The query fills
 * host variables from the first row only, matching each Variable's column by name.
 */
package app.binder.xml;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

import widget.AnimationHost;

/**
 * Reads a ContentProviderBinder block (uri, columns, where, order and Variable name/column
 * children), queries the provider off the UI thread and writes the first row into the variables.
 */
public class ContentProviderBinderParser {
    public AnimationHost host;
    public String uri;
    public String[] columns;
    public String where;
    public String order;
    public ArrayList<String[]> variables = new ArrayList<>();

    public ContentProviderBinderParser(AnimationHost host) {
        this.host = host;
    }

    public boolean parse(XmlPullParser parser, String tag) {
        try {
            uri = parser.getAttributeValue(null, "uri");
            String cols = parser.getAttributeValue(null, "columns");
            // Split on commas with no trimming: "a,b" gives {"a","b"}, while in "a, b" the second
            // column keeps its leading space. No attribute means a null projection, which asks for
            // all columns.
            columns = TextUtils.isEmpty(cols) ? null : cols.split(",");
            where = parser.getAttributeValue(null, "where");
            order = parser.getAttributeValue(null, "order");
            // Ends at the end tag named by tag; reaching the document end first returns false and
            // starts no query.
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.END_DOCUMENT) {
                    return false;
                } else if (event == XmlPullParser.START_TAG && parser.getName().equals("Variable")) {
                    // Stored as {name, column}; query reads index 0 as the variable name and index
                    // 1 as the column.
                    variables.add(new String[]{parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "column")});
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals(tag)) {
                    break;
                }
            }
            // A missing uri returns false after the block has been consumed, and no query runs.
            if (uri == null) {
                return false;
            }
            new Thread() {
                @Override
                public void run() {
                    query();
                }
            }.start();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void query() {
        Cursor cursor = null;
        try {
            cursor = host.context.getContentResolver().query(Uri.parse(uri), columns, where, null, order);
            // With no cursor or no rows, every variable is left untouched; only the first row is
            // ever read.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            for (String[] variable : variables) {
                int index = cursor.getColumnIndex(variable[1]);
                // getColumnIndex gives -1 for a column not in the result, so such entries are
                // skipped, as are entries without a name.
                if (variable[0] != null && index >= 0) {
                    // setValue posts to the host thread, since this runs on a worker.
                    host.variables.setValue(variable[0], cursor.getString(index));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released on every path, including errors.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
