/*
 * Matches a trimmed, lower-cased search query against fixed keywords and, on a match, opens that
 * screen directly; returning true tells the caller the query is handled and no search should run.
 */
package com.eldalix.app.android.search;

import android.app.Activity;

import com.eldalix.app.android.ui.main.MainWebViewClient;

import dagger.hilt.android.EntryPointAccessors;

public class SearchInterceptor {
    private static final String KEYWORD_PHARMACY = "pharmacy";

    public static boolean isIntercepted(String query, Activity activity) {
        // Null or blank input is never intercepted.
        if (query == null || query.trim().isEmpty()) {
            return false;
        }

        // Keywords that open a screen directly instead of running a search
        switch (query.trim().toLowerCase()) {
            case KEYWORD_PHARMACY:
                EntryPointAccessors.fromApplication(activity.getApplicationContext(), MainWebViewClient.HiltEntryPoint.class).launchUtil().launchPharmacyAsync(activity);
                return true;
        }

        return false;
    }
}
