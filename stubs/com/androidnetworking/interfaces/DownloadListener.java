package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/** Stand-in for Fast Android Networking's download listener: onError() on error, onDownloadComplete() when the file is written. */
public interface DownloadListener {
    void onError(ANError error);
    void onDownloadComplete();
}
