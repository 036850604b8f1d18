/*
 * Dagger members injector that fills CanadaOnBoardingFragment's three @Inject fields. Each field
 * has its own Provider, kept for the injector's lifetime. injectMembers pulls one value from each
 * provider and passes it to a static setter, which assigns the field directly; that is why those
 * fields must be visible within the package.
 */
package com.eldalix.app.android.ui.setting;

import com.eldalix.app.android.util.AnimUtil;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.ui.featureflag.FeatureFlag;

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
public final class CanadaOnBoardingFragment_MembersInjector implements MembersInjector<CanadaOnBoardingFragment> {
  private final Provider<AnimUtil> animUtilProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<DesignToken> designTokenProvider;

  // Providers are only stored here, not resolved, so nothing is created until injectMembers calls
  // get().
  public CanadaOnBoardingFragment_MembersInjector(Provider<AnimUtil> animUtilProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<DesignToken> designTokenProvider) {
    this.animUtilProvider = animUtilProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.designTokenProvider = designTokenProvider;
  }

  public static MembersInjector<CanadaOnBoardingFragment> create(
      Provider<AnimUtil> animUtilProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<DesignToken> designTokenProvider) {
    return new CanadaOnBoardingFragment_MembersInjector(animUtilProvider, featureFlagProvider, designTokenProvider);
  }

  @Override
  public void injectMembers(CanadaOnBoardingFragment instance) {
    // Fields are filled in declaration order: animUtil, featureFlag, designToken. If a provider
    // throws partway through, the later fields stay unset.
    injectAnimUtil(instance, animUtilProvider.get());
    injectFeatureFlag(instance, featureFlagProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
  }

  // Static setters let other generated code inject one field without building an injector. The
  // annotation records the fully qualified field each setter writes.
  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.CanadaOnBoardingFragment.animUtil")
  public static void injectAnimUtil(CanadaOnBoardingFragment instance, AnimUtil animUtil) {
    instance.animUtil = animUtil;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.CanadaOnBoardingFragment.featureFlag")
  public static void injectFeatureFlag(CanadaOnBoardingFragment instance, FeatureFlag featureFlag) {
    instance.featureFlag = featureFlag;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.CanadaOnBoardingFragment.designToken")
  public static void injectDesignToken(CanadaOnBoardingFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }
}
