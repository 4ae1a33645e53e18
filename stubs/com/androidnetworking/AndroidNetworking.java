package com.androidnetworking;

import com.androidnetworking.common.ANRequest.Builder;
import java.io.File;
import okhttp3.OkHttpClient;

/** Stand-in for Fast Android Networking's entry point (AndroidNetworking): builds requests that OkHttp runs. */
public class AndroidNetworking {
    public static final OkHttpClient client = new OkHttpClient();

    /** A GET request on url. */
    public static Builder get(String url) { return new Builder(url, null); }

    /** A download of url into dirPath/fileName (ANRequest.startDownload). */
    public static Builder download(String url, String dirPath, String fileName) {
        return new Builder(url, new File(dirPath, fileName));
    }

    /** Cancels every request and download in flight; their listeners get an ANError. */
    public static void cancelAll() { client.dispatcher().cancelAll(); }

    /** Force-cancels them all: every OkHttp call can be cancelled, so the same as cancelAll(). */
    public static void forceCancelAll() { cancelAll(); }
}
