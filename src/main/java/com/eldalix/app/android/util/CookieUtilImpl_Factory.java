/*
 * Dagger factory that builds a CookieUtilImpl from four providers. The constructor and create()
 * only store the providers. Each get() call pulls one value from every provider and passes them to
 * newInstance, which calls the CookieUtilImpl constructor. The singleton scope is recorded only as
 * metadata, so keeping a single instance is up to the component that holds this factory, not to
 * this class.
 */
package com.eldalix.app.android.util;

import android.content.Context;
import android.webkit.CookieManager;

import com.eldalix.app.android.util.adobe.AdobeMcStateManager;
import com.eldalix.app.android.util.webview.WebViewUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.Nullable;

/**
 * These annotations record the singleton scope and the application-context qualifier as strings
 * for Dagger; nothing in this class reads them.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CookieUtilImpl_Factory implements Factory<CookieUtilImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<WebViewUtil> webViewUtilProvider;

  private final Provider<AdobeMcStateManager> adobeMcStateManagerProvider;

  public CookieUtilImpl_Factory(Provider<Context> contextProvider,
      Provider<CookieManager> cookieManagerProvider, Provider<WebViewUtil> webViewUtilProvider,
      Provider<AdobeMcStateManager> adobeMcStateManagerProvider) {
    this.contextProvider = contextProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.webViewUtilProvider = webViewUtilProvider;
    this.adobeMcStateManagerProvider = adobeMcStateManagerProvider;
  }

  @Override
  public CookieUtilImpl get() {
    // Providers are resolved in argument order: context, cookie manager, web view util, then the
    // state manager.
    return newInstance(contextProvider.get(), cookieManagerProvider.get(), webViewUtilProvider.get(), adobeMcStateManagerProvider.get());
  }

  public static CookieUtilImpl_Factory create(Provider<Context> contextProvider,
      Provider<CookieManager> cookieManagerProvider, Provider<WebViewUtil> webViewUtilProvider,
      Provider<AdobeMcStateManager> adobeMcStateManagerProvider) {
    return new CookieUtilImpl_Factory(contextProvider, cookieManagerProvider, webViewUtilProvider, adobeMcStateManagerProvider);
  }

  // The cookie manager argument is marked nullable and is passed on to the constructor unchanged.
  public static CookieUtilImpl newInstance(Context context, @Nullable CookieManager cookieManager,
      WebViewUtil webViewUtil, AdobeMcStateManager adobeMcStateManager) {
    return new CookieUtilImpl(context, cookieManager, webViewUtil, adobeMcStateManager);
  }
}
