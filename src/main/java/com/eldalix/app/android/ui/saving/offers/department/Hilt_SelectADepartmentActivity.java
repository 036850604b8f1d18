/*
 * Injects SelectADepartmentActivity's members once a context is available. The constructor
 * registers a listener, and the listener calls inject. inject gets the activity's component
 * holder, takes its injector and passes the activity in. The flag limits this to one run, so a
 * later call from a subclass does nothing.
 */
package com.eldalix.app.android.ui.saving.offers.department;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.eldalix.app.android.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_SelectADepartmentActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_SelectADepartmentActivity() {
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
      ((SelectADepartmentActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSelectADepartmentActivity(UnsafeCasts.<SelectADepartmentActivity>unsafeCast(this));
    }
  }
}
