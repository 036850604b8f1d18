/*
 * Builds CompanyReferenceParser instances for Dagger from providers of LocaleUtil and
 * BaseUrlRepository. create wraps the two providers. get pulls a fresh value from each and passes
 * them to newInstance, which calls the injectable constructor.
 */
package com.eldalix.app.android.ui.customerservice.model;

import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository;
import com.eldalix.app.android.util.locale.LocaleUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CompanyReferenceParser_Factory implements Factory<CompanyReferenceParser> {
  private final Provider<LocaleUtil> localeUtilProvider;

  private final Provider<BaseUrlRepository> baseUrlRepositoryProvider;

  public CompanyReferenceParser_Factory(Provider<LocaleUtil> localeUtilProvider,
      Provider<BaseUrlRepository> baseUrlRepositoryProvider) {
    this.localeUtilProvider = localeUtilProvider;
    this.baseUrlRepositoryProvider = baseUrlRepositoryProvider;
  }

  // Builds a new parser on each call. The Singleton scope appears here only as metadata, so reuse
  // of one instance depends on the component that holds this factory.
  @Override
  public CompanyReferenceParser get() {
    return newInstance(localeUtilProvider.get(), baseUrlRepositoryProvider.get());
  }

  public static CompanyReferenceParser_Factory create(Provider<LocaleUtil> localeUtilProvider,
      Provider<BaseUrlRepository> baseUrlRepositoryProvider) {
    return new CompanyReferenceParser_Factory(localeUtilProvider, baseUrlRepositoryProvider);
  }

  public static CompanyReferenceParser newInstance(LocaleUtil localeUtil,
      BaseUrlRepository baseUrlRepository) {
    return new CompanyReferenceParser(localeUtil, baseUrlRepository);
  }
}
