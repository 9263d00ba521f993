/*
 * Collects the settings for one download, identified by a tag, which the caller fills through
 * chained setters and the download code later reads back through getters. The constructor stores
 * the application context and the tag, and every setter except setDelayMillis returns this, so
 * calls can be chained in any order after construction. No setter checks or adjusts its argument,
 * so nulls, zero and negative numbers are stored exactly as given. The interceptor list is the one
 * piece of state guarded by a lock, and that lock is taken on the list object itself.
 */
package com.ss.android.socialbase.appdownloader;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.ss.android.socialbase.appdownloader.handler.InstallHandler;
import com.ss.android.socialbase.downloader.constants.EnqueueType;
import com.ss.android.socialbase.downloader.depend.DownloadChain;
import com.ss.android.socialbase.downloader.depend.DownloadHandler;
import com.ss.android.socialbase.downloader.depend.DownloadInterceptor;
import com.ss.android.socialbase.downloader.depend.IDownloadFileUriProvider;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.depend.NotificationHandler;
import com.ss.android.socialbase.downloader.depend.UriHandler;
import com.ss.android.socialbase.downloader.downloader.DownloadConfig;
import com.ss.android.socialbase.downloader.downloader.DownloadOptions;
import com.ss.android.socialbase.downloader.downloader.DownloadTask;
import com.ss.android.socialbase.downloader.model.SubDownload;
import com.ss.android.socialbase.downloader.notification.DownloadNotification;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Field initialisers supply the defaults, so a request that is only constructed already has
 * resume, certificate checks, space and version checks and notifications switched on.
 */
public class AppDownloadRequest {
    private String url;
    private String tag;
    private String fileName;

    private boolean quiet;
    private String channel;
    private boolean replaceExisting;
    /**
     * Starts as ENQUEUE_NONE, but setEnqueueType stores whatever it is given, so getEnqueueType
     * returns null after setEnqueueType(null).
     */
    private EnqueueType enqueueType = EnqueueType.ENQUEUE_NONE;
    private boolean statusBarHidden;
    /**
     * Both resume flags start true, so a caller must pass false to setAllowResume or setAutoResume
     * to turn them off.
     */
    private boolean allowResume = true;
    private boolean autoResume = true;
    private boolean deleteOnFail;
    private boolean cancelOnBack = false;
    private boolean hideNotification = false;
    private boolean force;
    private boolean silent;
    private boolean autoInstall;
    private boolean allowMobile;
    /**
     * Starts true, so certificate verification stays on unless something assigns this field.
     */
    private boolean verifyCert = true;
    private String description;
    private String extraInfo;
    private boolean notifyOnFinish;
    private boolean notifyEnabled = true;
    /**
     * Defaults to the standard MIME type for Android package files; setMimeType replaces it
     * outright, null included.
     */
    private String mimeType = "application/vnd.android.package-archive";
    private String referer;
    private String hint;
    /**
     * These are the defaults 5 and 150 until setMaxConnections or setChunkSize is called; neither
     * setter enforces a lower or upper bound.
     */
    private int maxConnections = 5;
    private int chunkSize = 150;
    private int priority;
    private boolean silentInstall;
    private boolean checkSpace = true;
    private boolean checkVersion = true;
    private int minVersion;
    private long timeout;
    private int retryCount;
    private int delayMillis;
    private long totalSize;

    private boolean wifiOnly;

    /**
     * Holds the result of getApplicationContext rather than the context passed in, so this field
     * keeps no reference to a caller's Activity or Service.
     */
    private Context appContext;
    private Activity activity;
    private String savePath;
    private String fileSuffix;
    private String notificationTitle;
    private int[] statusCodes;

    /**
     * Stays null until setSubDownloads or setMirrorUrls is called, so readers must handle null
     * here.
     */
    private List<SubDownload> subDownloads;
    private List<String> mirrorUrls;
    /**
     * Created eagerly, unlike the other lists, so getInterceptors never returns null and
     * addInterceptor can lock on it without a null check.
     */
    private List<DownloadInterceptor> interceptors = new ArrayList<DownloadInterceptor>();

    private DownloadHandler downloadHandler;
    private InstallHandler installHandler;
    private NotificationHandler notificationHandler;
    private DownloadNotification notification;
    private UriHandler uriHandler;

    private DownloadTask downloadTask;
    private DownloadChain chain;
    private DownloadOptions downloadOptions;
    private DownloadConfig downloadConfig;
    private IDownloadFileUriProvider uriProvider;
    private IDownloadListener listener;
    private JSONObject extras;
    private IDownloadListener progressListener;

    /**
     * A null context throws NullPointerException on the getApplicationContext call, because the
     * NonNull annotations are not checked at runtime. A null tag is stored as given, and no setter
     * exists for the tag, so it stays fixed for the life of the request.
     */
    public AppDownloadRequest(@NonNull Context context, @NonNull String tag) {
        this.appContext = context.getApplicationContext();
        this.tag = tag;
    }

    /**
     * Returns this, so calls chain, for example new AppDownloadRequest(ctx,
     * "t").setUrl(u).setFileName("a.apk").setAutoInstall(true).
     */
    public AppDownloadRequest setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public boolean isReplaceExisting() {
        return replaceExisting;
    }

    /**
     * Starts false, so by default the request does not ask for an existing download to be
     * replaced.
     */
    public AppDownloadRequest setReplaceExisting(boolean replaceExisting) {
        this.replaceExisting = replaceExisting;
        return this;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public AppDownloadRequest setMinVersion(int minVersion) {
        this.minVersion = minVersion;
        return this;
    }

    public boolean isStatusBarHidden() {
        return statusBarHidden;
    }

    public AppDownloadRequest setStatusBarHidden(boolean statusBarHidden) {
        this.statusBarHidden = statusBarHidden;
        return this;
    }

    public boolean isQuiet() {
        return quiet;
    }

    public EnqueueType getEnqueueType() {
        return enqueueType;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    /**
     * Stored unchanged; the path and suffix are not joined or checked here, and getSavePath and
     * getFileSuffix return them exactly as given.
     */
    public AppDownloadRequest setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public AppDownloadRequest setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public IDownloadListener getListener() {
        return listener;
    }

    public boolean isCheckSpace() {
        return checkSpace;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isCheckVersion() {
        return checkVersion;
    }

    public InstallHandler getInstallHandler() {
        return installHandler;
    }

    public boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return appContext;
    }

    public boolean isNotifyOnFinish() {
        return notifyOnFinish;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the array itself, so a caller that writes into it changes the codes this request
     * reports.
     */
    public int[] getStatusCodes() {
        return statusCodes;
    }

    public long getTimeout() {
        return timeout;
    }

    public DownloadOptions getDownloadOptions() {
        return downloadOptions;
    }

    /**
     * Returns the same list object that setSubDownloads received, so later changes to the caller's
     * list show through this getter.
     */
    public List<SubDownload> getSubDownloads() {
        return subDownloads;
    }

    public boolean isSilentInstall() {
        return silentInstall;
    }

    public boolean isAllowResume() {
        return allowResume;
    }

    public int getChunkSize() {
        return chunkSize;
    }

    public DownloadHandler getDownloadHandler() {
        return downloadHandler;
    }

    public boolean isHideNotification() {
        return hideNotification;
    }

    public boolean isCancelOnBack() {
        return cancelOnBack;
    }

    public DownloadConfig getDownloadConfig() {
        return downloadConfig;
    }

    public NotificationHandler getNotificationHandler() {
        return notificationHandler;
    }

    public String getSavePath() {
        return savePath;
    }

    public boolean isDeleteOnFail() {
        return deleteOnFail;
    }

    public AppDownloadRequest setDeleteOnFail(boolean deleteOnFail) {
        this.deleteOnFail = deleteOnFail;
        return this;
    }

    /**
     * Sets only the quiet flag; silent and silentInstall are separate fields with their own
     * setters, and none of these setters reads or changes another.
     */
    public AppDownloadRequest setQuiet(boolean quiet) {
        this.quiet = quiet;
        return this;
    }

    /**
     * Replaces the default ENQUEUE_NONE with the given type, null included.
     */
    public AppDownloadRequest setEnqueueType(EnqueueType enqueueType) {
        this.enqueueType = enqueueType;
        return this;
    }

    public AppDownloadRequest setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
        return this;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    public AppDownloadRequest setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    public String getHint() {
        return hint;
    }

    public IDownloadListener getProgressListener() {
        return progressListener;
    }

    public AppDownloadRequest setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public IDownloadFileUriProvider getUriProvider() {
        return uriProvider;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public DownloadNotification getNotification() {
        return notification;
    }

    public boolean isSilent() {
        return silent;
    }

    public boolean isAutoInstall() {
        return autoInstall;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public boolean isForce() {
        return force;
    }

    public AppDownloadRequest setReferer(String referer) {
        this.referer = referer;
        return this;
    }

    public AppDownloadRequest setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Starts at 0, and negative counts are stored without clamping.
     */
    public AppDownloadRequest setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public AppDownloadRequest setCheckSpace(boolean checkSpace) {
        this.checkSpace = checkSpace;
        return this;
    }

    public List<String> getMirrorUrls() {
        return mirrorUrls;
    }

    public String getChannel() {
        return channel;
    }

    public AppDownloadRequest setAllowResume(boolean allowResume) {
        this.allowResume = allowResume;
        return this;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Returns the stored JSONObject reference, so keys a caller adds after setExtras are visible
     * here.
     */
    public JSONObject getExtras() {
        return extras;
    }

    public boolean isVerifyCert() {
        return verifyCert;
    }

    public String getReferer() {
        return referer;
    }

    /**
     * Returns void, unlike the other setters, so it ends a chain:
     * request.setUrl(u).setDelayMillis(500) compiles, but request.setDelayMillis(500).setUrl(u)
     * does not.
     */
    public void setDelayMillis(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    public AppDownloadRequest setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public AppDownloadRequest setAllowMobile(boolean allowMobile) {
        this.allowMobile = allowMobile;
        return this;
    }

    /**
     * The NonNull annotation is not enforced, so setUrl(null) stores null and getUrl returns null.
     */
    public AppDownloadRequest setUrl(@NonNull String url) {
        this.url = url;
        return this;
    }

    public UriHandler getUriHandler() {
        return uriHandler;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getMaxConnections() {
        return maxConnections;
    }

    public int getDelayMillis() {
        return delayMillis;
    }

    public DownloadChain getChain() {
        return chain;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAllowMobile() {
        return allowMobile;
    }

    public DownloadTask getDownloadTask() {
        return downloadTask;
    }

    public AppDownloadRequest setDescription(String description) {
        this.description = description;
        return this;
    }

    public AppDownloadRequest setCancelOnBack(boolean cancelOnBack) {
        this.cancelOnBack = cancelOnBack;
        return this;
    }

    public AppDownloadRequest setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    public AppDownloadRequest setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
        return this;
    }

    public AppDownloadRequest setSilentInstall(boolean silentInstall) {
        this.silentInstall = silentInstall;
        return this;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public AppDownloadRequest setSubDownloads(List<SubDownload> subDownloads) {
        this.subDownloads = subDownloads;
        return this;
    }

    public AppDownloadRequest setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
        return this;
    }

    public AppDownloadRequest setNotifyOnFinish(boolean notifyOnFinish) {
        this.notifyOnFinish = notifyOnFinish;
        return this;
    }

    public AppDownloadRequest setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public AppDownloadRequest setHideNotification(boolean hideNotification) {
        this.hideNotification = hideNotification;
        return this;
    }

    /**
     * A value of 0 or below is stored unchanged; nothing here falls back to the default 5.
     */
    public AppDownloadRequest setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
        return this;
    }

    public AppDownloadRequest setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
        return this;
    }

    public AppDownloadRequest setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
        return this;
    }

    public AppDownloadRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Keeps the caller's list reference without copying it, and getMirrorUrls hands back that same
     * list.
     */
    public AppDownloadRequest setMirrorUrls(List<String> mirrorUrls) {
        this.mirrorUrls = mirrorUrls;
        return this;
    }

    /**
     * Sets only listener; getProgressListener reads a separate field that this setter never
     * touches.
     */
    public AppDownloadRequest setListener(IDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Defaults to 0; the size is stored without comparing it to anything.
     */
    public AppDownloadRequest setTotalSize(long totalSize) {
        this.totalSize = totalSize;
        return this;
    }

    public AppDownloadRequest setUriProvider(IDownloadFileUriProvider uriProvider) {
        this.uriProvider = uriProvider;
        return this;
    }

    public AppDownloadRequest setNotificationHandler(NotificationHandler notificationHandler) {
        this.notificationHandler = notificationHandler;
        return this;
    }

    /**
     * Keeps the reference, so the request and the caller share one JSONObject.
     */
    public AppDownloadRequest setExtras(JSONObject extras) {
        this.extras = extras;
        return this;
    }

    /**
     * Returns the live list, not a copy, and does so without taking the lock. Code that iterates
     * it while addInterceptor may run on another thread should synchronize on the returned list,
     * the same object that addInterceptor locks.
     */
    public List<DownloadInterceptor> getInterceptors() {
        return interceptors;
    }

    // Registers the interceptor once; null is ignored.
    public AppDownloadRequest addInterceptor(DownloadInterceptor interceptor) {
        // The lock is on the list rather than on this, so it matches what a caller synchronizes on
        // after getInterceptors. The contains check and the add sit under one lock, so two threads
        // adding the same interceptor cannot both pass the check.
        synchronized (this.interceptors) {
            if (interceptor != null) {
                // contains compares with equals, so an interceptor equal to one already present is
                // skipped. For example, adding A, then B, then A again leaves the list as [A, B].
                if (!this.interceptors.contains(interceptor)) {
                    this.interceptors.add(interceptor);
                }
            }
        }
        // Returns this even when the interceptor was null or already present, so a chain continues
        // either way.
        return this;
    }
}
