/*
 * Shows the opt-in prompt inside PrettyPleaseActivity and reports the choice back by finishing
 * that activity. Both buttons call setNextNotificationPromptTime(false) and then store the in-app
 * notification setting; turning on while system notifications are off sets an OK result with
 * ACTION_SHOW_NOTIFICATION_PROMPT, which PrettyPleaseActivity.checkAndShowSystemSetting picks up
 * to offer the system settings.
 */
package com.eldalix.app.android.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldalix.app.android.CostcoViewHolder;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.base.BaseFragment;
import com.eldalix.app.android.notification.PushNotificationManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

public class PrettyPleaseFragment extends BaseFragment<PrettyPleaseFragment.ViewHolder> {

    public static PrettyPleaseFragment newInstance() {
        return new PrettyPleaseFragment();
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getViewHolder().titleTextView.setText(getResources().getString(R.string.PrettyPlease_Header_Offers));
        getViewHolder().descriptionTextView.setText(getResources().getString(R.string.PrettyPlease_Description_Offers));

        getViewHolder().turnOnButton.setOnClickListener(v -> {
            // Called before setNotification so the prompt timing is saved even if the fragment has
            // already lost its activity.
            GeneralPreferences.getInstance().setNextNotificationPromptTime(false);
			// Only the turn-on path sends an analytics event.
			AnalyticsManager.getInstance().trackCustomAction("pushnotificationon");
            setNotification(true);
        });
        getViewHolder().maybeLaterButton.setOnClickListener(v -> {
            GeneralPreferences.getInstance().setNextNotificationPromptTime(false);
            setNotification(false);
        });
    }

    private void setNotification(boolean willOn) {
        PushNotificationManager notificationManager = PushNotificationManager.getInstance();
        // The in-app setting is stored before the activity check, so it is saved even when
        // getActivity() returns null and nothing else happens.
        notificationManager.setAppNotificationEnabled(willOn);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (willOn) {
            // The result stays unset, which Android reports as cancelled, when the system switch
            // is already on or the user declined, so the caller shows no follow-up dialog.
            if (!PushNotificationManager.getInstance().isSystemNotificationOn()) {
                Intent noti = new Intent(PrettyPleaseActivity.ACTION_SHOW_NOTIFICATION_PROMPT);
                activity.setResult(Activity.RESULT_OK, noti);
            }
        }
        // Finishing returns to the activity that started the prompt with startActivityForResult.
        activity.finish();
    }

    /**
     * Fields stay null until createHolder runs on the inflated prompt layout.
     */
    static class ViewHolder implements CostcoViewHolder {
        ImageView headerImageView;
        TextView titleTextView;
        TextView descriptionTextView;
        Button turnOnButton;
        Button maybeLaterButton;

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_pretty_please;
        }

        @Override
        public void createHolder(View v) {
            headerImageView = (ImageView) v.findViewById(R.id.fragment_pretty_please_headerImage);
            titleTextView = (TextView) v.findViewById(R.id.fragment_pretty_please_title);
            descriptionTextView = (TextView) v.findViewById(R.id.fragment_pretty_please_description);
            turnOnButton = (Button) v.findViewById(R.id.fragment_pretty_please_turnOnButton);
            maybeLaterButton = (Button) v.findViewById(R.id.fragment_pretty_please_maybe_later);
        }
    }
}
