/*
 * Shows a one-button message dialog whose title, body and button label come from the "title",
 * "body" and "button" argument keys. Pressing the button dismisses the dialog and dispatches a
 * login check to the injected global store. If the activity is still present, it then sends the
 * user to the first tab. When the new bottom-navigation flag is on and the host implements the tab
 * listener, it does this through that listener. Otherwise it selects tab 0 on the activity-scoped
 * MainViewModel. The listener is captured in onAttach and cleared in onDetach.
 */
package com.eldalix.app.android.ui.digitalmembership;

import androidx.fragment.app.DialogFragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.main.MainViewModel;
import com.eldalix.app.android.ui.main.listener.BottomNavigationTabChangeListener;
import com.eldalix.app.core.statemanagement.store.Store;
import com.eldalix.app.designtoken.featureflagfonts.xml.FeatureFlagFonts;
import com.eldalix.app.statemanagement.GlobalAppState;
import com.eldalix.app.statemanagement.login.LoginAction;
import com.eldalix.app.ui.featureflag.FeatureFlag;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import timber.log.Timber;

@AndroidEntryPoint(DialogFragment.class)
public class MessageDialogFragment extends Hilt_MessageDialogFragment {

    private static final String TAG = "CustomDialogF";
    @Inject
    Store<GlobalAppState> store;
    /**
     * This field is null when the host does not implement the listener interface, and also after
     * detach. The click handler checks for null before using it.
     */
    private BottomNavigationTabChangeListener bottomTabNavigationListener;

    @Inject
    public FeatureFlag featureFlag;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Taps outside the dialog do not dismiss it
        requireDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement the interface, the cast throws ClassCastException,
            // which is only logged. The field stays null, so the click falls back to the
            // MainViewModel path.
            bottomTabNavigationListener = (BottomNavigationTabChangeListener) context;
        } catch (ClassCastException e) {
            Timber.d(" must implement BottomNavigationTabChangeListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // The view is inflated without a parent because the AlertDialog supplies its own
        // container. As a result, layout params on the layout's root element are not applied.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.fragment_custom_dialog, null);

        // requireArguments throws if the fragment was created without an argument bundle. A key
        // that is missing from the bundle gives null text.
        final String title = requireArguments().getString("title");
        final String body = requireArguments().getString("body");
        final String buttonText = requireArguments().getString("button");


        ((TextView) view.findViewById(R.id.error_title)).setText(title);
        ((TextView) view.findViewById(R.id.error_message)).setText(body);
        ((TextView) view.findViewById(R.id.message_dismiss)).setText(buttonText);

        ((TextView) view.findViewById(R.id.message_dismiss))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requireDialog().dismiss();
                        // getActivity() is null if the fragment was detached before the click. In
                        // that case only the dismiss happens, with no login check and no tab
                        // change.
                        if (getActivity() != null) {
                            store.dispatch(new LoginAction.CheckLogin(true));
                            if (featureFlag.isNewBottomNavigationFlagOn() && bottomTabNavigationListener != null) {
                                bottomTabNavigationListener.onBottomTabNavigateTo("Explore");
                            } else {
                                // Scoping the provider to the activity returns the MainViewModel
                                // instance the activity shares. This makes the tab selection reach
                                // that shared model rather than a dialog-local one.
                                ViewModelProvider provider = new ViewModelProvider(getActivity());
                                MainViewModel mainVM = provider.get(MainViewModel.class);
                                mainVM.setSelectedTab(0, false);
                            }
                        }
                    }
                });

        new FeatureFlagFonts(requireContext()).defaultFonts(null, view);

        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the field stops the dialog from holding a reference to the activity after it
        // has detached.
        bottomTabNavigationListener = null;
    }

}
