package com.valrolin.cp

import org.koin.core.context.stopKoin
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Method

/** Robolectric makes a new MyApp per test; Koin is global, so it is stopped after each test. */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun getTestLifecycleClass() = Lifecycle::class.java

    class Lifecycle : DefaultTestLifecycle() {
        override fun afterTest(method: Method) { stopKoin() }
    }
}
