package com.eldalix.app.ui.util.file

import android.content.Context
import android.util.Log
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Default implementation of the [FileUtil] interface.
 *
 * @constructor Creates a FileUtilImpl instance.
 */
@Singleton
class FileUtilImpl @Inject constructor() : FileUtil {

    companion object {
        private val TAG = FileUtilImpl::class.java.simpleName
    }

    /**
     * Deletes the given file, or the given directory together with its contents.
     */
    private fun deleteDir(directory: File): Boolean {
        // Returns false if anything could not be removed, including a path that is neither a file
        // nor a directory.
        return when {
            directory.isDirectory -> {
                // Children go first because File.delete fails on a non-empty directory; the first
                // failure stops the walk.
                for (child in directory.list()) {
                    if (!deleteDir(File(directory, child))) {
                        return false
                    }
                }
                directory.delete()
            }
            directory.isFile -> directory.delete()
            else -> false
        }
    }

    /**
     * Delete application cache.
     *
     * @param context [Context] for purposes of obtaining application specific cache directory.
     */
    override fun deleteCache(context: Context) {
        // Errors, including one thrown by !! on a null cacheDir, are logged rather than passed to
        // the caller.
        try {
            // gets device app specific cache directory
            val cacheDir = context.cacheDir!!

            // deletes content
            deleteDir(cacheDir)

        } catch (e: Exception) {
            // Catch any exceptions and log error message
            Log.e(TAG, "Error occurred while deleting cache: $e")
        }
    }
}
