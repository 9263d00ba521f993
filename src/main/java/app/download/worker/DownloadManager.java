/*
 * Queues file downloads as WorkManager jobs and routes their progress events back to per-task
 * callbacks. A caller builds a TaskInfo and passes it to addTask. addTask records per-URL flags,
 * then enqueue picks a target directory, derives a numeric id from the URL, and submits a
 * DownloadWorker tagged with that id. DownloadEvent posts arrive on the main thread through
 * EventBus and are handed to the listener registered under the same id. The cancel methods stop
 * the work by tag and drop the matching map entries.
 */
package app.download.worker;

import app.assets.Logger;
import app.assets.PrefsStore;
import app.notify.NotificationHelper;
import app.util.crypto.StringDecoder;
import app.util.crypto.StringDecrypt;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadManager {
    public Context context;
    /**
     * Created on the first getInstance call; later calls return it and ignore the context they
     * pass.
     */
    public static DownloadManager instance;
    /**
     * Keyed by the id computed in enqueue, so a second task for the same URL replaces the first.
     */
    public HashMap<Long, TaskInfo> tasks;

    /**
     * Keyed by URL and filled in addTask from the resumable flag; entries are removed only by
     * cancelByUrl.
     */
    public HashMap<String, Boolean> cleanOnCancel;
    /**
     * Keyed by URL from the metered-allowed flag; a true value makes cancelByUrl also cancel that
     * URL's notification.
     */
    public HashMap<String, Boolean> keepFiles;
    /**
     * Looked up by onMessageEvent for each incoming event; tasks without an entry get no
     * callbacks.
     */
    public HashMap<Long, ProgressListener> listeners;

    public DownloadManager(Context context) {
        this.context = context;
        this.tasks = new HashMap<>();
        this.cleanOnCancel = new HashMap<>();
        this.keepFiles = new HashMap<>();
        this.listeners = new HashMap<>();
        // Registration lets onMessageEvent receive DownloadEvent posts from any thread.
        EventBus.getDefault().register(this);
    }

    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /**
     * Cancels work by the tag that enqueue attaches, which is the id as text, and drops its
     * listener. The tasks entry is left in place.
     */
    public final void cancelById(long taskId) {
        WorkManager.getInstance(context).cancelAllWorkByTag(String.valueOf(taskId));
        if (listeners != null && listeners.containsKey(taskId)) {
            listeners.remove(taskId);
        }
    }

    /**
     * If no task has this URL, taskId stays 0, and work tagged "0" is cancelled instead.
     */
    public void cancelByUrl(String url) {
        try {
            long taskId = 0;
            if (tasks != null) {
                for (long id : tasks.keySet()) {
                    String taskUrl = TaskInfo.getUrl(tasks.get(id));
                    if (!TextUtils.isEmpty(taskUrl)) {
                        if (url.equals(taskUrl)) {
                            taskId = id;
                            break;
                        }
                    }
                }
            }

            if (keepFiles != null && keepFiles.containsKey(url)) {
                boolean isKeep = keepFiles.get(url);
                if (isKeep) {
                    NotificationHelper.getInstance(context).cancel(url);
                }
            }

            WorkManager.getInstance(context).cancelAllWorkByTag(String.valueOf(taskId));

            if (listeners != null && listeners.containsKey(taskId)) {
                listeners.remove(taskId);
            }
            if (tasks != null && tasks.containsKey(taskId)) {
                tasks.remove(taskId);
            }
            if (cleanOnCancel != null && cleanOnCancel.containsKey(url)) {
                cleanOnCancel.remove(url);
            }
            if (keepFiles != null && keepFiles.containsKey(url)) {
                keepFiles.remove(url);
            }
        } catch (IllegalArgumentException e) {}
    }

    public void setListener(long taskId, ProgressListener listener) {
        listeners.put(taskId, listener);
    }

    /**
     * Returns the id under which the work is tagged and uniquely named. The same id keys tasks and
     * listeners.
     */
    public final long enqueue(TaskInfo taskInfo) {
        String taskId = TaskInfo.getTaskId(taskInfo);
        String saveDir = TaskInfo.getSaveDir(taskInfo);
        String url = TaskInfo.getUrl(taskInfo);

        String folderName = "";
        // Takes the text after the last separator as a subfolder name, but only when the URL
        // contains a certain marker. Otherwise the name stays empty and files go straight into the
        // base directory.
        if (url.indexOf(StringDecoder.decode(new byte[]{}, 229)) != -1) {
            folderName = url.substring(url.lastIndexOf(StringDecrypt.decrypt2(new byte[]{}, 1)) + 1);
        }

        if (folderName.contains(StringDecrypt.decrypt2(new byte[]{}, 192))) {
            folderName = folderName.replaceAll(StringDecrypt.decrypt2(new byte[]{}, 252), "");
        }

        Logger.debug(StringDecoder.decode(new byte[]{}, 146),
                StringDecoder.decode(new byte[]{}, 129) + folderName);

        File targetDir;
        // An empty saveDir, which is the TaskInfo default, means the app cache root from
        // getCacheRoot.
        if (!TextUtils.isEmpty(saveDir)) {
            targetDir = new File(saveDir, folderName);
        } else {
            targetDir = new File(getCacheRoot(context), folderName);
        }
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }

        // The URL hash is masked to 32 bits and then cast to int, so the id is a signed 32-bit
        // value. For example, a hash of 0xFFFFFFFF becomes -1. The same URL always gives the same
        // id.
        long id = (int) (NotificationHelper.getInstance(context).hash(url.getBytes()) & 0xffffffffL);
        // Stops any earlier run with this id before the new TaskInfo overwrites it in tasks.
        if (tasks.containsKey(id)) {
            cancelById(id);
        }
        tasks.put(id, taskInfo);

        // These are the worker's input values: URL, target path, id, the TaskInfo flags and
        // counts, task id and subdir.
        Data data = new Data.Builder()
                .putString(StringDecrypt.decrypt2(new byte[]{}, 135), url)
                .putString(StringDecrypt.decrypt2(new byte[]{}, 190), targetDir.getPath())
                .putLong(StringDecrypt.decrypt2(new byte[]{}, 232), id)
                .putBoolean(StringDecoder.decode(new byte[]{}, 22), TaskInfo.isMeteredAllowed(taskInfo))
                .putInt(StringDecrypt.decrypt2(new byte[]{}, 105), TaskInfo.getChunkCount(taskInfo))
                .putInt(StringDecrypt.decrypt2(new byte[]{}, 96), TaskInfo.getPriority(taskInfo))
                .putBoolean(StringDecrypt.decrypt2(new byte[]{}, 253), TaskInfo.isResumable(taskInfo))
                .putString(StringDecrypt.decrypt2(new byte[]{}, 174), taskId)
                .putString(StringDecrypt.decrypt2(new byte[]{}, 214), TaskInfo.getSubdir(taskInfo))
                .build();

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DownloadWorker.class)
                .addTag(String.valueOf(id))
                .setInputData(data)
                .build();
        // With KEEP, an unfinished work under the same name would be kept and this request
        // dropped; this is why a matching id is cancelled first.
        WorkManager.getInstance(context).enqueueUniqueWork(String.valueOf(id), ExistingWorkPolicy.KEEP, request);
        // Stores only the most recently enqueued id; each call overwrites the previous one.
        PrefsStore.putScopedString(StringDecoder.decode(new byte[]{}, 192),
                StringDecoder.decode(new byte[]{}, 218), String.valueOf(id));
        return id;
    }

    /**
     * Runs on the main thread, so listener callbacks may update UI directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadEvent event) {
        // 处理下载事件，根据taskId分发给对应的监听器
        if (event != null) {
             ProgressListener listener = listeners.get(event.getTaskId());
              if (listener != null) {
                    listener.onProgress(event);
               }
        }
    }

    /**
     * Prefers external cache and falls back to internal cache when that is null, then appends a
     * fixed suffix.
     */
    public final String getCacheRoot(@NonNull Context context) {
        File externalCacheDir = context.getExternalCacheDir();
        return (externalCacheDir == null
                ? context.getCacheDir().getPath()
                : externalCacheDir.getPath()) + StringDecrypt.decrypt2(new byte[]{}, 78);
    }

    /**
     * A null taskInfo returns 0 without queuing anything. A missing task id is filled with the
     * current time in milliseconds.
     */
    public long addTask(TaskInfo taskInfo) {
        if (taskInfo != null) {
            String url = TaskInfo.getUrl(taskInfo);
            cleanOnCancel.put(url, TaskInfo.isResumable(taskInfo));
            keepFiles.put(url, TaskInfo.isMeteredAllowed(taskInfo));

            if (TextUtils.isEmpty(TaskInfo.getTaskId(taskInfo))) {
                taskInfo.setTaskId(String.valueOf(System.currentTimeMillis()));
            }

            return enqueue(taskInfo);
        }
        return 0;
    }

    public interface ProgressListener {
        void onProgress(DownloadEvent event);
    }

    /**
     * Chainable settings for one download. The defaults are one chunk, priority 1, an empty
     * saveDir meaning the cache root, and an empty subdir.
     */
    public static class TaskInfo {
        public String url;
        public String saveDir = "";
        public int chunkCount = 1;
        public int priority = 1;
        public boolean resumable;
        public boolean meteredAllowed;
        public String subdir = "";
        public String taskId;

        public TaskInfo(String url) {
            this.url = url;
        }

        /**
         * These static getters read fields directly and throw NullPointerException for a null
         * argument.
         */
        public static int getPriority(TaskInfo taskInfo) {
            return taskInfo.priority;
        }

        public static boolean isResumable(TaskInfo taskInfo) {
            return taskInfo.resumable;
        }

        public static boolean isMeteredAllowed(TaskInfo taskInfo) {
            return taskInfo.meteredAllowed;
        }

        public static String getUrl(TaskInfo taskInfo) {
            return taskInfo.url;
        }

        public static int getChunkCount(TaskInfo taskInfo) {
            return taskInfo.chunkCount;
        }

        public static String getSubdir(TaskInfo taskInfo) {
            return taskInfo.subdir;
        }

        public static String getTaskId(TaskInfo taskInfo) {
            return taskInfo.taskId;
        }

        public static String getSaveDir(TaskInfo taskInfo) {
            return taskInfo.saveDir;
        }

        /**
         * Each setter returns this, so settings can be chained on a new TaskInfo.
         */
        public TaskInfo setMeteredAllowed(boolean meteredAllowed) {
            this.meteredAllowed = meteredAllowed;
            return this;
        }

        public TaskInfo setSubdir(String subdir) {
            this.subdir = subdir;
            return this;
        }

        public TaskInfo setChunkCount(int chunkCount) {
            this.chunkCount = chunkCount;
            return this;
        }

        public TaskInfo setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public TaskInfo setResumable(boolean resumable) {
            this.resumable = resumable;
            return this;
        }

        public TaskInfo setPriority(int priority) {
            this.priority = priority;
            return this;
        }
    }
}
