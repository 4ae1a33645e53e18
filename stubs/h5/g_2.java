package h5;

import android.content.Context;

/** Stand-in for AdMob's MobileAds: there is no ad service to start. */
public class g_2 {
    public static void a(Context context, String appId) { }
}
