/*
 * Builds OnboardingViewModel for Dagger from six providers: the onboarding repository, logger,
 * preferences, push manager, Gson and shopping-context events. The providers are stored at
 * construction and resolved only when get runs. newInstance then calls the view model constructor
 * with the results, so every get yields a new view model.
 */
package com.eldalix.app.android.ui.onboarding;

import com.eldalix.app.android.data.onboarding.OnboardingRepository;
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextsEventsImpl;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.notification.notificationmanager.PushNotificationManager;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The recorded qualifier means one dependency of this view model is bound under GsonPrettyPrinting
 * rather than by its type alone.
 */
@ScopeMetadata
@QualifierMetadata("com.eldalix.app.android.di.GsonPrettyPrinting")
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<OnboardingRepository> onboardingRepositoryProvider;

  private final Provider<OnboardingLogger> onboardingLoggerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<Gson> gsonProvider;

  // Requests the concrete ShoppingContextsEventsImpl class rather than an interface, so a binding
  // for that exact class must exist.
  private final Provider<ShoppingContextsEventsImpl> shoppingContextsEventsProvider;

  @Override
  public OnboardingViewModel get() {
    // Arguments are resolved left to right in constructor order; a provider that throws stops the
    // build before the later providers are read.
    return newInstance(onboardingRepositoryProvider.get(), onboardingLoggerProvider.get(), generalPreferencesProvider.get(), pushNotificationManagerProvider.get(), gsonProvider.get(), shoppingContextsEventsProvider.get());
  }

  // Only stores the providers; no dependency is created until get.
  public OnboardingViewModel_Factory(Provider<OnboardingRepository> onboardingRepositoryProvider,
      Provider<OnboardingLogger> onboardingLoggerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider, Provider<Gson> gsonProvider,
      Provider<ShoppingContextsEventsImpl> shoppingContextsEventsProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
    this.onboardingLoggerProvider = onboardingLoggerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.gsonProvider = gsonProvider;
    this.shoppingContextsEventsProvider = shoppingContextsEventsProvider;
  }

  public static OnboardingViewModel_Factory create(
      Provider<OnboardingRepository> onboardingRepositoryProvider,
      Provider<OnboardingLogger> onboardingLoggerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider, Provider<Gson> gsonProvider,
      Provider<ShoppingContextsEventsImpl> shoppingContextsEventsProvider) {
    // Same as the constructor, offered as a static entry point.
    return new OnboardingViewModel_Factory(onboardingRepositoryProvider, onboardingLoggerProvider, generalPreferencesProvider, pushNotificationManagerProvider, gsonProvider, shoppingContextsEventsProvider);
  }

  // Builds the view model from ready instances and skips providers entirely; the argument order
  // must match the view model constructor.
  public static OnboardingViewModel newInstance(OnboardingRepository onboardingRepository,
      OnboardingLogger onboardingLogger, GeneralPreferences generalPreferences,
      PushNotificationManager pushNotificationManager, Gson gson,
      ShoppingContextsEventsImpl shoppingContextsEvents) {
    return new OnboardingViewModel(onboardingRepository, onboardingLogger, generalPreferences, pushNotificationManager, gson, shoppingContextsEvents);
  }
}
