/*
 * Fills the three injected fields of SpecialEventNotificationReceiver. create wraps the providers;
 * injectMembers pulls one value from each provider and hands it to the matching static setter,
 * which writes the field directly. The static setters can also be called on their own with ready
 * values, and they compile only while the target fields stay non-private and in this package.
 */
package com.eldalix.app.android.ui.warehouse.specialevents.detail;

import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SpecialEventNotificationReceiver_MembersInjector implements MembersInjector<SpecialEventNotificationReceiver> {
  private final Provider<SpecialEventNotificationManager> specialEventNotificationManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  // Keeps providers, not values, so nothing is resolved until injectMembers runs.
  public SpecialEventNotificationReceiver_MembersInjector(
      Provider<SpecialEventNotificationManager> specialEventNotificationManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    this.specialEventNotificationManagerProvider = specialEventNotificationManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  public static MembersInjector<SpecialEventNotificationReceiver> create(
      Provider<SpecialEventNotificationManager> specialEventNotificationManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    return new SpecialEventNotificationReceiver_MembersInjector(specialEventNotificationManagerProvider, generalPreferencesProvider, featureFlagProvider);
  }

  @Override
  public void injectMembers(SpecialEventNotificationReceiver instance) {
    // Each injection pulls a value from its provider at that moment, so two receivers each get
    // whatever the providers return then; the three assignments are independent of one another.
    injectSpecialEventNotificationManager(instance, specialEventNotificationManagerProvider.get());
    injectGeneralPreferences(instance, generalPreferencesProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
  }

  // The annotation records the full name of the field this method writes, tying the setter to that
  // field.
  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.specialevents.detail.SpecialEventNotificationReceiver.specialEventNotificationManager")
  public static void injectSpecialEventNotificationManager(
      SpecialEventNotificationReceiver instance,
      SpecialEventNotificationManager specialEventNotificationManager) {
    // Overwrites any value already in the field; a null argument is stored as is.
    instance.specialEventNotificationManager = specialEventNotificationManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.specialevents.detail.SpecialEventNotificationReceiver.generalPreferences")
  public static void injectGeneralPreferences(SpecialEventNotificationReceiver instance,
      GeneralPreferences generalPreferences) {
    instance.generalPreferences = generalPreferences;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.specialevents.detail.SpecialEventNotificationReceiver.featureFlag")
  public static void injectFeatureFlag(SpecialEventNotificationReceiver instance,
      FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }
}
