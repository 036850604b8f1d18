/*
 * Base activity for ProvinceSelectActivity that runs its field injection once a context is
 * available. The constructor registers a listener that calls inject(). inject() asks the
 * activity's component for ProvinceSelectActivity_GeneratedInjector and passes this activity to
 * it. The injected flag makes sure the work happens at most once.
 */
package com.eldalix.app.android.ui.setting.regionselect;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.eldalix.app.android.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_ProvinceSelectActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_ProvinceSelectActivity() {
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

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ProvinceSelectActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectProvinceSelectActivity(UnsafeCasts.<ProvinceSelectActivity>unsafeCast(this));
    }
  }
}
