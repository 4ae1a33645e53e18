package i1;

import com.androidnetworking.error.ANError;

/** Stand-in for Fast Android Networking's download listener: a() on error, b() when the file is written. */
public interface d_2 {
    void a(ANError error);
    void b();
}
