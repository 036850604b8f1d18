/*
 * Holds the private log tag string named after the validation repository.
 */
package com.eldalix.app.account.data.repository.dmcvalidationconfig;

import org.jetbrains.annotations.NotNull;

public final class DmcValidationRepositoryImplKt {
    @NotNull
    private static final String TAG = "DmcValidationRepository";
}
