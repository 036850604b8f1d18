package com.eldalix.app.inbox.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/**
 * Creates an intent to launch a [MainActivity] with the inbox feature.
 *
 * @receiver The [Context] to create the intent from.
 * @param intentInfo The IntentInfo object containing information about the inbox intent.
 * @return The created intent.
 */
@Throws(ClassNotFoundException::class)
fun Context.createIntentToMainActivityWithInboxFeature(intentInfo: IntentInfo): Intent {
    val mainActivity = "com.eldalix.app.android.ui.main.MainActivity"
    // The class is looked up by name at runtime, so a missing class throws ClassNotFoundException
    // here rather than failing the build; callers have to catch it.
    val mainActivityClass = Class.forName(mainActivity)
    val intent = Intent(this, mainActivityClass)
    intent.putExtra("inbox", "inbox")
    intent.putExtra("intent_info", intentInfo)
    return intent
}

fun Context.createIntentToHomeTab(): Intent {
    val tab = 0 // HOME
    val intent = Intent().setClassName(this, "com.eldalix.app.android.ui.main.MainActivity")
    intent.putExtra("tab", tab)
    return intent
}

fun Context.toPendingIntent(intent: Intent): PendingIntent {
    // The request code is the clock masked to 28 bits, so it is never negative and changes per
    // call, e.g. 0x1ABCDEF12345 becomes 0xDEF12345 & 0xFFFFFFF = 0xEF12345.
    return PendingIntent.getActivity(
        this,
        (System.currentTimeMillis() and 0xfffffff).toInt(),
        intent,
        PendingIntent.FLAG_IMMUTABLE,
    )
}
