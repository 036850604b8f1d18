/*
 * Builds WebViewFragmentHelper objects by combining values the caller passes at each call with
 * eighteen dependencies resolved from the object graph. The constructor or create() stores
 * eighteen Providers. get() takes nineteen caller values, such as the fragment, its view binding,
 * callbacks and the saved URL, resolves every Provider, and forwards all thirty-seven arguments to
 * newInstance(), which calls the WebViewFragmentHelper constructor. Nothing is cached, so every
 * get() call produces a new helper bound to the fragment passed in.
 */
package com.eldalix.app.android.ui.main;

import android.content.Intent;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.eldalix.app.account.data.repository.dmcvalidationconfig.DmcValidationConfigRepository;
import com.eldalix.app.account.utils.AccountsWebInterface;
import com.eldalix.app.account.utils.PrintReceiptHelper;
import com.eldalix.app.android.databinding.LayoutWebviewBinding;
import com.eldalix.app.android.ui.clicktopay.ClickToPay;
import com.eldalix.app.android.ui.error.ErrorHandler;
import com.eldalix.app.android.util.LaunchUtil;
import com.eldalix.app.android.util.UriUtil;
import com.eldalix.app.android.util.adobe.AdobeMcStateManager;
import com.eldalix.app.android.util.fileutil.FileUtil;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.permission.PermissionManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.webview.WebViewUtil;
import com.eldalix.app.auth.util.TokenUtil;
import com.eldalix.app.common.account.SessionManager;
import com.eldalix.app.common.configuration.WebInterfaceFeaturesRepository;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.dmc.repository.remote.MembershipService;
import com.eldalix.app.nativehome.data.repository.HomeConfigProvider;
import com.eldalix.app.searchcnavigation.natapp.NatAppRepository;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.storage.datastore.DataStorePrefManager;
import com.eldalix.app.ui.util.CookieUtil;
import com.eldalix.app.ui.util.NetworkUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.Nullable;

/**
 * This does not implement Factory because most arguments are supplied per call and cannot come
 * from the graph. The dispatcher injected here is the one qualified by
 * com.eldalix.app.common.di.IoDispatcher.
 */
@ScopeMetadata
@QualifierMetadata("com.eldalix.app.common.di.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class WebViewFragmentHelper_Factory {
  // Each Provider field covers one constructor argument the graph can supply. Arguments that
  // differ per fragment, such as the binding or the callbacks, have no field here and come through
  // get() instead.
  private final Provider<DmcValidationConfigRepository> dmcValidationConfigRepositoryProvider;

  private final Provider<CookieUtil> cookieUtilProvider;

  // The type argument is part of the binding key, so only a binding for Store<GlobalAppState> can
  // fill this.
  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<WebViewUtil> webViewUtilProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<ClickToPay> clickToPayProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<FileUtil> fileUtilProvider;

  private final Provider<LaunchUtil> launchUtilProvider;

  private final Provider<UriUtil> uriUtilProvider;

  private final Provider<NatAppRepository> natAppRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  // Named like the other fields, but it holds a Provider of HomeConfigProvider, so get() yields
  // the HomeConfigProvider object itself.
  private final Provider<HomeConfigProvider> homeConfigProvider;

  // This is the only Provider resolved under a qualifier, as the class metadata records, so an
  // unqualified CoroutineDispatcher binding in the graph is not used for it.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<WebInterfaceFeaturesRepository> webInterfaceFeaturesRepositoryProvider;

  private final Provider<MembershipService> membershipServiceProvider;

  // Only stores the Providers and calls none of them, so building the factory creates no
  // dependency.
  public WebViewFragmentHelper_Factory(
      Provider<DmcValidationConfigRepository> dmcValidationConfigRepositoryProvider,
      Provider<CookieUtil> cookieUtilProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<WebViewUtil> webViewUtilProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<ClickToPay> clickToPayProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<FileUtil> fileUtilProvider,
      Provider<LaunchUtil> launchUtilProvider, Provider<UriUtil> uriUtilProvider,
      Provider<NatAppRepository> natAppRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<HomeConfigProvider> homeConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<WebInterfaceFeaturesRepository> webInterfaceFeaturesRepositoryProvider,
      Provider<MembershipService> membershipServiceProvider) {
    this.dmcValidationConfigRepositoryProvider = dmcValidationConfigRepositoryProvider;
    this.cookieUtilProvider = cookieUtilProvider;
    this.storeProvider = storeProvider;
    this.webViewUtilProvider = webViewUtilProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.clickToPayProvider = clickToPayProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.fileUtilProvider = fileUtilProvider;
    this.launchUtilProvider = launchUtilProvider;
    this.uriUtilProvider = uriUtilProvider;
    this.natAppRepositoryProvider = natAppRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.homeConfigProvider = homeConfigProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.webInterfaceFeaturesRepositoryProvider = webInterfaceFeaturesRepositoryProvider;
    // Assignments match the parameters one to one. No Provider is null-checked here, so a null one
    // fails only when get() calls it.
    this.membershipServiceProvider = membershipServiceProvider;
  }

  // Callers must pass arguments in this order. The function types are callbacks: updateCartCount
  // and warehouseSelectorReloadWebView take no input, setCardTransferTitle takes a String, and
  // hideHeaderIfAvailable takes a WebView and a String, each returning Unit. get() checks none of
  // its arguments for null.
  public WebViewFragmentHelper get(Fragment fragment, LayoutWebviewBinding binding,
      boolean hasChildFragmentContainer, int childContainerId,
      ActivityResultLauncher<Intent> activityResultLauncher,
      Function0<Unit> updateCartCount, Function0<Unit> warehouseSelectorReloadWebView,
      Function1<? super String, Unit> setCardTransferTitle,
      Function2<? super WebView, ? super String, Unit> hideHeaderIfAvailable, String savedUrl,
      Map<String, String> queryParams, LifecycleOwner viewLifecycleOwner,
      AccountsWebInterface accountsWebInterface, GeneralPreferences generalPreferences,
      DataStorePrefManager dataStorePrefManager, Logger logger,
      PrintReceiptHelper printReceiptHelper, TokenUtil tokenUtil,
      AdobeMcStateManager adobeMcStateManager) {
    // Caller values and Provider results are interleaved to match the constructor's parameter
    // order. For example, dmcValidationConfigRepository sits sixteenth, between
    // dataStorePrefManager and logger, and the caller's printReceiptHelper sits twenty-ninth,
    // between uriUtil and natAppRepository. Every Provider is asked once per call, so unscoped
    // bindings give each helper its own instances; if a Provider throws, no helper is built.
    return newInstance(fragment, binding, hasChildFragmentContainer, childContainerId, activityResultLauncher, updateCartCount, warehouseSelectorReloadWebView, setCardTransferTitle, hideHeaderIfAvailable, savedUrl, queryParams, viewLifecycleOwner, accountsWebInterface, generalPreferences, dataStorePrefManager, dmcValidationConfigRepositoryProvider.get(), logger, cookieUtilProvider.get(), storeProvider.get(), webViewUtilProvider.get(), errorHandlerProvider.get(), networkUtilProvider.get(), clickToPayProvider.get(), localeManagerProvider.get(), permissionManagerProvider.get(), fileUtilProvider.get(), launchUtilProvider.get(), uriUtilProvider.get(), printReceiptHelper, natAppRepositoryProvider.get(), sessionManagerProvider.get(), homeConfigProvider.get(), tokenUtil, adobeMcStateManager, ioDispatcherProvider.get(), webInterfaceFeaturesRepositoryProvider.get(), membershipServiceProvider.get());
  }

  // Static counterpart to the constructor, taking the same eighteen Providers in the same order;
  // like the constructor, it resolves nothing.
  public static WebViewFragmentHelper_Factory create(
      Provider<DmcValidationConfigRepository> dmcValidationConfigRepositoryProvider,
      Provider<CookieUtil> cookieUtilProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<WebViewUtil> webViewUtilProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<ClickToPay> clickToPayProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<PermissionManager> permissionManagerProvider, Provider<FileUtil> fileUtilProvider,
      Provider<LaunchUtil> launchUtilProvider, Provider<UriUtil> uriUtilProvider,
      Provider<NatAppRepository> natAppRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<HomeConfigProvider> homeConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<WebInterfaceFeaturesRepository> webInterfaceFeaturesRepositoryProvider,
      Provider<MembershipService> membershipServiceProvider) {
    return new WebViewFragmentHelper_Factory(dmcValidationConfigRepositoryProvider, cookieUtilProvider, storeProvider, webViewUtilProvider, errorHandlerProvider, networkUtilProvider, clickToPayProvider, localeManagerProvider, permissionManagerProvider, fileUtilProvider, launchUtilProvider, uriUtilProvider, natAppRepositoryProvider, sessionManagerProvider, homeConfigProvider, ioDispatcherProvider, webInterfaceFeaturesRepositoryProvider, membershipServiceProvider);
  }

  // Takes all thirty-seven constructor values already resolved, so code outside the graph can
  // build a helper without any Provider. Only savedUrl, queryParams and viewLifecycleOwner are
  // annotated as nullable.
  public static WebViewFragmentHelper newInstance(Fragment fragment, LayoutWebviewBinding binding,
      boolean hasChildFragmentContainer, int childContainerId,
      ActivityResultLauncher<Intent> activityResultLauncher,
      Function0<Unit> updateCartCount, Function0<Unit> warehouseSelectorReloadWebView,
      Function1<? super String, Unit> setCardTransferTitle,
      Function2<? super WebView, ? super String, Unit> hideHeaderIfAvailable,
      @Nullable String savedUrl, @Nullable Map<String, String> queryParams,
      @Nullable LifecycleOwner viewLifecycleOwner, AccountsWebInterface accountsWebInterface,
      GeneralPreferences generalPreferences, DataStorePrefManager dataStorePrefManager,
      DmcValidationConfigRepository dmcValidationConfigRepository, Logger logger,
      CookieUtil cookieUtil, Store<GlobalAppState> store, WebViewUtil webViewUtil,
      ErrorHandler errorHandler, NetworkUtil networkUtil, ClickToPay clickToPay,
      LocaleManager localeManager, PermissionManager permissionManager, FileUtil fileUtil,
      LaunchUtil launchUtil, UriUtil uriUtil, PrintReceiptHelper printReceiptHelper,
      NatAppRepository natAppRepository, SessionManager sessionManager,
      HomeConfigProvider homeConfigProvider, TokenUtil tokenUtil,
      AdobeMcStateManager adobeMcStateManager, CoroutineDispatcher ioDispatcher,
      WebInterfaceFeaturesRepository webInterfaceFeaturesRepository,
      MembershipService membershipService) {
    // Forwards every argument by position without checks, so any reorder of the
    // WebViewFragmentHelper constructor must be mirrored both here and in the interleaving inside
    // get().
    return new WebViewFragmentHelper(fragment, binding, hasChildFragmentContainer, childContainerId, activityResultLauncher, updateCartCount, warehouseSelectorReloadWebView, setCardTransferTitle, hideHeaderIfAvailable, savedUrl, queryParams, viewLifecycleOwner, accountsWebInterface, generalPreferences, dataStorePrefManager, dmcValidationConfigRepository, logger, cookieUtil, store, webViewUtil, errorHandler, networkUtil, clickToPay, localeManager, permissionManager, fileUtil, launchUtil, uriUtil, printReceiptHelper, natAppRepository, sessionManager, homeConfigProvider, tokenUtil, adobeMcStateManager, ioDispatcher, webInterfaceFeaturesRepository, membershipService);
  }
}
