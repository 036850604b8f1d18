/*
 * Handles one incoming intent request. A fresh start calls IntentQueue.startRequest, takes an id
 * from ActivityTracker and runs UafProcessorTask. That task hands the intent to UafIntentProcessor
 * in the background and posts the resulting Intent to the tracker's live data for that id. The
 * activity observes that live data, then calls IntentQueue.finishRequest and finishes with
 * RESULT_OK and the Intent. Saving the id lets a recreated instance observe the same live data
 * without starting a second request.
 */
package com.dorrotro.android.uaf.framework.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.ActivityTracker;
import com.dorrotro.android.client.utils.BaseTask;
import com.dorrotro.android.client.utils.IntentQueue;
import com.dorrotro.android.client.utils.Logger;

public class MfacIntentActivity extends ComponentActivity {

    public static final int defaultActivityId = 0;

    private int activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.i("MfacIntentActivity", "onCreate");

        super.onCreate(savedInstanceState);

        // Only a fresh start opens a request and runs the task; after recreation the saved id is
        // reused.
        if (savedInstanceState == null) {
            IntentQueue.startRequest();
            activityId = ActivityTracker.getInstance().onCreateActivity();

            UafProcessorTask uafTask = new UafProcessorTask(activityId);
            ActivityProxy proxy = ActivityProxy.createFromActivity(this);
            uafTask.execute(proxy);

        } else  {
            activityId = savedInstanceState.getInt("activityId");
        }

        final MfacIntentActivity activity = this;
        // Values are delivered on the main thread while this activity is started; a null result
        // finishes with no data Intent.
        ActivityTracker.getInstance().getLiveData(activityId).observe(this, o -> {
            activity.finishWithResult(o);
        });

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                //do nothing
            }
        };

        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityTracker.getInstance().onDestroyActivity(activityId, this);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("activityId", activityId);
    }

    private void finishWithResult(Object result) {
        IntentQueue.finishRequest();

        setResult(Activity.RESULT_OK, (Intent) result);
        finish();
    }

    public static class UafProcessorTask extends BaseTask<ActivityProxy> {

        private final int activityId;

        UafProcessorTask(int activityId) {
            this.activityId = activityId;
        }

        @Override
        protected void doInBackground(ActivityProxy... params) {
            Logger.i("MfacIntentActivity", "Starting doInBackground");

            Intent result = null;

            ActivityProxy activity = params[0];
            try {
                UafIntentProcessor processor = new UafIntentProcessor();
                result = processor.processIntent(activity.getIntent(), activity.getApplicationContext(), activity, false);
            }
            finally {
                // The proxy's finish runs even when processing throws; in that case the exception
                // leaves the method before anything is posted.
                activity.finish();
            }

            MutableLiveData<Object> liveData = ActivityTracker.getInstance().getLiveData(activityId);
            // postValue is used because this runs off the main thread; nothing is posted when the
            // tracker returns no live data for this id.
            if (liveData != null) {
                liveData.postValue(result);
            }
        }

        @Override
        protected void handleException(RuntimeException e, ActivityProxy... params) {
            Logger.e("MfacIntentActivity", e.getMessage());
        }
    }
}
