/*
 * Fills the three injected fields of DeptListMainFragment, the launch util, the util and the
 * feature flag, from providers passed to the constructor or to create. injectMembers fetches one
 * instance from each provider per call, in that order. It passes each instance to a static setter
 * that assigns the package-private field directly. The setters can also be used on their own to
 * set a single field.
 */
package com.eldalix.app.android.ui.department;

import com.eldalix.app.android.util.LaunchUtil;
import com.eldalix.app.android.util.lucidworks.LucidWorksUtil;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeptListMainFragment_MembersInjector implements MembersInjector<DeptListMainFragment> {
  // Providers are kept as given and nothing is fetched from them until injectMembers runs, so each
  // injection receives whatever instance the provider returns at that moment.
  private final Provider<LaunchUtil> launchUtilProvider;

  private final Provider<LucidWorksUtil> lucidWorksUtilProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  public DeptListMainFragment_MembersInjector(Provider<LaunchUtil> launchUtilProvider,
      Provider<LucidWorksUtil> lucidWorksUtilProvider, Provider<FeatureFlag> featureFlagProvider) {
    this.launchUtilProvider = launchUtilProvider;
    this.lucidWorksUtilProvider = lucidWorksUtilProvider;
    this.featureFlagProvider = featureFlagProvider;
  }

  public static MembersInjector<DeptListMainFragment> create(
      Provider<LaunchUtil> launchUtilProvider, Provider<LucidWorksUtil> lucidWorksUtilProvider,
      Provider<FeatureFlag> featureFlagProvider) {
    return new DeptListMainFragment_MembersInjector(launchUtilProvider, lucidWorksUtilProvider, featureFlagProvider);
  }

  // Each call overwrites all three fields, so injecting the same fragment twice replaces the
  // earlier instances.
  @Override
  public void injectMembers(DeptListMainFragment instance) {
    injectLaunchUtil(instance, launchUtilProvider.get());
    injectLucidWorksUtil(instance, lucidWorksUtilProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.department.DeptListMainFragment.launchUtil")
  public static void injectLaunchUtil(DeptListMainFragment instance, LaunchUtil launchUtil) {
    instance.launchUtil = launchUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.department.DeptListMainFragment.lucidWorksUtil")
  public static void injectLucidWorksUtil(DeptListMainFragment instance,
      LucidWorksUtil lucidWorksUtil) {
    instance.lucidWorksUtil = lucidWorksUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.department.DeptListMainFragment.featureFlag")
  public static void injectFeatureFlag(DeptListMainFragment instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }
}
