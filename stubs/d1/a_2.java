package d1;

import f1.a_2.Builder;
import java.io.File;
import okhttp3.OkHttpClient;

/** Stand-in for Fast Android Networking's entry point (AndroidNetworking): builds requests that OkHttp runs. */
public class a_2 {
    public static final OkHttpClient client = new OkHttpClient();

    /** A GET request on url. */
    public static Builder e(String url) { return new Builder(url, null); }

    /** A download of url into dirPath/fileName (f1.a_2.startDownload). */
    public static Builder download(String url, String dirPath, String fileName) {
        return new Builder(url, new File(dirPath, fileName));
    }

    /** Cancels every request and download in flight; their listeners get an ANError. */
    public static void d() { client.dispatcher().cancelAll(); }

    /** Force-cancels them all: every OkHttp call can be cancelled, so the same as d(). */
    public static void a() { d(); }
}
