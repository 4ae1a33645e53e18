package com.androidnetworking.interfaces;

/** Stand-in for Fast Android Networking's download progress listener. */
public interface DownloadProgressListener {
    void onProgress(long bytesDownloaded, long totalBytes);
}
