package com.eldalix.app.android.ui.main.webview

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.MimeTypeMap
import android.widget.Toast
import timber.log.Timber
import java.io.File

/**
 * JavaScript bridge ("AndroidBlob") for downloads of blob: URLs in the web view. The page reads
 * the blob into a data URL and hands it to [onBlobReady], which stores it in Downloads.
 */
class BlobDownloadHelper(private val context: Context) {

    @JavascriptInterface
    fun onBlobReady(dataUrl: String?, fileName: String?, mimeType: String?, recipeTitle: String?) {
        if (dataUrl.isNullOrEmpty()) return
        try {
            val bytes = Base64.decode(dataUrl.substringAfter("base64,", dataUrl), Base64.DEFAULT)
            val name = fileName(fileName, mimeType, recipeTitle)
            val type = mimeType?.takeIf { it.isNotBlank() } ?: "application/octet-stream"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Downloads.DISPLAY_NAME, name)
                    put(MediaStore.Downloads.MIME_TYPE, type)
                    put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return
                resolver.openOutputStream(uri)?.use { it.write(bytes) }
            } else {
                val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
                File(dir, name).writeBytes(bytes)
            }
            Toast.makeText(context, name, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Blob download failed")
        }
    }

    private fun fileName(fileName: String?, mimeType: String?, recipeTitle: String?): String {
        if (!fileName.isNullOrBlank()) return fileName.trim()
        val base = recipeTitle?.replace(Regex("[^A-Za-z0-9 _-]"), "")?.trim()?.takeIf { it.isNotEmpty() }
            ?: "download_${System.currentTimeMillis()}"
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        return if (extension != null) "$base.$extension" else base
    }

    companion object {
        private const val TAG = "BlobDownloadHelper"
    }
}
