package com.dorrotro.android.client.appsdk_plus.registration;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Written for the SDK that the tree lacks (from FidoRegisterFragment and DorroTroFidoRegFragment):
 * the base of the fragments that list and change FIDO registrations. It holds the controller that
 * runs the operations and the view model the tasks publish to, made here in
 * onCreate (FidoRegisterFragment reads it from onViewCreated on). The model keeps the controller across
 * a re-creation of the fragment. A fragment made with a null controller shows nothing until one is set.
 */
public abstract class BaseFidoRegFragment extends Fragment {
    protected FidoRegistrationController mController;
    protected FidoRegistrationViewModel mModel;

    public BaseFidoRegFragment(FidoRegistrationController controller) {
        mController = controller;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mModel = new ViewModelProvider(this).get(FidoRegistrationViewModel.class);
        if (mController == null) {
            mController = mModel.getController();
        } else {
            mModel.setController(mController);
        }
    }

    public FidoRegistrationController getController() {
        return mController;
    }
}
