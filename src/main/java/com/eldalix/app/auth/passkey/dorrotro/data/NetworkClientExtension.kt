/*
 * Returns a new OkHttp client copy with connect, read and write timeouts all set to the given
 * number of seconds. The receiver is left unchanged, and a value of zero means no timeout.
 */
package com.eldalix.app.auth.passkey.dorrotro.data

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

fun OkHttpClient.updateWithTimeout(timeout: Long): OkHttpClient {
    return this.newBuilder()
        .connectTimeout(timeout, TimeUnit.SECONDS)
        .readTimeout(timeout, TimeUnit.SECONDS)
        .writeTimeout(timeout, TimeUnit.SECONDS)
        .build()
}
