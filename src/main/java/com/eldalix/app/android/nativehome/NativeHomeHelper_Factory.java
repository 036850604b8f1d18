/*
 * Builds NativeHomeHelper objects by combining values passed in by the caller with values drawn
 * from providers. get takes the fragment, its view binding, the CookieUtil and four callbacks at
 * call time. It pulls the accessibility manager, feature flag, store and warehouse config handler
 * from providers for the constructor, then sets five more fields through
 * NativeHomeHelper_MembersInjector. It does not implement Dagger's Factory interface, because a
 * helper cannot be made without those call-time arguments.
 */
package com.eldalix.app.android.nativehome;

import android.view.accessibility.AccessibilityManager;

import com.eldalix.app.android.databinding.FragmentMainWebviewBinding;
import com.eldalix.app.android.ui.main.MainWebViewFragment;
import com.eldalix.app.core.analytics.Analytics;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.sdui.analytics.ProductTileAnalyticsEventProvider;
import com.eldalix.app.sdui.analytics.SaveToListAnalyticsActionsFactory;
import com.eldalix.app.sdui.contentstack.analytics.AnalyticsBuilder;
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler;
import com.eldalix.app.sdui.crosslink.CrossLinkHelper;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.CookieUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NativeHomeHelper_Factory {
  private final Provider<AccessibilityManager> accessibilityManagerProvider;

  private final Provider<FeatureFlag> featureFlagProvider;

  private final Provider<Store<GlobalAppState>> storeProvider;

  private final Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider;

  /**
   * This provider and the four after it are used only for field injection after construction; the
   * four before it feed the constructor.
   */
  private final Provider<CrossLinkHelper> crossLinkHelperProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AnalyticsBuilder> analyticsBuilderProvider;

  private final Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider;

  private final Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider;

  /**
   * Keeps the nine providers without calling any of them; their values are requested again on
   * every get.
   */
  public NativeHomeHelper_Factory(Provider<AccessibilityManager> accessibilityManagerProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider,
      Provider<CrossLinkHelper> crossLinkHelperProvider, Provider<Analytics> analyticsProvider,
      Provider<AnalyticsBuilder> analyticsBuilderProvider,
      Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider,
      Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider) {
    this.accessibilityManagerProvider = accessibilityManagerProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.storeProvider = storeProvider;
    this.warehouseConfigHandlerProvider = warehouseConfigHandlerProvider;
    this.crossLinkHelperProvider = crossLinkHelperProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsBuilderProvider = analyticsBuilderProvider;
    this.analyticsEventProvider = analyticsEventProvider;
    this.saveToListAnalyticsActionsFactoryProvider = saveToListAnalyticsActionsFactoryProvider;
  }

  /**
   * Static creation hook with the same argument order as the constructor.
   */
  public static NativeHomeHelper_Factory create(
      Provider<AccessibilityManager> accessibilityManagerProvider,
      Provider<FeatureFlag> featureFlagProvider, Provider<Store<GlobalAppState>> storeProvider,
      Provider<WarehouseConfigHandler> warehouseConfigHandlerProvider,
      Provider<CrossLinkHelper> crossLinkHelperProvider, Provider<Analytics> analyticsProvider,
      Provider<AnalyticsBuilder> analyticsBuilderProvider,
      Provider<ProductTileAnalyticsEventProvider> analyticsEventProvider,
      Provider<SaveToListAnalyticsActionsFactory> saveToListAnalyticsActionsFactoryProvider) {
    return new NativeHomeHelper_Factory(accessibilityManagerProvider, featureFlagProvider, storeProvider, warehouseConfigHandlerProvider, crossLinkHelperProvider, analyticsProvider, analyticsBuilderProvider, analyticsEventProvider, saveToListAnalyticsActionsFactoryProvider);
  }

  /**
   * Constructs a helper from fully resolved arguments and injects nothing, so a helper made only
   * this way has its five injected fields unset until something assigns them.
   */
  public static NativeHomeHelper newInstance(MainWebViewFragment fragment,
      FragmentMainWebviewBinding binding,
      Function1<? super Boolean, Unit> showHideToolbar, CookieUtil cookieUtil,
      AccessibilityManager accessibilityManager, FeatureFlag featureFlag,
      Function3<? super String, ? super Boolean, ? super Map<String, String>, Unit> onNavigateToClp,
      Function1<? super String, Unit> onNavigateToWarehouseSavings,
      Function1<? super Boolean, Unit> setHeaderAndWarehouseSelectorVisibility,
      Store<GlobalAppState> store, WarehouseConfigHandler warehouseConfigHandler) {
    return new NativeHomeHelper(fragment, binding, showHideToolbar, cookieUtil, accessibilityManager, featureFlag, onNavigateToClp, onNavigateToWarehouseSavings, setHeaderAndWarehouseSelectorVisibility, store, warehouseConfigHandler);
  }

  /**
   * Everything tied to one fragment is passed in per call, so one factory can build helpers for
   * different fragments. showHideToolbar and setHeaderAndWarehouseSelectorVisibility take a
   * Boolean, onNavigateToWarehouseSavings takes a String, and onNavigateToClp takes a String, a
   * Boolean and a String-to-String map; each returns Unit.
   */
  public NativeHomeHelper get(MainWebViewFragment fragment, FragmentMainWebviewBinding binding,
      Function1<? super Boolean, Unit> showHideToolbar, CookieUtil cookieUtil,
      Function3<? super String, ? super Boolean, ? super Map<String, String>, Unit> onNavigateToClp,
      Function1<? super String, Unit> onNavigateToWarehouseSavings,
      Function1<? super Boolean, Unit> setHeaderAndWarehouseSelectorVisibility) {
    // Argument order must match newInstance: the accessibility manager and feature flag slot
    // between cookieUtil and onNavigateToClp, and the store and warehouse config handler go last.
    NativeHomeHelper instance = newInstance(fragment, binding, showHideToolbar, cookieUtil, accessibilityManagerProvider.get(), featureFlagProvider.get(), onNavigateToClp, onNavigateToWarehouseSavings, setHeaderAndWarehouseSelectorVisibility, storeProvider.get(), warehouseConfigHandlerProvider.get());
    // Field injection happens only after construction, so code inside NativeHomeHelper's
    // constructor cannot rely on these five fields; they are set one by one before the instance is
    // returned.
    NativeHomeHelper_MembersInjector.injectCrossLinkHelper(instance, crossLinkHelperProvider.get());
    NativeHomeHelper_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    NativeHomeHelper_MembersInjector.injectAnalyticsBuilder(instance, analyticsBuilderProvider.get());
    NativeHomeHelper_MembersInjector.injectAnalyticsEventProvider(instance, analyticsEventProvider.get());
    NativeHomeHelper_MembersInjector.injectSaveToListAnalyticsActionsFactory(instance, saveToListAnalyticsActionsFactoryProvider.get());
    return instance;
  }
}
