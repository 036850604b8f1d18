/*
 * Generated superclass that makes CanadaOnBoardingActivity inject its own fields through its
 * activity component once the activity's context becomes available.
 */
package com.eldalix.app.android.ui.setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.eldalix.app.android.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_CanadaOnBoardingActivity extends BaseActivity {
  Hilt_CanadaOnBoardingActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * inject() overrides a BaseActivity method, so it may be reached more than once. This flag lets
   * only the first call reach the generated component.
   */
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CanadaOnBoardingActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCanadaOnBoardingActivity((CanadaOnBoardingActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
