package com.valrolin.learnpharmacyathome

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

private val worker = Executors.newSingleThreadExecutor()

/** Runs f off the main thread (Room refuses it there) and waits for its result. */
fun <T> io(f: () -> T): T = worker.submit(f).get()

/** Idles the main looper until cond holds (background work posts to it), for at most 10 s. */
fun until(cond: () -> Boolean) {
    repeat(500) { shadowOf(Looper.getMainLooper()).idle(); if (cond()) return; Thread.sleep(20) }
    throw AssertionError("timed out")
}

/** The first value of the LiveData that passes test. */
fun <T> LiveData<T>.await(test: (T) -> Boolean): T {
    var v: T? = null
    val o = Observer<T> { v = it }
    observeForever(o)
    until { v?.let(test) == true }
    removeObserver(o)
    return v!!
}
