/*
 * Serves as the superclass that lets CustomerServiceActivity be injected. Its constructor
 * registers a listener that calls inject() once the activity's context becomes available. inject()
 * then casts the activity to its component holder and passes it to the component's injector. The
 * injected flag makes later calls do nothing.
 */
package com.eldalix.app.android.ui.customerservice;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.eldalix.app.android.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_CustomerServiceActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_CustomerServiceActivity() {
    super();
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
    // Guards against a second injection if inject() is reached more than once, such as by another
    // caller in BaseActivity.
    if (!injected) {
      injected = true;
      ((CustomerServiceActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts
          .unsafeCast(this)).generatedComponent()).injectCustomerServiceActivity(UnsafeCasts.<CustomerServiceActivity>unsafeCast(this));
    }
  }
}
