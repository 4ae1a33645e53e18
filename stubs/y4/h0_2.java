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
    public final AudioBecomingNoisyManager audioBecomingNoisyManager;
    public final AudioFocusManager audioFocusManager = new AudioFocusManager();
    public final Impl player;
    public final z4.a_2 analyticsCollector;
    public final j6.h_2 bandwidthMeter;
    public final Handler eventHandler;
    public final Set<AudioListener> audioListeners = new CopyOnWriteArraySet<>();
    public Surface surface;
    public boolean ownsSurface;
    public u5.a_2 mediaSource;
    public List<Cue> currentCues = Collections.emptyList();
    public float audioVolume = 1f;

    public h0_2(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl,
                j6.h_2 bandwidthMeter, z4.a_2 analyticsCollector, Looper looper) {
        super(new Builder(context, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl)
                .setBandwidthMeter(bandwidthMeter.meter).setAnalyticsCollector(analyticsCollector).setLooper(looper));
        audioBecomingNoisyManager = new AudioBecomingNoisyManager(context);
        player = new Impl(this, looper);
        this.analyticsCollector = analyticsCollector;
        this.bandwidthMeter = bandwidthMeter;
        eventHandler = new Handler(looper);
    }

    /** seekTo(window, position), queued behind a pending prepare like the old internal player's seek. */
    public void seekToAfterPrepare(int windowIndex, long positionMs) {
        player.internalPlayer.handler.handler.obtainMessage(3, windowIndex, 0, positionMs).sendToTarget();
    }

    public void verifyApplicationThread() {
        if (Looper.myLooper() != getApplicationLooper()) throw new IllegalStateException("Player is accessed on the wrong thread");
    }

    /** This facade registers no surface callbacks; the player's release() removes its own. */
    public void removeSurfaceCallbacks() { }

    public void sendVolumeToRenderers() { setVolume(audioVolume); }

    /** -1 is the audio focus' "do not play". */
    public void updatePlayWhenReady(int playerCommand, boolean playWhenReady) {
        setPlayWhenReady(playWhenReady && playerCommand != -1);
    }

    public interface AudioListener {
        void onVolumeChanged(float volume);
    }

    /** The player handles noisy audio itself (off by default): this one never registers its receiver. */
    public static final class AudioBecomingNoisyManager {
        public final Context context;
        public BroadcastReceiver receiver;
        public boolean receiverRegistered;

        AudioBecomingNoisyManager(Context context) { this.context = context; }
    }

    /** No audio attributes are set, so no focus is requested: playing is always allowed (command 1). */
    public static final class AudioFocusManager {
        public Object playerControl;

        public int handlePrepare(boolean playWhenReady) { return 1; }

        public void abandonAudioFocus() { playerControl = null; }
    }

    /** The old ExoPlayerImpl's fields: its internal player and event handler, and the playback state it holds. */
    public static final class Impl {
        public final Internal internalPlayer;
        public final Handler eventHandler;
        public int playbackInfo;
        public boolean hasPendingPrepare;
        public int pendingOperationAcks;

        Impl(SimpleExoPlayer player, Looper looper) {
            internalPlayer = new Internal(player, looper);
            eventHandler = new Handler(looper);
        }

        /** Reduced to the playback state that it gives. */
        public int getResetPlaybackInfo(boolean resetPosition, boolean resetState, boolean resetError,
                                        int playbackState) { return playbackState; }

        public void updatePlaybackInfo(int playbackInfo, boolean positionDiscontinuity, int discontinuityReason,
                                       int timelineChangeReason, boolean seekProcessed) { this.playbackInfo = playbackInfo; }
    }

    /** The old internal player: its messages 0 (prepare), 3 (seek) and 7 (release) run on the player's thread. */
    public static final class Internal implements Handler.Callback {
        public final Thread internalPlaybackThread;
        public final HandlerWrapper handler;
        public boolean released;
        private final SimpleExoPlayer player;

        Internal(SimpleExoPlayer player, Looper looper) {
            this.player = player;
            internalPlaybackThread = looper.getThread();
            handler = new HandlerWrapper(new Handler(looper, this));
        }

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                player.setMediaSource(((u5.a_2) msg.obj).source, msg.arg1 != 0);
                player.prepare();
            } else if (msg.what == 3) {
                player.seekTo(msg.arg1, (Long) msg.obj);
            } else if (msg.what == 7) {
                handler.handler.removeCallbacksAndMessages(null);
                player.release();
                synchronized (this) {
                    released = true;
                    notifyAll();
                }
            } else {
                return false;
            }
            return true;
        }
    }

    public static final class HandlerWrapper {
        public final Handler handler;

        HandlerWrapper(Handler handler) { this.handler = handler; }

        /** Sends an empty message; on the handler's own thread (which may then wait for it) it runs at once. */
        public boolean sendEmptyMessage(int what) {
            if (Looper.myLooper() != handler.getLooper()) return handler.sendEmptyMessage(what);
            handler.dispatchMessage(handler.obtainMessage(what));
            return true;
        }
    }
}
