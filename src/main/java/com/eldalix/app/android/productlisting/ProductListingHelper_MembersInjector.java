/*
 * Assigns three dependencies to a ProductListingHelper that already exists. It can do so all at
 * once from stored providers through injectMembers, or one field at a time through the static
 * inject methods. ProductListingHelper_Factory.get uses the static methods directly and passes
 * values it has already drawn.
 */
package com.eldalix.app.android.productlisting;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductListingHelper_MembersInjector implements MembersInjector<ProductListingHelper> {
  // Same three dependency types that ProductListingHelper_Factory injects after construction; only
  // injectMembers reads these providers, and the static inject methods ignore them.
  private final Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider;

  private final Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider;

  private final Provider<CrossLinkHelper> crossLinkHelperProvider;

  public ProductListingHelper_MembersInjector(
      Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider,
      Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider,
      Provider<CrossLinkHelper> crossLinkHelperProvider) {
    this.analyticsEventProvider = analyticsEventProvider;
    this.saveToListAnalyticsActionsFactoryProvider = saveToListAnalyticsActionsFactoryProvider;
    this.crossLinkHelperProvider = crossLinkHelperProvider;
  }

  public static MembersInjector<ProductListingHelper> create(
      Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider,
      Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider,
      Provider<CrossLinkHelper> crossLinkHelperProvider) {
    return new ProductListingHelper_MembersInjector(analyticsEventProvider, saveToListAnalyticsActionsFactoryProvider, crossLinkHelperProvider);
  }

  // Draws one value from each provider and assigns the three fields in a fixed order. Calling it
  // again on the same instance overwrites all three with newly provided values.
  @Override
  public void injectMembers(ProductListingHelper instance) {
    injectAnalyticsEventProvider(instance, analyticsEventProvider.get());
    injectSaveToListAnalyticsActionsFactory(instance, saveToListAnalyticsActionsFactoryProvider.get());
    injectCrossLinkHelper(instance, crossLinkHelperProvider.get());
  }

  // Writes the field directly rather than through a setter, so the target field must be reachable
  // from this package. The annotation records the fully qualified field being written.
  @InjectedFieldSignature("com.eldalix.app.android.productlisting.ProductListingHelper.analyticsEventProvider")
  public static void injectAnalyticsEventProvider(ProductListingHelper instance,
      ProductTileAnalyticsEventProvider analyticsEventProvider) {
    instance.analyticsEventProvider = analyticsEventProvider;
  }

  // Plain assignment with no checks; whatever value is passed, including null, replaces the
  // current field value.
  @InjectedFieldSignature("com.eldalix.app.android.productlisting.ProductListingHelper.saveToListAnalyticsActionsFactory")
  public static void injectSaveToListAnalyticsActionsFactory(ProductListingHelper instance,
      SaveToListAnalyticsActionsFactory saveToListAnalyticsActionsFactory) {
    instance.saveToListAnalyticsActionsFactory = saveToListAnalyticsActionsFactory;
  }

  // Same direct-assignment pattern, for the crossLinkHelper field.
  @InjectedFieldSignature("com.eldalix.app.android.productlisting.ProductListingHelper.crossLinkHelper")
  public static void injectCrossLinkHelper(ProductListingHelper instance,
      CrossLinkHelper crossLinkHelper) {
    instance.crossLinkHelper = crossLinkHelper;
  }
}
