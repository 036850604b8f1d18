/*
 * Maps notification permission and a remote consent value to "y" or "n": allowed permission gives
 * "y", otherwise only a remote "y" survives and null or unknown values become "n".
 */
package com.eldalix.app.inbox.util

fun getPushConsent(notificationAllowed: Boolean, remoteConsent: String?): String =
    if (notificationAllowed) {
        "y"
    } else {
        when (remoteConsent) {
            "y" -> "y"
            "n" -> "n"
            else -> "n"
        }
    }

fun getCollectConsent(notificationAllowed: Boolean, adobeEnabled: Boolean?, remoteConsent: String?): String =
    if (adobeEnabled == null || adobeEnabled) {
        if (notificationAllowed) {
            "y"
        } else {
            when (remoteConsent) {
                "y" -> "y"
                "n" -> "n"
                else -> "n"
            }
        }
    } else {
        "n"
    }
