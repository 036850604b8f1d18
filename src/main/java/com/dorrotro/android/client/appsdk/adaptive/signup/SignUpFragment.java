/*
 * Runs the sign-up flow as a series of dialogs driven by the inherited model and controller. Once
 * the view exists, two LiveData observers react to events. A form result merges its values into
 * mFormValues and reopens the form dialog with any error shown. A confirm-method event opens a
 * confirmation dialog for that method. Submitting the form rebuilds mFormValues from the enabled
 * inputs and hands it to the controller, cancelling finishes the host activity, and the confirm
 * dialog reports a yes or no answer. mFormValues is the state these paths share and exists only
 * after onViewCreated, so no dialog should be opened before then; without a controller the
 * fragment shows an empty view and registers nothing.
 */
package com.dorrotro.android.client.appsdk.adaptive.signup;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.dorrotro.android.client.appsdk.adaptive.R;
import com.dorrotro.android.client.appsdk.adaptive.databinding.FragmentSignUpBinding;
import com.dorrotro.android.client.appsdk.adaptive.databinding.SignUpConfirmDialogBinding;
import com.dorrotro.android.client.appsdk.adaptive.databinding.SignUpFormDialogBinding;
import com.dorrotro.android.client.utils.DialogBuilder;
import com.dorrotro.android.client.utils.ToastMessage;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;
import com.dorrotro.android.client.utils.ViewWrapper;

import java.util.HashMap;
import java.util.Map;

public class SignUpFragment extends BaseSignUpFragment {

    public static final String TAG = "SignUpFragment";


    /**
     * Inflated only when a controller exists; it stays null on the empty-view path, which is why
     * onViewCreated returns early there.
     */
    private FragmentSignUpBinding mBinding;

    /**
     * Raw map from SignUpLabel names to entered text; it prefills every form dialog and is the map
     * sent on submit, and it is null until onViewCreated creates it.
     */
    private HashMap mFormValues;

    /**
     * Supplies a null controller, so unless mController holds one after the base onCreateView
     * runs, this fragment renders an empty View and observes nothing.
     */
    public SignUpFragment() {
        super(null);
    }

    public SignUpFragment(SignUpController controller) {
        super(controller);
    }

    private void onFormResult(Pair<Map<String, String>, Pair<SignUpError, String>> event) {
        // Get the signup form result
        Map<String, String> input = event.first;
        if (input != null) {
            mFormValues.putAll(input);
        }

        // Get the signup form error details from the result
        Pair<SignUpError, String> details = event.second;

        // Show the signup form dialog accordingly
        showSignUpFormDialog(input, details.first, details.second);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The controller check comes after the base call, so it sees whatever mController holds
        // once the base has run.
        super.onCreateView(inflater, container, savedInstanceState);
        if (mController == null) {
            // A bare placeholder keeps the fragment attached without any UI; mBinding is left
            // null.
            return new View(requireContext());
        }
        mBinding = FragmentSignUpBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Mirrors the onCreateView guard: here mBinding is null, so going on would throw on
        // getRoot().
        if (mController == null) {
            return;
        }

        ViewWrapper vh = new ViewWrapper(mBinding.getRoot());
        vh.onShow();

        // Created before the observers are registered because onFormResult merges into this map
        // and the dialogs read from it.
        mFormValues = new HashMap();

        // Register observer for signup form results
        mModel.getShowSignUpForm().observe(getViewLifecycleOwner(), (Pair<Map<String, String>, Pair<SignUpError, String>> input) -> {
            onFormResult(input);
        });

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are registered again for each new view.
        mModel.getConfirmMethod().observe(getViewLifecycleOwner(), (SignUpMethod method) -> {
            confirmMethodRegistration(method);
        });

        // Execute the onRefresh() event for the controller
        // to refresh its state;
        mController.onRefresh(mModel);
    }



    /**
     * Shows a confirmation dialog whose message and button label depend on the method; each text
     * comes from UiConfig under the sign-up method view tag, falling back to the given string
     * resource. Method values outside the three cases keep the layout's own texts, and a null
     * method makes the switch throw. Confirm and cancel both dismiss the dialog and report the
     * method to the controller with true or false.
     */
    public void confirmMethodRegistration(SignUpMethod method) {
        SignUpConfirmDialogBinding dialogBinding = SignUpConfirmDialogBinding.inflate(getLayoutInflater());
        ViewWrapper vh = new ViewWrapper(dialogBinding.getRoot());
        vh.onShow();

        switch (method) {
            case PASSKEY:
                dialogBinding.message.setText(UiConfig.getText(getContext(), UIConfigTags.LEVELS_SIGN_UP_METHOD_VIEW, "sign_up_method_reg_passkey", R.string.nnl_appsdk_adaptive_create_passkey_message));
                dialogBinding.btnConfirm.setText(UiConfig.getText(getContext(), UIConfigTags.LEVELS_SIGN_UP_METHOD_VIEW, "sign_up_method_create_passkey_button", R.string.nnl_appsdk_adaptive_create_passkey_button));
                break;
            case SECURITY_KEY:
                dialogBinding.message.setText(UiConfig.getText(getContext(), UIConfigTags.LEVELS_SIGN_UP_METHOD_VIEW, "sign_up_method_reg_security_key", R.string.nnl_appsdk_adaptive_create_sequrity_key_message));
                dialogBinding.btnConfirm.setText(UiConfig.getText(getContext(), UIConfigTags.LEVELS_SIGN_UP_METHOD_VIEW, "sign_up_method_security_key_button", R.string.nnl_appsdk_adaptive_create_sequrity_key_button));
                break;
            case PHOTO_ID:
                dialogBinding.message.setText(UiConfig.getText(getContext(), UIConfigTags.LEVELS_SIGN_UP_METHOD_VIEW, "sign_up_method_reg_photo_id", R.string.nnl_appsdk_adaptive_create_photo_id_message));
                dialogBinding.btnConfirm.setText(UiConfig.getText(getContext(), UIConfigTags.LEVELS_SIGN_UP_METHOD_VIEW, "sign_up_method_photo_id_button", R.string.nnl_appsdk_adaptive_create_photo_id_button));
                break;
        }

        // Create a new AlertDialog with the dialog binding's
        // view as the content
        AlertDialog dialog = DialogBuilder
                .getInstance(getActivity())
                .create(dialogBinding.getRoot());

        // The dialog is created before the listeners so each click handler can dismiss it.
        dialogBinding.btnConfirm.setOnClickListener(view -> {
            onMethodConfirmClicked(dialog, method, view);
        });

        dialogBinding.btnCancel.setOnClickListener(view -> {
            onMethodDeclineClicked(dialog, method, view);
        });

        // Show the dialog on the screen
        dialog.show();
    }

    /**
     * Builds a fresh form dialog on each call: enabled fields are shown and prefilled from
     * mFormValues, optional fields get a suffix on their title, and the given error is shown under
     * its field or in the general message area. The binding is inflated with the builder's context
     * so the views share the dialog's context. data is extra text: for INVALID_PHONE_NUMBER it is
     * toasted, and for OTHER it is the message itself.
     */
    public void showSignUpFormDialog(final Map<String, String> formValues, SignUpError error, String data) {
        DialogBuilder builder = DialogBuilder.getInstance(getActivity());
        final SignUpFormDialogBinding binding = SignUpFormDialogBinding.inflate(LayoutInflater.from(builder.getContext()));
        ViewWrapper vh = new ViewWrapper(binding.getRoot());
        vh.onShow();

        // Suffix appended to the titles of fields that are enabled but not required.
        String optional = UiConfig.getText(getContext(), UIConfigTags.LEVELS_SIGN_UP_VIEW, "sign_up_optional_label", R.string.nnl_appsdk_adaptive_optional);

        // Loop through the different SignUpLabels to obtain the
        // configurations on the different labels and show/hide
        // the fields accordingly.
        for (SignUpController.SignUpLabel label : SignUpController.SignUpLabel.values()) {
            // Disabled labels are skipped, so their rows keep whatever visibility the layout gives
            // them and receive no text.
            if (!label.isEnable()) continue;

            switch (label) {
                case FULL_NAME:
                    if(!label.isRequired()) {
                        // For example a title "Full name" and a suffix "(optional)" become "Full
                        // name (optional)"; since the binding is new on each call, the suffix is
                        // added only once per dialog.
                        binding.titleFullName.setText(String.format("%s %s", binding.titleFullName.getText(), optional));
                    }
                    binding.llFullName.setVisibility(View.VISIBLE);
                    // A label never entered yields null from the map, which leaves the input
                    // empty.
                    binding.inputFullName.setText((CharSequence) mFormValues.get(label.name()));
                    break;
                case USER_NAME:
                    if(!label.isRequired()) {
                        binding.titleUserName.setText(String.format("%s %s", binding.titleUserName.getText(), optional));
                    }
                    binding.llUserName.setVisibility(View.VISIBLE);
                    binding.inputUserName.setText((CharSequence) mFormValues.get(label.name()));
                    break;
                case EMAIL_ADDRESS:
                    if(!label.isRequired()) {
                        binding.titleEmail.setText(String.format("%s %s", binding.titleEmail.getText(), optional));
                    }
                    binding.llEmail.setVisibility(View.VISIBLE);
                    binding.inputEmail.setText((CharSequence) mFormValues.get(label.name()));
                    break;
                case PHONE_NUMBER:
                    if(!label.isRequired()) {
                        binding.titlePhone.setText(String.format("%s %s", binding.titlePhone.getText(), optional));
                    }
                    binding.llPhone.setVisibility(View.VISIBLE);
                    binding.inputPhone.setText((CharSequence) mFormValues.get(label.name()));
                    break;
            }
        }

        // Check if there's any error and show
        // the error messages accordingly
        if (error != null) {
            // Only the one given error is shown: field errors appear under their field, while
            // account-exists, connection and other errors use the general message view; error
            // values not listed here show nothing.
            switch (error) {
                case FULL_NAME_REQUIRED:
                    binding.messageFullName.setVisibility(View.VISIBLE);
                    binding.messageFullName.setText(SignUpError.FULL_NAME_REQUIRED.getText(getContext()));
                    break;
                case USER_NAME_REQUIRED:
                    binding.messageUserName.setVisibility(View.VISIBLE);
                    binding.messageUserName.setText(SignUpError.USER_NAME_REQUIRED.getText(getContext()));
                    break;
                case EMAIL_ADDRESS_REQUIRED:
                    binding.messageEmail.setVisibility(View.VISIBLE);
                    binding.messageEmail.setText(SignUpError.EMAIL_ADDRESS_REQUIRED.getText(getContext()));
                    break;
                case PHONE_NUMBER_REQUIRED:
                    binding.messagePhone.setVisibility(View.VISIBLE);
                    binding.messagePhone.setText(SignUpError.PHONE_NUMBER_REQUIRED.getText(getContext()));
                    break;
                case INVALID_USERNAME:
                    binding.messageUserName.setVisibility(View.VISIBLE);
                    binding.messageUserName.setText(SignUpError.INVALID_USERNAME.getText(getContext()));
                    break;
                case INVALID_EMAIL_ADDRESS:
                    binding.messageEmail.setVisibility(View.VISIBLE);
                    binding.messageEmail.setText(SignUpError.INVALID_EMAIL_ADDRESS.getText(getContext()));
                    break;
                case INVALID_PHONE_NUMBER:
                    binding.messagePhone.setVisibility(View.VISIBLE);
                    binding.messagePhone.setText(SignUpError.INVALID_PHONE_NUMBER.getText(getContext()));
                    // The extra text, when present, is also toasted on top of the field message.
                    if (data != null) {
                        ToastMessage.show(getContext(), data);
                    }
                    break;
                case ACCOUNT_ALREADY_EXISTS:
                    binding.messageError.setVisibility(View.VISIBLE);
                    binding.messageError.setText(SignUpError.ACCOUNT_ALREADY_EXISTS.getText(getContext()));
                    break;
                case CONNECTION_ERROR:
                    binding.messageError.setVisibility(View.VISIBLE);
                    binding.messageError.setText(SignUpError.CONNECTION_ERROR.getText(getContext()));
                    break;
                case OTHER:
                    // OTHER has no fixed text, so a message appears only when data is non-empty;
                    // otherwise the dialog shows no error at all.
                    if (data != null && !data.isEmpty()) {
                        binding.messageError.setVisibility(View.VISIBLE);
                        binding.messageError.setText(data);
                    }
                    break;
            }
        }

        // Create the dialog by passing to it the
        // root view of the dialog binding
        AlertDialog dialog = builder.create(binding.getRoot());

        // Get the controls for the dialog and assign
        // handlers for them
        binding.btnNext.setOnClickListener((View v) -> {
            // Captures the dialog and binding so the handler can dismiss the dialog and read the
            // inputs.
            onFormSubmitClicked(dialog, binding, v);
        });
        binding.iconCancel.setOnClickListener((View v) -> {
            onCancelClicked(dialog, v);
        });

        // Open the dialog on the screen
        dialog.show();
    }

        // Behavior for when the submit button is clicked on the signup
        // form dialog
        private void onFormSubmitClicked(AlertDialog dialog, SignUpFormDialogBinding binding, View v) {
            // Close the dialog and
            // clear the form values.
            dialog.dismiss();
            // Cleared first so the map holds only labels enabled now; values of labels since
            // disabled, or merged from earlier results, do not reach the controller.
            mFormValues.clear();

            // Loop through the SignUpLabel enums and get all
            // the enabled input values
            for (SignUpController.SignUpLabel label : SignUpController.SignUpLabel.values()) {
                if (!label.isEnable()) continue;

                switch (label) {
                    case FULL_NAME:
                        // Text fields are trimmed, so "  Ann  " is stored as "Ann".
                        mFormValues.put(label.name(), binding.inputFullName.getText().toString().trim());
                        break;
                    case USER_NAME:
                        mFormValues.put(label.name(), binding.inputUserName.getText().toString().trim());
                        break;
                    case EMAIL_ADDRESS:
                        mFormValues.put(label.name(), binding.inputEmail.getText().toString().trim());
                        break;
                    case PHONE_NUMBER:
                        // The phone value is stored exactly as typed, without trimming.
                        mFormValues.put(label.name(), binding.inputPhone.getText().toString());
                        break;
                }
            }

            // Hands the fragment's own map to the controller; a later form result merges into this
            // same map.
            mController.onSignUpFormSubmitted(getActivity(), mModel, mFormValues);
        }

        // Behavior for when the cancel button is clicked
        private void onCancelClicked(AlertDialog dialog, View v) {
            // Close the dialog and finish
            // the activity.
            dialog.dismiss();
            // The host activity is finished before the controller hears of the cancel.
            getActivity().finish();

            mController.onCancel();
        }



    /**
     * Declining dismisses the dialog and reports the method with false; onMethodConfirmClicked
     * does the same with true.
     */
    private void onMethodDeclineClicked(AlertDialog update, SignUpMethod method, View view) {
        update.dismiss();

        mController.onConfirmationResponse(getActivity(), mModel, method, false);
    }

    private void onMethodConfirmClicked(AlertDialog update, SignUpMethod method, View view) {
        update.dismiss();

        mController.onConfirmationResponse(getActivity(), mModel, method, true);
    }
}
