/*
 * Creates GeofenceRepromptViewHelper instances by combining five arguments supplied by the caller
 * with two injected ones. The owner, compose view and three callbacks come from the caller, while
 * the design token and reprompt configuration come from providers. It does not implement Factory;
 * get() takes the runtime arguments instead. GeofenceRepromptViewHelperFactory_Impl calls it after
 * reordering its arguments.
 */
package com.eldalix.app.geofence.presentation.ui;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewModelStoreOwner;

import com.eldalix.app.geofence.domain.util.GeofenceRepromptConfiguration;
import com.eldalix.app.pallet.DesignToken;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GeofenceRepromptViewHelper_Factory {
  /**
   * Read once per get() call, along with the configuration provider below.
   */
  private final Provider<DesignToken> designTokenProvider;

  private final Provider<GeofenceRepromptConfiguration> geofenceRepromptConfigurationProvider;

  public GeofenceRepromptViewHelper_Factory(Provider<DesignToken> designTokenProvider,
      Provider<GeofenceRepromptConfiguration> geofenceRepromptConfigurationProvider) {
    this.designTokenProvider = designTokenProvider;
    this.geofenceRepromptConfigurationProvider = geofenceRepromptConfigurationProvider;
  }

  /**
   * The parameter order is owner, view, areYouAllSet, notNowClick, loadScript. The interface
   * implementation depends on this order when it swaps its last two arguments.
   */
  public GeofenceRepromptViewHelper get(ViewModelStoreOwner owner, ComposeView viewGroup,
      Function1<? super Boolean, Unit> areYouAllSet, Function0<Unit> notNowClick,
      Function1<? super Continuation<? super Unit>, ?> loadScript) {
    // The injected values are added after the caller's five arguments, in the order newInstance
    // expects.
    return newInstance(owner, viewGroup, areYouAllSet, notNowClick, loadScript, designTokenProvider.get(), geofenceRepromptConfigurationProvider.get());
  }

  public static GeofenceRepromptViewHelper_Factory create(
      Provider<DesignToken> designTokenProvider,
      Provider<GeofenceRepromptConfiguration> geofenceRepromptConfigurationProvider) {
    return new GeofenceRepromptViewHelper_Factory(designTokenProvider, geofenceRepromptConfigurationProvider);
  }

  /**
   * Passes all seven arguments to the helper constructor unchanged and in the same order.
   */
  public static GeofenceRepromptViewHelper newInstance(ViewModelStoreOwner owner,
      ComposeView viewGroup, Function1<? super Boolean, Unit> areYouAllSet, Function0<Unit> notNowClick,
      Function1<? super Continuation<? super Unit>, ?> loadScript, DesignToken designToken,
      GeofenceRepromptConfiguration geofenceRepromptConfiguration) {
    return new GeofenceRepromptViewHelper(owner, viewGroup, areYouAllSet, notNowClick, loadScript, designToken, geofenceRepromptConfiguration);
  }
}
