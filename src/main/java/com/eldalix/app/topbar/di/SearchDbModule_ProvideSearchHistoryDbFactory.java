/*
 * Produces the SearchHistoryDb by taking a Context from the injected provider and passing it to
 * SearchDbModule's INSTANCE. It raises an error if the module returns null.
 */
package com.eldalix.app.topbar.di;

import android.content.Context;

import com.eldalix.app.topbar.presentation.source.local.SearchHistoryDb;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier marks the injected Context as the application context, not an activity one. No
 * scope is recorded, so every get() runs the module's database creation again.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class SearchDbModule_ProvideSearchHistoryDbFactory implements Factory<SearchHistoryDb> {
  private final Provider<Context> contextProvider;

  public SearchDbModule_ProvideSearchHistoryDbFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchHistoryDb get() {
    return provideSearchHistoryDb(contextProvider.get());
  }

  public static SearchDbModule_ProvideSearchHistoryDbFactory create(
      Provider<Context> contextProvider) {
    return new SearchDbModule_ProvideSearchHistoryDbFactory(contextProvider);
  }

  public static SearchHistoryDb provideSearchHistoryDb(Context context) {
    return Preconditions.checkNotNullFromProvides(SearchDbModule.INSTANCE.provideSearchHistoryDb(context));
  }
}
