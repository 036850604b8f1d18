/*
 * Drives the sign-in screen: it shows a username page, then the authentication methods offered for
 * the user, and passes the chosen method group to the controller. The controller, the view model
 * and the modal flag come from the base class. The fragment observes four LiveData streams of the
 * model. The sign-in page stream puts a username child fragment in the content frame, the methods
 * stream builds buttons for the method groups, the operation result stream ends the busy state and
 * shows errors, and the sign-up stream reveals a button. A busy flag together with the progress
 * indicator blocks repeated taps until a result arrives.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.ExternalAuthHelper;
import com.dorrotro.android.client.appsdk.adaptive.MethodNameUtils;
import com.dorrotro.android.client.appsdk.adaptive.MethodUIFactory;
import com.dorrotro.android.client.appsdk.adaptive.R;
import com.dorrotro.android.client.appsdk.adaptive.databinding.AdaptiveAuthItemBinding;
import com.dorrotro.android.client.appsdk.adaptive.databinding.FragmentAdaptiveAuthenticationBinding;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.ProgressIndicator;
import com.dorrotro.android.client.utils.ToastMessage;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;
import com.dorrotro.android.client.utils.ViewWrapper;

import java.util.HashMap;
import java.util.List;

/**
 * Shows the sign in page and the available authentication methods, and starts
 * the authentication with the chosen method.
 */
public class AdaptiveAuthenticationFragment extends BaseAdaptiveAuthFragment {

    /**
     * Stays null when there is no controller, because onCreateView then returns a placeholder
     * view; onSaveInstanceState checks for this.
     */
    private FragmentAdaptiveAuthenticationBinding binding;
    public final static String TAG = "AdaptiveAuthenticationFragment";

    /**
     * Holds the username child fragment shown in flContent; it is removed once a methods list is
     * shown.
     */
    private Fragment contentFragment;
    /**
     * Set by authenticate and cleared by onAuthResult, onOperationResult or a synchronous
     * exception, so clicks in between are ignored.
     */
    private boolean busy;
    /**
     * Set for each attempt: true for a password submission, so its error appears under the field;
     * false for other methods, whose errors appear as a toast.
     */
    private boolean showErrorInline;
    /**
     * Keeps a saved password when the fragment is restored on the methods page, because
     * showMethods clears the password field before it fills it; the value is used once and then
     * cleared.
     */
    private String restoredPassword;

    /**
     * Create an instance of AdaptiveAuthenticationFragment
     */
    @SuppressWarnings("unused"/*Android architecture always call empty constructor*/)
    public AdaptiveAuthenticationFragment() {
    }

    /**
     * Create an instance of AdaptiveAuthenticationFragment with a specified
     * AuthenticationController
     *
     * @param controller the controller managing this fragment
     */
    public AdaptiveAuthenticationFragment(@NonNull AuthenticationController controller) {
        super(controller);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Without a controller, as after the no-argument constructor, an empty view is returned
        // and onViewCreated returns early, so none of the binding code runs.
        if (mController == null) {
            return new View(requireContext());
        }
        binding = FragmentAdaptiveAuthenticationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProgressIndicator.getInstance().resume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding != null) {
            // Saving the typed password under the "Password" key lets onViewCreated put it back
            // after recreation.
            outState.putString("Password" , binding.externalPassword.getText().toString());
        }
    }

    @Override
    public void onViewCreated( @NonNull View view, Bundle savedInstanceState) {
        if (mController == null) {
            return;
        }
        new ViewWrapper(binding.getRoot()).onShow();

        // The cancel button appears only in modal mode, and cancelling goes through the
        // controller.
        if (isModal) {
            binding.btnCancel.setVisibility(View.VISIBLE);
            binding.btnCancel.setOnClickListener(this::onCancelClick);
        }

        binding.externalPassword.setText(savedInstanceState == null ? "" : savedInstanceState.getString("Password") );

        // The observers are bound to the view lifecycle, so they detach when the view is destroyed
        // and a new view registers fresh ones.
        mModel.getMethods().observe(getViewLifecycleOwner(), this::onAuthResult);
        mModel.getOperationResult().observe(getViewLifecycleOwner(), this::onOperationResult);
        mModel.getShowSignInPage().observe(getViewLifecycleOwner(), this::onShowSignInPage);
        mModel.getShowSignUpOption().observe(getViewLifecycleOwner(), this::showSignUpOption);

        // isFirstPage has three states. Null means nothing is loaded yet, so the controller
        // refreshes the model. True re-sets the current sign-in page value to redraw that page.
        // False keeps the restored password and re-sets the current methods value to rebuild the
        // list.
        if (mModel.isFirstPage() == null) {
            mController.onRefresh(requireActivity(), mModel);
        } else if (mModel.isFirstPage()) {
            mModel.getShowSignInPage().setValue(mModel.getShowSignInPage().getValue());
        } else {
            restoredPassword = savedInstanceState == null ? null : savedInstanceState.getString("Password");
            mModel.getMethods().setValue(mModel.getMethods().getValue());
        }

        binding.tvTitle.setText(UiConfig.getText(getContext(), UIConfigTags.LEVELS_SIGN_IN_VIEW, "sign_in_title", R.string.nnl_appsdk_adaptive_sign_in_title));
    }

    private void onCancelClick(View view) {
        mController.onCancel(getActivity(), mModel);
    }

    private void onAuthResult(AuthenticationViewModel.AuthResultParam result) {
        // Results are ignored while the first page is shown; otherwise the busy state ends and the
        // progress indicator is suspended.
        if (!mModel.isFirstPage()) {
            busy = false;
            ProgressIndicator.getInstance().suspend();

            // A message in the result is shown as a toast, and the method list is left unchanged.
            if (result.message != null) {
                ToastMessage.show(getActivity(), result.message);
                return;
            }

            binding.llToplayout.setVisibility(View.VISIBLE);
            binding.flContent.setVisibility(View.GONE);
            binding.llMethods.setVisibility(View.VISIBLE);
            // The username child fragment is removed so that only the method list is shown in its
            // place.
            if (contentFragment != null) {
                getChildFragmentManager().beginTransaction().remove(contentFragment).commit();
                contentFragment = null;
            }
            showMethods(result.methods, result.opType);

        }
    }

    private void showSignUpOption(HashMap signUpPage) {
        binding.btnSignUp.setVisibility(View.VISIBLE);
        binding.btnSignUp.setOnClickListener(this::onSignUpClick);
    }

    private void onMethodClick(View view) {
        // The tag holds the method group that showMethods attached to this row.
        authenticate((List<AdaptiveMethod>)view.getTag(), false);
    }

    private void onBackClick(View view) {
        mController.onCancel(requireActivity(), mModel);
        // The error text is hidden after cancelling, so a stale error does not show if this view
        // is shown again.
        binding.tvErrorMessage.setVisibility(View.GONE);
    }

    private void onConfirmClick(View view) {
        authenticate((List<AdaptiveMethod>)view.getTag(), false);
    }

    private void onOperationResult(Pair<ResultType, String> errorMessage) {
        //show the result of begin operation only (not FailRegistration)
        if (mModel.showOperationResult()) {
            // The result ends the busy state; showErrorInline then decides whether the error goes
            // under the password field or into a toast.
            busy = false;
            ProgressIndicator.getInstance().suspend();

            // A null message shows nothing, but the busy state has already been cleared.
            if (errorMessage.second != null) {
                if (showErrorInline) {
                    binding.tvErrorMessage.setText(errorMessage.second);
                    binding.tvErrorMessage.setVisibility(View.VISIBLE);
                } else {
                    binding.tvErrorMessage.setVisibility(View.GONE);
                    ToastMessage.show(getActivity(), errorMessage.second);
                }
            }
        }
    }

    private void onSignUpClick(View view) {
        // Only shows progress here; the result handlers suspend it again.
        ProgressIndicator.getInstance().resume();
        mController.doSignUp(getActivity(), mModel);
    }

    private void onShowSignInPage(HashMap data) {
        // Sign-in mode is what later lets showMethods offer a back button to this page.
        mModel.setSignInMode(true);
        if (mModel.isFirstPage()) {
            binding.llToplayout.setVisibility(View.VISIBLE);
            binding.flContent.setVisibility(View.VISIBLE);
            binding.llMethods.setVisibility(View.GONE);

            // After recreation the child manager may already hold the username fragment; reusing
            // it avoids stacking a second one.
            contentFragment = getChildFragmentManager().findFragmentById(binding.flContent.getId());
            if (contentFragment == null) {
                contentFragment = AdaptiveAuthUIFactory.getInstance().createUsernameFragment();
                getChildFragmentManager().beginTransaction()
                        .replace(binding.flContent.getId(), contentFragment, "UserNameFragment")
                        .commit();
            }
        }
    }

    @SuppressLint("DiscouragedApi")
    private void showMethods(List<List<AdaptiveMethod>> methods, MethodUIFactory.Operation operation){
        // The method returns before the list is cleared, so rows from an earlier call stay, and
        // only the "no methods" subtitle is added.
        if(methods==null||methods.isEmpty()){
            binding.tvSubTitle.setText(UiConfig.getText(getContext(), UIConfigTags.LEVELS_SUGGEST_REG_VIEW, "suggest_no_methods_available", R.string.nnl_appsdk_adaptive_no_methods_title));
            binding.tvSubTitle.setVisibility(View.VISIBLE);
            return;
        }
        //if no reason code is mapped, dont show explanation for registering passkey on the new device
        final List<AdaptiveMethod> firstGroup = methods.get(0);
        String ncExplanation = null;
        if(!firstGroup.isEmpty()) {
            String rCode = firstGroup.get(0).description;
            if (rCode != null) {
                // The first method's description is looked up as a reason code. When it maps, the
                // explanation gets the single-method text for one group, or the several-methods
                // text for two or more groups, joined by a newline.
                final JsonElement matchingReasonCode = UiConfig.getJsonWrapper(getActivity()).searchUp("reasonCodeMap", rCode);
                if (matchingReasonCode != null) {
                    ncExplanation = matchingReasonCode.getAsString();
                    //if it has more methods, the explanation will be different
                    if (methods.size() == 1) {
                        String msg = UiConfig.getText(getActivity(), UIConfigTags.LEVELS_METHODS_VIEW, "methods_single_method", R.string.nnl_appsdk_adaptive_msg_passkey_on_new_device_one_method);
                        if (msg != null) {
                            ncExplanation += "\n" + msg;
                        }
                    } else {
                        String msg = UiConfig.getText(getActivity(), UIConfigTags.LEVELS_METHODS_VIEW, "methods_multi_method", R.string.nnl_appsdk_adaptive_msg_passkey_on_new_device_several_methods);
                        if (msg != null) {
                            ncExplanation += "\n" + msg;
                        }
                    }
                }
            }
        }
        if(ncExplanation != null) {
            binding.tvNewDeviceDetected.setText(ncExplanation);
            binding.tvNewDeviceDetected.setVisibility(View.VISIBLE);
        }
        // Transaction operations get the authorize title; every other operation keeps the sign-in
        // title.
        binding.tvTitle.setText(MethodUIFactory.Operation.Trans.equals(operation)?
                UiConfig.getText(getContext(), UIConfigTags.LEVELS_SIGN_IN_VIEW, "transaction_title", R.string.nnl_appsdk_adaptive_authorize_title):
                UiConfig.getText(getContext(), UIConfigTags.LEVELS_SIGN_IN_VIEW, "sign_in_title", R.string.nnl_appsdk_adaptive_sign_in_title));

        // The list, the password block and the subtitle are reset, so that a repeated result does
        // not pile up rows.
        binding.llMethodsList.removeAllViews();
        binding.externalMethod.setVisibility(View.GONE);
        binding.tvSubTitle.setVisibility(View.GONE);

        // Each group takes one of three places. A group whose first method is a password-based
        // external method gets the password field and the Next button. When there is only one
        // group and an explanation is present, it gets the confirm button. Any other group becomes
        // a row in the list.
        for (MethodNameUtils.MethodInfo methodInfo : MethodNameUtils.getMethodInfoList(methods, operation, getActivity())) {
            if(ExternalAuthHelper.isPasswordBasedExternalAuth(methodInfo.group.get(0))){
                binding.externalPassword.getText().clear();
                if (restoredPassword != null) {
                    binding.externalPassword.setText(restoredPassword);
                    restoredPassword = null;
                }
                binding.externalMethod.setVisibility(View.VISIBLE);
                binding.btnNext.setTag(methodInfo.group);
                binding.btnNext.setOnClickListener(this::onPasswordNextClick);
            }else if(methods.size() <= 1 && ncExplanation != null){
                binding.btnConfirm.setVisibility(View.VISIBLE);
                binding.btnConfirm.setTag(methodInfo.group);
                binding.btnConfirm.setOnClickListener(this::onConfirmClick);
            }else{
                AdaptiveAuthItemBinding optionBinding = AdaptiveAuthItemBinding.inflate(LayoutInflater.from(getContext()), binding.llMethodsList, false);
                new ViewWrapper(optionBinding.getRoot()).onShow();

                optionBinding.btnAuthOption.setTag(methodInfo.group);

                optionBinding.btnAuthOption.setText(methodInfo.title);
                if (methodInfo.icon != null) {
                    // No default type is passed, so the icon string must name its resource type
                    // itself; a name that does not resolve gives 0, and the row keeps no icon.
                    int resId = getResources().getIdentifier(methodInfo.icon, null, requireActivity().getPackageName());
                    if(resId != 0){
                        optionBinding.btnAuthOption.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), resId, null), null, null, null);
                    }
                }
                // The confirm button is hidden whenever list rows are used, so both are never
                // shown for one result.
                binding.btnConfirm.setVisibility(View.GONE);
                optionBinding.btnAuthOption.setOnClickListener(this::onMethodClick);

                binding.llMethodsList.addView(optionBinding.getRoot());
            }
        }

        // A back button is offered only if the sign-in page was shown earlier in this flow.
        boolean allowBackToSignIn = mModel.isSignInMode();
        if (allowBackToSignIn) {
            // The back button goes beside Next when there is a password field, then beside
            // Confirm, then on the first row. With a password field and at least one row, the
            // subtitle also labels the rows as the alternatives to a password.
            boolean showToolbarBackButton = binding.llMethodsList.getChildCount() > 0;

            ImageView backBtn = null;

            View.OnClickListener onBackClickListener = this::onBackClick;


            if(binding.externalMethod.getVisibility() == View.VISIBLE){
                backBtn = (ImageView) binding.backAndNextLayout.getChildAt(0);
                if(showToolbarBackButton) {
                    binding.tvSubTitle.setText(UiConfig.getText(getContext(), UIConfigTags.LEVELS_METHODS_VIEW, "passwordless_label", R.string.nnl_appsdk_adaptive_methods_list_sub_title));
                    binding.tvSubTitle.setVisibility(View.VISIBLE);
                }

            }else if(binding.btnConfirm.getVisibility() == View.VISIBLE){
                backBtn = (ImageView) binding.backAndConfirmLayout.getChildAt(0);
            }else if(showToolbarBackButton){
                // This assumes each row root is a LinearLayout whose first child is an ImageView.
                backBtn = (ImageView) ((LinearLayout) binding.llMethodsList.getChildAt(0)).getChildAt(0);
            }

            if (backBtn != null) {
                backBtn.setVisibility(View.VISIBLE);
                backBtn.setOnClickListener(onBackClickListener);
            }
        }
    }

    private void authenticate(List<AdaptiveMethod> methods, boolean externalPasswordOrJailbrokenException) {
        // Taps that arrive while an attempt is running are ignored.
        if (!busy) {
            showErrorInline = externalPasswordOrJailbrokenException;
            //disable all button on the first result , until the operation end
            busy = true;
            ProgressIndicator.getInstance().resume();
            try {
                mController.doAuthenticate(requireActivity(), mModel, methods);
            } catch (AppSDKException exception) {
                // A synchronous failure undoes the busy state and the progress indicator, so the
                // user can try again at once.
                busy = false;
                ProgressIndicator.getInstance().suspend();
                Logger.e(TAG, exception.toString(), exception);
                ToastMessage.show(getActivity(), exception.getMessage());
            }
        }
    }

    private void onPasswordNextClick(View view) {
        String password = binding.externalPassword.getText().toString();
        // An empty password is rejected with a toast before the controller is called.
        if (password.isEmpty()) {
            //Empty password
            ToastMessage.show(getActivity(), UiConfig.getText(getContext(), UIConfigTags.LEVELS_METHODS_VIEW, "sign_in_empty_password", R.string.nnl_appsdk_adaptive_empty_password));
            return;
        }

        //add custom data to adaptive method
        JsonObject customData = new JsonObject();
        customData.addProperty("userVerificationData", password);


        List<AdaptiveMethod> methodGroup = (List<AdaptiveMethod>) view.getTag();
        // This overwrites the data of the first method in the list attached to the Next button, so
        // the password stays on that method object for any later attempt as well.
        methodGroup.get(0).data= customData;
        authenticate(methodGroup, true);

    }
}
