/*
 * Wraps a ProgressiveMediaSource for the uri, built from the given factories and load-error
 * policy.
 */
package u5;

import android.net.Uri;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/** Facade for the obfuscated ExtractorMediaSource: ExoPlayer 2.14.2's ProgressiveMediaSource of the uri. */
public class f_2 extends a_2 {
    public f_2(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
               LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
        super(new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).createMediaSource(MediaItem.fromUri(uri)));
    }
}
