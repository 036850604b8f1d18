/*
 * Builds TargetUserStorageImpl objects for dependency injection from three providers: a
 * Preferences DataStore, a TargetUserTypeParser and a FeatureFlag. create wraps the providers in a
 * factory, get resolves all three at each call, and newInstance passes them to the
 * TargetUserStorageImpl constructor, returning a new storage object every time. The three values
 * travel in the same order through the constructor, get and newInstance.
 */
package com.eldalix.app.android.data.appreview.targetuser;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TargetUserStorageImpl_Factory implements Factory<TargetUserStorageImpl> {
  /**
   * Keys such as TargetUserConstants.PREFERENCE_KEY_USER_TYPES address this kind of Preferences
   * store.
   */
  private final Provider<DataStore<Preferences>> targetUserDataStorePreferencesProvider;

  private final Provider<TargetUserTypeParser> targetUserTypeParserProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  public TargetUserStorageImpl_Factory(
      Provider<DataStore<Preferences>> targetUserDataStorePreferencesProvider,
      Provider<TargetUserTypeParser> targetUserTypeParserProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    this.targetUserDataStorePreferencesProvider = targetUserDataStorePreferencesProvider;
    this.targetUserTypeParserProvider = targetUserTypeParserProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public TargetUserStorageImpl get() {
    // Resolved left to right, the data store first, then the parser, then the feature flag.
    return newInstance(targetUserDataStorePreferencesProvider.get(), targetUserTypeParserProvider.get(), featureFlagProvider.get());
  }

  public static TargetUserStorageImpl_Factory create(
      Provider<DataStore<Preferences>> targetUserDataStorePreferencesProvider,
      Provider<TargetUserTypeParser> targetUserTypeParserProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    return new TargetUserStorageImpl_Factory(targetUserDataStorePreferencesProvider, targetUserTypeParserProvider, featureFlagProvider);
  }

  public static TargetUserStorageImpl newInstance(
      DataStore<Preferences> targetUserDataStorePreferences, TargetUserTypeParser targetUserTypeParser,
      FeatureFlag featureFlag) {
    return new TargetUserStorageImpl(targetUserDataStorePreferences, targetUserTypeParser, featureFlag);
  }
}
