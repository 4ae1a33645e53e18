package y4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Facade for the obfuscated SimpleExoPlayer, a real ExoPlayer 2.14.2 player. PlayerFragment inlines the old player's
 * release and prepare steps; these fields and members give them their parts, and its internal handler ends them in
 * the player's own setMediaSource()+prepare(), seekTo() and release().
 */
public class h0_2 extends SimpleExoPlayer {
    public final AudioBecomingNoisyManager n;
    public final AudioFocusManager o = new AudioFocusManager();
    public final Impl c;
    public final z4.a_2 m;
    public final j6.h_2 l;
    public final Handler d_3;
    public final Set<AudioListener> g = new CopyOnWriteArraySet<>();
    public Surface r;
    public boolean s;
    public u5.a_2 z;
    public List<Cue> A = Collections.emptyList();
    public float y = 1f;

    public h0_2(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl,
                j6.h_2 bandwidthMeter, z4.a_2 analyticsCollector, Looper looper) {
        super(new Builder(context, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl)
                .setBandwidthMeter(bandwidthMeter.meter).setAnalyticsCollector(analyticsCollector).setLooper(looper));
        n = new AudioBecomingNoisyManager(context);
        c = new Impl(this, looper);
        m = analyticsCollector;
        l = bandwidthMeter;
        d_3 = new Handler(looper);
    }

    /** seekTo(window, position), queued behind a pending prepare like the old internal player's seek. */
    public void c(int windowIndex, long positionMs) {
        c.f.w.a.obtainMessage(3, windowIndex, 0, positionMs).sendToTarget();
    }

    /** verifyApplicationThread() */
    public void O() {
        if (Looper.myLooper() != getApplicationLooper()) throw new IllegalStateException("Player is accessed on the wrong thread");
    }

    /** removeSurfaceCallbacks(): this facade registers no surface callbacks; the player's release() removes its own. */
    public void H() { }

    /** sendVolumeToRenderers() */
    public void I() { setVolume(y); }

    /** updatePlayWhenReady(playerCommand, playWhenReady): -1 is the audio focus' "do not play". */
    public void N(int playerCommand, boolean playWhenReady) { setPlayWhenReady(playWhenReady && playerCommand != -1); }

    public interface AudioListener {
        void r(float volume);
    }

    /** The player handles noisy audio itself (off by default): this one never registers its receiver. */
    public static final class AudioBecomingNoisyManager {
        public final Context a;
        public BroadcastReceiver b;
        public boolean c;

        AudioBecomingNoisyManager(Context context) { a = context; }
    }

    /** No audio attributes are set, so no focus is requested: playing is always allowed (command 1). */
    public static final class AudioFocusManager {
        public Object c;

        public int c(boolean playWhenReady) { return 1; }

        public void a() { c = null; }
    }

    /** The old ExoPlayerImpl's fields: its internal player and event handler, and the playback state it holds. */
    public static final class Impl {
        public final Internal f;
        public final Handler e;
        public int t;
        public boolean p;
        public int o;

        Impl(SimpleExoPlayer player, Looper looper) {
            f = new Internal(player, looper);
            e = new Handler(looper);
        }

        /** getResetPlaybackInfo(...): reduced to the playback state that it gives. */
        public int H(boolean resetPosition, boolean resetState, boolean resetError, int playbackState) { return playbackState; }

        /** updatePlaybackInfo(...) */
        public void N(int playbackInfo, boolean positionDiscontinuity, int discontinuityReason, int timelineChangeReason,
                      boolean seekProcessed) { t = playbackInfo; }
    }

    /** The old internal player: its messages 0 (prepare), 3 (seek) and 7 (release) run on the player's thread. */
    public static final class Internal implements Handler.Callback {
        public final Thread x_2;
        public final HandlerWrapper w;
        public boolean M;
        private final SimpleExoPlayer player;

        Internal(SimpleExoPlayer player, Looper looper) {
            this.player = player;
            x_2 = looper.getThread();
            w = new HandlerWrapper(new Handler(looper, this));
        }

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                player.setMediaSource(((u5.a_2) msg.obj).source, msg.arg1 != 0);
                player.prepare();
            } else if (msg.what == 3) {
                player.seekTo(msg.arg1, (Long) msg.obj);
            } else if (msg.what == 7) {
                w.a.removeCallbacksAndMessages(null);
                player.release();
                synchronized (this) {
                    M = true;
                    notifyAll();
                }
            } else {
                return false;
            }
            return true;
        }
    }

    public static final class HandlerWrapper {
        public final Handler a;

        HandlerWrapper(Handler a) { this.a = a; }

        /** Sends an empty message; on the handler's own thread (which may then wait for it) it runs at once. */
        public boolean b(int what) {
            if (Looper.myLooper() != a.getLooper()) return a.sendEmptyMessage(what);
            a.dispatchMessage(a.obtainMessage(what));
            return true;
        }
    }
}
