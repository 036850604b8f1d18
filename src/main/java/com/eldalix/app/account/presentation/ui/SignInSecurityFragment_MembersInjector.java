/*
 * Fills the four injected fields of a SignInSecurityFragment: router, designToken,
 * accountFeatureFlagHelper and pageEvents. The injector holds one provider per field.
 * injectMembers resolves each provider and writes the value through a static setter that assigns
 * the fragment's field directly. Because the setters assign fields directly, those fields must
 * stay non-private and reachable from this package.
 */
package com.eldalix.app.account.presentation.ui;

import com.eldalix.app.account.helpers.AccountFeatureFlagHelper;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.statemanagement.pageevents.PageEvents;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class SignInSecurityFragment_MembersInjector implements MembersInjector<SignInSecurityFragment> {
  // Each provider is resolved afresh on every injectMembers call, so injecting two fragments may
  // hand them different instances unless the binding is scoped.
  private final Provider<Router> routerProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<AccountFeatureFlagHelper> accountFeatureFlagHelperProvider;

  private final Provider<PageEvents> pageEventsProvider;

  // Only stores the providers; no value is resolved until injectMembers runs.
  public SignInSecurityFragment_MembersInjector(Provider<Router> routerProvider,
      Provider<DesignToken> designTokenProvider,
      Provider<AccountFeatureFlagHelper> accountFeatureFlagHelperProvider,
      Provider<PageEvents> pageEventsProvider) {
    this.routerProvider = routerProvider;
    this.designTokenProvider = designTokenProvider;
    this.accountFeatureFlagHelperProvider = accountFeatureFlagHelperProvider;
    this.pageEventsProvider = pageEventsProvider;
  }

  // Returns the injector typed as the MembersInjector interface, which is what callers depend on.
  public static MembersInjector<SignInSecurityFragment> create(Provider<Router> routerProvider,
      Provider<DesignToken> designTokenProvider,
      Provider<AccountFeatureFlagHelper> accountFeatureFlagHelperProvider,
      Provider<PageEvents> pageEventsProvider) {
    return new SignInSecurityFragment_MembersInjector(routerProvider, designTokenProvider, accountFeatureFlagHelperProvider, pageEventsProvider);
  }

  @Override
  public void injectMembers(SignInSecurityFragment instance) {
    // Fields are set in this order: router, design token, flag helper, page events. If one
    // provider throws, the fields before it are already set and the ones after it stay untouched.
    injectRouter(instance, routerProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
    injectAccountFeatureFlagHelper(instance, accountFeatureFlagHelperProvider.get());
    injectPageEvents(instance, pageEventsProvider.get());
  }

  // The annotation names the field this setter writes by its full path; it must match that field
  // for tooling that relies on it.
  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.SignInSecurityFragment.accountFeatureFlagHelper")
  public static void injectAccountFeatureFlagHelper(SignInSecurityFragment instance,
      AccountFeatureFlagHelper accountFeatureFlagHelper) {
    // Plain assignment with no null check, so whatever the provider returned, including null, ends
    // up in the field.
    instance.accountFeatureFlagHelper = accountFeatureFlagHelper;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.SignInSecurityFragment.designToken")
  public static void injectDesignToken(SignInSecurityFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.SignInSecurityFragment.pageEvents")
  public static void injectPageEvents(SignInSecurityFragment instance, PageEvents pageEvents) {
    instance.pageEvents = pageEvents;
  }

  @InjectedFieldSignature("com.eldalix.app.account.presentation.ui.SignInSecurityFragment.router")
  public static void injectRouter(SignInSecurityFragment instance, Router router) {
    instance.router = router;
  }
}
