/*
 * Hosts an adaptive authentication flow in a fragment whose AuthenticationController is kept in a
 * fragment-scoped AuthenticationViewModel, so it survives view recreation. A controller passed to
 * the constructor is written into that model in onCreateView, while a fragment built without one
 * reads it back or removes itself. showModal launches AdaptiveAuthActivity, closeModal finishes
 * the hosting activity, and onDestroy cancels the controller's flow unless state was saved during
 * a finish or configuration change.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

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
import com.dorrotro.android.client.utils.Promise;

public class BaseAdaptiveAuthFragment extends Fragment {
    protected AuthenticationViewModel mModel = null;
    protected AuthenticationController mController = null;
    protected boolean isModal = false;

    /**
     * Leaves the controller null, so onCreateView must recover it from the ViewModel or drop the
     * fragment.
     */
    protected BaseAdaptiveAuthFragment() {
        this.mController = null;
    }

    public BaseAdaptiveAuthFragment(AuthenticationController controller) {
        this.mController = controller;
    }

    /**
     * Delegates enabling to the controller with the given auto-start mode.
     */
    @Deprecated
    public Promise enable(Activity currentActivity, AuthenticationController.AutoStart autoStart) {
        return mController.enable(currentActivity, autoStart);
    }

    @Deprecated
    public Promise enable(Activity currentActivity) {
        return enable(currentActivity, AuthenticationController.AutoStart.AUTO_NONE);
    }

    public void showModal(@NonNull Activity parent) {
        // Set before the fragment is published into the intent for AdaptiveAuthActivity.
        isModal = true;
        Intent intent = new Intent(parent, AdaptiveAuthActivity.class);
        ActivityInOutParams.publish(this, intent);
        parent.startActivity(intent);
    }

    public void closeModal() {
        Activity activity = getActivity();
        // Skips when detached (null activity) or already finishing.
        if(activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public AuthenticationController getController() {
        return mController;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Scoped to this fragment, so the same model instance comes back after a configuration
        // change and is also returned to child fragments that ask with this fragment as owner.
        mModel = (new ViewModelProvider(this)).get(AuthenticationViewModel.class);
        if(mController == null) {
            mController = mModel.getController();
            if(mController == null) {
                // no controller available, remove the fragment so it won't be reused again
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
        if(mController != null) {
            // Cancel unless the state is saved while the activity is finishing or changing configuration.
            boolean doCancel;
            if(!isStateSaved()) {
                doCancel = true;
            } else {
                // Example: state saved during rotation gives isChangingConfigurations true, so no
                // cancel; state never saved, as on a plain removal, always cancels.
                doCancel = !(requireActivity().isFinishing() || requireActivity().isChangingConfigurations());
            }
            if(doCancel) {
                mController.onCancel(requireActivity(), null);
            }
        }
    }

}
