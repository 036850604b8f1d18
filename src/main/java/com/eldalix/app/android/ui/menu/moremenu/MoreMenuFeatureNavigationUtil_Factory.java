/*
 * Builds MoreMenuFeatureNavigationUtil by combining two values known only at call time, the
 * fragment and its container id, with three dependencies supplied by Dagger providers. create only
 * wraps the providers; get pulls fresh values from all three on every call and passes everything
 * to newInstance, which calls the constructor directly.
 */
package com.eldalix.app.android.ui.menu.moremenu;

import android.webkit.CookieManager;

import androidx.fragment.app.Fragment;

import com.eldalix.app.android.util.NavigationUtil;
import com.eldalix.app.android.util.fileutil.FileUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.Nullable;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MoreMenuFeatureNavigationUtil_Factory {
  private final Provider<NavigationUtil> navigationUtilProvider;

  private final Provider<FileUtil> fileUtilProvider;

  // newInstance marks the cookie manager as @Nullable, so whatever this provider returns, null
  // included, is passed on unchanged.
  private final Provider<CookieManager> cookieManagerProvider;

  public MoreMenuFeatureNavigationUtil_Factory(Provider<NavigationUtil> navigationUtilProvider,
      Provider<FileUtil> fileUtilProvider, Provider<CookieManager> cookieManagerProvider) {
    this.navigationUtilProvider = navigationUtilProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  public static MoreMenuFeatureNavigationUtil_Factory create(
      Provider<NavigationUtil> navigationUtilProvider, Provider<FileUtil> fileUtilProvider,
      Provider<CookieManager> cookieManagerProvider) {
    return new MoreMenuFeatureNavigationUtil_Factory(navigationUtilProvider, fileUtilProvider, cookieManagerProvider);
  }

  public static MoreMenuFeatureNavigationUtil newInstance(Fragment fragment,
      int fragmentContainerId, NavigationUtil navigationUtil, FileUtil fileUtil,
      @Nullable CookieManager cookieManager) {
    return new MoreMenuFeatureNavigationUtil(fragment, fragmentContainerId, navigationUtil, fileUtil, cookieManager);
  }

  // Argument order must match the constructor: fragment and container id first, then navigation
  // util, file util and cookie manager. Two calls with the same fragment still build two separate
  // objects.
  public MoreMenuFeatureNavigationUtil get(Fragment fragment, int fragmentContainerId) {
    return newInstance(fragment, fragmentContainerId, navigationUtilProvider.get(), fileUtilProvider.get(), cookieManagerProvider.get());
  }
}
