/* Stand-in for com.ss.android.socialbase.downloader.downloader.DownloadOptions of the ss app-downloader library (not on Maven Central): the type only, as AppDownloadRequest holds it. */
package com.ss.android.socialbase.downloader.downloader;

public class DownloadOptions {}
