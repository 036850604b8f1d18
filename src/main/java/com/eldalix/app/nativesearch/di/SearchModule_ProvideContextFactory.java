/*
 * Supplies a Context by pulling the Application from its provider and passing it to the
 * SearchModule INSTANCE. The factory holds no cached value, so each get() calls the module again
 * even though the scope metadata names Singleton.
 */
package com.eldalix.app.nativesearch.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SearchModule_ProvideContextFactory implements Factory<Context> {
  private final Provider<Application> applicationProvider;

  public SearchModule_ProvideContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(applicationProvider.get());
  }

  public static SearchModule_ProvideContextFactory create(
      Provider<Application> applicationProvider) {
    return new SearchModule_ProvideContextFactory(applicationProvider);
  }

  public static Context provideContext(Application application) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so no consumer ever receives a null Context from this binding.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideContext(application));
  }
}
