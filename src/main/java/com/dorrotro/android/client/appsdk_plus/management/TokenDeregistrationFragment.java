/*
 * Shows the user's registrations in a RecyclerView and lets them remove one, remove all, or rename
 * one through confirmation dialogs. The view model's registration-list LiveData drives the list.
 * On each update the entries are sorted newest first, repeated names are numbered, and the result
 * is bound to a fresh adapter. Rows that carry a "dpks" array expand to show nested entries, each
 * with its own remove and rename buttons. Every user action is handed to the controller together
 * with the shared view model, and remove and rename results come back as toasts. An observer
 * registered with OperationResultListener forwards completed operations to the controller and is
 * unregistered on destroy.
 */
package com.dorrotro.android.client.appsdk_plus.management;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.android.client.appsdk_plus.NetworkConnection;
import com.dorrotro.android.client.appsdk_plus.OperationResult;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.OperationResultObserver;
import com.dorrotro.android.client.appsdk_plus.R;
import com.dorrotro.android.client.appsdk_plus.RegData;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlAppsdkDpkListItemRowBinding;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlAppsdkListFragmentBinding;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlAppsdkListItemRowBinding;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlRemoveAllRegsConfirmDialogBinding;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlRemoveRegConfirmDialogBinding;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlRenameRegDialogBinding;
import com.dorrotro.android.client.utils.DialogBuilder;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.ToastMessage;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;
import com.dorrotro.android.client.utils.ViewWrapper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TokenDeregistrationFragment extends BaseManageFragment {
    private static final String TAG = "TokenDeregistrationFragment";

    /**
     * Registrations as JSONObjects, newest first, with repeated names already numbered;
     * loadRegistrations clears and refills it, and each new adapter is handed this same list.
     */
    private final ArrayList registrations = new ArrayList();

    private NnlAppsdkListFragmentBinding listBinding;
    /**
     * Kept so the observer from an earlier view can be removed when the view is recreated, and
     * again when the fragment is destroyed.
     */
    private OperationResultObserver resultObserver;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Leaves the controller null, in which case onCreateView returns a blank View and
     * onViewCreated does nothing; Android uses a no-argument constructor when it recreates
     * fragments.
     */
    public TokenDeregistrationFragment() {
        super(null);
    }

    public TokenDeregistrationFragment(ManageRegistrationController controller) {
        super(controller);
    }

    /**
     * Runs on each update of the registration-list LiveData: reloads the list and binds a new
     * adapter instead of updating the old one. The remove-all button is shown only when at least
     * one registration remains.
     */
    private void refreshRegistrations(ManageRegistrationViewModel.ManageRegResultParam param) {
        loadRegistrations(param.jsonRegList);
        RegistrationsListAdapter registrationsListAdapter = new RegistrationsListAdapter(registrations);
        listBinding.llTokens.setAdapter(registrationsListAdapter);
        registrationsListAdapter.notifyDataSetChanged();
        if (registrations.isEmpty()) {
            listBinding.btnRemoveAll.setVisibility(View.GONE);
        } else {
            listBinding.btnRemoveAll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adapter over the shared registration list; each row shows a name and a last-used time, and
     * rows with a "dpks" array get an expandable list of nested entries.
     */
    public class RegistrationsListAdapter extends RecyclerView.Adapter<RegistrationsListAdapter.ViewHolder> {
        final List items;

        public class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Whether this holder's nested list is shown; the flag belongs to the holder rather
             * than to a registration, and tapping the row header flips it.
             */
            boolean expanded = false;
            final NnlAppsdkListItemRowBinding binding;
            public ViewHolder(@NonNull NnlAppsdkListItemRowBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                new ViewWrapper(binding.getRoot()).onShow();
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            NnlAppsdkListItemRowBinding binding = NnlAppsdkListItemRowBinding.inflate(inflater);
            return new ViewHolder(binding);
        }

        public RegistrationsListAdapter(List<JSONObject> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Context context = getActivity();
            JSONObject item = (JSONObject) items.get(position);
            JSONObject authObject = item;
            // Uses "authenticatorName" when present, else "description". If the lookup throws, the
            // name stays "Authenticator", and that fallback is also what the remove and rename
            // dialogs receive.
            String authenticatorNameKey = authObject.has("authenticatorName") ? "authenticatorName" : "description";
            String authenticatorName = "Authenticator";

            try {
                authenticatorName = authObject.getString(authenticatorNameKey);
                holder.binding.listItemName.setText(authenticatorName);
                // The last-used text is set only when the registration carries a timestamp.
                if (item.has("lastUsedTimeStamp")) {
                    holder.binding.tvLastUsed.setText(formatLastUsed(authObject.getString("lastUsedTimeStamp")));
                }
            } catch (JSONException e) {
                Logger.e(TAG,"Problem processing registration list",e);
            }

            if (item.has("dpks")) {
                // Clears the nested views first, because a holder is rebound many times, including
                // on every expand toggle, and would otherwise collect duplicate rows.
                holder.binding.llDpkList.removeAllViews();

                holder.binding.listItemExpandIcon.setVisibility(View.VISIBLE);
                holder.binding.llDpkList.setVisibility(holder.expanded ? View.VISIBLE : View.GONE);
                // Toggling calls notifyDataSetChanged so every row rebinds, and this row reapplies
                // its nested-list visibility from the flipped flag.
                holder.binding.llListHeader.setOnClickListener(view -> {
                    holder.expanded = !holder.expanded;
                    holder.binding.listItemExpandIcon.setImageResource(holder.expanded ? R.drawable.nnl_appsdk_arrow_up : R.drawable.nnl_appsdk_arrow_down);
                    RegistrationsListAdapter.this.notifyDataSetChanged();
                });

                try {
                    authObject = item;
                    JSONArray dpks = authObject.getJSONArray("dpks");

                    // Each nested entry must have "authenticatorName" and "lastUsedTimeStamp". A
                    // missing key throws and stops the loop, with the earlier entries already
                    // added. Nested remove and rename buttons pass the nested JSONObject to the
                    // controller, not the parent registration.
                    for (int i = 0; i < dpks.length(); ++i) {
                        NnlAppsdkDpkListItemRowBinding dpkIr = NnlAppsdkDpkListItemRowBinding.inflate(getLayoutInflater());
                        ViewWrapper wrapper = new ViewWrapper(dpkIr.getRoot());
                        wrapper.onShow();
                        String dpkName = dpks.getJSONObject(i).getString("authenticatorName");
                        dpkIr.listItemName.setText(dpkName);
                        dpkIr.tvLastUsed.setText(formatLastUsed(dpks.getJSONObject(i).getString("lastUsedTimeStamp")));
                        setupRemoveClick(dpkName, dpks.getJSONObject(i), dpkIr.listItemRemoveButton);
                        setupRenameClick(dpkName, dpks.getJSONObject(i), dpkIr.listItemRenameButton);

                        // Only the last nested entry hides its delimiter; with a single entry,
                        // that entry hides it.
                        if (i == dpks.length() - 1) {
                            dpkIr.listDpkItemDelimiter.setVisibility(View.GONE);
                        }

                        holder.binding.llDpkList.addView(dpkIr.getRoot());
                    }
                } catch (JSONException e) {
                    Logger.e(TAG,"Problem processing dpks list",e);
                }
            } else {
                // Clears nested views a recycled holder may still hold from a registration that
                // had dpks.
                holder.binding.llDpkList.removeAllViews();
                holder.binding.llDpkList.setVisibility(View.GONE);
                holder.binding.listItemExpandIcon.setVisibility(View.GONE);
            }
            // The header's remove and rename buttons act on the whole registration object, using
            // the name resolved above.
            setupRemoveClick(authenticatorName, item, holder.binding.listItemRemoveButton);
            setupRenameClick(authenticatorName, item, holder.binding.listItemRenameButton);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a controller a blank View is returned and listBinding stays null; onViewCreated
        // checks the same condition before touching it.
        super.onCreateView(inflater, container, savedInstanceState);
        if (this.mController == null) {
            return new View(requireContext());
        }
        listBinding = NnlAppsdkListFragmentBinding.inflate(inflater, container, false);

        return listBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the observer so the listener no longer delivers results to this fragment
        // once it is destroyed.
        OperationResultListener.removeInstance(resultObserver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (this.mController == null) {
            return;
        }

        ViewWrapper containerWrapper = new ViewWrapper(listBinding.getRoot());
        containerWrapper.onShow();

        listBinding.llTokens.setLayoutManager(new LinearLayoutManager(getContext()));

        // A fragment can create its view more than once, so the observer from the earlier view is
        // removed before a new one is added, leaving only one registered.
        OperationResultListener.removeInstance(resultObserver);
        resultObserver = new OperationResultObserver();
        OperationResultListener.addInstance(resultObserver);

        // Observers use the view lifecycle owner, so they stop with the view and are not doubled
        // when the view is recreated.
        mModel.getRemoveResult().observe(getViewLifecycleOwner(), this::showRemoveResult);
        mModel.getRenameResult().observe(getViewLifecycleOwner(), this::showRenameResult);
        mModel.getFidoMethodsLiveData().observe(getViewLifecycleOwner(), this::refreshRegistrations);
        resultObserver.getLiveData().observe(getViewLifecycleOwner(), this::onOperationCompleted);

        // Hidden until the first list arrives; refreshRegistrations shows it when the list is not
        // empty.
        listBinding.btnRemoveAll.setVisibility(View.GONE);
        listBinding.btnRemoveAll.setOnClickListener(this::showRemoveAllDialog);

        // Offline, the observers stay wired but no refresh is requested, so the list stays empty
        // until the LiveData receives a value.
        if (!NetworkConnection.isNetworkAvailable(requireContext())) {
            NetworkConnection.showNetworkUnavailableMessage(getContext());
            return;
        }

        // don't refresh on state restore
        if (savedInstanceState == null) {
            mController.onRefresh(mModel);
        }
    }

    /**
     * The result Pair's second element, when not null, is the message to toast; the first element
     * is not read here.
     */
    private void showRemoveResult(Pair result) {
        if (result.second != null) {
            ToastMessage.show(getContext(), (String) result.second);
        }
    }

    private void showRenameResult(Pair result) {
        if (result.second != null) {
            ToastMessage.show(getContext(), (String) result.second);
        }
    }

    private void onOperationCompleted(OperationResult input) {
        mController.onOpCompleted(mModel, input);
    }

    private void showRemoveAllDialog(View view) {
        // The remove-all button stays disabled while its dialog is open so it cannot open a second
        // dialog; both the cancel path and the confirm path re-enable it.
        view.setEnabled(false);
        DialogBuilder dialogBuilder = DialogBuilder.getInstance(getActivity());
        NnlRemoveAllRegsConfirmDialogBinding removeAllBinding = NnlRemoveAllRegsConfirmDialogBinding.inflate(LayoutInflater.from(dialogBuilder.getContext()));
        new ViewWrapper(removeAllBinding.getRoot()).onShow();
        AlertDialog removeAllDialog = dialogBuilder.create(removeAllBinding.getRoot());
        removeAllBinding.btnCancel.setOnClickListener(v -> cancelRemoveAllDialog(view, removeAllDialog, v));
        removeAllBinding.btnConfirm.setOnClickListener(v -> confirmRemoveAll(view, removeAllDialog, v));
        removeAllDialog.show();
    }

    private static void cancelRemoveAllDialog(View view, AlertDialog removeAllDialog, View v) {
        view.setEnabled(true);
        removeAllDialog.dismiss();
    }

    private void confirmRemoveAll(View view, AlertDialog removeAllDialog, View v) {
        view.setEnabled(true);
        mController.onRemoveAll(getActivity(), mModel);
        removeAllDialog.dismiss();
    }

    /**
     * Copies the array's objects, sorts them newest created first, then numbers repeated names so
     * each row is distinct. usedNames maps a base name to the next suffix to try. Take "Phone 2",
     * "Phone", "Phone" after sorting: "Phone 2" keeps its name, the first "Phone" stays plain and
     * stores 2, and the second finds the key "Phone 2", moves to 3 and becomes "Phone 3".
     */
    private void loadRegistrations(JSONArray regsArray) {
        try {
            registrations.clear();
            ArrayList<JSONObject> localRegs = new ArrayList<>();
            for (int i = 0; i < regsArray.length(); i++) {
                localRegs.add(regsArray.getJSONObject(i));
            }
            Collections.sort(localRegs, TokenDeregistrationFragment::compareByCreatedTime);

            HashMap<String, Integer> usedNames = new HashMap();
            for (JSONObject reg : localRegs) {
                String nameKey = reg.has("authenticatorName") ? "authenticatorName" : "description";
                String name = reg.getString(nameKey);
                // Only base names are stored as keys, so this loop skips any suffix that another
                // registration already uses as its plain name.
                int next = usedNames.get(name) == null ? 1 : usedNames.get(name);
                while (usedNames.containsKey(name + " " + next)) next++;
                if (next > 1) {
                    // The numbered name is written into the JSONObject taken from the array, under
                    // the same key, so the rows and dialogs show it.
                    reg.put(nameKey, name + " " + next);
                }
                usedNames.put(name, next + 1);
                registrations.add(reg);
            }
        } catch (JSONException e) {
            Logger.e(TAG, "JSON parsing issue while getting registrations list", e);
        }
    }

    /**
     * Orders by "createdTimeStamp" descending. For timestamps 200 and 100 it returns
     * Long.compare(100, 200), which is negative, so 200 comes first. If either object lacks a
     * numeric timestamp, the pair compares as equal.
     */
    private static int compareByCreatedTime(JSONObject o1, JSONObject o2) {
        try {
            long created1 = o1.getLong("createdTimeStamp");
            long created2 = o2.getLong("createdTimeStamp");
            return Long.compare(created2, created1);
        } catch (JSONException ignored) {
        }
        return 0;
    }

    private void setupRemoveClick(String authenticatorName, JSONObject authObject, ImageView removeBtn) {
        removeBtn.setOnClickListener(view -> showRemoveDialog(authenticatorName, authObject, view));
    }

    /**
     * The tapped remove button stays disabled while the dialog is open; cancel re-enables it.
     */
    private void showRemoveDialog(String authenticatorName, JSONObject authObject, View view) {
        view.setEnabled(false);

        NnlRemoveRegConfirmDialogBinding removeDlgBinding = NnlRemoveRegConfirmDialogBinding.inflate(getLayoutInflater());
        ViewWrapper wrapper = new ViewWrapper(removeDlgBinding.getRoot());
        wrapper.onShow();

        removeDlgBinding.authenticatorName.setText(authenticatorName);

        AlertDialog removeDialog = DialogBuilder.getInstance(getContext()).create(removeDlgBinding.getRoot());

        removeDlgBinding.btnCancel.setOnClickListener(v -> cancelRemoveDialog(view, removeDialog, v));
        removeDlgBinding.btnConfirm.setOnClickListener(v -> confirmRemove(authObject, removeDialog, v));
        removeDialog.show();
    }

    private static void cancelRemoveDialog(View view, AlertDialog removeDialog, View v) {
        view.setEnabled(true);
        removeDialog.dismiss();
    }

    private void confirmRemove(JSONObject authObject, AlertDialog removeDialog, View v) {
        // Offline, the message is shown and the dialog stays open, so the user can try again or
        // cancel.
        if (!NetworkConnection.isNetworkAvailable(getContext())) {
            NetworkConnection.showNetworkUnavailableMessage(getContext());
            return;
        }

        mController.onRemove(requireActivity(), authObject, mModel);
        removeDialog.dismiss();
    }

    private void setupRenameClick(String authenticatorName, JSONObject authObject, ImageView renameBtn) {
        renameBtn.setOnClickListener(view -> showRenameDialog(authenticatorName, authObject, view));
    }

    /**
     * Opens with the current name filled in and the cursor at its end. Confirm starts disabled at
     * reduced opacity, the same state RenameRegTextWatcher gives an unchanged name, and the
     * watcher updates it on each edit.
     */
    private void showRenameDialog(String authenticatorName, JSONObject authObject, View view) {
        view.setEnabled(false);
        NnlRenameRegDialogBinding renameDlgBinding = NnlRenameRegDialogBinding.inflate(getLayoutInflater());
        var wrapper = new ViewWrapper(renameDlgBinding.getRoot());
        wrapper.onShow();
        renameDlgBinding.etRenameReg.setText(authenticatorName);
        renameDlgBinding.etRenameReg.setSelection(renameDlgBinding.etRenameReg.getText().length());

        renameDlgBinding.btnConfirm.setEnabled(false);
        renameDlgBinding.btnConfirm.setAlpha(.25f);

        AlertDialog renameDialog = DialogBuilder.getInstance(getActivity()).create(renameDlgBinding.getRoot());
        renameDlgBinding.btnCancel.setOnClickListener(v -> cancelRenameDialog(view, renameDialog, v));
        renameDlgBinding.btnConfirm.setOnClickListener(v -> confirmRename(renameDlgBinding, authObject, view, renameDialog, v));

        renameDlgBinding.etRenameReg.addTextChangedListener(new RenameRegTextWatcher(authenticatorName, renameDlgBinding));
        renameDialog.show();
    }

    private static void cancelRenameDialog(View view, AlertDialog renameDialog, View v) {
        view.setEnabled(true);
        renameDialog.dismiss();
    }

    private void confirmRename(NnlRenameRegDialogBinding renameDlgBinding, JSONObject authObject, View view, AlertDialog renameDialog, View v) {
        RegData regData = new RegData();
        // Applies the same trim the watcher used when it enabled this button, so the name sent has
        // no surrounding spaces.
        regData.authenticatorName = renameDlgBinding.etRenameReg.getText().toString().trim();
        mController.onRename(requireActivity(), authObject, regData, mModel);
        view.setEnabled(true);
        renameDialog.dismiss();
    }

    /**
     * Turns a millisecond epoch timestamp into one largest-unit phrase, passing the count as
     * format argument 0 and the unit word as argument 1. Units are checked from years down to
     * seconds, each on the remainder left by the larger units, and the first nonzero count is
     * returned. A timestamp that is not a number is logged and gives an empty string.
     */
    private String formatLastUsed(String lastUsedTimeStamp) {
        long secs;
        try {
            // Elapsed time is truncated to whole seconds.
            secs = (Calendar.getInstance().getTimeInMillis() - Long.parseLong(lastUsedTimeStamp)) / 1000;
        } catch (NumberFormatException nfe) {
            Logger.e(TAG, "Failed to identify authenticator last used time", nfe);
            return "";
        }

        var format = UiConfig.getText(getContext(), UIConfigTags.LEVELS_MANAGE_REG_VIEW, "last_used_authenticator_format", R.string.last_used_authenticator_format);
        // year = 365 days
        var numberInSeconds = 31536000;
        var num = (int) (secs / numberInSeconds);
        if (num > 0) {
            var timeUnit = UiConfig.getText(getContext(), UIConfigTags.LEVELS_MANAGE_REG_VIEW, num == 1 ? "year" : "years", num == 1 ? R.string.year : R.string.years);
            return MessageFormat.format(format, num, timeUnit);
        }
        var yearRemainder = secs % numberInSeconds;
        // month = 30 days
        numberInSeconds = 2592000;
        // The month count uses what is left after whole years.
        num = (int) yearRemainder / numberInSeconds;
        if (num > 0) {
            var timeUnit = UiConfig.getText(getContext(), UIConfigTags.LEVELS_MANAGE_REG_VIEW, num == 1 ? "month" : "months", num == 1 ? R.string.month : R.string.months);
            return MessageFormat.format(format, num, timeUnit);
        }
        var monthRemainder = yearRemainder % numberInSeconds;
        numberInSeconds = 604800;
        // week = 7 days
        num = (int) (monthRemainder / numberInSeconds);
        if (num > 0) {
            var timeUnit = UiConfig.getText(getContext(), UIConfigTags.LEVELS_MANAGE_REG_VIEW, num == 1 ? "week" : "weeks", num == 1 ? R.string.week : R.string.weeks);
            return MessageFormat.format(format, num, timeUnit);
        }
        // day = 24 hrs
        numberInSeconds = 86400;
        // Days come from the month remainder after whole weeks. For 90000 seconds every larger
        // count is 0, and 90000 % 604800 / 86400 gives 1, so one day is shown.
        num = (int) (monthRemainder % 604800 / numberInSeconds);
        if (num > 0) {
            var timeUnit = UiConfig.getText(getContext(), UIConfigTags.LEVELS_MANAGE_REG_VIEW, num == 1 ? "day" : "days", num == 1 ? R.string.day : R.string.days);
            return MessageFormat.format(format, num, timeUnit);
        }
        // Taking the month remainder modulo a day also drops whole weeks, since a week is exactly
        // seven days.
        var dayRemainder = monthRemainder % numberInSeconds;
        // hr = 60 min
        numberInSeconds = 3600;
        num = (int) (dayRemainder / numberInSeconds);
        if (num > 0) {
            var timeUnit = UiConfig.getText(getContext(), UIConfigTags.LEVELS_MANAGE_REG_VIEW, num == 1 ? "hour" : "hours", num == 1 ? R.string.hour : R.string.hours);
            return MessageFormat.format(format, num, timeUnit);
        }
        // minute = 60 sec
        numberInSeconds = 60;
        num = (int) (dayRemainder % 3600 / numberInSeconds);
        if (num > 0) {
            var timeUnit = UiConfig.getText(getContext(), UIConfigTags.LEVELS_MANAGE_REG_VIEW, num == 1 ? "minute" : "minutes", num == 1 ? R.string.minute : R.string.minutes);
            return MessageFormat.format(format, num, timeUnit);
        }

        // Each larger unit is a whole number of minutes, so this equals the elapsed seconds modulo
        // 60. For 45 seconds it gives 45, and a count of 0 takes the plural unit word.
        num = (int) (yearRemainder % 86400 % 3600) % 60;
        var timeUnit = UiConfig.getText(getContext(), UIConfigTags.LEVELS_MANAGE_REG_VIEW, num == 1 ? "second" : "seconds", num == 1 ? R.string.second : R.string.seconds);
        return MessageFormat.format(format, num, timeUnit);
    }
}
