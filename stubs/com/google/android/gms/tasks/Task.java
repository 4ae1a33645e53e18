package com.google.android.gms.tasks;

/** Stand-in for Play services' Task: already complete when handed out. */
public class Task<T> {
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
