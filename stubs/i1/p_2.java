package i1;

import com.androidnetworking.error.ANError;

/** Stand-in for Fast Android Networking's string listener: a() on error, b() with the body. */
public interface p_2 {
    void a(ANError error);
    void b(String response);
}
