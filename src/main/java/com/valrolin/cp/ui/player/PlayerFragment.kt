/*
 * Plays a video file kept in the app's files directory. It decrypts the file on the fly with AES
 * in CTR mode and feeds it to an ExoPlayer-based player bound to the layout's PlayerView. onResume
 * builds and prepares a player only when none exists, and onPause tears it down field by field
 * after recording the playback position. That position is saved to the instance state under
 * "LAST_POS", read back in onActivityCreated, and used to seek once the next prepare is issued.
 * View lookups go through a small map cache that onDestroyView empties.
 */
package com.valrolin.cp.ui.player

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import base.BaseFragment

import com.afollestad.materialdialogs.MaterialDialog
import com.valrolin.cp.MyApp
import com.valrolin.learnpharmacyathome.R
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerLibraryInfo
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Util

import crypto.EncryptedDataSourceFactory

import com.valrolin.learnpharmacyathome.utils.CompatibilityChecker

import java.io.File
import java.util.Collections

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlinx.coroutines.launch

import playback.PlayerEventListener
import playback.PlayerFragmentArgs

import u5.o

import y4.h0_2

class PlayerFragment : BaseFragment() {
    /**
     * Null whenever no player is live: onPause clears it at the end, and onResume treats null as
     * the signal to build a new one.
     */
    private var player: h0_2? = null
    /**
     * Playback position in milliseconds, taken in onPause or restored from saved state; it is
     * never cleared, so every rebuild seeks to the latest value.
     */
    private var lastPosition: Long? = null
    /**
     * These three lateinit fields are assigned only inside onResume's coroutine, so reading them
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mSecretKeySpec: SecretKeySpec
    private lateinit var mIvParameterSpec: IvParameterSpec
    private lateinit var mCipher: Cipher
    private lateinit var filePath: String
    private var fileUri: Uri? = null

    /**
     * Navigation arguments supply fileName, the file to play, and keyString, the decryption key.
     */
    private val args: PlayerFragmentArgs by navArgs()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With saved state, only the position is restored here, and onStart still runs setupUi on
        // every start.
        if (savedInstanceState != null) {
            Log.d(getLogTag(), "last pos retrieved  $savedInstanceState")
            lastPosition = savedInstanceState.getLong("LAST_POS")
        } else {
            setupUi()
        }
    }

    override fun onPause() {
        super.onPause()
        // The position must be read before the release below, because afterwards player is null
        // and onSaveInstanceState falls back to this value.
        lastPosition = player?.currentPosition
        // release the player
        player?.let { exoPlayer ->

            exoPlayer.verifyApplicationThread()
            // The receiver is unregistered only while flagged as registered, and the flag is
            // reset, since unregistering a receiver that is not registered throws
            // IllegalArgumentException.
            val audioBecomingNoisyManager = exoPlayer.audioBecomingNoisyManager
            if (audioBecomingNoisyManager.receiverRegistered) {
                audioBecomingNoisyManager.context.unregisterReceiver(audioBecomingNoisyManager.receiver)
                audioBecomingNoisyManager.receiverRegistered = false
            }
            val audioFocusManager = exoPlayer.audioFocusManager
            // Clearing playerControl before abandoning focus keeps focus callbacks from reaching
            // the player being released.
            audioFocusManager.playerControl = null
            audioFocusManager.abandonAudioFocus()

            val playerImpl = exoPlayer.player
            val registeredModules = ExoPlayerLibraryInfo.registeredModules()
            Log.i(
                "ExoPlayerImpl", """Release ${
                    Integer.toHexString(
                        System.identityHashCode(
                            playerImpl
                        )
                    )
                } [ExoPlayerLib/2.11.4] [${Util.DEVICE_DEBUG_INFO}] [$registeredModules]"""
            )


            var wasInterrupted = false
            // Posts a message to the internal playback thread and blocks in wait() on the same
            // lock until its released flag is set. The check skips this if it is already released
            // or its thread has died, where the loop would otherwise never end.
            synchronized(playerImpl.internalPlayer) {
                if (!playerImpl.internalPlayer.released && playerImpl.internalPlayer.internalPlaybackThread.isAlive) {
                    playerImpl.internalPlayer.handler.sendEmptyMessage(7)
                    while (!playerImpl.internalPlayer.released) {
                        try {
                            (playerImpl.internalPlayer as Object).wait()
                        } catch (e: InterruptedException) {
                            // An interruption does not end the loop, because the release must
                            // finish first; the interrupt is only remembered and re-asserted below
                            // so callers still see it.
                            wasInterrupted = true
                        }
                    }
                }
            }
            if (wasInterrupted) {
                Thread.currentThread().interrupt()
            }
            // Dropping queued events keeps listener callbacks from arriving after release, and the
            // playback info is then reset.
            playerImpl.eventHandler.removeCallbacksAndMessages(null)
            playerImpl.playbackInfo = playerImpl.getResetPlaybackInfo(false, false, false, 1)

            exoPlayer.removeSurfaceCallbacks()
            exoPlayer.surface?.let { surface ->
                if (exoPlayer.ownsSurface) {
                    surface.release()
                }
                exoPlayer.surface = null
            }
            if (exoPlayer.mediaSource != null) {
                exoPlayer.mediaSource?.removeEventListener(exoPlayer.analyticsCollector)
                exoPlayer.mediaSource = null
            }
            exoPlayer.bandwidthMeter.removeEventListener(exoPlayer.analyticsCollector)
            exoPlayer.currentCues = Collections.emptyList()

            // Nulling the field lets the next onResume build a fresh player.
            this@PlayerFragment.player = null
        }
    }

    override fun onResume() {
        super.onResume()

        val connectionStatusCode = CompatibilityChecker(MyApp.context).apply { isUnsupported() }.resultCode
        // A positive result code means the device is not supported, and the code is shown in the
        // dialog; noAutoDismiss leaves closing to the OK handler.
        if (connectionStatusCode > 0) {
            findNavController().popBackStack()
            val dialog = MaterialDialog(requireActivity())
            dialog.message(null, "sorry we do not Support Your Device error : $connectionStatusCode", null)
            dialog.noAutoDismiss()
            dialog.positiveButton(R.string.ok, null) { shownDialog ->
                shownDialog.dismiss()
            }
            dialog.show()
        }

        // The coroutine runs only when no player exists, so a resume without a pause does not
        // build a second one.
        if (player == null) launch {

            // keep the video out of screenshots and screen recordings and hide the status bar
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
            val decorView = requireActivity().window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

            // For example, fileName "lesson1.enc" gives "<filesDir>/lesson1.enc".
            filePath = requireActivity().filesDir.absolutePath + "/${args.fileName}"
            // The key bytes are the UTF-8 bytes of keyString, and AES needs 16, 24 or 32 of them;
            // a 16-character ASCII keyString gives AES-128.
            mSecretKeySpec = SecretKeySpec(args.keyString.toByteArray(Charsets.UTF_8), "AES")
            // CTR mode needs a 16-byte IV, and this 16-character ASCII literal yields exactly 16
            // bytes.
            mIvParameterSpec = IvParameterSpec("03QXA03Q8L7XR6CN".toByteArray(Charsets.UTF_8))
            try {
                // With CTR and no padding, the decrypted stream has the same length as the file.
                mCipher = Cipher.getInstance("AES/CTR/NoPadding")
                mCipher.init(Cipher.DECRYPT_MODE, mSecretKeySpec, mIvParameterSpec)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            fileUri = Uri.fromFile(File(filePath))

            playerView().requestFocus()


            // create player instance
            val mContext: Context = requireContext()
            val trackSelector = DefaultTrackSelector(mContext)
            val renderersFactory = DefaultRenderersFactory(mContext)
            val loadControl = DefaultLoadControl()
            // Uses the calling thread's looper if it has one, otherwise the main looper.
            val looper = Looper.myLooper() ?: Looper.getMainLooper()
            val analyticsCollector = z4.a_2()
            // shared bandwidth meter, created on first use
            val bandwidthMeter = synchronized(j6.h_2::class.java) {
                if (j6.h_2.singletonInstance == null) {
                    val builder = j6.h_2.Builder(mContext)
                    j6.h_2.singletonInstance = j6.h_2(
                        builder.context,
                        builder.initialBitrateEstimates,
                        builder.slidingWindowMaxWeight,
                        builder.clock,
                        builder.resetOnNetworkTypeChange
                    )
                }
                j6.h_2.singletonInstance
            }
            this@PlayerFragment.player =
                h0_2(
                    mContext,
                    renderersFactory,
                    trackSelector,
                    loadControl,
                    bandwidthMeter,
                    analyticsCollector,
                    looper
                )
            // Playback starts on its own as soon as preparation completes.
            this@PlayerFragment.player!!.playWhenReady = true
            // full volume
            player?.let { exoPlayer ->
                exoPlayer.verifyApplicationThread()
                // Clamps the target volume to the range 0 to 1, which leaves 1.0 unchanged.
                // Renderers and audio listeners are notified only when the stored volume actually
                // changes.
                val volume = Math.max(0.0f, Math.min(1.0f, 1.0f))
                if (exoPlayer.audioVolume != volume) {
                    exoPlayer.audioVolume = volume
                    exoPlayer.sendVolumeToRenderers()
                    for (audioListener in exoPlayer.audioListeners) {
                        audioListener.onVolumeChanged(volume)
                    }
                }
            }
            // The listener is handed this fragment so it can report player events back to it.
            player?.addListener(PlayerEventListener(this@PlayerFragment))

            playerView().player = player

            // prepare player arguments
            val transferListener = j6.h_2()
            val decryptionDataSourceFactory = EncryptedDataSourceFactory(mCipher, mSecretKeySpec, mIvParameterSpec, transferListener)
            val loadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()
            val mediaSource: u5.a_2 = u5.f_2(
                fileUri,
                decryptionDataSourceFactory,
                DefaultExtractorsFactory(),
                loadErrorHandlingPolicy
            )
            // prepare the player with the decrypted media source
            player?.let { exoPlayer ->
                exoPlayer.verifyApplicationThread()
                // Any previous source is detached, and each of its queued periods is reported
                // released to the collector. The loop walks a copy, so it stays valid if those
                // callbacks remove queue entries.
                exoPlayer.mediaSource?.let { previousSource ->
                    previousSource.removeEventListener(exoPlayer.analyticsCollector)
                    val previousCollector = exoPlayer.analyticsCollector
                    for (periodInfo in ArrayList<z4.a_2.MediaPeriodInfo>(previousCollector.mediaPeriodQueueTracker.mediaPeriodInfoQueue)) {
                        previousCollector.onMediaPeriodReleased(periodInfo.windowIndex, periodInfo.mediaPeriodId)
                    }
                }
                exoPlayer.mediaSource = mediaSource
                val eventHandler = exoPlayer.eventHandler
                val playerCollector = exoPlayer.analyticsCollector
                val eventDispatcher = mediaSource.eventDispatcher
                // Throws IllegalArgumentException if either the handler or the collector is null.
                Assertions.checkArgument(eventHandler != null && playerCollector != null)
                eventDispatcher.listenerAndHandlers.add(o.EventDispatcher.ListenerAndHandler(eventHandler, playerCollector))
                val playWhenReady = exoPlayer.playWhenReady
                // The audio focus manager decides whether playWhenReady holds once preparation
                // begins.
                exoPlayer.updatePlayWhenReady(exoPlayer.audioFocusManager.handlePrepare(playWhenReady), playWhenReady)
                val playerImpl = exoPlayer.player
                val playbackInfo = playerImpl.getResetPlaybackInfo(true, true, true, 2)
                // The pending prepare is recorded before the prepare message is posted to the
                // playback thread, which handles it asynchronously.
                playerImpl.hasPendingPrepare = true
                playerImpl.pendingOperationAcks++
                playerImpl.internalPlayer.handler.handler.obtainMessage(0, 1, 1, mediaSource).sendToTarget()
                playerImpl.updatePlaybackInfo(playbackInfo, false, 4, 1, false)
            }
            // On a first open lastPosition is null and playback starts at the beginning. Otherwise
            // it seeks within the current window once preparation completes.
            lastPosition?.let { lastPosition ->
                player?.let {
                    it.seekToAfterPrepare(
                        it.currentWindowIndex,
                        lastPosition
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // setupUi runs on every start, including restarts that restore saved state.
        setupUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache keeps views from the destroyed hierarchy from being returned later.
        clearViewCache()
    }

    //region CacheStuff
    private val viewCache = mutableMapOf<Int, View?>()
    override fun clearViewCache() {
        viewCache.clear()
    }

    @Suppress("SameParameterValue")
    private fun findCachedView(viewId: Int): View? {
        // Only found views are cached, so a miss returning null is retried on the next call.
        val existingView = viewCache[viewId]
        if (existingView != null) return existingView
        val view = view?.findViewById<View>(viewId)
        if (view != null) viewCache[viewId] = view
        return view
    }

    private fun playerView(): PlayerView {
        // The cast throws when the view is absent, for example before onCreateView or after
        // onDestroyView.
        return findCachedView(R.id.player_view) as PlayerView
    }

    //endregion
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, leaving the fragment manager to add the view to the container.
        return inflater.inflate(R.layout.fragment_player, container, false)
    }

    /**
     * Falls back to lastPosition, and stores nothing if neither value exists.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // onPause has released the player by now and kept its position
        (player?.currentPosition ?: lastPosition)?.let { curPos ->
            outState.putLong("LAST_POS", curPos)
            Log.d(getLogTag(), "last pos saved  $curPos")
        }

    }

    override fun getLogTag(): String = "PlayerFragment->"

    companion object {
        const val DEFAULT_WINDOW_INDEX = 0
    }
}
