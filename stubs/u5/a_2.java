package u5;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

/**
 * Facade for the obfuscated BaseMediaSource around an ExoPlayer 2.14.2 source. The 2.14 player registers its
 * analytics with the source itself, so the listeners listed in eventDispatcher are kept for the inlined steps only.
 */
public abstract class a_2 {
    public final MediaSource source;
    public final o.EventDispatcher eventDispatcher = new o.EventDispatcher();

    protected a_2(MediaSource source) { this.source = source; }

    public void removeEventListener(MediaSourceEventListener listener) {
        source.removeEventListener(listener);
        eventDispatcher.listenerAndHandlers.removeIf(entry -> entry.listener == listener);
    }
}
