/*
 * Downloads an image URL through Firebase Performance's instrumented stream and decodes it to a
 * Bitmap, returning null when anything fails.
 */
package com.eldalix.app.inbox.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.net.URL

class BitmapUtil {
    companion object {
        fun convertImageUrlToBitmap(imageUrl: String): Bitmap? {
            var bitmap: Bitmap? = null
            try {
                val inputStream = FirebasePerfUrlConnection.openStream(URL(imageUrl))
                // use closes the stream even if decoding throws; decodeStream can also return null
                // for data it cannot decode.
                bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return bitmap
        }
    }
}
