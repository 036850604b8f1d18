/*
 * Sets designToken, the only injected field of ProvinceSelectFragment, from a single provider.
 * injectMembers reads the provider once per call and hands the value to injectDesignToken. That
 * method writes the field directly, so designToken must be non-private in the fragment.
 */
package com.eldalix.app.android.ui.setting.regionselect;

import com.eldalix.app.pallet.DesignToken;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated()
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProvinceSelectFragment_MembersInjector implements MembersInjector<ProvinceSelectFragment> {
  private final Provider<DesignToken> designTokenProvider;

  public ProvinceSelectFragment_MembersInjector(
      Provider<DesignToken> designTokenProvider) {
    this.designTokenProvider = designTokenProvider;
  }

  // Builds a new injector on every call, around the given provider.
  public static MembersInjector<ProvinceSelectFragment> create(
      Provider<DesignToken> designTokenProvider) {
    return new ProvinceSelectFragment_MembersInjector(designTokenProvider);
  }

  @Override
  public void injectMembers(ProvinceSelectFragment instance) {
    injectDesignToken(instance, designTokenProvider.get());
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.setting.regionselect.ProvinceSelectFragment.designToken")
  public static void injectDesignToken(ProvinceSelectFragment instance, DesignToken designToken) {
    instance.designToken = designToken;
  }
}
