/*
 * Declares lookup of a string resource by its integer id.
 */
package com.eldalix.app.common.util.strings;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

public interface StringUtil {
    @NotNull
    String getString(@StringRes int stringResource);
}
