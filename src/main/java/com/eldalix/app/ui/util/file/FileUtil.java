package com.eldalix.app.ui.util.file;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

/**
 * A utility interface for handling file operations within the application.
 */
public interface FileUtil {

    /**
     * Deletes the cache directory of the application.
     *
     * @param context The application context used to access the cache directory.
     */
    void deleteCache(@NotNull Context context);

}
