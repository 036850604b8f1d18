/*
 * Contract that maps a non-null URL string to a boolean answer about main web view visibility.
 */
package com.eldalix.app.android.nativehome;

import org.jetbrains.annotations.NotNull;

public abstract interface NativeHomeUrlHelper {
    
    public abstract boolean isMainWebViewVisible(@NotNull
    java.lang.String url);
}
