/*
 * Builds MastercardClickToPay objects for Dagger: get() pulls a CookieManager and a WebViewUtil
 * from their providers on every call and passes both to the constructor through newInstance. No
 * instance is cached here, and ScopeMetadata names no scope, so each get() yields a new object.
 */
package com.eldalix.app.android.ui.clicktopay;

import android.webkit.CookieManager;

import com.eldalix.app.android.util.webview.WebViewUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MastercardClickToPay_Factory implements Factory<MastercardClickToPay> {
  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<WebViewUtil> webViewUtilProvider;

  public MastercardClickToPay_Factory(Provider<CookieManager> cookieManagerProvider,
      Provider<WebViewUtil> webViewUtilProvider) {
    this.cookieManagerProvider = cookieManagerProvider;
    this.webViewUtilProvider = webViewUtilProvider;
  }

  @Override
  public MastercardClickToPay get() {
    return newInstance(cookieManagerProvider.get(), webViewUtilProvider.get());
  }

  /**
   * Wraps existing providers without resolving them.
   */
  public static MastercardClickToPay_Factory create(Provider<CookieManager> cookieManagerProvider,
      Provider<WebViewUtil> webViewUtilProvider) {
    return new MastercardClickToPay_Factory(cookieManagerProvider, webViewUtilProvider);
  }

  /**
   * The CookieManager is marked Nullable, so the constructor may receive null here; WebViewUtil
   * carries no such mark.
   */
  public static MastercardClickToPay newInstance(@Nullable CookieManager cookieManager,
      WebViewUtil webViewUtil) {
    return new MastercardClickToPay(cookieManager, webViewUtil);
  }
}
