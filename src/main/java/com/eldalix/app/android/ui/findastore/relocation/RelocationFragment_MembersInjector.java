/*
 * Fills a RelocationFragment's injectable fields from two DesignToken providers: one for the field
 * declared in BaseFragment and one for the fragment's own designToken field.
 */
package com.eldalix.app.android.ui.findastore.relocation;

import com.eldalix.app.android.ui.base.BaseFragment_MembersInjector;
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
    "KotlinInternalInJava",
    "cast"
})
public final class RelocationFragment_MembersInjector implements MembersInjector<RelocationFragment> {
  private final Provider<DesignToken> baseDesignTokenProvider;

  private final Provider<DesignToken> designTokenProvider;

  public RelocationFragment_MembersInjector(Provider<DesignToken> baseDesignTokenProvider,
      Provider<DesignToken> designTokenProvider) {
    this.baseDesignTokenProvider = baseDesignTokenProvider;
    this.designTokenProvider = designTokenProvider;
  }

  public static MembersInjector<RelocationFragment> create(
      Provider<DesignToken> baseDesignTokenProvider, Provider<DesignToken> designTokenProvider) {
    return new RelocationFragment_MembersInjector(baseDesignTokenProvider, designTokenProvider);
  }

  @Override
  public void injectMembers(RelocationFragment instance) {
    // The base class field is set first, then the subclass field. Each provider's get runs once
    // per call, so whether both fields share one instance depends on the providers passed in.
    BaseFragment_MembersInjector.injectDesignToken(instance, baseDesignTokenProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.findastore.relocation.RelocationFragment.designToken")
  public static void injectDesignToken(RelocationFragment instance, DesignToken designToken) {
    // Writes the package-visible field directly, which needs this class to sit in the fragment's
    // package.
    instance.designToken = designToken;
  }
}
