/*
 * Contract to read, set and load from DataStore a non-null test ID.
 */
package com.eldalix.app.common.analytics;

import org.jetbrains.annotations.NotNull;

public interface TestIdRepository {

  @NotNull
  String getTestId();

  void setTestId(@NotNull String testId);

  void loadTestIdFromDataStore();
}
