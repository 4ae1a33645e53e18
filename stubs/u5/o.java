package u5;

import android.os.Handler;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import java.util.concurrent.CopyOnWriteArrayList;

/** Facade for the obfuscated MediaSourceEventListener's event dispatcher (a_2) and its listener entries (a_3). */
public interface o {
    final class a_2 {
        public final CopyOnWriteArrayList<a_3> c = new CopyOnWriteArrayList<>();

        public static final class a_3 {
            public final Handler a;
            public final MediaSourceEventListener b;

            public a_3(Handler a, MediaSourceEventListener b) {
                this.a = a;
                this.b = b;
            }
        }
    }
}
