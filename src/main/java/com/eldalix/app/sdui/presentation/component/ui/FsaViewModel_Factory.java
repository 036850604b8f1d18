/*
 * Creates FsaViewModel instances for the dependency graph: get pulls a DesignToken from the
 * provider on every call and passes it to the constructor, so each call yields a new view model.
 */
package com.eldalix.app.sdui.presentation.component.ui;

import com.eldalix.app.pallet.DesignToken;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FsaViewModel_Factory implements Factory<FsaViewModel> {
  private final Provider<DesignToken> designTokenProvider;

  public FsaViewModel_Factory(Provider<DesignToken> designTokenProvider) {
    this.designTokenProvider = designTokenProvider;
  }

  @Override
  public FsaViewModel get() {
    return newInstance(designTokenProvider.get());
  }

  public static FsaViewModel_Factory create(Provider<DesignToken> designTokenProvider) {
    return new FsaViewModel_Factory(designTokenProvider);
  }

  /**
   * Builds the view model directly from a given token, without going through any provider.
   */
  public static FsaViewModel newInstance(DesignToken designToken) {
    return new FsaViewModel(designToken);
  }
}
