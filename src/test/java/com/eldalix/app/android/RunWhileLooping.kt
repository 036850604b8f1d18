package com.eldalix.app.android

import android.os.Looper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * Runs the app's suspending [block] for a test on [dispatcher] (the main thread unless told) while the main looper
 * keeps running. DataStore runs an edit in its caller's context, so an edit the app started on the main thread waits
 * for the main looper, and a call made in runBlocking on the main thread waits forever behind it.
 */
internal fun <T> runWhileLooping(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: suspend () -> T): T {
    val result = CoroutineScope(dispatcher).async { block() }
    val end = System.currentTimeMillis() + 30_000
    while (!result.isCompleted) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return runBlocking { result.await() }
}
