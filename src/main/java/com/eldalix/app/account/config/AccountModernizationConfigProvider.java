package com.eldalix.app.account.config;

import org.jetbrains.annotations.Nullable;

/**
 * AccountModernizationConfigProvider interface provides the account modernization config.
 * */
public interface AccountModernizationConfigProvider {
  /**
   * Gets the account modernization config
   * @return AccountModernizationConfig, or null if none is available
   */
  @Nullable
  AccountModernizationConfig getAccountModernizationConfig();
}
