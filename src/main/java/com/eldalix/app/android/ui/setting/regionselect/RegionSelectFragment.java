/*
 * Shows a settings screen listing three regions, CA, PR and US, and changes the user's region when
 * one is picked. onViewCreated reads the origin tab from the arguments and gets an activity-scoped
 * RegionSelectionViewModel. It may install a compose toolbar, then builds the list and observes
 * the view model's region-updated flag. A tap reaches handleRegionSelection. When the picked
 * region differs from LocaleManager's current one, it shows a confirmation dialog; when CA is
 * picked again, it applies the region directly and opens ProvinceSelectActivity. Any result from
 * that screen, and any true region-updated value, end in restartApp, which sends a region-update
 * event.
 */
package com.eldalix.app.android.ui.setting.regionselect;

import androidx.fragment.app.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.base.BaseActivity;
import com.eldalix.app.android.ui.base.BaseFragment;
import com.eldalix.app.android.ui.base.CostcoViewHolder;
import com.eldalix.app.android.ui.saving.MutableStateHolder;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.locale.LocaleUtil;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.core.notification.AdobeEventServiceListener;
import com.eldalix.app.navheader.presentation.NavHeaderViewModel;
import com.eldalix.app.navheader.presentation.utils.HeaderStateEnum;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.dialogfonts.DialogFonts;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@AndroidEntryPoint(BaseFragment.class)
public class RegionSelectFragment extends Hilt_RegionSelectFragment<RegionSelectFragment.ViewHolder> {

    @Inject
    LocaleUtil localeUtil;

    @Inject
    GeneralPreferences generalPreferences;

    @Inject
    LocaleManager localeManager;

    @Inject
    AdobeEventServiceListener adobeEventServiceListener;

    @Inject
    DesignToken designToken;

    private RegionSelectionViewModel viewModel;
    /**
     * Origin tab forwarded to the screens this fragment opens; stays empty when there are no
     * arguments or no "OriginTab" key.
     */
    private String origin = "";
    private NavHeaderViewModel navHeaderViewModel;

    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult before
     * the fragment is created; restartApp runs for every result the province screen returns,
     * whether it succeeded or was cancelled.
     */
    ActivityResultLauncher<Intent> activityResultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> restartApp());

    /**
     * Binds the region list from fragment_region_select; regionRecyclerView stays null until
     * createHolder has run.
     */
    static class ViewHolder implements CostcoViewHolder {
        private RecyclerView regionRecyclerView;

        public void createHolder(View view) {
            regionRecyclerView = view.findViewById(R.id.region_recycler_view);
        }

        public int getLayoutResId() {
            return R.layout.fragment_region_select;
        }
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            origin = getArguments().getString("OriginTab", "");
        }
        // Scoped to the host activity, so this RegionSelectionViewModel instance is shared with
        // anything else in that activity, while the nav header view model lives only as long as
        // this fragment.
        viewModel = new ViewModelProvider(requireActivity()).get(RegionSelectionViewModel.class);
        navHeaderViewModel = new ViewModelProvider(this).get(NavHeaderViewModel.class);
        viewModel.reportRegionSettingsPageLoadEvent();
        if (viewModel.isNewBottomNavigationAndIANavHeaderFlagOn()) {
            // The cast requires the host to be a RegionSelectActivity; with the flag on, any other
            // host throws ClassCastException here.
            BaseActivity baseActivity = ((RegionSelectActivity) requireActivity());
            baseActivity.loadComposeToolbar(
                    MutableStateHolder.INSTANCE.setHeaderState(HeaderStateEnum.L2),
                    MutableStateHolder.INSTANCE.setTitleState(getString(R.string.Settings_Region)),
                    onBackClick(),
                    onCloseClick(),
                    "Account",
                    onLastTabSelect()
            );
        }
        // viewModel must already be assigned here, because the observer reads it at once and item
        // clicks call into it.
        setupRecyclerView();
        observeRegionUpdatedObserver();

        Typeface typeface = designToken.getTypographySet().getFontTypeface();
        FeatureFlagFonts matFonts = new FeatureFlagFonts();
        matFonts.defaultFonts(typeface, view);
        if (getView() != null) {
            // After one second, and only if the view is still attached, focus moves to the root
            // view and then to the region list; the attachment check covers the user leaving the
            // screen during the delay.
            getView().postDelayed(() -> {
                if (getView() != null && getView().isAttachedToWindow()) {
                    getView().requestFocus();
                    getViewHolder().regionRecyclerView.setFocusable(true);
                    if (getViewHolder().regionRecyclerView.isFocusable()) {
                        getViewHolder().regionRecyclerView.requestFocus();
                    }
                }
            }, 1000);
        }
    }

    public RegionSelectFragment() {
        // Required empty public constructor
    }

    /**
     * Stores origin under "OriginTab", the same key onViewCreated reads back with an empty
     * default.
     */
    public static RegionSelectFragment newInstance(String origin) {
        Bundle args = new Bundle();
        args.putString("OriginTab", origin);
        RegionSelectFragment fragment = new RegionSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void observeRegionUpdatedObserver() {
        viewModel
                .getRegionUpdated()
                .observe(
                        getViewLifecycleOwner(),
                        regionUpdated -> {
                            // Only a true value acts: 300 ms later, on the Handler of the thread
                            // the observer runs on, restartApp sends the region-update event;
                            // false is ignored.
                            if (regionUpdated) {
                                new Handler()
                                        .postDelayed(
                                                this::restartApp, 300);
                            }
                        });
    }

    private void setupRecyclerView() {
        RecyclerView regionRecyclerView = getViewHolder().regionRecyclerView;
        regionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Items are added in CA, PR, US order, which is the display order; their codes must match
        // the switch cases in handleRegionSelection.
        List<RegionAdapter.RegionItem> regionItems = new ArrayList<>();
        regionItems.add(new RegionAdapter.RegionItem("CA", getString(R.string.Settings_Region_Canada)));
        regionItems.add(new RegionAdapter.RegionItem("PR", getString(R.string.Settings_Region_PR)));
        regionItems.add(new RegionAdapter.RegionItem("US", getString(R.string.Settings_Region_US)));

        // The region saved in GeneralPreferences is passed to the adapter together with the three
        // items.
        RegionAdapter regionAdapter = new RegionAdapter(getContext(), regionItems, generalPreferences.getSelectedRegion());
        regionRecyclerView.setAdapter(regionAdapter);

        regionAdapter.setOnItemClickListener(regionItem -> handleRegionSelection(regionItem.code));
    }

    /**
     * Compares the tapped code with LocaleManager's region, ignoring case. For US or PR, a
     * different region opens the warning dialog with en_US, and the current region does nothing.
     * For CA, a different region also goes through the dialog, while picking CA again applies it
     * and opens the province screen directly. Any other code does nothing.
     */
    private void handleRegionSelection(String regionCode) {
        switch (regionCode) {
            case "CA":
                String frString = "fr_CA";
                String enString = "en_CA";
                // French is kept only when the device locale is exactly fr_CA; for example, fr_FR
                // or en_US both give en_CA.
                String frOrEn = localeUtil.getDeviceLocale().equals(frString) ? frString : enString;
                if (!getUserRegion().equalsIgnoreCase("CA")) {
                    showAppRegionWarning("CA", frOrEn);
                    // Leaves the switch before the province screen opens; in this case the
                    // dialog's positive button launches it after confirmation.
                    break;
                }
                viewModel.setLocaleUserRegion("CA", frOrEn);

                Intent intent = new Intent(getActivity(), ProvinceSelectActivity.class);
                intent.putExtra("OriginTab", origin);
                activityResultLauncher.launch(intent);
                break;
            case "US":
                if (!getUserRegion().equalsIgnoreCase("US")) {
                    showAppRegionWarning("US", "en_US");
                }
                break;

            case "PR":
                if (!getUserRegion().equalsIgnoreCase("PR")) {
                    showAppRegionWarning("PR", "en_US");
                }
                break;

        }
    }

    @NonNull
    private String getUserRegion() {
        return localeManager.getUserRegion();
    }

    /**
     * Reports the region that LocaleManager returns at the moment this runs, with true as the
     * second argument.
     */
    private void restartApp() {
        sendRegionUpdateAdobe();
    }

    private void sendRegionUpdateAdobe() {
        adobeEventServiceListener.sendRegionUpdateOldSandbox(getUserRegion(), true);
    }

    private void restart() {
        Context context = getContext();
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                Intent restartIntent = Intent.makeRestartActivityTask(intent.getComponent());
                context.startActivity(restartIntent);
                Runtime.getRuntime().exit(0);
            }
        }
    }

    /**
     * userCountry appears in the message and is the region applied on confirmation;
     * firebaseCountry is the locale string set with it, for example en_US for US and PR, or fr_CA
     * or en_CA for CA.
     */
    private void showAppRegionWarning(final String userCountry, final String firebaseCountry) {
        final Context context = requireContext();
        DialogFonts dialogFonts = new DialogFonts(requireContext());
        AlertDialog.Builder regionDialogBuilder = dialogFonts.getAlertDialog(
                getString(R.string.Settings_Region_Message, userCountry));
        regionDialogBuilder.setTitle(R.string.Settings_Region_Title);
        regionDialogBuilder.setPositiveButton(R.string.Settings_Region_Positive,
                (dialog, which) -> {
                    viewModel.reportConfirmRegionActionAnalytics(getString(R.string.Settings_Region_Analytics_Positive), userCountry);
                    viewModel.setLocaleUserRegion(userCountry, firebaseCountry);
                    // Only CA continues to the province screen, whose result then triggers
                    // restartApp; for US and PR the dialog simply closes after the region is set.
                    if (userCountry.equals("CA")) {
                        activityResultLauncher.launch(new Intent(context,
                                ProvinceSelectActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }

                    dialog.dismiss();
                }
        );
        regionDialogBuilder.setNegativeButton(R.string.Settings_Region_Negative,
                (dialog, which) -> {
                    viewModel.reportConfirmRegionActionAnalytics(getString(R.string.Settings_Region_Analytics_Negative), userCountry);
                    // Declining reopens RegionSelectActivity with CLEAR_TOP and the same origin
                    // tab, without calling setLocaleUserRegion.
                    startActivity(new Intent(context, RegionSelectActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .putExtra("OriginTab", origin));
                    dialog.dismiss();
                }
        );

        AlertDialog dialog = regionDialogBuilder.create();
        // Not cancelable, so back presses and outside taps do nothing and one of the two buttons
        // must be chosen.
        dialog.setCancelable(false);
        dialog.show();
        viewModel.reportConfirmRegionPopUpLoadAnalytics(userCountry);
        // getButton returns the buttons only after the dialog is shown, so the styling has to
        // follow show().
        TextView buttonPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        buttonPositive.setTextSize(14);
        buttonPositive.setTextColor(context.getColor(R.color.Blue_Link));
        TextView buttonNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        buttonNegative.setTextSize(14);
        buttonNegative.setTextColor(context.getColor(R.color.Blue_Link));
    }

    private Function0<Unit> onCloseClick() {
        return () -> Unit.INSTANCE;
    }

    /**
     * The toolbar's back action hands off to the activity's own back handling.
     */
    private Function0<Unit> onBackClick() {
        return () -> {
            requireActivity().onBackPressed();
            return Unit.INSTANCE;
        };
    }

    /**
     * Used by the toolbar for its last-tab callback; if the view still exists, it moves focus to
     * the region list.
     */
    private Function0<Unit> onLastTabSelect() {
        return () -> {
            if (getView() != null) {
                getViewHolder().regionRecyclerView.setFocusable(true);
                if (getViewHolder().regionRecyclerView.isFocusable()) {
                    getViewHolder().regionRecyclerView.requestFocus();
                }
            }
            return Unit.INSTANCE;
        };
    }
}
