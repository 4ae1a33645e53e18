/*
 * Each request is enqueued on the shared OkHttp client, and its outcome is handed to a Sink. On
 * success the body is read on OkHttp's worker thread, and only the listener call is posted to the
 * main looper. Failures, HTTP error codes and read errors all become an ANError that is posted the
 * same way.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.androidnetworking.interfaces.StringRequestListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for Fast Android Networking's request (ANRequest), run by OkHttp. Answers, progress
 * and errors reach the listeners on the main thread.
 */
public class ANRequest {
    private final Request request;
    private final File file;
    private DownloadProgressListener progress;

    ANRequest(Request request, File file) { this.request = request; this.file = file; }

    public String getUrl() { return request.url().toString(); }

    public Headers getHeaders() { return request.headers(); }

    /** Runs the request; the body arrives as a String. */
    public void getAsString(StringRequestListener listener) {
        run(new Sink() {
            Runnable ok(ResponseBody body, Handler main) throws IOException {
                String text = body.string();
                return () -> listener.onResponse(text);
            }
            void fail(ANError error) { listener.onError(error); }
        });
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) { progress = listener; return this; }

    /** Writes the body to the download's file, telling progress (bytes so far, total) as it goes. */
    public void startDownload(DownloadListener listener) {
        run(new Sink() {
            Runnable ok(ResponseBody body, Handler main) throws IOException {
                file.getAbsoluteFile().getParentFile().mkdirs();
                long total = body.contentLength(), done = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        long sofar = done += n;
                        if (progress != null) main.post(() -> progress.onProgress(sofar, total));
                    }
                } catch (IOException e) {
                    file.delete();
                    throw e;
                }
                return listener::onDownloadComplete;
            }
            void fail(ANError error) { listener.onError(error); }
        });
    }

    private abstract static class Sink {
        abstract Runnable ok(ResponseBody body, Handler main) throws IOException;
        abstract void fail(ANError error);
    }

    private void run(Sink sink) {
        Handler main = new Handler(Looper.getMainLooper());
        AndroidNetworking.client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                String detail = call.isCanceled() ? "requestCancelledError" : "connectionError";
                main.post(() -> sink.fail(new ANError(detail, 0, null, e)));
            }

            @Override public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful()) {
                        main.post(sink.ok(body, main));
                    } else {
                        ANError error = new ANError("responseFromServerError", response.code(), body.string(), null);
                        main.post(() -> sink.fail(error));
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    /** Fast Android Networking's request builder. */
    public static class Builder {
        private final Request.Builder request;
        private final File file;

        public Builder(String url, File file) { request = new Request.Builder().url(url); this.file = file; }

        public Builder addHeaders(String name, String value) { request.addHeader(name, value); return this; }

        /** OkHttp runs calls in the order they come: the priority changes nothing. */
        public Builder setPriority(Priority priority) { return this; }

        public ANRequest build() { return new ANRequest(request.build(), file); }
    }
}
