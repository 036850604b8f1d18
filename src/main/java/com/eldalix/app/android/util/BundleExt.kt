/*
 * Two Bundle extensions. One measures a bundle's parcelled size and empties the bundle when that
 * size passes a limit. The other reads a Serializable value with the getter that fits the API
 * level.
 */
@file:JvmName("BundleExt")

package com.eldalix.app.android.util

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.TransactionTooLargeException
import com.eldalix.app.core.logger.Logger
import java.io.Serializable

/**
 * 100 * 1024 = 102400 bytes. A bundle must exceed this value, not just reach it, to be cleared.
 */
private const val MAX_BUNDLE_SIZE = 100 * 1024 // 100KB

@Suppress("TooGenericExceptionCaught")
fun Bundle.clearIfNeeded(logger: Logger, tag: String) {
    try {
        val parcel = Parcel.obtain()
        writeToParcel(parcel, 0)
        val totalSize = parcel.dataSize()
        // The parcel is recycled as soon as its size is read, because only the byte count is
        // needed.
        parcel.recycle()

        if (totalSize > MAX_BUNDLE_SIZE) {
            // Clearing removes every entry, not just the large ones. The exception passed to the
            // log only labels the cause and is never thrown.
            clear()
            logger.error(
                    tag,
                    "Cleared all data in Bundle due to size exceeding 100KB. BundleSize: $totalSize",
                    TransactionTooLargeException()
            )
        } else {
            logger.debug(tag, "Bundle size: $totalSize bytes.")
        }
    } catch (e: Exception) {
        // Any failure while writing the parcel is logged, and the bundle is left unchanged.
        logger.error(tag, "clearIfNeeded: Error calculating Bundle size:", e)
    }
}

/**
 * From API 33, the typed getter checks the class. On earlier versions, an entry of another type
 * becomes null through the safe cast.
 */
inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    getSerializable(key, T::class.java)
} else {
    @Suppress("DEPRECATION") getSerializable(key) as? T?
}
