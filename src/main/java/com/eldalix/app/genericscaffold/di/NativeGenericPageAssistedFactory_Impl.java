/*
 * Implements the assisted factory by forwarding every call to the helper's own factory, which
 * combines the caller's arguments with injected dependencies. The static create methods wrap one
 * forwarding instance in an InstanceFactory and hand that out as the provider. Every injection
 * through that provider receives the same forwarding object.
 */
package com.eldalix.app.genericscaffold.di;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;

import com.eldalix.app.genericscaffold.helper.NativeGenericPageHelperImpl;
import com.eldalix.app.genericscaffold.helper.NativeGenericPageHelperImpl_Factory;
import com.eldalix.app.sdui.crosslink.CrossLinkRedirectState;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function7;

@DaggerGenerated
public final class NativeGenericPageAssistedFactory_Impl implements NativeGenericPageAssistedFactory {
  /**
   * Holds the helper factory that owns the injected dependencies; this class adds none of its own.
   */
  private final NativeGenericPageHelperImpl_Factory delegateFactory;

  /**
   * Package-private, so only the static create methods or code in this package construct it.
   */
  NativeGenericPageAssistedFactory_Impl(NativeGenericPageHelperImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Passes all nine arguments through unchanged and in declaration order, returning whatever the
   * delegate builds; nothing is cached here.
   */
  @Override
  public NativeGenericPageHelperImpl create(Fragment fragment, ComposeView composeView,
      Function0<Unit> handleBackKeyPress,
      ActivityResultLauncher<Intent> searchActivityResultLauncher,
      Function2<? super String, ? super Boolean, Unit> navigateToDesiredPage,
      Function4<? super String, ? super String, ? super Boolean, ? super CrossLinkRedirectState, Unit> handleNavigationForFeaturePage,
      Function1<? super String, Unit> launchNewClp,
      Function3<? super String, ? super Boolean, ? super Boolean, Unit> onLoadWebPageFromSearch,
      Function7<? super String, ? super Boolean, ? super String, ? super String, ? super String, ? super Boolean, ? super String, Unit> navigateToNativeSearch) {
    return delegateFactory.get(fragment, composeView, handleBackKeyPress, searchActivityResultLauncher, navigateToDesiredPage, handleNavigationForFeaturePage, launchNewClp, onLoadWebPageFromSearch, navigateToNativeSearch);
  }

  /**
   * Returns the factory as a javax.inject.Provider; InstanceFactory hands back the same wrapped
   * object on every get().
   */
  public static Provider<NativeGenericPageAssistedFactory> create(
      NativeGenericPageHelperImpl_Factory delegateFactory) {
    return InstanceFactory.create(new NativeGenericPageAssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same wrapping, but typed as dagger.internal.Provider for callers that use Dagger's own
   * provider interface. Each call to either static method creates a separate forwarding instance.
   */
  public static dagger.internal.Provider<NativeGenericPageAssistedFactory> createFactoryProvider(
      NativeGenericPageHelperImpl_Factory delegateFactory) {
    return InstanceFactory.create(new NativeGenericPageAssistedFactory_Impl(delegateFactory));
  }
}
