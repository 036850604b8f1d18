/*
 * Holds the ADOBE_TEST_ID string constant for use by other code.
 */
package com.eldalix.app.common.analytics;

import org.jetbrains.annotations.NotNull;

public final class TestIdRepositoryKt {
  @NotNull
  public static final String ADOBE_TEST_ID = "ADOBE_TEST_ID";
}
