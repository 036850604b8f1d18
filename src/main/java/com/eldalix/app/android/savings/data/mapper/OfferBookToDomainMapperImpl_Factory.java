/*
 * Supplies OfferBookToDomainMapperImpl instances to Dagger. The create method only stores the two
 * providers. Each get call pulls a Context and a LocaleManager from them and passes both to
 * newInstance, which calls the constructor. No instance is cached, so every get builds a new
 * mapper.
 */
package com.eldalix.app.android.savings.data.mapper;

import android.content.Context;

import com.eldalix.app.android.util.locale.LocaleManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Context dependency carries Hilt's ApplicationContext qualifier, so the component must supply
 * the application-level Context binding rather than an unqualified one.
 */
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OfferBookToDomainMapperImpl_Factory implements Factory<OfferBookToDomainMapperImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  public OfferBookToDomainMapperImpl_Factory(Provider<Context> contextProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.contextProvider = contextProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  @Override
  public OfferBookToDomainMapperImpl get() {
    return newInstance(contextProvider.get(), localeManagerProvider.get());
  }

  public static OfferBookToDomainMapperImpl_Factory create(Provider<Context> contextProvider,
      Provider<LocaleManager> localeManagerProvider) {
    return new OfferBookToDomainMapperImpl_Factory(contextProvider, localeManagerProvider);
  }

  // Static path for callers that already hold both dependencies; get funnels through here, so
  // construction happens in one place.
  public static OfferBookToDomainMapperImpl newInstance(Context context,
      LocaleManager localeManager) {
    return new OfferBookToDomainMapperImpl(context, localeManager);
  }
}
