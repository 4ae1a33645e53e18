/*
 * Checks what MyApp sets up at start: the academy id parsed from acad_id, the ANDROID_ID that
 * DeviceSecure gives, a running Koin, and FCM subscriptions to the academy's three topics.
 */
package com.valrolin.cp

import com.google.firebase.messaging.FirebaseMessaging
import com.valrolin.learnpharmacyathome.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class MyAppTest {
    @Test
    fun startsAndSubscribesToTheAcademyTopics() {
        val n = RuntimeEnvironment.getApplication().getString(R.string.acad_id)
        assertEquals(n.toInt(), MyApp.academyId)
        assertEquals("9774d56d682e549c", MyApp.androidId)
        assertEquals(true, GlobalContext.getOrNull() != null)
        assertEquals(setOf("acad$n", "acad${n}_blog", "acad${n}_vid"), FirebaseMessaging.getInstance().topics)
    }
}
