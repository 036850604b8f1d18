/*
 * Supplies the base address of the bff api as a fixed string, so every instance returns the same
 * value and nothing is read from configuration at runtime.
 */
package com.eldalix.app.nativehome.data.repository;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class BffConfigProviderImpl implements BffConfigProvider {
  public static final int $stable = 0;

  @Inject
  public BffConfigProviderImpl() {
    super();
  }

  /**
   * base url of the bff api
   */
  @NotNull
  @java.lang.Override()
  public java.lang.String getBffEnvironmentUrl() {
    // The value is a compile-time constant, so changing environments means editing this line.
    return "https://api.mobileapp.example/mobile/homebffservice/v1";
  }
}
