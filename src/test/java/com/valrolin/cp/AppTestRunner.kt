package com.valrolin.cp

import com.valrolin.learnpharmacyathome.roomDb.AppDatabase
import org.koin.core.context.stopKoin
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Method

/** Robolectric makes a new MyApp per test; Koin and AppDatabase's instance are global, so they end after each test. */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun getTestLifecycleClass() = Lifecycle::class.java

    class Lifecycle : DefaultTestLifecycle() {
        override fun afterTest(method: Method) {
            stopKoin()
            AppDatabase::class.java.getDeclaredField("instance").run {
                isAccessible = true
                (get(null) as AppDatabase?)?.close()
                set(null, null)
            }
        }
    }
}
