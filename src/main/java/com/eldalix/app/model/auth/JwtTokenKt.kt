@file:JvmName("JwtTokenKt")

package com.eldalix.app.model.auth

import java.nio.charset.StandardCharsets
import kotlinx.serialization.json.Json

// expired once the remaining valid time, less the given fraction of it, has run out
fun JwtToken.isExpired(threshold: Double): Boolean {
    // A missing exp counts as expired.
    exp?.let {
        val currentEpoch = (System.currentTimeMillis() / 1000.0).toInt().toLong()
        // Example: exp 1000, now 900, threshold 0.1 gives 1000 - 10 = 990 > 900, so not expired.
        return it - ((it - currentEpoch) * threshold).toInt() <= currentEpoch
    }
    return true
}

fun JwtToken.isExpired(): Boolean {
    this.exp?.let {
        val currentEpoch: Long = (System.currentTimeMillis()/1000)
        val validTime = (it - currentEpoch).coerceAtLeast(0L)

        // if no valid time, expired
        if (validTime.toInt() == 0) return true

        // if valid time more than 5 minutes, not expired
        if (validTime > 300) return false

        // valid time within 5 minutes.
        // not expired while more than 2 minutes remain before the last 10% of the valid time
        if ((it - ((validTime) * 0.1)) - 120 > currentEpoch.toDouble()) return false

        // if expires within the last 10% of remaining valid time, return expired
        if (currentEpoch.toDouble() > it - ((validTime) * 0.1)) return true
    }
    return true
}

private fun String.toJwtDataObject(): JwtToken? {
    return try {
        // Any failure, including a token without a second segment, yields null.
        val body = android.util.Base64.decode(split(".")[1], android.util.Base64.URL_SAFE).toString(charset = StandardCharsets.UTF_8)
        val json = Json { ignoreUnknownKeys = true }
        json.decodeFromString<JwtToken>(body)
    } catch (e: Exception) {
        null
    }
}

fun String.toJwtToken(): JwtToken? {
    return toJwtDataObject()
}
