/*
 * Supplies NativeMvmHelper objects built entirely from values the caller passes in: the fragment,
 * the compose view, the back-press, search-launcher and navigation callbacks, and the offer date.
 * create() hands back one shared factory. get() forwards its seven arguments unchanged to the
 * static newInstance(), which calls the constructor, so each get() call builds a new helper.
 */
package com.eldalix.app.android.ui.saving.offers.mvm;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NativeMvmHelper_Factory {
  public static NativeMvmHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NativeMvmHelper newInstance(Fragment fragment, ComposeView composeView,
      Function0<Unit> handleBackKeyPress, ActivityResultLauncher<Intent> searchActivityResultLauncher,
      Function2<? super String, ? super Boolean, Unit> navigateToDesiredPage, String offerDate,
      Function1<? super String, Unit> navigateToSameDay
      ) {
    return new NativeMvmHelper(fragment, composeView, handleBackKeyPress, searchActivityResultLauncher, navigateToDesiredPage, offerDate, navigateToSameDay
        );
  }

  public NativeMvmHelper get(Fragment fragment, ComposeView composeView,
      Function0<Unit> handleBackKeyPress, ActivityResultLauncher<Intent> searchActivityResultLauncher,
      Function2<? super String, ? super Boolean, Unit> navigateToDesiredPage, String offerDate,
      Function1<? super String, Unit> navigateToSameDay
      ) {
    return newInstance(fragment, composeView, handleBackKeyPress, searchActivityResultLauncher, navigateToDesiredPage, offerDate, navigateToSameDay);
  }

  /**
   * The shared factory is created only when InstanceHolder is first loaded, and class
   * initialization runs once, so every create() call returns the same object.
   */
  private static final class InstanceHolder {
    static final NativeMvmHelper_Factory INSTANCE = new NativeMvmHelper_Factory();
  }
}
