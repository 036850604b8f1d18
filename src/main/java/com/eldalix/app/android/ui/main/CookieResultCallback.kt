/*
 * Resumes a suspended coroutine with the boolean a WebView callback delivers; each instance may
 * fire only once.
 */
package com.eldalix.app.android.ui.main

import android.webkit.ValueCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class CookieResultCallback(
    private val cont: Continuation<Boolean>
) : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean) {
        cont.resume(value)
    }
}
