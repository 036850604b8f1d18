/*
 * Base for SpecialEventDetailActivity that fills its injected fields once a context exists. The
 * constructor registers a listener that calls inject(). inject() asks the activity's component for
 * its injector and runs it on this instance.
 */
package com.eldalix.app.android.ui.warehouse.specialevents.detail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.eldalix.app.android.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_SpecialEventDetailActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_SpecialEventDetailActivity() {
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
        // The flag is set before injecting, so repeat calls do nothing and a failed injection is
        // never retried.
        if (!injected) {
            injected = true;
            ((SpecialEventDetailActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this)).generatedComponent()).injectSpecialEventDetailActivity(UnsafeCasts.<SpecialEventDetailActivity>unsafeCast(this));
        }
    }
}
