/*
 * Shows a confirmation dialog whose title, prompt, image, button labels and icon come from intent
 * extras, then reports one outcome through ActivityInOutParams before finishing. The authorize
 * button gives SUCCESS, and decline, back or a dialog cancel give CANCELED. onPause can give
 * SYSTEM_CANCELED, and the inactivity timer gives TIMEOUT. The timer runs between onResume and
 * onPause, and onDestroy dismisses a dialog left showing by the paths that only call finish.
 */
package com.dorrotro.android.client.utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.dorrotro.android.common.databinding.NnlConfirmationLayoutBinding;

public class ConfirmationActivity
  extends FragmentActivity
  implements ITimeoutListener
{
  public static final String KEY_PROMPT_TEXT = "KEY_PROMPT_TEXT";
  public static final String KEY_PROMPT_IMG_64 = "KEY_PROMPT_IMG_64";
  public static final String KEY_POSITIVE_BUTTON = "KEY_POSITIVE_BUTTON";
  public static final String KEY_NEGATIVE_BUTTON = "KEY_NEGATIVE_BUTTON";
  public static final String KEY_DIALOG_TITLE = "KEY_DIALOG_TITLE";
  public static final String KEY_SHOW_PASSKEY_ICON = "KEY_SHOW_PASSKEY_ICON";
  public static final String KEY_SHOW_WHEN_LOCKED;
  private InactivityTimer inactivityTimer;

  /**
   * Set in onAttachedToWindow and never cleared; read by onPause.
   */
  private boolean attachedToWindow = false;

  /**
   * Kept only so onDestroy can dismiss a dialog that is still showing.
   */
  private AlertDialog confirmationDialog;

  private void onDeclineClicked(AlertDialog dialog, View view) {
    Logger.d("ConfirmationActivity", "'Decline' button pressed, canceling");
    ActivityInOutParams.setResult(this, Outcome.CANCELED);
    dialog.dismiss();
    finish();
  }

  /**
   * Reached through the dialog's cancel listener, where the dialog has already been cancelled, so
   * unlike the button handlers it does not dismiss it.
   */
  private void onDialogCancelled(DialogInterface dialog) {
    Logger.d("ConfirmationActivity", "'Back' button pressed, canceling");
    ActivityInOutParams.setResult(this, Outcome.CANCELED);
    finish();
  }

  private void onAuthorizeClicked(AlertDialog dialog, View view) {
    ActivityInOutParams.setResult(this, Outcome.SUCCESS);
    dialog.dismiss();
    finish();
  }

  @Override
  public void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    attachedToWindow = true;
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    Logger.v("ConfirmationActivity", "onCreate");
    // The timer receives this activity as its listener and the configured inactivityTimeout value;
    // it is started in onResume, not here.
    inactivityTimer = new InactivityTimer(this, AppSDKConfig.getInstance(this).get(AppSDKConfig.Key.inactivityTimeout).getAsInt());
    DialogBuilder localDialogBuilder = DialogBuilder.getInstance(this);
    NnlConfirmationLayoutBinding localNnlConfirmationLayoutBinding = NnlConfirmationLayoutBinding.inflate(LayoutInflater.from(localDialogBuilder.getContext()));
    new ViewWrapper(localNnlConfirmationLayoutBinding.getRoot()).onShow();
      // The lock-screen behaviour is applied before any dialog is shown, and only when the extra
      // is true.
      if (getIntent().getBooleanExtra(KEY_SHOW_WHEN_LOCKED, false)) {
          ShowWhenLocked.enable(this);
      }
      // Back presses handled by the activity report CANCELED and finish; onDestroy then dismisses
      // the dialog.
      getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
          @Override
          public void handleOnBackPressed() {
              Logger.i("ConfirmationActivity", "BACK button is pressed");
              ActivityInOutParams.setResult(ConfirmationActivity.this, Outcome.CANCELED);
              finish();
          }
      });
    // When onActivityCreate returns false, no dialog is built or shown and confirmationDialog
    // stays null.
    if (ActivityInOutParams.onActivityCreate(this))
    {
      Intent localIntent = getIntent();
      if (localIntent.hasExtra(KEY_DIALOG_TITLE))
      {
        localNnlConfirmationLayoutBinding.title.setText(localIntent.getStringExtra(KEY_DIALOG_TITLE));
        // The title is made visible only when its extra is present.
        localNnlConfirmationLayoutBinding.title.setVisibility(View.VISIBLE);
      }
      if (localIntent.hasExtra(KEY_PROMPT_TEXT))
      {
        localNnlConfirmationLayoutBinding.subTitle.setText(localIntent.getStringExtra(KEY_PROMPT_TEXT));
        localNnlConfirmationLayoutBinding.subTitle.setVisibility(View.VISIBLE);
      }
      // The image extra is decoded as standard Base64; an empty decoded array is logged and the
      // image view keeps its layout visibility.
      if (localIntent.hasExtra(KEY_PROMPT_IMG_64))
      {
        String encodedImage = localIntent.getStringExtra(KEY_PROMPT_IMG_64);
        if (encodedImage != null)
        {
          byte[] arrayOfByte = Base64.decode(encodedImage, Base64.DEFAULT);
          if (arrayOfByte.length == 0)
          {
            Logger.e("ConfirmationActivity", "Nothing to display");
          }
          else
          {
            // decodeByteArray returns null for bytes that are not a supported image, which leaves
            // the view visible with no bitmap.
            Bitmap localBitmap = BitmapFactory.decodeByteArray(arrayOfByte, 0, arrayOfByte.length);
            localNnlConfirmationLayoutBinding.imageContent.setImageBitmap(localBitmap);
            localNnlConfirmationLayoutBinding.imageContent.setVisibility(View.VISIBLE);
          }
        }
      }
      // Without these extras the buttons keep the labels from the layout.
      if (localIntent.hasExtra(KEY_POSITIVE_BUTTON)) {
        localNnlConfirmationLayoutBinding.tvAuthorizeText.setText(localIntent.getStringExtra(KEY_POSITIVE_BUTTON));
      }
      if (localIntent.hasExtra(KEY_NEGATIVE_BUTTON)) {
        localNnlConfirmationLayoutBinding.tvCancelText.setText(localIntent.getStringExtra(KEY_NEGATIVE_BUTTON));
      }
      // Only the presence of this extra is checked, not its value; the 56dp left padding leaves
      // room for the icon, for example 168 px at density 3.0.
      if (localIntent.hasExtra(KEY_SHOW_PASSKEY_ICON))
      {
        localNnlConfirmationLayoutBinding.ivConfirmStart.setVisibility(View.VISIBLE);
        localNnlConfirmationLayoutBinding.tvAuthorizeText.setPadding((int)(56.0F * getResources().getDisplayMetrics().density), 0, localNnlConfirmationLayoutBinding.tvAuthorizeText.getPaddingRight(), 0);
      }
      else
      {
        // Without the icon the left padding is 20dp, for example 40 px at density
        // 2.0.
        localNnlConfirmationLayoutBinding.ivConfirmStart.setVisibility(View.GONE);
        localNnlConfirmationLayoutBinding.tvAuthorizeText.setPadding((int)(20.0F * getResources().getDisplayMetrics().density), 0, localNnlConfirmationLayoutBinding.tvAuthorizeText.getPaddingRight(), 0);
      }
      // The listeners are attached after create so that the lambdas can capture the built dialog.
      AlertDialog localDialog = localDialogBuilder.create(localNnlConfirmationLayoutBinding.getRoot());
      localNnlConfirmationLayoutBinding.declineButton.setOnClickListener(paramAnonymousView -> onDeclineClicked(localDialog, paramAnonymousView));
      localNnlConfirmationLayoutBinding.authorizeButton.setOnClickListener(paramAnonymousView -> onAuthorizeClicked(localDialog, paramAnonymousView));
      localDialog.setOnCancelListener(paramAnonymousDialogInterface -> onDialogCancelled(paramAnonymousDialogInterface));
      confirmationDialog = localDialog;
      localDialog.show();
    }
  }

  @Override
  protected void onPause()
  {
    Logger.i("ConfirmationActivity", "onPause called");
    super.onPause();
    // Stopped here and restarted in onResume, so the timer is active only between those two
    // callbacks.
    inactivityTimer.stop();
    // Pausing after the window is attached, while not finishing, reports SYSTEM_CANCELED and
    // finishes. A pause before attachment or while finishing is ignored.
    if ((isFinishing()) || (!attachedToWindow)) {
      return;
    }
    ActivityInOutParams.setResult(this, Outcome.SYSTEM_CANCELED);
    finish();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    inactivityTimer.start();
  }

  @Override
  protected void onDestroy()
  {
    // Covers finishes from timeout, pause and back, which call finish without dismissing the
    // dialog.
    if ((confirmationDialog != null) && (confirmationDialog.isShowing())) {
      confirmationDialog.dismiss();
    }
    super.onDestroy();
  }

  @Override
  public void onTimeOut()
  {
    // Called through ITimeoutListener by the InactivityTimer created in onCreate.
    ActivityInOutParams.setResult(this, Outcome.TIMEOUT);
    finish();
  }

  static
  {
      // The value equals the constant's name, like the other extra keys.
      KEY_SHOW_WHEN_LOCKED = "KEY_SHOW_WHEN_LOCKED";
  }
}
