/*
 * Base for the relocation activity that hooks injection into its lifecycle: the constructor
 * registers a context-available listener, and that listener calls inject, which fills
 * RelocationActivity's fields through the activity component.
 */
package com.eldalix.app.android.ui.findastore.relocation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.eldalix.app.android.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_RelocationActivity extends BaseActivity {
  /**
   * Set before the injector runs, so any later inject call does nothing.
   */
  private boolean injected = false;

  Hilt_RelocationActivity() {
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
      ((RelocationActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectRelocationActivity(UnsafeCasts.<RelocationActivity>unsafeCast(this));
    }
  }
}
