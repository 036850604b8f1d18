/*
 * Dagger members injector for FeatureHighlightsFragment that fills its errorHandler and
 * designToken fields from two providers. injectMembers reads each provider once per call and
 * assigns the fields through two static setters. The setters write the fields directly, so both
 * fields must be reachable from this package. Either setter can also be called on its own to set a
 * single field.
 */
package com.eldalix.app.android.ui.featurehighlights;

import com.eldalix.app.android.ui.error.ErrorHandler;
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
    "rawtypes"
})
public final class FeatureHighlightsFragment_MembersInjector implements MembersInjector<FeatureHighlightsFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<DesignToken> designTokenProvider;

  public FeatureHighlightsFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<DesignToken> designTokenProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.designTokenProvider = designTokenProvider;
  }

  public static MembersInjector<FeatureHighlightsFragment> create(
      Provider<ErrorHandler> errorHandlerProvider, Provider<DesignToken> designTokenProvider) {
    return new FeatureHighlightsFragment_MembersInjector(errorHandlerProvider, designTokenProvider);
  }

  @Override
  public void injectMembers(FeatureHighlightsFragment instance) {
    // The order is fixed: errorHandler is set first, then designToken. Each provider is queried
    // just before its field is assigned, so if the design token provider throws, errorHandler is
    // already set.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectDesignToken(instance, designTokenProvider.get());
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.featurehighlights.FeatureHighlightsFragment.designToken")
  public static void injectDesignToken(FeatureHighlightsFragment instance,
      DesignToken designToken) {
    instance.designToken = designToken;
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.featurehighlights.FeatureHighlightsFragment.errorHandler")
  public static void injectErrorHandler(FeatureHighlightsFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
