package z4;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.Clock;
import java.util.ArrayList;

/**
 * Facade for the obfuscated AnalyticsCollector (ExoPlayer 2.14.2's). The 2.14 player tracks its media periods inside
 * the collector, so the queue that PlayerFragment's prepare step walks, mediaPeriodInfoQueue, stays empty.
 */
public class a_2 extends AnalyticsCollector {
    public final MediaPeriodQueueTracker mediaPeriodQueueTracker = new MediaPeriodQueueTracker();

    public a_2() { super(Clock.DEFAULT); }

    /** The 2.14 player reports released periods itself. */
    public void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId id) {
        mediaPeriodQueueTracker.mediaPeriodInfoQueue.removeIf(info -> info.mediaPeriodId.equals(id));
    }

    public static final class MediaPeriodQueueTracker {
        public final ArrayList<MediaPeriodInfo> mediaPeriodInfoQueue = new ArrayList<>();
    }

    public static final class MediaPeriodInfo {
        public MediaSource.MediaPeriodId mediaPeriodId;
        public int windowIndex;
    }
}
