package com.eldalix.app.notification.adobe.util

import android.content.Context
import android.content.Intent
import android.util.Log
import com.eldalix.app.notification.util.NotificationInboxUtilImpl
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

const val EMPTY = ""
const val YES = "y"
const val NO = "n"
const val REGION_CA = "CA"
const val REGION_PR = "PR"
const val REGION_US = "US"
const val REQUIRED = "required"
const val OPTIONAL = "optional"
const val STRING_SHA = "SHA-256"

/***
 * This method will create secure hash code of the value return String
 */
fun encrypt(input: String): String {
    // Any failure, such as a missing SHA-256 provider, returns EMPTY instead of throwing, so
    // callers must treat "" as no hash. On success the result is always 64 lowercase hex
    // characters.
    return try {
        // getInstance() method is called with algorithm SHA-256
        val md = MessageDigest.getInstance(STRING_SHA)

        // digest() method is called
        // to calculate message digest of the input string
        // returned as array of byte
        val messageDigest = md.digest(input.toByteArray(StandardCharsets.UTF_8))

        // Convert byte array into hex representation
        bytesToHex(messageDigest)
    } catch (e: Exception) {
        e.printStackTrace()
        EMPTY
    }
}

private fun bytesToHex(bytes: ByteArray): String {
    val hexString = StringBuilder()
    for (b in bytes) {
        // The 0xff mask drops sign extension: byte -1 would otherwise give "ffffffff", and becomes
        // "ff".
        val hex = Integer.toHexString(0xff and b.toInt())
        // Pad single-digit values so each byte takes two characters, e.g. 0x0a gives "a", stored
        // as "0a".
        if (hex.length == 1) {
            hexString.append('0')
        }
        hexString.append(hex)
    }
    return hexString.toString()
}

fun restart(context: Context) {
    val mStartActivity = context.packageManager.getLaunchIntentForPackage(context.packageName)
    if (mStartActivity != null) {
        val intent = Intent.makeRestartActivityTask(mStartActivity.component)
        context.startActivity(intent)
        // The whole process exits right after the restart activity is started. Without a launch
        // intent nothing happens and the app keeps running.
        Runtime.getRuntime().exit(0)
    }
}

@JvmName("restartApp")
fun Context.restart() = restart(this)
/**
 * The Adobe configuration has permission for following settings:
 * Required / Optional / No
 */
fun getConsent(
    notificationPermissionRequired: String,
    authRequired: String,
    notificationPermission: Boolean,
    authPermission: Boolean
): Boolean {

    var isChecked = false
    // When neither setting is configured, consent is granted whatever the permissions are.
    if (notificationPermissionRequired == EMPTY && authRequired == EMPTY) {
        return true
    }

    // Pairs not listed, such as (OPTIONAL, EMPTY), (EMPTY, OPTIONAL) or unknown strings, leave
    // isChecked false.
    when (Pair(notificationPermissionRequired, authRequired)) {
        Pair(REQUIRED, OPTIONAL),
        Pair(REQUIRED, EMPTY) -> {
            isChecked = notificationPermission
        }

        Pair(REQUIRED, REQUIRED) -> {
            isChecked = notificationPermission && authPermission
        }

        Pair(OPTIONAL, REQUIRED),
        Pair(EMPTY, REQUIRED) -> {
            isChecked = authPermission
        }

        Pair(OPTIONAL, OPTIONAL) -> {
            isChecked = notificationPermission || authPermission
        }
    }
    return isChecked
}

/**
 * Remember this is Marketing consent i.e. related to local, promo and all
 */
fun getMarketingConsent(notificationPermissionRequired: String, authRequired: String, notificationPermission: Boolean, authPermission: Boolean): String {
    return if (getConsent(notificationPermissionRequired, authRequired, notificationPermission, authPermission)) {
        YES
    } else {
        NO
    }
}

/**
 * Remember this is Collect consent i.e. opt-in related.
 */
fun getCollectConsent(collectOptInRequired: Boolean, collectConsent: String?): String {
    // The result is YES only when opt-in is required and the consent is exactly "y". Null and any
    // other value give NO.
    if (!collectOptInRequired) {
        return NO
    } else {
        if (collectConsent == YES) {
            return YES
        } else if (collectConsent == NO) {
            return NO
        }
    }

    return NO
}

/**
 * Adds push tracking details to the launchActivity intent
 */
fun addPushTrackingDetails(intent: Intent, messageId: String, data: String): Boolean {
    // Both extras are added only when both values are non-empty. False means the intent was left
    // unchanged.
    if (messageId.isEmpty()) {
        Log.w(NotificationInboxUtilImpl.TAG, "Failed to add push tracking details as MessageId is null")
        return false
    }
    if (data.isEmpty()) {
        Log.w(NotificationInboxUtilImpl.TAG, "Failed to add push tracking details as data is null or empty")
        return false
    }
    intent.putExtra("messageId", messageId)
    intent.putExtra("adobe_xdm", data)
    return true
}
