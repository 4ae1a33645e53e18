package z4;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.Clock;
import java.util.ArrayList;

/**
 * Facade for the obfuscated AnalyticsCollector (ExoPlayer 2.14.2's). The 2.14 player tracks its media periods inside
 * the collector, so the queue that PlayerFragment's prepare step walks, s.a, stays empty.
 */
public class a_2 extends AnalyticsCollector {
    public final MediaPeriodQueueTracker s = new MediaPeriodQueueTracker();

    public a_2() { super(Clock.DEFAULT); }

    /** onMediaPeriodReleased(windowIndex, id): the 2.14 player reports released periods itself. */
    public void p(int windowIndex, MediaSource.MediaPeriodId id) { s.a.removeIf(info -> info.a.equals(id)); }

    public static final class MediaPeriodQueueTracker {
        public final ArrayList<a_3> a = new ArrayList<>();
    }

    public static final class a_3 {
        public MediaSource.MediaPeriodId a;
        public int c;
    }
}
