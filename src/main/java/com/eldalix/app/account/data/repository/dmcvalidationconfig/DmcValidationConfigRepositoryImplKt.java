/*
 * Holds the private log tag string named after the validation config repository.
 */
package com.eldalix.app.account.data.repository.dmcvalidationconfig;

import org.jetbrains.annotations.NotNull;

public final class DmcValidationConfigRepositoryImplKt {
    @NotNull
    private static final String TAG = "DmcValidationConfigRepository";
}
