package com.valrolin.learnpharmacyathome.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.valrolin.cp.MyApp;
import com.valrolin.learnpharmacyathome.R;
import com.valrolin.learnpharmacyathome.roomDb.AppDatabase;

import models.QueueItem;

/** Downloads the queued files through Fast Android Networking and logs its errors. */
public class AppLogger {
    private static AppLogger instance;

    public static synchronized AppLogger getInstance() {
        if (instance == null) {
            instance = new AppLogger();
        }
        return instance;
    }

    /** Drops the shared instance: the next getInstance() makes a new one. */
    public void reset() {
        synchronized (AppLogger.class) {
            instance = null;
        }
    }

    /**
     * Fetches the queue row id's file from API_URL/filePath into the files folder as fileName. Runs
     * off the main thread (it reads the row); a row that is gone counts as a cancelled download. The
     * listeners hear on the main thread.
     */
    public void download(int id, DownloadProgressListener progressListener, DownloadListener downloadListener) {
        QueueItem item = AppDatabase.getInstance().getQueueDao().getById(id);
        if (item == null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> downloadListener.onError(new ANError("requestCancelledError", 0, null, null)));
            return;
        }
        Context context = MyApp.getContext();
        AndroidNetworking.download(context.getString(R.string.API_URL) + "/" + item.getFilePath(),
                        context.getFilesDir().getPath(), item.getFileName())
                .build()
                .setDownloadProgressListener(progressListener)
                .startDownload(downloadListener);
    }

    public static void logError(String tag, ANError error, String where) {
        Log.e(tag, where + ": " + error.getMessage(), error);
    }
}
