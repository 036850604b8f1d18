/*
 * Hosts an adaptive authentication fragment that is handed in through ActivityInOutParams and
 * places it in the layout's fragment container when the activity is created. A progress observer
 * created for this activity is enabled on every resume and disabled only when the activity is
 * really finishing. The back callback sends cancellation through the fragment's controller instead
 * of finishing the activity itself.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveResult;
import com.dorrotro.android.client.appsdk.adaptive.R;
import com.dorrotro.android.client.utils.ActivityInOutParams;
import com.dorrotro.android.client.utils.IProgressObserver;
import com.dorrotro.android.client.utils.ProgressObserverFactory;

public class AdaptiveAuthActivity extends AppCompatActivity {



    /**
     * Stays null when onActivityCreate returns false, so the back callback below has to check it
     * before reaching the controller.
     */
    private BaseAdaptiveAuthFragment fragment;
    private IProgressObserver progressObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adaptive_auth);

        if (ActivityInOutParams.onActivityCreate(this)){
            // The cast assumes the caller passed a BaseAdaptiveAuthFragment; any other stored
            // object fails here with a ClassCastException.
            fragment = (BaseAdaptiveAuthFragment)ActivityInOutParams.getDataAndRemove(this);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_auth_fragment, fragment).commit();
        }

        progressObserver = ProgressObserverFactory.getInstance().createProgressObserver(this);

        // Back is routed to the controller's cancel rather than finishing the activity directly,
        // so the flow ends through the controller. Without the field (a recreated activity) back
        // finishes; a restored fragment that holds the controller cancels it in its onDestroy.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (fragment == null) {
                    finish();
                    return;
                }
                fragment.mController.onCancel(AdaptiveAuthActivity.this, null);
            }
        });

        // A touch outside the window bounds does not finish the activity, so the flow ends only
        // through back, cancel or the controller.
        setFinishOnTouchOutside(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On a configuration change isFinishing is false and the observer is left as it is; the
        // new instance creates and enables its own in onCreate and onResume.
        if (isFinishing()){
            progressObserver.disable();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        progressObserver.enable(this);
    }

    /**
     * Holds an adaptive result and an exception together in one object; nothing in this class
     * fills it.
     */
    static public class PromiseResult{
        public AdaptiveResult adaptiveResult;
        public AppSDKException exception;
    }


}
