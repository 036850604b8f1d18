/*
 * Declares one method returning a Kotlin coroutine Flow of untyped objects.
 */
package com.eldalix.app.storage.database;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface ShoppingDBInterface {
    @NotNull Flow<Object> fetchListByOrderSync();
}
