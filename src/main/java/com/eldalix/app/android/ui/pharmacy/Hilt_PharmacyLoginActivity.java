/*
 * Injects PharmacyLoginActivity's fields once, when its context becomes available, using the
 * component reached by casting this activity to GeneratedComponentManagerHolder. That cast needs
 * the runtime class to implement the interface.
 */
package com.eldalix.app.android.ui.pharmacy;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.eldalix.app.android.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_PharmacyLoginActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_PharmacyLoginActivity() {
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
    // Set before injecting, so that later listener calls do nothing.
    if (!injected) {
      injected = true;
      ((PharmacyLoginActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPharmacyLoginActivity(UnsafeCasts.<PharmacyLoginActivity>unsafeCast(this));
    }
  }
}
