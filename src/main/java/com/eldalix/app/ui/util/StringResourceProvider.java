/*
 * Resolves an Android string resource id to its non-null text.
 */
package com.eldalix.app.ui.util;

import org.jetbrains.annotations.NotNull;

public interface StringResourceProvider {
    @NotNull
    String getString(int resId);
}
