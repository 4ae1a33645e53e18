package com.tonyodev.fetch2;

import android.content.Context;

/** Stand-in for Fetch's download configuration: holds the application context it was built with. */
public class FetchConfiguration {
    public final Context context;

    private FetchConfiguration(Context context) { this.context = context; }

    public static class Builder {
        private final Context context;
        public Builder(Context context) { this.context = context.getApplicationContext(); }
        public FetchConfiguration build() { return new FetchConfiguration(context); }
    }
}
