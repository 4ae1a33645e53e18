package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/** Stand-in for Fast Android Networking's string listener: onError() on error, onResponse() with the body. */
public interface StringRequestListener {
    void onError(ANError error);
    void onResponse(String response);
}
