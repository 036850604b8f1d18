/*
 * Fills in the activity's fields once its Context becomes available, through a listener that the
 * constructor registers. To reach its injector, the activity casts itself to the component holder.
 */
package com.eldalix.app.android.ui.saving.offers;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.eldalix.app.android.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_WarehouseOffersActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_WarehouseOffersActivity() {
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
    if (!injected) {
      // The flag is set before injecting, so any later call from the listener or another caller
      // does nothing.
      injected = true;
      ((WarehouseOffersActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectWarehouseOffersActivity(((WarehouseOffersActivity) UnsafeCasts.<Object>unsafeCast(this)));
    }
  }
}
