/*
 * Shows the user-name page of the adaptive flow as a child of BaseAdaptiveAuthFragment and shares
 * the parent's AuthenticationViewModel. The Next, passkey and mobile-device buttons each resume
 * the progress indicator, disable themselves and call the model's controller, while LiveData
 * observers on the model reveal and re-enable the buttons when new sign-in page, passkey or
 * out-of-band data arrives. The typed name survives recreation through saved state, and a
 * prefilled name whose cached user data has a passkey puts a passkey icon on the Next button.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.R;
import com.dorrotro.android.client.appsdk.adaptive.databinding.UsernameFragmentBinding;
import com.dorrotro.android.client.appsdk_plus.UserDataCache;
import com.dorrotro.android.client.utils.ProgressIndicator;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;
import com.dorrotro.android.client.utils.ViewWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserNameFragment extends Fragment {
    /**
     * Set in onCreateView; every handler and observer reads the widgets through it.
     */
    private UsernameFragmentBinding binding;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = UsernameFragmentBinding.inflate(inflater, container,false);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Restored in onViewCreated in place of the sign-in page's userName on recreation.
        outState.putString("Username", binding.etUsername.getText().toString());
    }

    private void onNextClicked(AuthenticationViewModel model, View v) {
        ProgressIndicator.getInstance().resume();
        // Disabled to block repeat taps; onSignInPageChanged re-enables it when the model posts a
        // new sign-in page and a name is present.
        binding.btnNext.setEnabled(false);
        String userName = binding.etUsername.getText().toString().trim();
        Activity currentActivity = getActivity();
        // Passes the trimmed name and the current sign-in page map, which may be null.
        model.getController().startAuthentication(currentActivity, userName, model, model.getShowSignInPage().getValue());
    }

    private void onPasskeyClicked(AuthenticationViewModel model, View v) {
        ProgressIndicator.getInstance().resume();
        binding.btnPasskey.setEnabled(false);
        Activity currentActivity = getActivity();
        // Needs no user name; only the current passkey method list is passed.
        model.getController().doAuthenticate(currentActivity, model, model.getShowPasskeyMethod().getValue());
    }

    private void onMobileDeviceClicked(AuthenticationViewModel model, View v) {
        ProgressIndicator.getInstance().resume();
        binding.btnSignInWithMobileDevice.setEnabled(false);
        Activity currentActivity = getActivity();
        // Unlike Next, the text is passed untrimmed.
        model.getController().doAuthenticate(currentActivity, model, model.getShowOobMethod().getValue(), binding.etUsername.getText().toString());
    }

    private void showPasskeyButton(List<AdaptiveMethod> list) {
        // Any emission from the model shows and enables the passkey button.
        binding.btnPasskey.setVisibility(View.VISIBLE);
        binding.btnPasskey.setEnabled(true);
    }

    private void showOobButton(List<AdaptiveMethod> list) {
        binding.btnSignInWithMobileDevice.setVisibility(View.VISIBLE);
        // enable only when a user name has already been entered
        if(!binding.etUsername.getText().toString().isEmpty()) {
            binding.btnSignInWithMobileDevice.setEnabled(true);
        }
    }

    private void onSignInPageChanged(HashMap<String, String> map) {
        // Passkey needs no user name, so it is always re-enabled.
        binding.btnPasskey.setEnabled(true);
        // the other buttons are enabled only when a user name is entered
        if(binding.etUsername.getText().length() > 0) {
            binding.btnNext.setEnabled(true);
            binding.btnSignInWithMobileDevice.setEnabled(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        new ViewWrapper(binding.getRoot()).onShow();
        // Suspended while the page is shown; each button click resumes it.
        ProgressIndicator.getInstance().suspend();
        // The parent must be a BaseAdaptiveAuthFragment, otherwise the cast throws; asking
        // ViewModelProvider with the parent as owner returns the same model the parent filled with
        // its controller.
        BaseAdaptiveAuthFragment baseFrag = (BaseAdaptiveAuthFragment)getParentFragment();
        if(baseFrag != null) {
            AuthenticationViewModel model = (new ViewModelProvider(baseFrag)).get(AuthenticationViewModel.class);
            if(model != null) {
                // First creation prefills from the sign-in page map; after recreation the saved
                // text wins.
                if(savedInstanceState == null) {
                    Map<String, String> map = model.getShowSignInPage().getValue();
                    if(map != null && map.containsKey("userName")) {
                        binding.etUsername.setText(map.get("userName"));
                    }
                } else {
                    binding.etUsername.setText(savedInstanceState.getString("Username"));
                }
                // Added after the prefill, so setting the initial text does not toggle the
                // buttons; their first state comes from the observers below.
                binding.etUsername.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Whitespace-only input counts as empty, e.g. "  " disables Next and
                        // mobile-device sign-in.
                        boolean tr = !s.toString().trim().isEmpty();
                        binding.btnNext.setEnabled(tr);
                        binding.btnSignInWithMobileDevice.setEnabled(tr);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                binding.btnNext.setOnClickListener((v) -> onNextClicked(model, v));
                binding.btnPasskey.setOnClickListener((v) -> onPasskeyClicked(model, v));
                binding.btnSignInWithMobileDevice.setOnClickListener((v) -> onMobileDeviceClicked(model, v));

                // Hidden until the matching LiveData emits.
                binding.btnPasskey.setVisibility(View.GONE);
                binding.btnSignInWithMobileDevice.setVisibility(View.GONE);

                // Tied to the view lifecycle; a value already held by the model is delivered once
                // the view starts, so buttons can appear at once.
                model.getShowPasskeyMethod().observe(getViewLifecycleOwner(), this::showPasskeyButton);
                model.getShowOobMethod().observe(getViewLifecycleOwner(), this::showOobButton);
                model.getShowSignInPage().observe(getViewLifecycleOwner(), this::onSignInPageChanged);
                // check whether the user has a passkey
                String userName = binding.etUsername.getText().toString();
                // Runs only for a prefilled or restored name.
                if (!userName.trim().isEmpty()) {
                    UserDataCache cache = UserDataCache.getInstance(getActivity());
                    if(cache.getUserData(userName).hasPasskey()) {
                        Drawable[] relativeDrawables = binding.btnNext.getCompoundDrawablesRelative();
                        Drawable drawable = UiConfig.getImage(requireContext(), UIConfigTags.GLOBAL_LEVEL, "passkey_icon", R.drawable.nnl_adaptive_passkey_icon);
                        // Only the start drawable is replaced; top, end and bottom (indices 1 to
                        // 3) are kept.
                        binding.btnNext.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,
                                relativeDrawables[1], relativeDrawables[2], relativeDrawables[3]);
                    }
                }
            }
        }
    }
}
