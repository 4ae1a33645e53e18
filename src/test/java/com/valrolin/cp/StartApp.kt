package com.valrolin.cp

import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** Not a test: the README's start command runs it to start the app under Robolectric. */
@RunWith(AppTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        startApi()
        println("${app.javaClass.name} started: academy ${MyApp.academyId}, topics ${FirebaseMessaging.getInstance().topics}")
    }
}
