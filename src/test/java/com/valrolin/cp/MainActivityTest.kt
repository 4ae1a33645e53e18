/*
 * Starts MainActivity with a signed-in user and checks where it lands. Both the nav controller and
 * the bottom bar must be on blogFragment, and BlogRVFragment must be the host's primary fragment.
 * A screen log line must name that destination, and Crashlytics must be tagged with the user's id.
 * The After method signs out, so the next test starts with no user.
 */
package com.valrolin.cp

import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valrolin.learnpharmacyathome.R
import com.valrolin.learnpharmacyathome.fragments.BlogRVFragment
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog

@RunWith(AppTestRunner::class)
class MainActivityTest {
    @After
    fun signOut() = FirebaseAuth.getInstance().signIn(null)

    @Test
    fun startsOnTheBlogListAndTagsCrashReportsWithTheUser() {
        FirebaseAuth.getInstance().signIn(FirebaseUser("u42"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(R.id.blogFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
        assertEquals(R.id.blogFragment, activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        assertTrue(host.childFragmentManager.primaryNavigationFragment is BlogRVFragment)
        // The log message ends with the destination's resource name and its numeric id, so this
        // finds blogFragment's entry whatever text precedes it.
        assertTrue(ShadowLog.getLogsForTag("FragmentLogScreen--->").any { it.msg.endsWith("id/blogFragment--id:${R.id.blogFragment}") })
        assertEquals("u42", FirebaseCrashlytics.getInstance().userId)
    }
}
