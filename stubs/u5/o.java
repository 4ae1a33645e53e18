package u5;

import android.os.Handler;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import java.util.concurrent.CopyOnWriteArrayList;

/** Facade for the obfuscated MediaSourceEventListener's EventDispatcher and its ListenerAndHandler entries. */
public interface o {
    /**
     * It only holds the list, with none of the add, remove or dispatch methods of the library's
     * EventDispatcher.
     */
    final class EventDispatcher {
        public final CopyOnWriteArrayList<ListenerAndHandler> listenerAndHandlers = new CopyOnWriteArrayList<>();

        public static final class ListenerAndHandler {
            public final Handler handler;
            public final MediaSourceEventListener listener;

            public ListenerAndHandler(Handler handler, MediaSourceEventListener listener) {
                this.handler = handler;
                this.listener = listener;
            }
        }
    }
}
