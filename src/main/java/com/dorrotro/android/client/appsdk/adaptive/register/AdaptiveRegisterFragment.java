/*
 * Shows the user's registration methods as a list of rows and lets them add or remove
 * registrations, passing each user action to a controller and redrawing from a view model. When a
 * controller is present, onViewCreated registers an OperationResultObserver with
 * OperationResultListener and observes three LiveData sources on the view lifecycle. New method
 * lists rebuild the rows, operation results rebuild them on failure and show toasts, and completed
 * operations go back to the controller. Removing a registration goes through a confirmation dialog
 * first. Without a controller the fragment shows an empty view and sets up nothing.
 */
package com.dorrotro.android.client.appsdk.adaptive.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.MethodUIFactory;
import com.dorrotro.android.client.appsdk.adaptive.R;
import com.dorrotro.android.client.appsdk.adaptive.databinding.AdaptiveMethodItemBinding;
import com.dorrotro.android.client.appsdk.adaptive.databinding.FragmentAdaptiveRegisterBinding;
import com.dorrotro.android.client.appsdk.adaptive.databinding.RemoveAdaptiveMethodConfirmDialogBinding;
import com.dorrotro.android.client.appsdk_plus.OperationResult;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.OperationResultObserver;
import com.dorrotro.android.client.utils.DialogBuilder;
import com.dorrotro.android.client.utils.ToastMessage;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;
import com.dorrotro.android.client.utils.ViewWrapper;

import java.util.Iterator;
import java.util.List;

public class AdaptiveRegisterFragment extends BaseAdaptiveRegFragment {
    private FragmentAdaptiveRegisterBinding binding;
    /**
     * Last list received from the model, kept so rows can be rebuilt after a failed operation
     * without waiting for new data.
     */
    private List methodRegDisplays;
    private OperationResultObserver resultObserver;

    public AdaptiveRegisterFragment(RegistrationController registrationController) {
        super(registrationController);
    }

    /**
     * With a null controller, onCreateView returns a bare View and onViewCreated does nothing, so
     * binding stays null.
     */
    public AdaptiveRegisterFragment() {
        super(null);
    }

    private void onMethodRegDisplaysChanged(RegistrationViewModel.RegResultParam regResultParam) {
        this.methodRegDisplays = regResultParam.methodRegDisplays;
        // Existing rows are cleared first so each emission replaces the list instead of adding to
        // it. A null list leaves the section empty.
        this.binding.llTop.removeAllViews();
        List list = this.methodRegDisplays;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                addMethodItem((MethodRegDisplay) it.next());
            }
        }
    }

    private void onOperationResult(Pair<ResultType, String> pair) {
        // Any non-success result rebuilds the rows from the cached list. This replaces the row
        // whose icon addMethod or removeMethod made unclickable with a freshly inflated one. A
        // canceled result is rebuilt silently, while other failures also toast the message. A
        // success only toasts when it carries a message.
        if (!pair.first.equals(ResultType.SUCCESS)) {
            this.binding.llTop.removeAllViews();
            List list = this.methodRegDisplays;
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    addMethodItem((MethodRegDisplay) it.next());
                }
            }
            if (!pair.first.equals(ResultType.CANCELED)) {
                ToastMessage.show(requireActivity(), pair.second);
            }
        } else if (pair.second != null) {
            ToastMessage.show(requireActivity(), pair.second);
        }
    }

    private void onOperationCompleted(OperationResult operationResult) {
        this.mController.onOpCompleted(requireActivity(), this.mModel, operationResult);
    }

    private void addMethod(MethodRegDisplay methodRegDisplay, View view) {
        // Blocks repeat taps on the tapped row while the controller works; clicks come back only
        // when the rows are rebuilt.
        view.setClickable(false);
        this.mController.onAdd(requireActivity(), methodRegDisplay, this.mModel);
    }

    private void removeMethod(View view, MethodRegDisplay methodRegDisplay, AlertDialog alertDialog, View confirmView) {
        // The view passed in is the row's delete icon, not the dialog's confirm button, so it is
        // the icon that stops taking clicks.
        view.setClickable(false);
        this.mController.onDelete(requireActivity(), methodRegDisplay, this.mModel);
        alertDialog.dismiss();
    }

    private static void dismissDialog(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    private void addMethodItem(MethodRegDisplay methodRegDisplay) {
        // Methods whose type MethodUIFactory does not support get no row at all.
        if (!MethodUIFactory.getInstance().isSupported(methodRegDisplay.method.type)) {
            return;
        }

        AdaptiveMethodItemBinding methodItemBinding = AdaptiveMethodItemBinding.inflate(getLayoutInflater());
        List list = methodRegDisplay.regs;
        // A method with no registrations gets a disabled delete icon with no click listener, plus
        // one line of instruction text, so there is nothing to remove.
        if (list == null || list.isEmpty()) {
            methodItemBinding.ivDelete.setEnabled(false);
            methodItemBinding.ivDelete.setImageDrawable(UiConfig.getImage(getContext(), UIConfigTags.LEVELS_ADAPTIVE_VIEW, "remove_reg_icon_disabled", R.drawable.nnl_remove_method_icon_disabled));
            ViewGroup linearLayout = methodItemBinding.llRegTexts;
            TextView textView = new TextView(getActivity());
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.nnl_dark_gray_color));
            textView.setMaxLines(2);
            textView.setTag("styles:text");
            textView.setText(methodRegDisplay.instructions);
            linearLayout.addView(textView);
        } else {
            // Each registration string becomes its own single-line text view that is cut off with
            // an ellipsis when it is too long.
            Iterator it = methodRegDisplay.regs.iterator();
            while (it.hasNext()) {
                ViewGroup linearLayout2 = methodItemBinding.llRegTexts;
                TextView textView = new TextView(getActivity());
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.nnl_dark_gray_color));
                textView.setMaxLines(2);
                textView.setTag("styles:text");
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText((String) it.next());
                linearLayout2.addView(textView);
            }
            methodItemBinding.ivDelete.setOnClickListener((View view) -> showRemoveConfirmDialog(methodRegDisplay, view));
        }
        // Called after the text views are added, so the item tree it receives already includes
        // them.
        new ViewWrapper(methodItemBinding.getRoot()).onShow();
        methodItemBinding.ivAdd.setOnClickListener((View view) -> addMethod(methodRegDisplay, view));
        this.binding.llTop.addView(methodItemBinding.getRoot());
    }

    private void showRemoveConfirmDialog(MethodRegDisplay methodRegDisplay, View view) {
        DialogBuilder dialogBuilder = DialogBuilder.getInstance(requireActivity());
        RemoveAdaptiveMethodConfirmDialogBinding dialogBinding = RemoveAdaptiveMethodConfirmDialogBinding.inflate(LayoutInflater.from(dialogBuilder.getContext()));
        new ViewWrapper(dialogBinding.getRoot()).onShow();
        // Lists the registrations being removed, for example ["a", "b"] shows as "a, b".
        dialogBinding.methodData.setText(String.join(", ", methodRegDisplay.regs));
        AlertDialog dialog = dialogBuilder.create(dialogBinding.getRoot());
        dialogBinding.btnCancel.setOnClickListener(cancelView -> dismissDialog(dialog, cancelView));
        // The delete icon from the row is captured here so removeMethod can disable it, not the
        // confirm button.
        dialogBinding.btnConfirm.setOnClickListener(confirmView -> removeMethod(view, methodRegDisplay, dialog, confirmView));
        dialog.show();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.mController == null) {
            return new View(requireContext());
        }
        this.binding = FragmentAdaptiveRegisterBinding.inflate(layoutInflater, viewGroup, false);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the observer that onViewCreated added to OperationResultListener.
        OperationResultListener.removeInstance(this.resultObserver);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        if (this.mController != null) {
            new ViewWrapper(this.binding.getRoot()).onShow();
            // The fragment can outlive its view, so an observer left from an earlier view is
            // removed before a new one is added; otherwise two observers would be registered.
            if (this.resultObserver != null) {
                OperationResultListener.removeInstance(this.resultObserver);
            }
            this.resultObserver = new OperationResultObserver();
            OperationResultListener.addInstance(this.resultObserver);
            this.mModel.getMethodRegDisplayLiveData().observe(getViewLifecycleOwner(), param -> onMethodRegDisplaysChanged(param));
            this.mModel.getOperationResult().observe(getViewLifecycleOwner(), param -> onOperationResult(param));
            this.resultObserver.getLiveData().observe(getViewLifecycleOwner(), param -> onOperationCompleted(param));
            // The list is fetched only on first creation; when state is being restored, the model
            // already holds the data and the LiveData observers above redraw it.
            if (bundle == null) {
                this.mController.onRefresh(requireActivity(), this.mModel);
            }
        }
    }
}
