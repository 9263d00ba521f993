/*
 * Builds a report record that snapshots an event at construction time: the event id, count and
 * time, fixed runner identity strings, the host package and its version code, and device details.
 * fillJson writes these into the given JSON object as nested "runner", "mainapp" and "device"
 * objects plus top-level event keys. toString wraps that in a fresh object.
 */
package app.report;

import widget.NetworkUtil;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportEvent {
    public int level;
    public int netType;
    public String eventId;
    public String eventCount;
    public long eventTime;

    public String sdkType;
    public String runnerId;
    public String runnerVersion;
    public String runnerVersionName;
    public String uiVersion;
    public String runnerChannel;

    public String packageName;
    public String appVersion;
    public String appChannel;

    public int androidVersion;
    public String oaid;
    public String brand;
    public String model;
    public boolean isWifi;

    public ReportEvent(Context context, int level, String eventId, String eventCount, String oaid) {
        this.level = level;
        this.eventId = eventId;
        this.eventCount = eventCount;
        // Records the moment the event object is created, not when it is serialized.
        this.eventTime = System.currentTimeMillis();

        this.sdkType = "sdk";
        this.runnerId = "HD_SDK";
        this.runnerVersion = "310";
        this.runnerVersionName = "3.10.20221108.release";
        this.uiVersion = "310";
        this.runnerChannel = "HD_A1019";

        this.packageName = context.getPackageName();
        // If the package lookup throws anything, the app version falls back to "0" instead of
        // failing construction.
        try {
            this.appVersion = String.valueOf(context.getPackageManager().getPackageInfo(this.packageName, 0).versionCode);
        } catch (Throwable throwable) {
            this.appVersion = "0";
        }
        // The app channel copies the runner channel rather than reading anything from the host
        // app.
        this.appChannel = this.runnerChannel;

        this.androidVersion = Build.VERSION.SDK_INT;
        this.brand = Build.BRAND;
        this.model = Build.MODEL;
        // Wi-Fi state is read once here, so later serializations report the state at construction.
        this.isWifi = NetworkUtil.isWifiConnected(context);
        this.oaid = oaid;
    }

    public void fillJson(JSONObject json) throws JSONException {
        json.put("level", this.level);

        JSONObject runner = new JSONObject();
        runner.put("type", this.sdkType);
        runner.put("id", this.runnerId);
        runner.put("version", this.runnerVersion);
        runner.put("channel", this.runnerChannel);
        runner.put("version_name", this.runnerVersionName);
        runner.put("ui_version", this.uiVersion);
        json.put("runner", runner);

        JSONObject mainapp = new JSONObject();
        mainapp.put("pkg", this.packageName);
        mainapp.put("version", this.appVersion);
        mainapp.put("channel", this.appChannel);
        json.put("mainapp", mainapp);

        JSONObject device = new JSONObject();
        device.put("andver", this.androidVersion);
        device.put("oaid", this.oaid);
        device.put("brand", this.brand);
        device.put("model", this.model);
        device.put("net", this.netType);
        device.put("iswifi", this.isWifi);
        json.put("device", device);

        json.put("eid", this.eventId);
        json.put("ecnt", this.eventCount);
        json.put("etime", this.eventTime);
        // Always written as 0 by this method.
        json.put("retry", 0);
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        // Exceptions are swallowed, so the returned string holds only the keys written before any
        // failure, and toString never throws.
        try {
            fillJson(json);
        } catch (Throwable e) {
            // ignore
        }
        return json.toString();
    }
}
