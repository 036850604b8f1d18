/*
 * Base fragment for the suggest-registration flow, holding the controller, its view model and an
 * auto-start flag. onCreateView stores a controller given to the constructor in the view model,
 * which outlives configuration changes. A recreated fragment with no controller takes it back from
 * the model and removes itself if there is none. onDestroy reports a cancel to the controller
 * unless the activity saved state while finishing or changing configuration.
 */
package com.dorrotro.android.client.appsdk.adaptive.suggest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.utils.Promise;

public class BaseSuggestRegFragment extends Fragment {


    protected SuggestRegistrationController mController;

    /**
     * Set through setAutoStartRegistration; this class only stores it.
     */
    protected boolean mAutoStartRegistration;

    protected SuggestRegViewModel mModel;

    public BaseSuggestRegFragment(SuggestRegistrationController controller) {
        this.mController = controller;
    }

    public SuggestRegistrationController getController() {
        return mController;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mModel = new ViewModelProvider(this).get(SuggestRegViewModel.class);

        if (mController == null) {
            mController = mModel.getController();
            if (mController == null) {
                // Allowing state loss keeps the removal from throwing if the host has already
                // saved its state.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        } else {
            mModel.setController(mController);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mController == null) {
            return;
        }

        // In that case no cancel is sent; any other destroy with a controller, such as removal of
        // the fragment, tells the controller the flow was cancelled.
        if (isStateSaved() && (requireActivity().isFinishing() || requireActivity().isChangingConfigurations())) {
            return;
        }

        mController.onCancel(getContext(), mModel, new AppSDKException(ResultType.CANCELED));
    }


    /**
     * Returns this so the call can be chained after construction.
     */
    public BaseSuggestRegFragment setAutoStartRegistration(boolean autoStartRegistration) {
        this.mAutoStartRegistration = autoStartRegistration;
        return this;
    }


    @Deprecated
    public Promise enable() {
        return mController.enable();
    }
}
