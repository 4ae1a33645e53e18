package j6;

import android.content.Context;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Clock;
import java.util.HashMap;
import java.util.Map;

/** Facade for the obfuscated DefaultBandwidthMeter: hands on to ExoPlayer 2.14.2's, which measures the transfers. */
public class h_2 implements TransferListener {
    /**
     * Nothing in this class sets it, so it stays null unless assigned elsewhere;
     * DefaultBandwidthMeter makes its own singleton in getSingletonInstance().
     */
    public static h_2 singletonInstance;
    public final DefaultBandwidthMeter meter;

    public h_2() { meter = new DefaultBandwidthMeter(); }

    public h_2(Context context, Map<Integer, Long> initialBitrateEstimates, int slidingWindowMaxWeight, Clock clock,
               boolean resetOnNetworkTypeChange) {
        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(context)
                .setSlidingWindowMaxWeight(slidingWindowMaxWeight).setClock(clock)
                .setResetOnNetworkTypeChange(resetOnNetworkTypeChange);
        for (Map.Entry<Integer, Long> estimate : initialBitrateEstimates.entrySet()) {
            builder.setInitialBitrateEstimate(estimate.getKey(), estimate.getValue());
        }
        meter = builder.build();
    }

    public void removeEventListener(BandwidthMeter.EventListener listener) { meter.removeEventListener(listener); }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec spec, boolean isNetwork) {
        meter.onTransferInitializing(source, spec, isNetwork);
    }

    @Override
    public void onTransferStart(DataSource source, DataSpec spec, boolean isNetwork) {
        meter.onTransferStart(source, spec, isNetwork);
    }

    @Override
    public void onBytesTransferred(DataSource source, DataSpec spec, boolean isNetwork, int bytes) {
        meter.onBytesTransferred(source, spec, isNetwork, bytes);
    }

    @Override
    public void onTransferEnd(DataSource source, DataSpec spec, boolean isNetwork) {
        meter.onTransferEnd(source, spec, isNetwork);
    }

    /** The builder's settings; initialBitrateEstimates (by network type) stays empty to keep the meter's own defaults. */
    public static final class Builder {
        public final Context context;
        public final Map<Integer, Long> initialBitrateEstimates = new HashMap<>();
        /**
         * These are fixed with no setters, and this Builder has no build();
         * DefaultBandwidthMeter.Builder lets each be set and builds the meter, starting from these
         * same defaults.
         */
        public final int slidingWindowMaxWeight = DefaultBandwidthMeter.DEFAULT_SLIDING_WINDOW_MAX_WEIGHT;
        public final Clock clock = Clock.DEFAULT;
        public final boolean resetOnNetworkTypeChange = true;

        public Builder(Context context) { this.context = context.getApplicationContext(); }
    }
}
