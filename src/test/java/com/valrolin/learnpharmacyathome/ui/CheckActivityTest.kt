/*
 * Robolectric tests of the device check screen. A passing device gets a green message, storage
 * figures and confetti. Each failed condition makes the screen finish with its own result code on
 * the next resume.
 */
package com.valrolin.learnpharmacyathome.ui

import android.graphics.Color
import android.os.Environment
import android.widget.TextView
import com.valrolin.cp.AppTestRunner
import com.valrolin.learnpharmacyathome.R
import nl.dionsegijn.konfetti.KonfettiView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowStatFs

@RunWith(AppTestRunner::class)
class CheckActivityTest {
    @Test
    fun supportedDeviceShowsStorageAndConfetti() {
        // Registers 262144 total blocks with 131072 free and 131072 available. At ShadowStatFs's
        // 4096-byte block size, that is 1 GiB in total and 512 MiB available, the 512.0 MB/1.0 GB
        // shown below.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 131072, 131072)
        val activity = Robolectric.buildActivity(CheckActivity::class.java).setup().get()
        val status = activity.findViewById<TextView>(R.id.CheckTV1)!!
        assertEquals(Color.GREEN, status.currentTextColor)
        assertTrue(status.text.startsWith("Congratulations"))
        assertEquals("Internal Storage Space :\n512.0 MB/1.0 GB\n", activity.findViewById<TextView>(R.id.CheckTV2)!!.text.toString())
        assertTrue(activity.findViewById<KonfettiView>(R.id.konfettiViewCheck)!!.isActive())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun eachFailedCheckFinishesWithItsOwnCodeOnTheNextResume() {
        // One controller is reused, so the faults add up: the second pass still has adb enabled,
        // and the third has both earlier faults.
        val controller = Robolectric.buildActivity(CheckActivity::class.java).setup()
        val breakages = listOf<Pair<() -> Unit, Int>>(
            { ShadowSettings.setAdbEnabled(true) } to 333,
            { ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11") } to 222,
            { ShadowBuild.setTags("test-keys") } to 111,
        )
        // Each later fault's code wins over the earlier ones that are still present (222 with adb
        // on, 111 with all three). So the activity must test the tags before the fingerprint, and
        // the fingerprint before adb.
        for ((breakDevice, code) in breakages) {
            breakDevice()
            // The checks run again on resume, so pausing and resuming applies each new fault
            // without recreating the activity.
            controller.pause().resume()
            assertTrue(controller.get().isFinishing)
            assertEquals(code, shadowOf(controller.get()).resultCode)
        }
    }
}
