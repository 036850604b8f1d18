/*
 * Small predicates and a fallback helper for inbox screens: they compare flow and URL strings to
 * fixed values, check whether deep links and screen fields are present, and choose an image.
 */
package com.eldalix.app.android.util.inbox

import com.eldalix.app.android.R
import com.eldalix.app.android.util.isNullOrEmpty

fun isInboxFlow(flow: String?): Boolean = (flow == "message")

/**
 * True when the message's expiry time is "None" (any case); a null time is not.
 */
fun isNoExpiryTime(expiryTime: String?): Boolean = "None".equals(expiryTime, true)

/**
 * Returns either the URL itself or a drawable resource id, hence Comparable<*>. A null or empty
 * URL picks the drawable.
 */
fun isValidImageURL(imageUrl: String?): Comparable<*>? =
    if (imageUrl.isNullOrEmpty()) R.drawable.ic_costcologo else imageUrl

fun isSavingsUrl(url: String?): Boolean = url == "savings"

/**
 * True when a deep link is given but no existing fragment is.
 */
fun isExistWithNoDeepLink(deepLink: String?, existingFrag: String?): Boolean =
    deepLink.isNullOrEmpty().not() && existingFrag.isNullOrEmpty()

/**
 * True only when both trimmed values count as null or empty.
 */
fun isInboxDetailsScreen(screen: String?, subScreen: String?): Boolean =
    screen?.trim().isNullOrEmpty() && subScreen?.trim().isNullOrEmpty()
