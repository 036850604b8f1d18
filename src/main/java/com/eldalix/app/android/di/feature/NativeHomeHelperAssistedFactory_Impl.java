/*
 * Implements NativeHomeHelperAssistedFactory by passing each create call to a
 * NativeHomeHelper_Factory held in a final field. The static create and createFactoryProvider
 * methods each wrap one new instance in an InstanceFactory, typed as javax.inject.Provider or
 * dagger.internal.Provider.
 */
package com.eldalix.app.android.di.feature;

import com.eldalix.app.android.databinding.FragmentMainWebviewBinding;
import com.eldalix.app.android.nativehome.NativeHomeHelper;
import com.eldalix.app.android.nativehome.NativeHomeHelper_Factory;
import com.eldalix.app.android.ui.main.MainWebViewFragment;
import com.eldalix.app.ui.util.CookieUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

@DaggerGenerated
public final class NativeHomeHelperAssistedFactory_Impl implements NativeHomeHelperAssistedFactory {
  private final NativeHomeHelper_Factory delegateFactory;

  NativeHomeHelperAssistedFactory_Impl(NativeHomeHelper_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NativeHomeHelper create(MainWebViewFragment fragment,
      FragmentMainWebviewBinding mainWebviewBinding, CookieUtil cookieUtil,
      Function3<? super String, ? super Boolean, ? super Map<String, String>, Unit> onNavigateToClp,
      Function1<? super String, Unit> onNavigateToWarehouseSavings,
      Function1<? super Boolean, Unit> setHeaderAndWarehouseSelectorVisibility,
      Function1<? super Boolean, Unit> showHideToolbar) {
    // delegateFactory.get takes showHideToolbar third, before cookieUtil, while the interface
    // lists it last. showHideToolbar and setHeaderAndWarehouseSelectorVisibility have the same
    // Function1 type, so putting them in the wrong positions would still compile. It would then
    // swap toolbar and header visibility handling, so this order must track get's signature.
    return delegateFactory.get(fragment, mainWebviewBinding, showHideToolbar, cookieUtil, onNavigateToClp, onNavigateToWarehouseSavings, setHeaderAndWarehouseSelectorVisibility);
  }

  /**
   * Every get on the returned Provider yields the one Impl built here.
   */
  public static Provider<NativeHomeHelperAssistedFactory> create(
      NativeHomeHelper_Factory delegateFactory) {
    return InstanceFactory.create(new NativeHomeHelperAssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<NativeHomeHelperAssistedFactory> createFactoryProvider(
      NativeHomeHelper_Factory delegateFactory) {
    return InstanceFactory.create(new NativeHomeHelperAssistedFactory_Impl(delegateFactory));
  }
}
