package com.valrolin.cp

import butterknife.internal.DebouncingOnClickListener
import com.valrolin.learnpharmacyathome.roomDb.AppDatabase
import org.koin.core.context.stopKoin
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Method

/**
 * Robolectric makes a new MyApp per test; Koin, AppDatabase's instance and ButterKnife's click debounce are global,
 * so they are reset after each test.
 */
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
            DebouncingOnClickListener::class.java.getDeclaredField("enabled").run { isAccessible = true; setBoolean(null, true) }
        }
    }
}
