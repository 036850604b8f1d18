package com.dorrotro.android.client.appsdk_plus.pending_auth;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Written for the SDK that the tree lacks (from PendingAuthsFragment, in the form of
 * BaseFidoRegFragment): the base of the pending-authentications screen. It holds the controller
 * that runs approve, reject and refresh, and the view model the tasks publish to, made here in
 * onCreate. The model keeps the controller across a re-creation of the fragment. A fragment made
 * with a null controller shows nothing until one is set.
 */
public abstract class BasePendingAuthsFragment extends Fragment {
    protected PendingAuthsController mController;
    protected PendingAuthsViewModel mModel;

    public BasePendingAuthsFragment(PendingAuthsController controller) {
        mController = controller;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mModel = new ViewModelProvider(this).get(PendingAuthsViewModel.class);
        if (mController == null) {
            mController = mModel.getController();
        } else {
            mModel.setController(mController);
        }
    }

    public PendingAuthsController getController() {
        return mController;
    }
}
