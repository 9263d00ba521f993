/* Stand-in for com.ss.android.socialbase.downloader.downloader.DownloadTask of the ss app-downloader library (not on Maven Central): the type only, as AppDownloadRequest holds it. */
package com.ss.android.socialbase.downloader.downloader;

public class DownloadTask {}
