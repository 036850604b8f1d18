/*
 * Fills the injectable fields of a CustomerServiceActivity from ten providers. The constructor and
 * create() only store the providers, and injectMembers later takes one value from each of them.
 * Values for inherited fields go through the superclass injectors: the logger through
 * FragmentStackActivity's injector and six more through BaseActivity's. The activity's own two
 * fields, analyticsManager and intentUtil, are set last by the static setters at the end of this
 * class.
 */
package com.eldalix.app.android.ui.customerservice;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.base.BaseActivity_MembersInjector;
import com.eldalix.app.android.ui.debug.DebugMenuButtonController;
import com.eldalix.app.android.ui.saving.offers.PaletteUtil;
import com.eldalix.app.android.util.IntentUtil;
import com.eldalix.app.android.util.NavigationUtil;
import com.eldalix.app.core.logger.Logger;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.UiUtils;
import com.raizlabs.fragments.FragmentStackActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomerServiceActivity_MembersInjector implements MembersInjector<CustomerServiceActivity> {
  // Each field holds a provider, not a value; get() is called again on every injectMembers call,
  // so whether instances share one object depends on how each binding is scoped.
  private final Provider<Logger> loggerProvider;

  private final Provider<PaletteUtil> paletteUtilProvider;

  private final Provider<DebugMenuButtonController> debugMenuButtonControllerProvider;

  private final Provider<NavigationUtil> navigationUtilProvider;

  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<DesignToken> designTokenProvider;

  private final Provider<UiUtils> uiUtilsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<IntentUtil> intentUtilProvider;

  // Only stores the providers and calls none of them, so no dependency is built until
  // injectMembers runs.
  public CustomerServiceActivity_MembersInjector(Provider<Logger> loggerProvider,
      Provider<PaletteUtil> paletteUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<DesignToken> designTokenProvider, Provider<UiUtils> uiUtilsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<IntentUtil> intentUtilProvider) {
    this.loggerProvider = loggerProvider;
    this.paletteUtilProvider = paletteUtilProvider;
    this.debugMenuButtonControllerProvider = debugMenuButtonControllerProvider;
    this.navigationUtilProvider = navigationUtilProvider;
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.designTokenProvider = designTokenProvider;
    this.uiUtilsProvider = uiUtilsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.intentUtilProvider = intentUtilProvider;
  }

  // Returns the same injector as the constructor, typed as MembersInjector so callers depend only
  // on that interface.
  public static MembersInjector<CustomerServiceActivity> create(
      Provider<Logger> loggerProvider, Provider<PaletteUtil> paletteUtilProvider,
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider,
      Provider<NavigationUtil> navigationUtilProvider,
      Provider<SearchInterface> searchInterfaceProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<DesignToken> designTokenProvider, Provider<UiUtils> uiUtilsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<IntentUtil> intentUtilProvider) {
    return new CustomerServiceActivity_MembersInjector(loggerProvider, paletteUtilProvider, debugMenuButtonControllerProvider, navigationUtilProvider, searchInterfaceProvider, featureFlagProvider, designTokenProvider, uiUtilsProvider, analyticsManagerProvider, intentUtilProvider);
  }

  @Override
  public void injectMembers(CustomerServiceActivity instance) {
    // The logger field is declared at the FragmentStackActivity level, so that class's injector
    // assigns it; the next six calls assign fields declared on BaseActivity.
    FragmentStackActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectPaletteUtil(instance, paletteUtilProvider.get());
    BaseActivity_MembersInjector.injectDebugMenuButtonController(instance, debugMenuButtonControllerProvider.get());
    BaseActivity_MembersInjector.injectNavigationUtil(instance, navigationUtilProvider.get());
    BaseActivity_MembersInjector.injectSearchInterface(instance, searchInterfaceProvider.get());
    BaseActivity_MembersInjector.injectFeatureFlag(instance, featureFlagProvider.get());
    BaseActivity_MembersInjector.injectDesignToken(instance, designTokenProvider.get());
    BaseActivity_MembersInjector.injectUiUtils(instance, uiUtilsProvider.get());
    // Only these last two calls write fields declared on CustomerServiceActivity itself, after all
    // inherited fields are already set.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectIntentUtil(instance, intentUtilProvider.get());
  }

  // Static and public so other injectors can assign this field with a value they already hold; it
  // writes the field directly, so the field cannot be private, and a null value is stored as
  // given.
  @InjectedFieldSignature("com.eldalix.app.android.ui.customerservice.CustomerServiceActivity.analyticsManager")
  public static void injectAnalyticsManager(CustomerServiceActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  // Same direct assignment for intentUtil, with no check on the value passed in.
  @InjectedFieldSignature("com.eldalix.app.android.ui.customerservice.CustomerServiceActivity.intentUtil")
  public static void injectIntentUtil(CustomerServiceActivity instance, IntentUtil intentUtil) {
    instance.intentUtil = intentUtil;
  }
}
