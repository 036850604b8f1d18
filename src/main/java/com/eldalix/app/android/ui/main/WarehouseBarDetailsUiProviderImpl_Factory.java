/*
 * Builds WarehouseBarDetailsUiProviderImpl objects from a single Context Provider, passing the
 * context straight to the constructor through newInstance(). No scope is recorded and nothing is
 * cached, so each get() returns a new object.
 */
package com.eldalix.app.android.ui.main;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The ActivityContext qualifier means the Context supplied is the activity's, tied to that
 * activity's lifecycle, and not the application context.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ActivityContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class WarehouseBarDetailsUiProviderImpl_Factory implements Factory<WarehouseBarDetailsUiProviderImpl> {
  private final Provider<Context> activityContextProvider;

  public WarehouseBarDetailsUiProviderImpl_Factory(Provider<Context> activityContextProvider) {
    this.activityContextProvider = activityContextProvider;
  }

  @Override
  public WarehouseBarDetailsUiProviderImpl get() {
    // Resolves the context again on every call, so each object receives whatever Context the graph
    // binds at that moment.
    return newInstance(activityContextProvider.get());
  }

  public static WarehouseBarDetailsUiProviderImpl_Factory create(
      Provider<Context> activityContextProvider) {
    return new WarehouseBarDetailsUiProviderImpl_Factory(activityContextProvider);
  }

  public static WarehouseBarDetailsUiProviderImpl newInstance(Context activityContext) {
    return new WarehouseBarDetailsUiProviderImpl(activityContext);
  }
}
