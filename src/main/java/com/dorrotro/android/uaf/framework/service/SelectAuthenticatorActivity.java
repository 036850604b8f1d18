/*
 * Shows the authenticator sets passed in through ActivityInOutParams as a list and reports the
 * user's pick back through ActivityInOutParams.setResult as the set's index. Each row joins the
 * titles and the descriptions of one set with newlines and shows the first authenticator's icon. A
 * long press opens a dialog with that text. Negative results mark other endings: -1 for the cancel
 * button or back, -2 for leaving the screen after it was shown, and -3 when the inactivity timer
 * fires.
 */
package com.dorrotro.android.uaf.framework.service;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;

import com.dorrotro.android.client.asm.api.uaf.json.AuthenticatorInfo;
import com.dorrotro.android.client.utils.ActivityInOutParams;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.ITimeoutListener;
import com.dorrotro.android.client.utils.InactivityTimer;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.ShowWhenLocked;
import com.dorrotro.android.client.utils.ViewWrapper;
import com.dorrotro.android.mfac.uaf.R;
import com.dorrotro.android.mfac.uaf.databinding.NnlMfacUafMessageDialogBinding;
import com.dorrotro.android.mfac.uaf.databinding.NnlMfacUafSelectAuthenticatorBinding;

import java.util.ArrayList;
import java.util.List;

public class SelectAuthenticatorActivity extends FragmentActivity implements
        ITimeoutListener {

    /**
     * When this Intent extra is true, ShowWhenLocked.enable runs before the layout is set.
     */
    public static final String KEY_SHOW_WHEN_LOCKED = "KEY_SHOW_WHEN_LOCKED";

    private ArrayAdapterItem adapter;
    /**
     * Holds one Choice per incoming authenticator set, in the same order, so a list position is
     * also the index of the set returned as the result.
     */
    final ArrayList choices = new ArrayList();

    private InactivityTimer inactivityTimer;
    /**
     * Detail dialog shown on a long press, dismissed when the activity is destroyed.
     */
    private Dialog detailDialog;
    /**
     * Set once the window is attached; until then onPause does not end the selection with -2.
     */
    private boolean attachedToWindow = false;

    /**
     * Display data for one row: the titles and descriptions of a set, already joined by newlines,
     * plus one icon.
     */
    public static class Choice {
        final String mTitle;
        final String mDescription;
        final String mIcon;

        public Choice(String title, String description, String icon) {
            this.mTitle = title;
            this.mDescription = description;
            this.mIcon = icon;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getDescription() {
            return mDescription;
        }

        public String getIcon() {
            return mIcon;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.i("SelectAuthenticatorActivity", "onAttachedToWindow");
        attachedToWindow = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v("SelectAuthenticatorActivity", "onCreate");

        // The timer is built with this activity as its listener and the configured number of
        // seconds.
        int inactivityTimerSec = AppSDKConfig.getInstance(this).get(AppSDKConfig.Key.inactivityTimeout).getAsInt();
        inactivityTimer = new InactivityTimer(this, inactivityTimerSec);

        final Intent intent = getIntent();
        boolean showWhenLocked = intent.getBooleanExtra(KEY_SHOW_WHEN_LOCKED, false);

        if (showWhenLocked) {
            ShowWhenLocked.enable(this);
        }

        NnlMfacUafSelectAuthenticatorBinding binding = NnlMfacUafSelectAuthenticatorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ViewWrapper root = new ViewWrapper(binding.getRoot());
        root.onShow();

        final Bundle extras = getIntent().getExtras();
        // Missing extras throw IllegalStateException; onActivityCreate is called before
        // getIncomingData reads the passed list.
        if (extras != null) {
            ActivityInOutParams.onActivityCreate(this);

            ArrayList<List<AuthenticatorInfo>> incomingData = (ArrayList<List<AuthenticatorInfo>>) (ArrayList)
                    ActivityInOutParams.getIncomingData(this);

            // Example: a set whose titles are A and B becomes the row title A\nB; the descriptions
            // are joined the same way below.
            for (List<AuthenticatorInfo> authList : incomingData) {
                StringBuilder authInfo = new StringBuilder();
                for (AuthenticatorInfo authInfo2 : authList) {
                    if (authInfo.length() > 0) {
                        authInfo.append("\n");
                    }
                    authInfo.append(authInfo2.title);
                }

                StringBuilder authInfoDescr = new StringBuilder();
                for (AuthenticatorInfo authInfo2 : authList) {
                    if (authInfoDescr.length() > 0) {
                        authInfoDescr.append("\n");
                    }

                    authInfoDescr.append(authInfo2.description);
                }

                // The icon comes from the first authenticator only, so each incoming set must be
                // non-empty or get(0) throws IndexOutOfBoundsException.
                choices.add(new Choice(authInfo.toString(),
                        authInfoDescr.toString(),
                        authList.get(0).icon));
            }
        } else {
            throw new IllegalStateException("Unexpected empty bundle.");
        }

        adapter = new ArrayAdapterItem(this, R.layout.nnl_mfac_uaf_authenticator_row,
                choices);

        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.authListView.setAdapter(adapter);
        binding.authListView.setOnItemClickListener(this::onChoiceClicked);
        binding.authListView.setOnItemLongClickListener(this::onChoiceLongClicked);

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Logger.v("SelectAuthenticatorActivity", "onBackPressed");
                // -1: selection cancelled
                ActivityInOutParams.setResult(SelectAuthenticatorActivity.this, -1);
                finish();
            }
        };

        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    private void onChoiceClicked(AdapterView<?> arg0, View arg1, int position,
                                 long arg3) {
        // Returns the tapped position, which indexes both choices and the incoming list of sets.
        ActivityInOutParams.setResult(this, position);
        finish();
        adapter.notifyDataSetChanged();
    }

    private boolean onChoiceLongClicked(AdapterView<?> arg0, View arg1,
                                        int position, long arg3) {
        // Builds the detail text as the title in brackets, a platform line separator, then the
        // description; for titles A\nB the text starts with [A\nB].
        String msg = String.format("[%1$s]%n%2$s", ((Choice) choices.get(position)).getTitle(), ((Choice) choices.get(position)).getDescription());

        NnlMfacUafMessageDialogBinding binding = NnlMfacUafMessageDialogBinding.inflate(getLayoutInflater());

        ViewWrapper root = new ViewWrapper(binding.getRoot());
        root.onShow();

        Dialog dialogAbout = new Dialog(this, R.style.NNLMessageDialogTheme);
        // Kept so onDestroy can dismiss it; a later long press replaces the reference.
        detailDialog = dialogAbout;
        dialogAbout.setContentView(binding.getRoot());
        TextView tvMsg = dialogAbout.findViewById(R.id.tvMsg);
        tvMsg.setText(msg);
        // A touch outside the dialog closes it, leaving the list showing.
        dialogAbout.setCanceledOnTouchOutside(true);
        dialogAbout.show();

        return true;
    }

    private void onCancelClicked(View unused) {
        // -1: selection cancelled
        ActivityInOutParams.setResult(this, -1);
        finish();
    }

    @Override
    protected void onPause() {
        Logger.i("SelectAuthenticatorActivity", "onPause");
        super.onPause();
        // The timer runs only while the activity is resumed: it is stopped here and started again
        // in onResume.
        inactivityTimer.stop();

        if (attachedToWindow && !isFinishing()) {
            // leaving the screen after it was shown ends the selection with -2; a pause while
            // finishing keeps the result already set
            ActivityInOutParams.setResult(this, -2);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        inactivityTimer.start();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed first.
        if (detailDialog != null && detailDialog.isShowing()) {
            detailDialog.dismiss();
        }
        detailDialog = null;
        super.onDestroy();
    }

    @Override
    public void onTimeOut() {
        // -3: inactivity timeout
        ActivityInOutParams.setResult(this, -3);
        this.finish();
    }
}
