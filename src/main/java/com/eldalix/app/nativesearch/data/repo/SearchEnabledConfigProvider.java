package com.eldalix.app.nativesearch.data.repo;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * One switch plus an update flow; neither may return null.
 */
public interface SearchEnabledConfigProvider {
  boolean isNativeSearchPageEnabled();

  @NotNull
  Flow<Boolean> getConfigUpdatedFlow();
}
