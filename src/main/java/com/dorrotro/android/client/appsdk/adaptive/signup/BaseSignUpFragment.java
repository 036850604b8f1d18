package com.dorrotro.android.client.appsdk.adaptive.signup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dorrotro.android.client.utils.ActivityInOutParams;
import com.dorrotro.android.client.utils.ActivityProxy;

public class BaseSignUpFragment extends Fragment {

	/** SignUpController passed to this fragment.
	 * 
	 */
	protected SignUpController mController;
	/** LiveData model the SignUpController requires for performing signup.
	 * 
	 */
	protected SignUpLiveData mModel = null;

	/**
	 * Constructor
	 * 
	 * @param controller (Required)
	 * 		The {@link SignUpController} performing the sign up
	 */
	public BaseSignUpFragment(SignUpController controller) {
		// May be null when the system recreates the fragment; onCreateView then restores it from
		// SignUpLiveData.
		mController = controller;
	}

	/**
	 * Close the modal
	 */
	public void closeModal() {
		Activity containingActivity = getActivity();
		if (null != containingActivity) {
			// Checked first so finish is not requested again on an activity already finishing.
			if (!containingActivity.isFinishing())
				containingActivity.finish();
		}
	}
	
	public SignUpController getController() {
		return mController;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Scoped to this fragment, so the stored controller survives recreation.
		ViewModelProvider provider = new ViewModelProvider(this);
		//To retain the controller during orientation change. 
		mModel =   provider.get(SignUpLiveData.class);
		if( null == mController) {
			mController = mModel.getController();
			if(null == mController) {
				// No controller available, remove the fragment
	            getParentFragmentManager().beginTransaction().remove(this).commit();
			}
		}else {
			mModel.setController(mController);
		}

		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        
        if (null != mController) {
        	// A saved state while the activity finishes or changes configuration skips
        	// cancellation; every other destroy cancels the sign up.
        	if(isStateSaved() && (requireActivity().isFinishing() || requireActivity().isChangingConfigurations())) {
        		return;
        	}
        	mController.onCancel();
        }
	} 
	
	/**
	 * Show the current UI fragment modally in a {@link SignUpActivity}.
	 * 	
	 * @param activityProxy (Required)
	 * 		HostingActivityProxy object
	 */
	public void showModal(ActivityProxy activityProxy) {
		Intent intent = activityProxy.createIntent(SignUpActivity.class);
		// Publishes this fragment with the intent so SignUpActivity can take it in onCreate.
		ActivityInOutParams.publish(this, intent);
		activityProxy.startActivity(intent);
	}
}
