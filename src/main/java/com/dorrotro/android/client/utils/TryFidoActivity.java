/*
 * Shows one prompt dialog, built from the hybrid layout or the FIDO layout depending on an intent
 * flag, and ends the activity with an outcome recorded through ActivityInOutParams. The two dialog
 * buttons set CANCELED or SUCCESS, back sets CANCELED, an inactivity timeout sets TIMEOUT, and a
 * pause after the window is attached sets SYSTEM_CANCELED; each of these paths then finishes. The
 * timer runs between onResume and onPause, and onDestroy dismisses any dialog still shown.
 */
package com.dorrotro.android.client.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.dorrotro.android.common.databinding.NnlTryFidoLayoutBinding;
import com.dorrotro.android.common.databinding.NnlTryHybridLayoutBinding;

public class TryFidoActivity extends FragmentActivity implements ITimeoutListener
{
    private static final String TAG = "TryFidoActivity";

    public static final String KEY_IS_HYBRID_MODE = "KEY_IS_HYBRID_MODE";
    /**
     * Set in the static block at the end of the class and read in onCreate as a boolean intent
     * extra that defaults to false.
     */
    public static final String KEY_SHOW_WHEN_LOCKED;

    private InactivityTimer inactivityTimer;
    /**
     * Becomes true in onAttachedToWindow; until then onPause does not end the flow, so a pause
     * before the window exists leaves the activity running.
     */
    private boolean windowAttached = false;
    /**
     * Stays null when onActivityCreate returned false and no dialog was built, which is why
     * onDestroy checks it before dismissing.
     */
    private AlertDialog shownDialog;

    private void setupButtons(AlertDialog dialog, ImageView declineBtn, Button tryBtn)
    {
        // Both handlers get the same dialog, so each can dismiss it before calling finish.
        declineBtn.setOnClickListener((view) -> onDeclineClicked(dialog, view));
        tryBtn.setOnClickListener((view)-> onTryClicked(dialog, view));
    }

    private void onDeclineClicked(AlertDialog dialog, View view) {
        Logger.d(TAG, "'Decline' button pressed, canceling");
        ActivityInOutParams.setResult(this, Outcome.CANCELED);
        dialog.dismiss();
        finish();
    }

    private void onTryClicked(AlertDialog dialog, View view) {
        ActivityInOutParams.setResult(this, Outcome.SUCCESS);
        dialog.dismiss();
        finish();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        windowAttached = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v(TAG, "onCreate");
        // Created first in onCreate so that it exists for onResume and onPause, which use it
        // without a null check.
        inactivityTimer = new InactivityTimer(this, AppSDKConfig.getInstance(this).get(AppSDKConfig.Key.inactivityTimeout).getAsInt());
        final DialogBuilder dialogBuilder = DialogBuilder.getInstance(this);
        if (getIntent().getBooleanExtra(KEY_SHOW_WHEN_LOCKED, false)) {
            ShowWhenLocked.enable(this);
        }
        // The dialog is built only when this returns true; otherwise no dialog is shown, but the
        // back handler is still registered below.
        if (ActivityInOutParams.onActivityCreate(this)) {
            if (getIntent().getBooleanExtra(KEY_IS_HYBRID_MODE, false)) {
                NnlTryHybridLayoutBinding binding = NnlTryHybridLayoutBinding.inflate(LayoutInflater.from(dialogBuilder.getContext()));
                AlertDialog dialog = dialogBuilder.create(binding.getRoot());
                setupButtons(dialog, binding.declineButton, binding.tryHybridButton);
                dialog.show();
                shownDialog = dialog;
            } else {
                NnlTryFidoLayoutBinding binding = NnlTryFidoLayoutBinding.inflate(LayoutInflater.from(dialogBuilder.getContext()));
                AlertDialog dialog = dialogBuilder.create(binding.getRoot());
                setupButtons(dialog, binding.declineButton, binding.tryFidoButton);
                dialog.show();
                shownDialog = dialog;
            }
        }

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Logger.i(TAG, "BACK button is pressed");
                ActivityInOutParams.setResult(TryFidoActivity.this, Outcome.CANCELED);
                finish();
            }
        };
        // Tied to this activity's lifecycle, so the dispatcher drops the callback once the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    protected void onPause() {
        Logger.i(TAG, "onPause called");
        super.onPause();
        inactivityTimer.stop();
        // Once the window has been attached, a pause ends the flow with SYSTEM_CANCELED, unless the
        // activity is already finishing with the outcome it has set.
        if (!isFinishing() && windowAttached) {
            ActivityInOutParams.setResult(this, Outcome.SYSTEM_CANCELED);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started on each resume and stopped in onPause, so it runs only while the activity is in
        // the foreground.
        inactivityTimer.start();
    }

    @Override
    public void onTimeOut() {
        // Reached through ITimeoutListener, since onCreate passed this activity to the
        // InactivityTimer as its listener.
        ActivityInOutParams.setResult(this, Outcome.TIMEOUT);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (shownDialog != null) {
            shownDialog.dismiss();
        }
        super.onDestroy();
    }

    static {
        KEY_SHOW_WHEN_LOCKED = "KEY_SHOW_WHEN_LOCKED";
    }
}
