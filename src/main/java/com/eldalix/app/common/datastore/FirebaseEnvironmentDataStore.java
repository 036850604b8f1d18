/*
 * Exposes the environment key as a Flow of String, so consumers collect it instead of reading it
 * directly.
 */
package com.eldalix.app.common.datastore;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface FirebaseEnvironmentDataStore {
   @NotNull
   Flow<String> getEnvironmentKey();
}
