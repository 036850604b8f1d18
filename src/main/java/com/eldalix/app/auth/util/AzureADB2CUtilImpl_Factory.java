/*
 * Dagger factory for AzureADB2CUtilImpl with no dependencies; a single shared factory sits in a
 * lazy holder, and get constructs a new instance on each call.
 */
package com.eldalix.app.auth.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AzureADB2CUtilImpl_Factory implements Factory<AzureADB2CUtilImpl> {
  @Override
  public AzureADB2CUtilImpl get() {
    return newInstance();
  }

  public static AzureADB2CUtilImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static path for callers that build the object directly, bypassing the provider graph.
   */
  public static AzureADB2CUtilImpl newInstance() {
    return new AzureADB2CUtilImpl();
  }

  private static final class InstanceHolder {
    static final AzureADB2CUtilImpl_Factory INSTANCE = new AzureADB2CUtilImpl_Factory();
  }
}
