/*
 * Fills a NativeSplashPageFragment's injected field with a DesignToken. injectMembers asks the
 * provider for one token per call and delegates to the static injectDesignToken, which assigns the
 * field directly. No scope is declared here, so repeat calls may receive a different token
 * depending on the provider's binding.
 */
package com.eldalix.app.splash.presentation.ui;

import com.eldalix.app.pallet.DesignToken;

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
public final class NativeSplashPageFragment_MembersInjector implements MembersInjector<NativeSplashPageFragment> {
  private final Provider<DesignToken> designTokenProvider;

  public NativeSplashPageFragment_MembersInjector(Provider<DesignToken> designTokenProvider) {
    this.designTokenProvider = designTokenProvider;
  }

  public static MembersInjector<NativeSplashPageFragment> create(
      Provider<DesignToken> designTokenProvider) {
    return new NativeSplashPageFragment_MembersInjector(designTokenProvider);
  }

  @Override
  public void injectMembers(NativeSplashPageFragment instance) {
    injectDesignToken(instance, designTokenProvider.get());
  }

  @InjectedFieldSignature("com.eldalix.app.splash.presentation.ui.NativeSplashPageFragment.designToken")
  public static void injectDesignToken(NativeSplashPageFragment instance,
      DesignToken designToken) {
    // This direct assignment requires the designToken field to be non-private; a null token would
    // be stored as is.
    instance.designToken = designToken;
  }
}
