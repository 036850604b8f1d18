/*
 * Sets five fields on an already constructed NativeHomeHelper: the cross-link helper and four
 * analytics collaborators. injectMembers pulls one value from each held provider and routes it
 * through the matching static method. NativeHomeHelper_Factory calls those static methods directly
 * after building a helper, without using an instance of this class. Each static method is one
 * plain assignment, so the target fields must not be private or final.
 */
package com.eldalix.app.android.nativehome;

import com.eldalix.app.core.analytics.Analytics;
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider;
import com.eldalix.app.sdui.analytics.SaveToListAnalyticsActionsFactory;
import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class NativeHomeHelper_MembersInjector implements MembersInjector<NativeHomeHelper> {
  /**
   * Held as providers so that each value is requested at injection time, not when this injector is
   * built.
   */
  private final Provider<CrossLinkHelper> crossLinkHelperProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsBuilder> analyticsBuilderProvider;

  private final Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider;

  private final Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider;

  /**
   * Stores the five providers without calling any of them.
   */
  public NativeHomeHelper_MembersInjector(Provider<CrossLinkHelper> crossLinkHelperProvider,
      Provider<Analytics> analyticsProvider, Provider<AnalyticsBuilder> analyticsBuilderProvider,
      Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider,
      Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider) {
    this.crossLinkHelperProvider = crossLinkHelperProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsBuilderProvider = analyticsBuilderProvider;
    this.analyticsEventProvider = analyticsEventProvider;
    this.saveToListAnalyticsActionsFactoryProvider = saveToListAnalyticsActionsFactoryProvider;
  }

  /**
   * Static creation hook that passes the providers to the constructor in the same order.
   */
  public static MembersInjector<NativeHomeHelper> create(
      Provider<CrossLinkHelper> crossLinkHelperProvider, Provider<Analytics> analyticsProvider,
      Provider<AnalyticsBuilder> analyticsBuilderProvider,
      Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider,
      Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider) {
    return new NativeHomeHelper_MembersInjector(crossLinkHelperProvider, analyticsProvider, analyticsBuilderProvider, analyticsEventProvider, saveToListAnalyticsActionsFactoryProvider);
  }

  /**
   * Sets the same five fields in the same order as the factory's get, so both paths leave the
   * helper in the same state.
   */
  @Override
  public void injectMembers(NativeHomeHelper instance) {
    // A null returned by a provider is stored as is; no check happens here.
    injectCrossLinkHelper(instance, crossLinkHelperProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectAnalyticsBuilder(instance, analyticsBuilderProvider.get());
    injectAnalyticsEventProvider(instance, analyticsEventProvider.get());
    injectSaveToListAnalyticsActionsFactory(instance, saveToListAnalyticsActionsFactoryProvider.get());
  }

  /**
   * The annotation names the field this method writes; it has to stay in step with that field's
   * name on the helper.
   */
  @InjectedFieldSignature("com.eldalix.app.android.nativehome.NativeHomeHelper.crossLinkHelper")
  public static void injectCrossLinkHelper(NativeHomeHelper instance,
      CrossLinkHelper crossLinkHelper) {
    instance.crossLinkHelper = crossLinkHelper;
  }

  @InjectedFieldSignature("com.eldalix.app.android.nativehome.NativeHomeHelper.analytics")
  public static void injectAnalytics(NativeHomeHelper instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("com.eldalix.app.android.nativehome.NativeHomeHelper.analyticsBuilder")
  public static void injectAnalyticsBuilder(NativeHomeHelper instance,
      AnalyticsBuilder analyticsBuilder) {
    instance.analyticsBuilder = analyticsBuilder;
  }

  /**
   * The field is named analyticsEventProvider but holds a ProductTileAnalyticsEventProvider
   * object, not a dagger Provider, and this method sets it directly.
   */
  @InjectedFieldSignature("com.eldalix.app.android.nativehome.NativeHomeHelper.analyticsEventProvider")
  public static void injectAnalyticsEventProvider(NativeHomeHelper instance,
      ProductTileAnalyticsEventProvider analyticsEventProvider) {
    instance.analyticsEventProvider = analyticsEventProvider;
  }

  /**
   * Last of the five; like the rest, it only assigns the value.
   */
  @InjectedFieldSignature("com.eldalix.app.android.nativehome.NativeHomeHelper.saveToListAnalyticsActionsFactory")
  public static void injectSaveToListAnalyticsActionsFactory(NativeHomeHelper instance,
      SaveToListAnalyticsActionsFactory saveToListAnalyticsActionsFactory) {
    instance.saveToListAnalyticsActionsFactory = saveToListAnalyticsActionsFactory;
  }
}
