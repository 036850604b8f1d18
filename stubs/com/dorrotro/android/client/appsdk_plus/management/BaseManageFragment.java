package com.dorrotro.android.client.appsdk_plus.management;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Written for the SDK that the tree lacks (from TokenDeregistrationFragment, in the form of
 * BaseFidoRegFragment): the base of the registrations-management screen. It holds the controller
 * that lists, removes and renames registrations, and the view model the tasks publish to, made here
 * in onCreate. The model keeps the controller across a re-creation of the fragment. A fragment made
 * with a null controller shows nothing until one is set.
 */
public abstract class BaseManageFragment extends Fragment {
    protected ManageRegistrationController mController;
    protected ManageRegistrationViewModel mModel;

    public BaseManageFragment(ManageRegistrationController controller) {
        mController = controller;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mModel = new ViewModelProvider(this).get(ManageRegistrationViewModel.class);
        if (mController == null) {
            mController = mModel.getController();
        } else {
            mModel.setController(mController);
        }
    }

    public ManageRegistrationController getController() {
        return mController;
    }
}
