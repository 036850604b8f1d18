/*
 * Shows the list of pending authentications and lets the user approve or reject each one. It
 * observes three LiveData streams from the model. A list result rebuilds the adapter, while
 * approve and reject results show a toast only when they carry a message. Row buttons send the
 * item's rawData to the controller, whose completion refreshes the list through the same model.
 * Without a controller, the fragment shows a blank View and registers no observers.
 */
package com.dorrotro.android.client.appsdk_plus.pending_auth;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.R;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlPendingAuthItemBinding;
import com.dorrotro.android.client.appsdk_plus.databinding.NnlPendingAuthsFragmentBinding;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.ToastMessage;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;
import com.dorrotro.android.client.utils.ViewWrapper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class PendingAuthsFragment extends BasePendingAuthsFragment {
    /**
     * This single list is cleared and refilled on every result, then wrapped in a new adapter each
     * time.
     */
    private final ArrayList pendingAuthItems = new ArrayList();
    private NnlPendingAuthsFragmentBinding binding;

    public PendingAuthsFragment() {
        // A null controller makes onCreateView return a blank view and onViewCreated return early.
        super(null);
    }

    private void showApproveResult(Pair<ResultType, String> result) {
        // A null message marks the expected outcome, so nothing is shown.
        if(result.second != null)
            ToastMessage.show(getContext(), result.second);
    }

    private void showPendingAuths(PendingAuthsViewModel.PendingAuthResult result) {
        // A failure still falls through to the list handling. The task posts an empty list with
        // FAILURE, so the user sees both the error toast and the empty text.
        if(result.resultType != ResultType.SUCCESS)
            ToastMessage.show(getContext(), result.message);

        List<PendingAuth> pendingAuths = result.pendingAuths;

        pendingAuthItems.clear();
        // For a null or empty list, an adapter over the just-cleared list is still set, so earlier
        // rows disappear.
        if(pendingAuths==null || pendingAuths.isEmpty()) {
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.pendingAuthsList.setAdapter(new PendingAuthsAdapter(pendingAuthItems));
        } else {
            binding.emptyText.setVisibility(View.GONE);
            pendingAuthItems.addAll(pendingAuths);
            PendingAuthsAdapter adapter = new PendingAuthsAdapter(pendingAuthItems);
            binding.pendingAuthsList.setAdapter(adapter);
        }
    }

    private void showRejectResult(Pair<ResultType, String> result) {
        if(result.second != null)
            ToastMessage.show(getContext(), result.second);
    }

    public PendingAuthsFragment(PendingAuthsController controller) {
        super(controller);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // No binding is created on this path, so onViewCreated must return before it touches
        // binding.
        if(mController == null)
            return new View(requireContext());

        binding = NnlPendingAuthsFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        if(this.mController == null) {
            return;
        }

        new ViewWrapper(binding.getRoot()).onShow();

        // The observers are bound to the view's lifecycle, so they stop when the view is
        // destroyed. A newly attached observer receives the latest value the LiveData already
        // holds.
        mModel.getPendingAuthsLiveData().observe(getViewLifecycleOwner(), s -> showPendingAuths(s));
        mModel.getApproveCompletedLiveData().observe(getViewLifecycleOwner(), p -> showApproveResult(p));
        mModel.getRejectCompletedLiveData().observe(getViewLifecycleOwner(), p -> showRejectResult(p));

        // Only the first creation starts a load. After a recreation with saved state, the list
        // comes from the value the model's LiveData still holds.
        if (savedInstanceState == null)
            mController.onRefresh(getContext(), mModel);
    }

    public class PendingAuthsAdapter extends RecyclerView.Adapter<PendingAuthsAdapter.ViewHolder> {
        private final List items;

        private void onApproveClicked(PendingAuth pendingAuth, View view) {
            mController.onApprovePendingAuth(getActivity(), mModel, pendingAuth.rawData);
        }

        private void onRejectClicked(PendingAuth pendingAuth, View view) {
            mController.onRejectPendingAuth(getActivity(), mModel, pendingAuth.rawData);
        }

        public PendingAuthsAdapter(List<PendingAuth> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull PendingAuthsAdapter.ViewHolder holder, int position) {
            new ViewWrapper(holder.binding.getRoot()).onShow();

            // The cast is needed because items is a raw List.
            PendingAuth pendingAuth = (PendingAuth) items.get(position);

            // A transaction item shows the configurable prefix followed by its decoded text. Any
            // other item shows the generic sign-in text.
            if(pendingAuth.title != null) {
                StringBuilder transactionTitle = new StringBuilder(UiConfig.getText(getContext(), UIConfigTags.LEVELS_PENDING_AUTHS_VIEW, "pending_auth_transaction_text_prefix", R.string.nnl_appsdk_plus_transaction_text_prefix));
                transactionTitle.append(pendingAuth.title);
                holder.binding.title.setText(transactionTitle);
            } else
                holder.binding.title.setText(UiConfig.getText(getContext(), UIConfigTags.LEVELS_PENDING_AUTHS_VIEW, "pending_auth_request_to_sign_in", R.string.nnl_appsdk_plus_request_to_sign_in));

            String remainingTimeTemplate = UiConfig.getText(getContext(), UIConfigTags.LEVELS_PENDING_AUTHS_VIEW, "pending_auth_remaining_time_prefix", R.string.nnl_appsdk_plus_remaining_time);
            TextView remainingTimeView = holder.binding.remainingTime;
            String roundedRemainingTime;
            try {
                // Milliseconds are truncated to whole seconds and then split. For example,
                // "125500" gives 125 s, which is minutes 2 and seconds 5, filled in as template
                // arguments 0 and 1. Non-numeric or null text throws NumberFormatException and is
                // shown as 0 and 0.
                long remainingTimeSec = Long.parseLong(pendingAuth.remainingTime) / 1000;
                int minutes = (int) (remainingTimeSec / 60);
                int seconds = (int) (remainingTimeSec % 60);
                roundedRemainingTime = MessageFormat.format(remainingTimeTemplate, minutes, seconds);
            } catch (NumberFormatException e) {
                Logger.e( "PendingAuthsFragment", "Failed to parse remaining time", e);
                roundedRemainingTime = MessageFormat.format(remainingTimeTemplate, 0, 0);
            }
            remainingTimeView.setText(roundedRemainingTime);

            // The status row appears only for statusCode "4000" with device info. Otherwise it is
            // explicitly hidden, so a recycled holder does not keep an earlier row's visibility.
            if("4000".equals(pendingAuth.statusCode) && pendingAuth.deviceInfo != null) {
                String pushConfirm = UiConfig.getText(getContext(), UIConfigTags.LEVELS_PENDING_AUTHS_VIEW, "pending_auth_push_status_prefix", R.string.nnl_appsdk_plus_status);
                holder.binding.statusCode.setVisibility(View.VISIBLE);
                holder.binding.statusCode.setText(MessageFormat.format(pushConfirm, pendingAuth.deviceInfo));
            } else {
                holder.binding.statusCode.setVisibility(View.GONE);
            }

            // The listeners are replaced on every bind and capture this position's item, so a
            // recycled holder always acts on the item it currently shows.
            holder.binding.approveButton.setOnClickListener((v)->onApproveClicked(pendingAuth, v));
            holder.binding.rejectButton.setOnClickListener((v)->onRejectClicked(pendingAuth, v));
        }

        @Override
        @NonNull
        public PendingAuthsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new ViewHolder(NnlPendingAuthItemBinding.inflate(inflater));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            final NnlPendingAuthItemBinding binding;

            public ViewHolder(@NonNull NnlPendingAuthItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
