/*
 * Implements NativeMvmAssistedFactory by handing each create call to a NativeMvmHelper_Factory
 * held in a final field. The arguments are passed in the same order the interface lists them.
 */
package com.eldalix.app.android.di.feature;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.ui.saving.offers.mvm.NativeMvmHelper;
import com.eldalix.app.android.ui.saving.offers.mvm.NativeMvmHelper_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@DaggerGenerated
public final class NativeMvmAssistedFactory_Impl implements NativeMvmAssistedFactory {
  private final NativeMvmHelper_Factory delegateFactory;

  NativeMvmAssistedFactory_Impl(NativeMvmHelper_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NativeMvmHelper create(Fragment fragment, ComposeView composeView,
      Function0<Unit> handleBackKeyPress, ActivityResultLauncher<Intent> activityResultLauncher,
      Function2<? super String, ? super Boolean, Unit> navigateToDesiredPage, String offerDate,
      Function1<? super String, Unit> navigateToSameDay) {
    // Arguments go straight to delegateFactory.get with no checks or caching in between. Both
    // navigation callbacks take a String first, but their types differ (Function2 and Function1),
    // so a mix-up here would fail to compile.
    return delegateFactory.get(fragment, composeView, handleBackKeyPress, activityResultLauncher, navigateToDesiredPage, offerDate, navigateToSameDay);
  }

  /**
   * Both static methods wrap one new Impl in an InstanceFactory, so the returned Provider always
   * yields that single object. They differ only in whether the result is typed as
   * javax.inject.Provider or dagger.internal.Provider.
   */
  public static Provider<NativeMvmAssistedFactory> create(NativeMvmHelper_Factory delegateFactory) {
    return InstanceFactory.create(new NativeMvmAssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<NativeMvmAssistedFactory> createFactoryProvider(
      NativeMvmHelper_Factory delegateFactory) {
    return InstanceFactory.create(new NativeMvmAssistedFactory_Impl(delegateFactory));
  }
}
