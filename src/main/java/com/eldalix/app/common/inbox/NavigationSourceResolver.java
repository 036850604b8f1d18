/*
 * Answers whether a Bundle marks a navigation as coming from the inbox or from search, by reading
 * a NavigationSource stored under the key "navigationSource". Both public checks go through the
 * one private resolver. A null bundle, an absent key or a value of another type therefore makes
 * each check return false.
 */
package com.eldalix.app.common.inbox;

import android.os.Build;
import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class NavigationSourceResolver {
    public static final int $stable = 0;
    
    @Inject
    public NavigationSourceResolver() {
        super();
    }
    
    // Reads the navigation source from the bundle; a missing or unrecognised value gives OTHER.
    private final NavigationSource resolve(Bundle bundle) {
        // API 33 added the typed getSerializable(key, Class). The older branch uses the untyped
        // call plus an instanceof test, so a wrongly typed value yields OTHER instead of throwing
        // a ClassCastException.
        if (Build.VERSION.SDK_INT >= 33) {
            if (bundle != null) {
                NavigationSource source = bundle.getSerializable("navigationSource", NavigationSource.class);
                if (source != null) {
                    return source;
                }
            }
            return NavigationSource.OTHER;
        }
        if (bundle != null) {
            Object value = bundle.getSerializable("navigationSource");
            if (value instanceof NavigationSource) {
                return (NavigationSource) value;
            }
        }
        return NavigationSource.OTHER;
    }
    
    public final boolean isFromInbox(@Nullable
    Bundle bundle) {
        return resolve(bundle) == NavigationSource.FROM_INBOX;
    }
    
    public final boolean isFromSearch(@Nullable
    Bundle bundle) {
        return resolve(bundle) == NavigationSource.FROM_SEARCH;
    }
}
