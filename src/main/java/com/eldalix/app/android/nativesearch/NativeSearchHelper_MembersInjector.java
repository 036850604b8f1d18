/*
 * Fills the three fields of a NativeSearchHelper that are not constructor parameters, using stored
 * providers. injectMembers resolves each provider and hands the value to a per-field static
 * setter. NativeSearchHelper_Factory.get also calls those setters directly right after
 * construction, so both paths write the same fields in the same way.
 */
package com.eldalix.app.android.nativesearch;

import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider;
import com.eldalix.app.sdui.analytics.SaveToListAnalyticsActionsFactory;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class NativeSearchHelper_MembersInjector implements MembersInjector<NativeSearchHelper> {
  private final Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider;

  private final Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider;

  private final Provider<CrossLinkHelper> crossLinkHelperProvider;

  /**
   * Holds providers only; nothing is resolved until injectMembers runs.
   */
  public NativeSearchHelper_MembersInjector(
      Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider,
      Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider,
      Provider<CrossLinkHelper> crossLinkHelperProvider) {
    this.analyticsEventProvider = analyticsEventProvider;
    this.saveToListAnalyticsActionsFactoryProvider = saveToListAnalyticsActionsFactoryProvider;
    this.crossLinkHelperProvider = crossLinkHelperProvider;
  }

  public static MembersInjector<NativeSearchHelper> create(
      Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider,
      Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider,
      Provider<CrossLinkHelper> crossLinkHelperProvider) {
    return new NativeSearchHelper_MembersInjector(analyticsEventProvider, saveToListAnalyticsActionsFactoryProvider, crossLinkHelperProvider);
  }

  /**
   * Writes in a fixed order: analytics event provider, then save-to-list factory, then cross-link
   * helper. If a provider throws, fields earlier in that order stay written and later ones are
   * left untouched.
   */
  @Override
  public void injectMembers(NativeSearchHelper instance) {
    injectAnalyticsEventProvider(instance, analyticsEventProvider.get());
    injectSaveToListAnalyticsActionsFactory(instance, saveToListAnalyticsActionsFactoryProvider.get());
    injectCrossLinkHelper(instance, crossLinkHelperProvider.get());
  }

  /**
   * Assigns the field directly, so that field must stay non-private and reachable from this
   * package. The annotation records which field is targeted, so renaming the field means renaming
   * it here too.
   */
  @InjectedFieldSignature("com.eldalix.app.android.nativesearch.NativeSearchHelper.analyticsEventProvider")
  public static void injectAnalyticsEventProvider(NativeSearchHelper instance,
      ProductTileAnalyticsEventProvider analyticsEventProvider) {
    instance.analyticsEventProvider = analyticsEventProvider;
  }

  /**
   * Same direct assignment for the save-to-list analytics factory; a null argument is stored as
   * given, with no check.
   */
  @InjectedFieldSignature("com.eldalix.app.android.nativesearch.NativeSearchHelper.saveToListAnalyticsActionsFactory")
  public static void injectSaveToListAnalyticsActionsFactory(NativeSearchHelper instance,
      SaveToListAnalyticsActionsFactory saveToListAnalyticsActionsFactory) {
    instance.saveToListAnalyticsActionsFactory = saveToListAnalyticsActionsFactory;
  }

  /**
   * Sets the cross-link helper, and a later call replaces any earlier value.
   */
  @InjectedFieldSignature("com.eldalix.app.android.nativesearch.NativeSearchHelper.crossLinkHelper")
  public static void injectCrossLinkHelper(NativeSearchHelper instance,
      CrossLinkHelper crossLinkHelper) {
    instance.crossLinkHelper = crossLinkHelper;
  }
}
