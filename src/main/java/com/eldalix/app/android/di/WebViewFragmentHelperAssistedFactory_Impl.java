/*
 * Implements WebViewFragmentHelperAssistedFactory by forwarding each create call to a
 * WebViewFragmentHelper_Factory held in a final field. The static create and createFactoryProvider
 * methods each wrap a new instance in an InstanceFactory. This lets the dependency graph hand the
 * factory out as either a javax.inject.Provider or a dagger.internal.Provider.
 */
package com.eldalix.app.android.di;

import android.content.Intent;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.eldalix.app.account.utils.AccountsWebInterface;
import com.eldalix.app.account.utils.PrintReceiptHelper;
import com.eldalix.app.android.databinding.LayoutWebviewBinding;
import com.eldalix.app.android.ui.main.WebViewFragmentHelper;
import com.eldalix.app.android.ui.main.WebViewFragmentHelper_Factory;
import com.eldalix.app.android.util.adobe.AdobeMcStateManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.auth.util.TokenUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.storage.datastore.DataStorePrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

@DaggerGenerated
public final class WebViewFragmentHelperAssistedFactory_Impl implements WebViewFragmentHelperAssistedFactory {
  private final WebViewFragmentHelper_Factory delegateFactory;

  /**
   * Package-private; the two static methods below use it to build the single instance that each
   * Provider wraps.
   */
  WebViewFragmentHelperAssistedFactory_Impl(WebViewFragmentHelper_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WebViewFragmentHelper create(Fragment fragment,
      LayoutWebviewBinding binding, boolean hasChildFragmentContainer, int childContainerId,
      ActivityResultLauncher<Intent> activityResultLauncher,
      Function0<Unit> updateCartCount, Function0<Unit> reloadWebView,
      Function1<? super String, Unit> setCardTransferTitle,
      Function2<? super WebView, ? super String, Unit> hideHeaderIfAvailable,
      @Nullable String savedUrl, @Nullable Map<String, String> queryParams,
      @Nullable LifecycleOwner viewLifecycleOwner, AccountsWebInterface accountsWebInterface,
      GeneralPreferences generalPreferences, DataStorePrefManager dataStorePrefManager,
      AdobeMcStateManager adobeMcStateManager, TokenUtil tokenUtil, Logger logger,
      PrintReceiptHelper printReceiptHelper) {
    // The arguments do not follow the interface order here: after dataStorePrefManager,
    // delegateFactory.get takes logger, printReceiptHelper, tokenUtil, then adobeMcStateManager.
    // The two Function0<Unit> callbacks share a type, so updateCartCount must stay ahead of
    // reloadWebView. Swapping them would still compile and would silently exchange the cart-count
    // and reload actions.
    return delegateFactory.get(fragment, binding, hasChildFragmentContainer, childContainerId, activityResultLauncher, updateCartCount, reloadWebView, setCardTransferTitle, hideHeaderIfAvailable, savedUrl, queryParams, viewLifecycleOwner, accountsWebInterface, generalPreferences, dataStorePrefManager, logger, printReceiptHelper, tokenUtil, adobeMcStateManager);
  }

  /**
   * InstanceFactory.create wraps one already-built object, so every get on the returned Provider
   * yields that same factory.
   */
  public static Provider<WebViewFragmentHelperAssistedFactory> create(
      WebViewFragmentHelper_Factory delegateFactory) {
    return InstanceFactory.create(new WebViewFragmentHelperAssistedFactory_Impl(delegateFactory));
  }

  /**
   * Builds its own Impl in the same way as create, but types the result as
   * dagger.internal.Provider for code that needs that interface.
   */
  public static dagger.internal.Provider<WebViewFragmentHelperAssistedFactory> createFactoryProvider(
      WebViewFragmentHelper_Factory delegateFactory) {
    return InstanceFactory.create(new WebViewFragmentHelperAssistedFactory_Impl(delegateFactory));
  }
}
