package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/** Facade: AlertDialog under its obfuscated name; a_3 is its Builder with the members the app calls. */
public class a_2 {
    public static class a_3 extends AlertDialog.Builder {
        public a_3(Context context) { super(context); }

        public a_3 g(int message) { setMessage(message); return this; }

        public a_3 k(int text, DialogInterface.OnClickListener listener) { setPositiveButton(text, listener); return this; }

        public a_3 i(int text, DialogInterface.OnClickListener listener) { setNegativeButton(text, listener); return this; }

        public AlertDialog o() { return show(); }
    }
}
