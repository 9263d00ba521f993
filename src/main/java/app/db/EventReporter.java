/*
 * Keeps analytics events in a local SQLite table and uploads them in the background, tagging each
 * row with a kind so batched and real-time events are counted, read and sent separately.
 * initHelpers must run first: until it has, inserts are dropped, the count is zero and uploads
 * return at once. Database access is serialised on the instance lock, while the HTTP post runs
 * outside that lock, and only the ids actually sent are deleted after a 2xx reply.
 */
package app.db;

import app.assets.Logger;
import app.http.HttpClientManager;
import app.http.HttpResponse;
import app.report.ReportEvent;
import app.sdk.prefs.SdkPreferences;
import app.task.executor.TaskExecutor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The own analytics' event store and its upload. Events wait in a database table, the batched ones
 * and the real-time ones apart, and are posted as a JSON array of ReportEvents to the address in the
 * "stats_url" setting; a batch leaves the table once the server has taken it.
 */
public class EventReporter {
    /**
     * Setting read anew on every upload; an empty or absent value turns uploading off.
     */
    public static final String URL_KEY = "stats_url";
    private static final String TAG = "EventReporter";
    /**
     * Values stored in the kind column; countEvents and uploadReports work on BATCHED, reportEvent
     * and uploadEvents on REAL_TIME.
     */
    private static final int BATCHED = 0;
    private static final int REAL_TIME = 1;
    private static EventReporter instance;

    private Context context;
    private SQLiteOpenHelper helper;

    public static synchronized EventReporter getInstance() {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    /**
     * Only the first call takes effect; the application context is kept when one exists, otherwise
     * the given context.
     */
    public synchronized void initHelpers(Context context) {
        if (helper != null) {
            return;
        }
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        helper = new SQLiteOpenHelper(this.context, "stats_events.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The autoincrement id gives insertion order, which uploadNow relies on to send
                // the oldest rows first.
                db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, kind INTEGER, name TEXT, body TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    private synchronized void insert(int kind, String name, String body) {
        if (helper == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("kind", kind);
        values.put("name", name);
        values.put("body", body);
        helper.getWritableDatabase().insert("events", null, values);
    }

    public void insertCacheRecord(String name, String json) {
        insert(BATCHED, name, json);
    }

    public void insertEvent(String name, String json) {
        insert(REAL_TIME, name, json);
    }

    public void reportEvent(String name, Map<String, Object> params) {
        // The params map becomes the stored JSON body, and the row is written before the upload is
        // queued.
        insertEvent(name, new JSONObject(params).toString());
        uploadEvents();
    }

    public synchronized int countEvents() {
        if (helper == null) {
            return 0;
        }
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM events WHERE kind = ?",
                new String[]{String.valueOf(BATCHED)})) {
            // Counts batched rows only; real-time rows are not included.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public void uploadReports() {
        upload(BATCHED);
    }

    public void uploadEvents() {
        upload(REAL_TIME);
    }

    private void upload(final int kind) {
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                uploadNow(kind);
            }
        });
    }

    private void uploadNow(int kind) {
        String url = SdkPreferences.obtain().getString(URL_KEY);
        if (helper == null || TextUtils.isEmpty(url)) {
            return;
        }
        List<String> ids = new ArrayList<>();
        JSONArray batch = new JSONArray();
        try {
            synchronized (this) {
                // At most 100 rows of one kind per call, lowest ids first; with 250 waiting, one
                // call sends 100 and the other 150 wait for later calls.
                try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                        "SELECT id, name, body FROM events WHERE kind = ? ORDER BY id LIMIT 100", new String[]{String.valueOf(kind)})) {
                    while (cursor.moveToNext()) {
                        ids.add(cursor.getString(0));
                        JSONObject item = new JSONObject();
                        new ReportEvent(context, kind, cursor.getString(1), cursor.getString(2), "").fillJson(item);
                        batch.put(item);
                    }
                }
            }
            if (ids.isEmpty()) {
                return;
            }
            HttpResponse response = HttpClientManager.getInstance().postString(url, batch.toString());
            // Integer division accepts any 2xx code: 204 / 100 is 2 and passes, 302 / 100 is 3 and
            // keeps the rows.
            if (response.getStatusCode() / 100 != 2) {
                Logger.info(TAG, "upload failed: " + response.getStatusCode());
                return;
            }
            // Deleting by the collected ids, not by kind, keeps rows inserted while the post was
            // in flight.
            synchronized (this) {
                SQLiteDatabase db = helper.getWritableDatabase();
                for (String id : ids) {
                    db.delete("events", "id = ?", new String[]{id});
                }
            }
        } catch (Exception e) {
            Logger.info(TAG, "upload failed: " + e);
        }
    }
}
