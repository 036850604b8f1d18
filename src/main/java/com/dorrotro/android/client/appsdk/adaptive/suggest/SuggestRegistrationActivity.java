/*
 * Hosts the suggest-registration fragment and turns its controller's enable() promise into the
 * activity result. On a creation that ActivityInOutParams accepts, it reads IntentData, builds the
 * fragment through AdaptiveUI and starts enable(). On success or failure it stores a PromiseResult
 * and finishes. Back presses answer SUGGEST_NO through the fragment's controller, or just finish
 * when no fragment was built. A progress observer is enabled on every resume and disabled only
 * when the activity finishes, and the ActivityProxy receives the destroy and state-save events.
 */
package com.dorrotro.android.client.appsdk.adaptive.suggest;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveResult;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveUI;
import com.dorrotro.android.client.appsdk.adaptive.R;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityInOutParams;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.IProgressObserver;
import com.dorrotro.android.client.utils.ProgressObserverFactory;

import java.util.HashMap;

public class SuggestRegistrationActivity extends AppCompatActivity {

    public ActivityProxy mActivityProxy = null;

    private BaseSuggestRegFragment fragment;

    private IProgressObserver progressObserver;

    private void initFragment() {
        PromiseResult result = new PromiseResult();

        // The incoming data must be IntentData with non-null extras, since mExtras is read
        // straight away.
        IntentData inputData = (IntentData) ActivityInOutParams.getIncomingData(this);

        String autoReg = inputData.mExtras.get("autoReg");
        // A missing flag means false; Boolean.parseBoolean ignores case, so "TRUE" gives true and
        // "yes" gives false.
        boolean autoStartReg = autoReg != null && Boolean.parseBoolean(autoReg);

        fragment = inputData.mAdaptiveUI.getSuggestRegFragment(inputData.mSessionData, inputData.mExtras, autoStartReg);

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_suggest_reg_fragment, fragment);
        // commit() is asynchronous, so enable() below starts before the fragment's view exists.
        transaction.commit();

        fragment.getController().enable()
                .then((adaptiveResult) -> onEnableSucceeded(result, adaptiveResult))
                .error((throwable) -> onEnableFailed(result, throwable));
    }

    /**
     * Only adaptiveResult is set on success; the result is returned to continue the promise chain.
     */
    private Object onEnableSucceeded(PromiseResult result, Object adaptiveResult) {
        result.adaptiveResult = (AdaptiveResult) adaptiveResult;

        ActivityInOutParams.setResult(this, result);

        finish();
        return result;
    }

    private Object onEnableFailed(PromiseResult result, Object throwable) {
        // Any other throwable is wrapped as a FAILURE with the original as its cause, so the
        // stored exception is always an AppSDKException.
        result.exception = throwable instanceof AppSDKException ? (AppSDKException) throwable : new AppSDKException(ResultType.FAILURE, (Throwable) throwable);

        ActivityInOutParams.setResult(this, result);
        finish();
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_reg);
        // The fragment is built only when this returns true; otherwise fragment stays null and
        // back presses just finish.
        if (ActivityInOutParams.onActivityCreate(this)) {
            initFragment();
        }

        progressObserver = ProgressObserverFactory.getInstance().createProgressObserver(this);

        mActivityProxy = ActivityProxy.onActivityCreate(this, savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                BaseSuggestRegFragment fragment = SuggestRegistrationActivity.this.fragment;
                if (fragment == null) {
                    finish();
                    return;
                }
                // This callback replaces the default back action, so the activity does not finish
                // here by itself; the answer goes through the fragment's controller and model.
                fragment.mController.processAnswer(SuggestRegistrationActivity.this, SuggestRegistrationController.SuggestRegisterStatus.SUGGEST_NO, fragment.mModel);
            }
        });
        // Touches outside the window do not finish the activity.
        setFinishOnTouchOutside(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mActivityProxy != null) {
            mActivityProxy.onActivityDestroy(this);
        }

        // Disabled only when finishing, so a recreation for a configuration change does not turn
        // it off.
        if (isFinishing()) {
            progressObserver.disable();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        progressObserver.enable(this);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mActivityProxy != null) {
            // Both save overloads forward the bundle to the proxy.
            mActivityProxy.onActivitySaveSate(outState);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if (mActivityProxy != null) {
            mActivityProxy.onActivitySaveSate(outState);
        }
    }

    /**
     * Outcome handed back through ActivityInOutParams: on success only adaptiveResult is set, on
     * failure only exception.
     */
    public static class PromiseResult {
        public AdaptiveResult adaptiveResult;

        public AppSDKException exception;
    }

    /**
     * Input passed in through ActivityInOutParams: the AdaptiveUI that builds the fragment, the
     * session data and the extras, where "autoReg" controls auto-start.
     */
    public static class IntentData {

        public final AdaptiveUI mAdaptiveUI;

        public final SessionData mSessionData;

        public final HashMap<String, String> mExtras;


        public IntentData(AdaptiveUI adaptiveUI, SessionData sessionData, HashMap<String, String> extras) {
            this.mAdaptiveUI = adaptiveUI;
            this.mSessionData = sessionData;
            this.mExtras = extras;
        }
    }

}
