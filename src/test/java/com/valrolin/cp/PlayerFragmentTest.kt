/*
 * Drives playerFragment inside MainActivity. play builds a five-second WAV in memory, encrypts it
 * with AES/CTR into filesDir and navigates to the player with the file's name and key. waitUntil
 * alternates idling the main looper with real sleeps, because the player works on threads of its
 * own. One test plays, checks the A-law track and FLAG_SECURE, seeks, recreates the activity and
 * expects the new player to resume past the seek point. The other test turns ADB on and expects
 * the unsupported-device dialog, then a return to blogFragment.
 */
package com.valrolin.cp

import android.os.Looper
import android.provider.Settings
import android.view.WindowManager
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.valrolin.learnpharmacyathome.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@RunWith(AppTestRunner::class)
class PlayerFragmentTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val nav get() = controller.get().findNavController(R.id.nav_host_fragment)
    private val player get() = controller.get().findViewById<PlayerView>(R.id.player_view)?.player

    /** Stores five seconds of A-law WAV (no decoder here: the player runs on its own clock) encrypted, and opens it. */
    private fun play() {
        // The header is 44 bytes and the data 40000, giving 40044 in total. The RIFF size is 40036
        // = 40044 − 8. The fmt chunk gives format 6 (A-law), mono, 8000 Hz, 8000 bytes/s, 1-byte
        // blocks and 8 bits. 40000 one-byte samples at 8000 Hz play for 5 s.
        val wav = ByteBuffer.allocate(40044).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(40036)
            .put("WAVEfmt ".toByteArray()).putInt(16).putShort(6).putShort(1).putInt(8000).putInt(8000)
            .putShort(1).putShort(8).put("data".toByteArray()).putInt(40000).array()
        val cipher = Cipher.getInstance("AES/CTR/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec("0123456789abcdef".toByteArray(), "AES"), IvParameterSpec("03HYM58N1P1YJ6XQ".toByteArray()))
        File(controller.get().filesDir, "v.mp4").writeBytes(cipher.doFinal(wav))
        nav.navigate(R.id.playerFragment, bundleOf("fileName" to "v.mp4", "keyString" to "0123456789abcdef"))
    }

    private fun waitUntil(done: () -> Boolean) {
        // 1000 rounds, each sleeping 10 ms of real time, give up after at least 10 s.
        repeat(1000) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        fail("timed out")
    }

    @Test
    fun playsTheDecryptedFileAndKeepsThePositionAcrossRestore() {
        play()
        waitUntil { player?.playbackState == Player.STATE_READY }
        val first = player!!
        assertEquals("audio/g711-alaw", first.currentTrackGroups[0].getFormat(0).sampleMimeType)
        assertTrue(controller.get().window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        first.seekTo(1500)
        waitUntil { first.playbackState == Player.STATE_READY && first.currentPosition >= 1500 }
        controller.recreate()
        // Recreating the activity releases the old player, which leaves it idle before the new one
        // is built.
        assertEquals(Player.STATE_IDLE, first.playbackState)
        waitUntil { player.let { it != null && it !== first && it.playbackState == Player.STATE_READY } }
        assertTrue("at ${player!!.currentPosition}", player!!.currentPosition >= 1500)
    }

    @Test
    fun unsupportedDeviceShowsTheDialogAndGoesBack() {
        Settings.Global.putInt(controller.get().contentResolver, Settings.Global.ADB_ENABLED, 1)
        play()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.md_text_message)!!.text.endsWith("error : 333"))
        dialog.findViewById<TextView>(R.id.md_button_positive)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        // Dismissing the dialog leaves the player and goes back to blogFragment, the graph's
        // start.
        assertEquals(R.id.blogFragment, nav.currentDestination!!.id)
    }
}
