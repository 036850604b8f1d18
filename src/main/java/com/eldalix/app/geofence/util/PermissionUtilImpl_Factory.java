/*
 * Dagger factory for PermissionUtilImpl, which needs a Context and a BuildInfo. create() stores
 * both providers. Each get() resolves them and passes them to newInstance(), which calls the
 * two-argument constructor.
 */
package com.eldalix.app.geofence.util;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier metadata marks the injected Context as the application context.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PermissionUtilImpl_Factory implements Factory<PermissionUtilImpl> {
  private final Provider<Context> contextProvider;

  // Takes the BuildInfo interface, so PermissionUtilImpl gets the SDK level from whichever
  // BuildInfo the component binds.
  private final Provider<BuildInfo> buildInfoProvider;

  public PermissionUtilImpl_Factory(Provider<Context> contextProvider,
      Provider<BuildInfo> buildInfoProvider) {
    this.contextProvider = contextProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public PermissionUtilImpl get() {
    return newInstance(contextProvider.get(), buildInfoProvider.get());
  }

  public static PermissionUtilImpl_Factory create(Provider<Context> contextProvider,
      Provider<BuildInfo> buildInfoProvider) {
    return new PermissionUtilImpl_Factory(contextProvider, buildInfoProvider);
  }

  // Static, so it builds an instance from explicit arguments without providers.
  public static PermissionUtilImpl newInstance(Context context, BuildInfo buildInfo) {
    return new PermissionUtilImpl(context, buildInfo);
  }
}
