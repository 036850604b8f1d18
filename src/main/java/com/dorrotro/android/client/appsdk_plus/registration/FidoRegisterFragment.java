/*
 * Shows the FIDO registration screen: a list of authenticator methods, each row with a
 * register/deregister switch or an add icon, a generic register button when the list is empty, and
 * a dialog for renaming a key. The fragment observes three LiveData streams on its view model plus
 * an OperationResultObserver. It turns user actions into controller calls (onRegister,
 * onDeregister, setCredentialName, onRefresh). The controller's tasks post their results back into
 * the view model, which fires these observers again. Without a controller the fragment shows an
 * empty view and sets up nothing.
 */
package com.dorrotro.android.client.appsdk_plus.registration;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.OperationResult;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.OperationResultObserver;
import com.dorrotro.android.client.appsdk_plus.R;
import com.dorrotro.android.client.appsdk_plus.databinding.FidoModalityItemBinding;
import com.dorrotro.android.client.appsdk_plus.databinding.FragmentFidoRegisterBinding;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlRenameRegDialogBinding;
import com.dorrotro.android.client.utils.DialogBuilder;
import com.dorrotro.android.client.utils.ToastMessage;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;
import com.dorrotro.android.client.utils.ViewWrapper;

import java.util.List;

public class FidoRegisterFragment extends BaseFidoRegFragment {
    /**
     * Static, so every instance shares the last listener passed to setListener, and onDestroy of
     * any instance clears it.
     */
    private static IFidoRegistrationListener listener = null;
    private FragmentFidoRegisterBinding binding;
    /**
     * Registered with OperationResultListener while the view exists; a new one is made on each
     * onViewCreated, and the current one is removed in onDestroy.
     */
    private OperationResultObserver resultObserver;

    /**
     * Leaves the controller null, so onCreateView and onViewCreated fall back to an empty view
     * with no observers.
     */
    public FidoRegisterFragment() {
        super(null);
    }

    public static final String TAG = "FidoRegisterFragment";
    public FidoRegisterFragment(FidoRegistrationController controller) {
        super(controller);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Without a controller a bare View is returned and binding stays null, which is why
        // onViewCreated must return early in the same case.
        if (null == mController) return new View(requireContext());

        binding = FragmentFidoRegisterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters the observer so OperationResultListener no longer holds this fragment's
        // observer once it is destroyed.
        OperationResultListener.removeInstance(resultObserver);
        listener = null;
    }
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        if (null == mController) return;

        new ViewWrapper(binding.getRoot()).onShow();
        // Removes the observer left by a previous view before a new one is made, so a recreated
        // view never leaves two registered.
        OperationResultListener.removeInstance(resultObserver);
        resultObserver = new OperationResultObserver();

        // Starts a refresh of the registrations; the list arrives through getFidoMethodsLiveData
        // and showRegResult.
        mController.onRefresh(requireActivity(), mModel);

        OperationResultListener.addInstance(resultObserver);

        // Every observer is tied to the view lifecycle owner, so all are dropped when the view is
        // destroyed and added again on the next onViewCreated.
        mModel.getFidoMethodsLiveData()
                .observe(getViewLifecycleOwner(), this::showRegResult);

        mModel.getOperationResult()
                .observe(getViewLifecycleOwner(), this::showFailureAndRefresh);

        mModel.getAskNameData()
                .observe(getViewLifecycleOwner(), this::onAskName);

        // Operation results go to the controller, which refreshes only after a successful REG or
        // DELETE_REG.
        resultObserver.getLiveData()
                .observe(getViewLifecycleOwner(), this::handleOpResult);
    }

    /**
     * Stores the listener in the static field and forwards it to the controller, which hands it to
     * the add and delete tasks; returns this for chaining.
     */
    @Deprecated
    public FidoRegisterFragment setListener(IFidoRegistrationListener listener) {
        FidoRegisterFragment.listener = listener;
        FidoRegistrationController controller = this.mController;
        if (controller != null) {
            controller.setListener(listener);
        }
        return this;
    }

    private void showRegResult(FidoRegistrationViewModel.RegResultParam param){
        showMethods(param.fidoMethods);
    }

    /**
     * A null message means there is nothing to show. SetCredentialNameTask posts SUCCESS with a
     * null message, so a successful rename shows no toast here, while its failures show the error
     * text and reload the list.
     */
    private void showFailureAndRefresh(Pair<ResultType, String> operationResult){
        if (null != operationResult.second) {
            ToastMessage.show(getContext(), operationResult.second);
            mController.onRefresh(requireActivity(), mModel);
        }
    }

    /**
     * The pair holds the registration id first and the current name second.
     */
    private void onAskName(Pair<String, String> askNameData){
        showRenameDialog(askNameData.first, askNameData.second);
    }

    private void handleOpResult(OperationResult result){
        mController.onOpCompleted(requireActivity(), mModel, result);
    }

    /**
     * Builds the rename dialog from UiConfig texts with resource fallbacks, fills in the current
     * name and keeps Done disabled until the text is a valid change.
     */
    private void showRenameDialog(final String regId, String authenticatorName) {

        NnlRenameRegDialogBinding bindingDialog = NnlRenameRegDialogBinding.inflate(getLayoutInflater());
        new ViewWrapper(bindingDialog.getRoot()).onShow();

        bindingDialog.title.setText(UiConfig.getText(getContext(), UIConfigTags.LEVELS_RENAME_REGISTRATION_VIEW,
                "name_your_key_title", R.string.nnl_appsdk_plus_name_your_key));
        //Pre-fill EditText with default value
        bindingDialog.etRenameReg.setText(authenticatorName);
        // Moves the cursor to the end of the prefilled name.
        bindingDialog.etRenameReg.setSelection(bindingDialog.etRenameReg.getText().length());
        bindingDialog.etRenameReg.setHint(UiConfig.getText(getContext(), UIConfigTags.LEVELS_RENAME_REGISTRATION_VIEW,
                "name_your_key_hint", R.string.nnl_appsdk_plus_name_your_key_hint));
        bindingDialog.btnConfirm.setText(UiConfig.getText(getContext(), UIConfigTags.GLOBAL_LEVEL, "done_button",
                R.string.nnl_appsdk_plus_done));

        // Initially disable the confirm button
        bindingDialog.btnConfirm.setEnabled(false);
        // The low alpha shows the disabled state; afterTextChanged sets it back to 1.0 once the
        // button is enabled.
        bindingDialog.btnConfirm.setAlpha(0.25f);

        AlertDialog renameDialog = DialogBuilder.getInstance(getActivity()).create(bindingDialog.getRoot());
        bindingDialog.btnCancel.setOnClickListener(v -> dismissDialog(renameDialog, v));
        bindingDialog.btnConfirm.setOnClickListener(v ->
                confirmRename(authenticatorName, bindingDialog, regId, renameDialog, v));
        // Checks Done again after every edit; only afterTextChanged does any work.
        bindingDialog.etRenameReg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newText = String.valueOf(s);
                // Enable the button if the text has changed from the original name,
                // the new input is not empty and is at most 64 characters long
                boolean enabled = !newText.isEmpty() && !newText.equals(authenticatorName) && newText.length() <= 64;
                // With an original name of "Key": typing "Key" or clearing the field keeps Done
                // disabled, 65 characters disable it, and "My key" enables it at full opacity. The
                // text is checked untrimmed here.
                bindingDialog.btnConfirm.setEnabled(enabled);
                bindingDialog.btnConfirm.setAlpha(enabled ? 1.0f : 0.25f);
            }
        });

        renameDialog.show();
    }

    /**
     * Closes the dialog with no controller call, so the name stays as it was.
     */
    private static void dismissDialog(AlertDialog renameDialog, View view) {
        renameDialog.dismiss();
    }

    /**
     * Compares the trimmed text, so input that is blank or equal to the old name after trimming,
     * such as " Key " for "Key", closes the dialog without a rename call. Otherwise the trimmed
     * name goes to the controller. The dialog is dismissed in both cases.
     */
    private void confirmRename(String authenticatorName,
                               NnlRenameRegDialogBinding bindingDialog,
                               String regId, AlertDialog renameDialog, View v) {
        if (!bindingDialog.etRenameReg.getText().toString().trim().isEmpty()
                && !authenticatorName.equals(bindingDialog.etRenameReg.getText().toString().trim())) {
            mController.setCredentialName(requireActivity(), mModel,
                    regId, bindingDialog.etRenameReg.getText().toString().trim());
        }

        renameDialog.dismiss();
    }

    /**
     * Clears the rows first, so each posted list replaces the one before. A null list leaves the
     * rows empty and the generic button as it was. An empty list shows the generic button. Any
     * other list hides the button and adds one row per method.
     */
    private void showMethods(List<FidoMethod> fidoMethods) {
        binding.llList.removeAllViews();

        if (fidoMethods == null) {
            return;
        }

        if (fidoMethods.isEmpty()) {
            binding.btnGenericRegister.setVisibility(View.VISIBLE);
            binding.btnGenericRegister.setOnClickListener(this::onGenericRegisterClick);

            return;
        }

        binding.btnGenericRegister.setVisibility(View.GONE);
        for (FidoMethod method : fidoMethods) {
            addMethodView(method);
        }
    }

    /**
     * Registers with a null method, the only place this screen calls onRegister without a
     * FidoMethod.
     */
    private void onGenericRegisterClick(View v) {
        mController.onRegister(requireActivity(), mModel, null);
    }

    private void addMethodView(final FidoMethod method) {
        FidoModalityItemBinding bindingMethod = FidoModalityItemBinding.inflate(getLayoutInflater());
        new ViewWrapper(bindingMethod.getRoot()).onShow();

        // Non-FIDO2 methods and FIDO2 "platform" authenticators get a switch whose checked state
        // is the inverse of mIsRegPossible. Other FIDO2 methods get an add icon, which can only
        // register.
        if (!method.isFido2() || method.mAuthenticatorAttachment.equals("platform")) {
            bindingMethod.switchBtnRegDereg.setChecked(!method.mIsRegPossible);
            bindingMethod.switchBtnRegDereg.setOnCheckedChangeListener((btn, isChecked) -> onRegToggled(method, btn, isChecked));
        } else {
            bindingMethod.switchBtnRegDereg.setVisibility(View.GONE);
            bindingMethod.ivAddMethod.setVisibility(View.VISIBLE);
            bindingMethod.ivAddMethod.setOnClickListener(v -> onRegisterClick(method, v));
        }

        if (method.mIcon != null && !method.mIcon.isEmpty()) {
            // Skips the first 22 characters of mIcon, decodes the rest as Base64 and turns the
            // bytes into a bitmap.
            final byte[] bytes = Base64.decode(method.mIcon.substring(22), Base64.DEFAULT);
            final Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            bindingMethod.ivModalityIcon.setImageBitmap(bmp);
        }
        bindingMethod.tvModalityTitle.setText(method.mTitle);

        binding.llList.addView(bindingMethod.getRoot());
    }
    private void onRegisterClick(final FidoMethod method, View v) {
        mController.onRegister(requireActivity(), mModel, method);
    }

    /**
     * Puts the switch straight back to its prior state, so it keeps showing the stored
     * registration state until a new list is posted and showMethods rebuilds the rows. Checking
     * asks for registration; unchecking asks for deregistration.
     */
    private void onRegToggled( final FidoMethod method, CompoundButton searchBtn, boolean selected ) {
        searchBtn.setChecked(!selected);

        if (selected) {
            mController.onRegister(requireActivity(), mModel, method);
        } else {
            mController.onDeregister(requireActivity(), mModel, method);
        }
    }
}
