/*
 * Decodes the base64url payload of a dot-separated JWT into JwtToken and judges expiry from exp,
 * treating a missing exp as expired.
 */
package com.eldalix.app.blankutil

import android.util.Base64

import java.nio.charset.StandardCharsets

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

fun JwtToken.isExpired(): Boolean {
    exp?.toLong()?.let { tokenExpTime ->
        val currentTime = System.currentTimeMillis() / 1000
        // Seconds until exp, clamped so a past exp gives 0.
        val remainingTimeInSec = (tokenExpTime - currentTime).coerceAtLeast(0)
        // Within 300 s this is true once 0.9 × remaining ≤ 120: 100 s left gives now − 30, so
        // expired; 200 s left gives now + 60, so not.
        return remainingTimeInSec.toInt() == 0 ||
                (remainingTimeInSec <= 300 && (!(tokenExpTime - (remainingTimeInSec * 0.1) - 120 > currentTime) || currentTime > tokenExpTime - (remainingTimeInSec * 0.1)))
    }
    return true
}

private fun String.toJwtDataObject(): JwtToken? {
    // The second dot-separated section is the payload.
    split(".").let { sections ->
        String(
            Base64.decode(
                sections[1],
                Base64.URL_SAFE
            ), StandardCharsets.UTF_8
        ).let { userDataBlock ->
            try {
                return Json {
                    // Lets claims other than the three modelled ones decode without error.
                    ignoreUnknownKeys = true
                }.decodeFromString<JwtToken>(userDataBlock)
            } catch (e: IllegalArgumentException) {
                // A payload that cannot be parsed yields null
            }
            return null
        }
    }
}

fun String.toJwtToken(): JwtToken? = toJwtDataObject()
