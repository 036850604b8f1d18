package com.eldalix.app.android.util.fileutil;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface FileUtil {

    /**
     * Creates a file for images taken by the user to be handled and stored.
     *
     * @param context A required Context.
     * @return The File used to store Image data.
     */
    @NotNull
    File createImageFile(@NotNull Context context) throws IOException;

    /**
     * Returns nothing, so callers cannot tell whether the cache was fully removed.
     */
    void deleteCache(@NotNull Context context);
}
