package com.androidnetworking.error;

/**
 * Stand-in for Fast Android Networking's error. getErrorDetail() is the detail: connectionError,
 * requestCancelledError or responseFromServerError (the message then holds the HTTP code and body).
 */
public class ANError extends Exception {
    private final String detail;

    public ANError(String detail, int code, String body, Throwable cause) {
        super(detail + (code > 0 ? " " + code + ": " + body : ""), cause);
        this.detail = detail;
    }

    public String getErrorDetail() { return detail; }
}
