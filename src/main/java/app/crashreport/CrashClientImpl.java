package app.crashreport;

import com.uc.crashsdk.export.ICrashClient;

/** The client that UmengReporter hands to the crash SDK. */
public class CrashClientImpl implements ICrashClient {
}
