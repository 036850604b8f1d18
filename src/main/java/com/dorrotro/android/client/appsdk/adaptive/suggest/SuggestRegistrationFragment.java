/*
 * Shows the suggested-registration screen and forwards the user's choices to a
 * SuggestRegistrationController. onViewCreated observes the model's methods, results and
 * permission requests, then sends SUGGEST_UNKNOWN to start the flow. A permission request is
 * answered YES automatically while remembering whether to hide never-ask. Arriving methods are
 * either drawn as buttons or, with auto-start and a single group, registered directly. The
 * inProgress flag and the shared ProgressIndicator block repeat taps while a registration runs.
 */
package com.dorrotro.android.client.appsdk.adaptive.suggest;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.MethodNameUtils;
import com.dorrotro.android.client.appsdk.adaptive.MethodUIFactory;
import com.dorrotro.android.client.appsdk.adaptive.databinding.AdaptiveSuggestItemBinding;
import com.dorrotro.android.client.appsdk.adaptive.databinding.FragmentSuggestRegistrationBinding;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.ProgressIndicator;
import com.dorrotro.android.client.utils.ToastMessage;
import com.dorrotro.android.client.utils.ViewWrapper;

import java.util.List;

public class SuggestRegistrationFragment extends BaseSuggestRegFragment {

    public static final String TAG = SuggestRegistrationFragment.class.getSimpleName();
    private FragmentSuggestRegistrationBinding binding;
    private List methodInfos;
    /**
     * Set on a method tap and cleared when methods or a result arrive, or when doRegister throws
     * synchronously.
     */
    private boolean inProgress;
    /**
     * Set in onAskPermission, which runs before the methods are published, so showMethods can hide
     * never-ask during enforced registration.
     */
    private boolean hideNeverAsk = false;

    public SuggestRegistrationFragment(SuggestRegistrationController controller) {
        super(controller);
    }

    /**
     * Required empty public constructor
     */
    public SuggestRegistrationFragment() {
        // With no controller, onCreateView returns an empty View and onViewCreated does nothing.
        super(null);
    }

    private void onOperationResult(Pair result) {
        ProgressIndicator.getInstance().suspend();
        inProgress = false;
        // The controller's success path passes a null message, so only failures show a toast.
        if( result.second != null )
            ToastMessage.show(requireActivity(), (String) result.second);
    }

    private void onMethods(SuggestRegViewModel.SuggestRegResultParam rawMethods) {
        showMethods(rawMethods.methods);
        ProgressIndicator.getInstance().suspend();
        inProgress = false;
    }

    private void showMethods(List methods) {
        if(methods != null) {
            // With auto-start and exactly one group, that group is registered directly and no list
            // is drawn.
            if (mAutoStartRegistration && methods.size() == 1) {
                try{
                    mController.doRegister(requireActivity(), mModel, (List)methods.get(0));
                }
                catch(AppSDKException ex) {
                    Logger.e(TAG, ex.toString(), ex);
                    ToastMessage.show(getContext(), ex.getMessage());
                }
            }
            else {
                binding.llSuggestLayout.setVisibility(View.VISIBLE);
                methodInfos = MethodNameUtils.getMethodInfoList(methods, MethodUIFactory.Operation.Reg, getContext());
                // Clears earlier buttons so that repeated method deliveries don't stack
                // duplicates.
                binding.llSuggestMethods.removeAllViews();
                for (int i = 0; i < methodInfos.size(); i++) {
                    AdaptiveSuggestItemBinding item = AdaptiveSuggestItemBinding.inflate(LayoutInflater.from(getContext()), binding.llSuggestMethods, false);
                    final ViewWrapper view = new ViewWrapper(item.getRoot());
                    view.onShow();

                    // The first entry uses the btnFirstAuthOption button and the rest use
                    // btnAuthOption; only the visible one gets the text, icon and click listener.
                    item.btnFirstAuthOption.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                    item.btnAuthOption.setVisibility(i == 0 ? View.GONE : View.VISIBLE);

                    Button btn = i == 0 ? item.btnFirstAuthOption : item.btnAuthOption;

                    btn.setText(((MethodNameUtils.MethodInfo) methodInfos.get(i)).title);
                    if (((MethodNameUtils.MethodInfo) methodInfos.get(i)).icon != null) {
                        // The icon is looked up by resource name; getIdentifier returns 0 when the
                        // name is not found, and then no drawable is set.
                        int res = getResources().getIdentifier(((MethodNameUtils.MethodInfo) methodInfos.get(i)).icon, null, getActivity().getPackageName());
                        if (res != 0) {
                            btn.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), res, null), null, null, null);
                        }
                    }
                    final int index = i;
                    btn.setOnClickListener(v -> onMethodClicked(index, v));

                    binding.llSuggestMethods.addView(item.getRoot());

                }
                binding.llSuggestMethods.setVisibility(View.VISIBLE);
                // never ask button
                Button btnNeverAsk = binding.cbNeverask;
                String neverAskText = btnNeverAsk.getText().toString();
                SpannableString spannableStringNeverAsk = new SpannableString(neverAskText);
                // Underlines the full text already set on the button.
                spannableStringNeverAsk.setSpan(new UnderlineSpan(), 0, spannableStringNeverAsk.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                btnNeverAsk.setText(spannableStringNeverAsk);
                btnNeverAsk.setOnClickListener(this::onNeverAskClicked);
                // cancel button
                Button btnCancel = binding.btnCancel;
                String cancelText = btnCancel.getText().toString();
                SpannableString spannableStringCancel = new SpannableString(cancelText);
                spannableStringCancel.setSpan(new UnderlineSpan(), 0, spannableStringCancel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                btnCancel.setText(spannableStringCancel);
                btnCancel.setOnClickListener(this::onCancelClicked);

                if (hideNeverAsk) {binding.cbNeverask.setVisibility(View.GONE);}
            }
        }
    }

    private void onMethodClicked(int index, View v) {
        List<AdaptiveMethod> selectedMethod = ((MethodNameUtils.MethodInfo) methodInfos.get(index)).group;
        // Taps made while a registration is in progress are ignored.
        if( inProgress ) return;
        inProgress = true;
        ProgressIndicator.getInstance().resume();
        try{
            mController.doRegister(requireActivity(), mModel, selectedMethod);
        }
        catch (AppSDKException ex) {
            // A synchronous failure resets the guard and the indicator so the user can pick again.
            inProgress = false;
            ProgressIndicator.getInstance().suspend();
            Logger.e(TAG, ex.toString(), ex);
            ToastMessage.show(getContext(), ex.getMessage());
        }
    }

    private void onNeverAskClicked(View view) { mController.processAnswer(requireActivity(), SuggestRegistrationController.SuggestRegisterStatus.SUGGEST_NEVER_ASK, mModel); }
    private void onCancelClicked(View view) { mController.processAnswer(requireActivity(), SuggestRegistrationController.SuggestRegisterStatus.SUGGEST_NO, mModel);}

    private void onAskPermission(boolean enforceReg) {
        // The enforce flag is stored first, then SUGGEST_YES makes the controller fetch and
        // publish the methods.
        hideNeverAsk = enforceReg;
        mController.processAnswer(requireActivity(), SuggestRegistrationController.SuggestRegisterStatus.SUGGEST_YES, mModel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (mController == null) return new View(requireContext());

        // Inflate the layout for this fragment
        binding = FragmentSuggestRegistrationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the shared progress indicator resumed after this screen is destroyed.
        ProgressIndicator.getInstance().resume();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        if (mController == null) return;

        final ViewWrapper wrapper = new ViewWrapper(binding.getRoot());
        wrapper.onShow();

        // The observers are bound to the view lifecycle, so they stop when the view is destroyed.
        mModel.getMethods().observe(getViewLifecycleOwner(), this::onMethods);
        mModel.getOperationResult().observe(getViewLifecycleOwner(), this::onOperationResult);
        mModel.getAskPermission().observe(getViewLifecycleOwner(), this::onAskPermission);

        if( savedInstanceState != null && savedInstanceState.containsKey("Controller")) {
            mController = (SuggestRegistrationController) savedInstanceState.getParcelable("Controller");
        }

        // Starts the flow: the controller either cancels with NOT_ASKED or fetches methods, which
        // arrive through the observers above.
        mController.processAnswer(requireActivity(), SuggestRegistrationController.SuggestRegisterStatus.SUGGEST_UNKNOWN, mModel);
    }
}
