/*
 * Fills four dependency fields of an OfferFragment from Dagger providers. The injector keeps one
 * Provider per field. injectMembers asks each provider for a value and hands it to a static
 * setter, which assigns the fragment's field directly, so those fields must be visible from this
 * package. The static setters can also be called on their own to set a single field without
 * building an injector.
 */
package com.eldalix.app.android.ui.saving;

import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.core.analytics.Analytics;
import com.eldalix.app.core.navigation.Router;
import com.eldalix.app.searchcnavigation.searchactioncallback.SearchInterface;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OfferFragment_MembersInjector implements MembersInjector<OfferFragment> {
  // Providers are stored rather than values, so each injectMembers call fetches whatever instance
  // the binding yields at that moment.
  private final Provider<SearchInterface> searchInterfaceProvider;

  private final Provider<Router> routerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<Analytics> analyticsProvider;

  public OfferFragment_MembersInjector(Provider<SearchInterface> searchInterfaceProvider,
      Provider<Router> routerProvider, Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<Analytics> analyticsProvider) {
    this.searchInterfaceProvider = searchInterfaceProvider;
    this.routerProvider = routerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  // Static factory for the component. It only wraps the four providers and resolves nothing yet.
  public static MembersInjector<OfferFragment> create(
      Provider<SearchInterface> searchInterfaceProvider, Provider<Router> routerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<Analytics> analyticsProvider) {
    return new OfferFragment_MembersInjector(searchInterfaceProvider, routerProvider, generalPreferencesProvider, analyticsProvider);
  }

  // Assigns in a fixed order: search interface, router, preferences, analytics. Each get() runs
  // here, so if one provider throws, the fields after it stay unset while the earlier ones are
  // already assigned.
  @Override
  public void injectMembers(OfferFragment instance) {
    injectSearchInterface(instance, searchInterfaceProvider.get());
    injectRouter(instance, routerProvider.get());
    injectGeneralPreferences(instance, generalPreferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  // The annotation records the fully qualified field this setter writes. The body is a plain
  // assignment with no null check.
  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.OfferFragment.searchInterface")
  public static void injectSearchInterface(OfferFragment instance,
      SearchInterface searchInterface) {
    instance.searchInterface = searchInterface;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.OfferFragment.router")
  public static void injectRouter(OfferFragment instance, Router router) {
    instance.router = router;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.OfferFragment.generalPreferences")
  public static void injectGeneralPreferences(OfferFragment instance,
      GeneralPreferences generalPreferences) {
    instance.generalPreferences = generalPreferences;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.saving.OfferFragment.analytics")
  public static void injectAnalytics(OfferFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
