/*
 * Dagger members injector that sets the debugMenuButtonController field on a
 * FeatureHighlightsActivity. injectMembers takes a value from the provider on each call and hands
 * it to the static setter, which writes the field directly. That field must therefore be reachable
 * from this package and cannot be private.
 */
package com.eldalix.app.android.ui.featurehighlights;

import com.eldalix.app.android.ui.debug.DebugMenuButtonController;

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
public final class FeatureHighlightsActivity_MembersInjector implements MembersInjector<FeatureHighlightsActivity> {
  private final Provider<DebugMenuButtonController> debugMenuButtonControllerProvider;

  public FeatureHighlightsActivity_MembersInjector(
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider) {
    this.debugMenuButtonControllerProvider = debugMenuButtonControllerProvider;
  }

  public static MembersInjector<FeatureHighlightsActivity> create(
      Provider<DebugMenuButtonController> debugMenuButtonControllerProvider) {
    return new FeatureHighlightsActivity_MembersInjector(debugMenuButtonControllerProvider);
  }

  @Override
  public void injectMembers(FeatureHighlightsActivity instance) {
    // Each injection does a fresh provider lookup, so injecting the same activity twice overwrites
    // the field with whatever the provider returns the second time.
    injectDebugMenuButtonController(instance, debugMenuButtonControllerProvider.get());
  }

  @InjectedFieldSignature("com.eldalix.app.android.ui.featurehighlights.FeatureHighlightsActivity.debugMenuButtonController")
  public static void injectDebugMenuButtonController(FeatureHighlightsActivity instance,
      DebugMenuButtonController debugMenuButtonController) {
    instance.debugMenuButtonController = debugMenuButtonController;
  }
}
