package com.dorrotro.android.client.appsdk.adaptive.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Written for the adaptive SDK that the tree lacks (from AdaptiveRegisterFragment, in the form of the
 * SDK's BaseSuggestRegFragment and BaseSignUpFragment): the base of the registered-methods fragment. It
 * holds the registration controller and the view model its operations publish to, made in onCreateView;
 * the model keeps the controller across a re-creation of the fragment (made then with a null controller).
 */
public class BaseAdaptiveRegFragment extends Fragment {
    protected RegistrationController mController;
    protected RegistrationViewModel mModel;

    public BaseAdaptiveRegFragment(RegistrationController controller) {
        mController = controller;
    }

    public RegistrationController getController() {
        return mController;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mModel = new ViewModelProvider(this).get(RegistrationViewModel.class);
        if (mController == null) {
            mController = mModel.getController();
        } else {
            mModel.setController(mController);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
