/*
 * Downloads an image from a URL string and decodes it into a Bitmap, blocking the calling thread
 * while reading, and returns null when any exception is thrown.
 */
package com.eldalix.app.notification.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.net.URL

class BitmapUtil {
    companion object {
        fun convertImageUrlToBitmap(imageUrl: String): Bitmap? {
            return try {
                val url = URL(imageUrl)
                url.openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
