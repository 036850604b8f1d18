/*
 * Hosts the notification opt-in prompt and holds static helpers that run it from another activity
 * in two steps. checkAndShowThis starts this activity for a result when the prompt is due; the
 * caller then passes its onActivityResult arguments to checkAndShowSystemSetting, which shows a
 * dialog leading to the system notification settings when the result carries
 * REQUEST_CODE_NOTIFICATION and ACTION_SHOW_NOTIFICATION_PROMPT.
 */
package com.eldalix.app.android.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.base.BaseActivity;
import com.eldalix.app.android.notification.PushNotificationManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

public class PrettyPleaseActivity extends BaseActivity {

    public static Intent getIntent(Context context) {
        return new Intent(context, PrettyPleaseActivity.class);
    }

    @Override
    protected Fragment createRootFragment() {
        return PrettyPleaseFragment.newInstance();
    }

    @Override
    protected int getFragmentStackContainerID() {
        return R.id.container;
    }

    @Override
    protected boolean shouldAddToolbarPadding() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBarOnUIThread();
    }

    public static final int MSG_CHECK_NOTIFICATION_PROMPT = 100;
    public static final String ACTION_SHOW_NOTIFICATION_PROMPT = "ACTION_SHOW_NOTIFICATION_PROMPT";
    /**
     * Passed to startActivityForResult and checked again in checkAndShowSystemSetting, so both
     * steps must use this same constant.
     */
    public static final int REQUEST_CODE_NOTIFICATION = 100;

    /**
     * Keys and action of the system intent that opens this app's notification settings page; the
     * package name goes under both package keys.
     */
    private static final String EXTRA_PACKAGE = "android.provider.extra.APP_PACKAGE";
    private static final String ACTION_NOTIFICATION_SETTINGS = "android.settings.APP_NOTIFICATION_SETTINGS";
    private static final String EXTRA_APP_PACKAGE = "app_package";
    private static final String EXTRA_APP_UID = "app_uid";

    public static void checkAndShowThis(Activity activity) {
        // Both conditions must hold: the saved prompt delay has run out and system plus in-app
        // notifications are not both on.
        if (GeneralPreferences.getInstance().hasNotificationPromptTimedOut() &&
                !PushNotificationManager.getInstance().areBothSystemAndLocalNotificationOn()) {
            activity.startActivityForResult(getIntent(activity), REQUEST_CODE_NOTIFICATION);
        }

        // Runs on each call, whether or not the prompt was shown.
        GeneralPreferences.getInstance().updateCountForOffersOpenWithHomeWarehouse();
    }

    public static void checkAndShowSystemSetting(int requestCode, int resultCode, Intent data, Activity activity, DialogInterface.OnClickListener originalPrettyPleaseDialogListener) {
        // A cancelled or unrelated result falls through without showing the dialog.
        if (resultCode == Activity.RESULT_OK &&
                requestCode == REQUEST_CODE_NOTIFICATION &&
                ACTION_SHOW_NOTIFICATION_PROMPT.equals(data.getAction())) {
            showSystemSetting(activity, originalPrettyPleaseDialogListener);
        }
    }

    public static void showSystemSetting(final Activity activity, DialogInterface.OnClickListener originalPrettyPleaseDialogListener) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.PrettyPlease_Notification_Prompt_Title)
                .setMessage(R.string.PrettyPlease_Notification_Prompt_Text)
                .setPositiveButton(R.string.PrettyPlease_Notification_Prompt_Settings, (dialogInterface, i) -> {
                    final Intent intent = new Intent();
                    intent.setAction(ACTION_NOTIFICATION_SETTINGS);
                    intent.putExtra(EXTRA_PACKAGE, activity.getPackageName());
                    intent.putExtra(EXTRA_APP_PACKAGE, activity.getPackageName());
                    intent.putExtra(EXTRA_APP_UID, activity.getApplicationInfo().uid);
                    activity.startActivity(intent);
                })
                .setNegativeButton(R.string.PrettyPlease_Notification_Prompt_Cancel, originalPrettyPleaseDialogListener)
                .show();
    }
}
