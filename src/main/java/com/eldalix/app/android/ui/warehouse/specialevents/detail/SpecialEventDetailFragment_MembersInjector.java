/*
 * Fills the @Inject fields of SpecialEventDetailFragment. The constructor or create stores one
 * Provider per field, and injectMembers pulls a value from each and writes it through the matching
 * static inject method. DesignToken appears twice because the fragment declares its own
 * designToken field next to the one BaseFragment receives. The first provider feeds
 * BaseFragment_MembersInjector, and the second feeds this class's injectDesignToken. The static
 * methods assign package-private fields directly, which is why this class sits in the fragment's
 * package.
 */
package com.eldalix.app.android.ui.warehouse.specialevents.detail;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.ui.base.BaseFragment_MembersInjector;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.google.gson.Gson;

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
    "KotlinInternalInJava"
})
public final class SpecialEventDetailFragment_MembersInjector implements MembersInjector<SpecialEventDetailFragment> {
  // Source for the DesignToken field that BaseFragment receives.
  private final Provider<DesignToken> designTokenProvider;

  private final Provider<VolleyManager> volleyManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<SpecialEventNotificationManager> specialEventNotificationManagerProvider;

  private final Provider<GeneralPreferences> generalPreferencesProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  // Source for the DesignToken field declared on the fragment itself, which onViewCreated reads
  // for the typeface.
  private final Provider<DesignToken> designTokenProvider2;

  // Providers are only stored here; no value is fetched until injectMembers runs.
  public SpecialEventDetailFragment_MembersInjector(
      Provider<DesignToken> designTokenProvider, Provider<VolleyManager> volleyManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SpecialEventNotificationManager> specialEventNotificationManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<Gson> gsonProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<DesignToken> designTokenProvider2) {
    this.designTokenProvider = designTokenProvider;
    this.volleyManagerProvider = volleyManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.specialEventNotificationManagerProvider = specialEventNotificationManagerProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.gsonProvider = gsonProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.designTokenProvider2 = designTokenProvider2;
  }

  // Takes arguments in the constructor's order; the two DesignToken providers share a type, so
  // swapping them would still compile.
  public static MembersInjector<SpecialEventDetailFragment> create(
      Provider<DesignToken> designTokenProvider, Provider<VolleyManager> volleyManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SpecialEventNotificationManager> specialEventNotificationManagerProvider,
      Provider<GeneralPreferences> generalPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider, Provider<Gson> gsonProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<DesignToken> designTokenProvider2) {
    return new SpecialEventDetailFragment_MembersInjector(designTokenProvider, volleyManagerProvider, analyticsManagerProvider, specialEventNotificationManagerProvider, generalPreferencesProvider, localeManagerProvider, gsonProvider, featureFlagProvider, designTokenProvider2);
  }

  @Override
  public void injectMembers(SpecialEventDetailFragment instance) {
    // The base class field is filled first and the fragment's own fields after; each get() happens
    // at injection time, not at construction.
    BaseFragment_MembersInjector.injectDesignToken(instance, designTokenProvider.get());
    injectVolleyManager(instance, volleyManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectSpecialEventNotificationManager(instance, specialEventNotificationManagerProvider.get());
    injectGeneralPreferences(instance, generalPreferencesProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
    // Fills the fragment's own designToken, separate from the base class field set on the first
    // line.
    injectDesignToken(instance, designTokenProvider2.get());
  }

  // Each static method writes exactly the field named in its InjectedFieldSignature and can be
  // called alone to set that single field.
  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.specialevents.detail.SpecialEventDetailFragment.analyticsManager")
  public static void injectAnalyticsManager(SpecialEventDetailFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.specialevents.detail.SpecialEventDetailFragment.designToken")
  public static void injectDesignToken(SpecialEventDetailFragment instance,
      DesignToken designToken) {
    instance.designToken = designToken;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.specialevents.detail.SpecialEventDetailFragment.featureFlag")
  public static void injectFeatureFlag(SpecialEventDetailFragment instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.specialevents.detail.SpecialEventDetailFragment.generalPreferences")
  public static void injectGeneralPreferences(SpecialEventDetailFragment instance,
      GeneralPreferences generalPreferences) {
    instance.generalPreferences = generalPreferences;
  }

  // getRoadshow uses this Gson to parse the argument JSON.
  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.specialevents.detail.SpecialEventDetailFragment.gson")
  public static void injectGson(SpecialEventDetailFragment instance, Gson gson) {
    instance.gson = gson;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.specialevents.detail.SpecialEventDetailFragment.localeManager")
  public static void injectLocaleManager(SpecialEventDetailFragment instance,
      LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  // onViewCreated sends this manager the reminder switch toggles.
  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.specialevents.detail.SpecialEventDetailFragment.specialEventNotificationManager")
  public static void injectSpecialEventNotificationManager(SpecialEventDetailFragment instance,
      SpecialEventNotificationManager specialEventNotificationManager) {
    instance.specialEventNotificationManager = specialEventNotificationManager;
  }

  // onViewCreated uses this to fetch the event image.
  @InjectedFieldSignature("com.eldalix.app.android.ui.warehouse.specialevents.detail.SpecialEventDetailFragment.volleyManager")
  public static void injectVolleyManager(SpecialEventDetailFragment instance,
      VolleyManager volleyManager) {
    instance.volleyManager = volleyManager;
  }
}
