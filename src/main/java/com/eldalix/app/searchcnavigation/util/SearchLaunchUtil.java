/*
 * Launches two kinds of screens from a caller's Activity. One is the search screen, started
 * through a result launcher so that its result comes back. The other is a page given by a title
 * and a URL.
 */
package com.eldalix.app.searchcnavigation.util;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SearchLaunchUtil {
    void launchSearchActivity(@NotNull Activity activity, @NotNull String src,
                              @NotNull String searchPageName, @NotNull ActivityResultLauncher<Intent> activityLauncher);

    /**
     * dataMap is nullable, so a page can be opened with only its title and URL.
     */
    void launchAncillaryServicePage(@NotNull Activity activity, @NotNull String title,
                                    @NotNull String url, @Nullable Map<String, String> dataMap);
}
