/*
 * Hosts a BaseSignUpFragment handed over through ActivityInOutParams, placing it in the
 * fl_auth_fragment container. onCreate inserts the fragment only when parameters are found, then
 * creates the progress observer and the ActivityProxy. onResume enables the observer, and
 * onDestroy tears down the proxy but disables the observer only when the activity is finishing.
 * onSaveInstanceState passes state on to the proxy.
 */
package com.dorrotro.android.client.appsdk.adaptive.signup;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveResult;
import com.dorrotro.android.client.appsdk.adaptive.R;
import com.dorrotro.android.client.utils.ActivityInOutParams;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.IProgressObserver;
import com.dorrotro.android.client.utils.ProgressObserverFactory;

/**
 * SignUpActivity is not a normal activity but used as a wrapper hosting the UI
 * fragment embedded with SignUp UI.
 * 
 */
public class SignUpActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_adaptive_auth);

		// Try to retrieve the parameter from Intent
		if (ActivityInOutParams.onActivityCreate(this) == true) {
			// setup fragment
			BaseSignUpFragment fragment = (BaseSignUpFragment) ActivityInOutParams.getDataAndRemove(this);
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.fl_auth_fragment, fragment)
					.commit();
		}

		// Created on every onCreate, including a recreation, before the ActivityProxy is set up.
		progressObserver = ProgressObserverFactory.getInstance().createProgressObserver(this);
		// On Activity Oncreate
		mActivityProxy =  ActivityProxy.onActivityCreate(this, savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mActivityProxy != null) {
			mActivityProxy.onActivityDestroy(this);
		}
		if(isFinishing()) {
			// Skipped when the destroy is not a finish, such as a configuration change.
			progressObserver.disable();
		}
	}



	@Override
	protected void onResume() {
		super.onResume();
		// Re-enabled with this activity on every resume.
		progressObserver.enable(this);
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves ActivityProxy state; the PersistableBundle variant reaches here through its super call.
		if (mActivityProxy != null) {
			mActivityProxy.onActivitySaveSate(outState);
		}
	}

	/**
	 * Holds an AdaptiveResult and an AppSDKException as public fields.
	 */
	public static class PromiseResult {
		public AdaptiveResult adaptiveResult;
		public AppSDKException exception;
	}

	/**
	 * Null until onCreate; onDestroy and onSaveInstanceState check for null before using it.
	 */
	public ActivityProxy mActivityProxy=null;
	private IProgressObserver progressObserver;


}
