package h5;

import android.content.Context;

/** Stand-in for AdMob's InterstitialAd: there is no ad service, so no ad loads and its listener hears nothing. */
public class f_2 {
    public f_2(Context context) { }

    public void e(String adUnitId) { }

    public void c(a_2 listener) { }

    public void b(c_2 request) { }

    public void h() { }
}
