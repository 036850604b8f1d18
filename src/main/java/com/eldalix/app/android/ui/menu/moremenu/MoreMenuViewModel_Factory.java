/*
 * Dagger factory for MoreMenuViewModel holding five providers: a Firebase manager, analytics, the
 * base URL repository, the cookie manager and file util. create wraps them, get fetches one value
 * from each and hands them to newInstance, which calls the constructor directly. The scope and
 * qualifier metadata are empty, so every get builds a new view model; how often get runs is left
 * to the caller holding this factory.
 */
package com.eldalix.app.android.ui.menu.moremenu;

import android.webkit.CookieManager;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository;
import com.eldalix.app.android.util.fileutil.FileUtil;
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MoreMenuViewModel_Factory implements Factory<MoreMenuViewModel> {
  private final Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<BaseUrlRepository> baseUrlRepositoryProvider;

  // newInstance takes the cookie manager as @Nullable, so a null from this provider reaches the
  // view model unchanged instead of failing here.
  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<FileUtil> fileUtilProvider;

  public MoreMenuViewModel_Factory(Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BaseUrlRepository> baseUrlRepositoryProvider,
      Provider<CookieManager> cookieManagerProvider, Provider<FileUtil> fileUtilProvider) {
    this.costcoFirebaseManagerProvider = costcoFirebaseManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.baseUrlRepositoryProvider = baseUrlRepositoryProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.fileUtilProvider = fileUtilProvider;
  }

  @Override
  public MoreMenuViewModel get() {
    // Arguments follow the constructor order: Firebase manager, analytics, base URL repository,
    // cookie manager, file util. All five types differ, so a reordering would not compile rather
    // than silently mixing values.
    return newInstance(costcoFirebaseManagerProvider.get(), analyticsManagerProvider.get(), baseUrlRepositoryProvider.get(), cookieManagerProvider.get(), fileUtilProvider.get());
  }

  public static MoreMenuViewModel_Factory create(
      Provider<CostcoFirebaseManager> costcoFirebaseManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<BaseUrlRepository> baseUrlRepositoryProvider,
      Provider<CookieManager> cookieManagerProvider, Provider<FileUtil> fileUtilProvider) {
    return new MoreMenuViewModel_Factory(costcoFirebaseManagerProvider, analyticsManagerProvider, baseUrlRepositoryProvider, cookieManagerProvider, fileUtilProvider);
  }

  // Builds a view model from ready objects without any providers, for example in a test; unlike
  // get, it does not touch the injection graph.
  public static MoreMenuViewModel newInstance(CostcoFirebaseManager costcoFirebaseManager,
      AnalyticsManager analyticsManager, BaseUrlRepository baseUrlRepository,
      @Nullable CookieManager cookieManager, FileUtil fileUtil) {
    return new MoreMenuViewModel(costcoFirebaseManager, analyticsManager, baseUrlRepository, cookieManager, fileUtil);
  }
}
