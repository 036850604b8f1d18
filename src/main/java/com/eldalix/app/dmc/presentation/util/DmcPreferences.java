/*
 * Contract exposing the member card number as a non-null string.
 */
package com.eldalix.app.dmc.presentation.util;

import org.jetbrains.annotations.NotNull;

public interface DmcPreferences {
    @NotNull
    String getMemberCardNumber();
}
